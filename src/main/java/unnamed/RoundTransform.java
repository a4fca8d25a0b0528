/*
 * Advances a shared CipherState by running one fixed, straight-line boolean circuit over its slot
 * fields. transform reads and overwrites dozens of those fields using only AND, OR, XOR and NOT,
 * with no branches, loops or calls. These operators act on each bit position on its own, so every
 * bit lane of the slot values runs the same circuit in parallel. The constructor only stores the
 * state reference, so every effect of transform lands in that shared object. Fields double as
 * scratch registers, so the order of the statements is itself the computation, and many chains end
 * by folding a new value into a field with XOR.
 */
package unnamed;

/**
 * Final, package-private BlockTransform whose whole behaviour is the in-place rewrite of the
 * CipherState it was built with. Code outside the package reaches it only through the
 * BlockTransform interface.
 */
final class RoundTransform implements BlockTransform {
    /**
     * The single object that every statement in transform reads and writes. It is set once in the
     * constructor and never reassigned in this class, so any other holder of the same CipherState
     * sees each call's changes.
     */
    private CipherState state;
    
    /**
     * Keeps the given reference without copying or checking it. A null argument surfaces only
     * later, as a NullPointerException on the first slot access inside transform.
     */
    RoundTransform(CipherState cipherState) {
		state = cipherState;
	}
    
    /**
     * Works only through the fields of the stored state. Each statement combines current slot
     * values with AND, OR, XOR or NOT, and many fields are overwritten after their last read and
     * then reused for unrelated intermediates. Moving a statement above or below one that writes
     * any field it reads therefore changes the result. Each bit lane is independent: bit k of
     * every result depends only on bit k of the slots read.
     */
    @Override
    public final void transform(byte[] input, byte[] output) {
        // The opening chain computes a new slotUpperU from slotAR, slotBr, slotUpperC, slotAo,
        // slotBt and slotCv, using slotAN and slotAo as accumulators. Their old values are used up
        // within the chain.
        state.slotAN = state.slotAR ^ state.slotAN;
        // Clears in slotAN every bit that is set in slotBr. For example, slotAN 1100 with slotBr
        // 1010 gives 0100, lane by lane.
        state.slotAN &= ~state.slotBr;
        state.slotAN = state.slotUpperC ^ state.slotAN;
        // slotAo is read here with its value from before this call. The new value is written only
        // after the fold into slotUpperU below, so the two Ao steps cannot be swapped.
        state.slotAo = state.slotAN ^ state.slotAo;
        state.slotAo = state.slotBt & ~state.slotAo;
        state.slotAo = state.slotCv ^ state.slotAo;
        // Folds the chain result into slotUpperU by XOR with its old value. This value of
        // slotUpperU stays in place through a long stretch of the method and is read again when
        // slotCx is adjusted, before slotUpperU is recomputed.
        state.slotUpperU = state.slotAo ^ state.slotUpperU;
        // Builds the products of the new slotUpperU with slotCi and slotUpperM. slotUpperM here
        // still holds its value from before this call, because it is rewritten only after the
        // slotJ fold further down.
        state.slotAo = state.slotUpperU & ~state.slotCi;
        state.slotCv = state.slotUpperM & state.slotAo;
        state.slotBt = state.slotUpperM & ~state.slotUpperU;
        state.slotAN = state.slotUpperM & state.slotUpperU;
        state.slotUpperC = state.slotUpperU & state.slotCi;
        state.slotAR = state.slotCi & ~state.slotUpperC;
        state.slotBB = state.slotUpperC ^ state.slotBB;
        state.slotAN = state.slotUpperC ^ state.slotAN;
        // slotUpperH must capture slotAy & slotAN before the next step widens slotAN with OR. For
        // example, slotAy 0110 and slotAN 0011 give slotUpperH 0010, and then slotAN becomes 0111.
        state.slotUpperH = state.slotAy & state.slotAN;
        state.slotAN = state.slotAN | state.slotAy;
        state.slotCD = state.slotUpperM & state.slotUpperC;
        state.slotCD = state.slotUpperU ^ state.slotCD;
        state.slotCD = state.slotCD | state.slotAy;
        state.slotCr = state.slotUpperC ^ state.slotCr;
        state.slotAw = state.slotAy & state.slotCr;
        state.slotAw = state.slotBB ^ state.slotAw;
        state.slotAH = state.slotCr | state.slotAy;
        state.slotAH = state.slotBB ^ state.slotAH;
        state.slotAg = state.slotUpperU ^ state.slotAg;
        state.slotAg = state.slotAy & state.slotAg;
        state.slotAg = state.slotCr ^ state.slotAg;
        // The pattern x & ~slotUpperE zeroes every lane where slotUpperE is set, and slotUpperE |
        // x forces those lanes to 1. Every such use before the slotUpperE fold further down reads
        // its value from before this call.
        state.slotAg = state.slotAg & ~state.slotUpperE;
        state.slotCr = state.slotUpperU | state.slotCi;
        state.slotBB = state.slotUpperM & ~state.slotCr;
        state.slotBB = state.slotCi ^ state.slotBB;
        state.slotBB = state.slotAy & state.slotBB;
        // The same product slotUpperM & slotCr is computed again a few steps later. slotCF is
        // overwritten in between, and slotCr does not change until it is narrowed right after the
        // second product.
        state.slotCF = state.slotUpperM & state.slotCr;
        state.slotCF = state.slotAR ^ state.slotCF;
        state.slotAQ = state.slotAy | state.slotCF;
        state.slotAQ = state.slotBp ^ state.slotAQ;
        state.slotBB = state.slotCF ^ state.slotBB;
        state.slotBB = state.slotBB & ~state.slotUpperE;
        state.slotCF = state.slotUpperM & state.slotCr;
        // Narrowing slotCr to the lanes outside slotCi must come after both slotUpperM & slotCr
        // products above, which need the wider value.
        state.slotCr = state.slotCr & ~state.slotCi;
        state.slotCF = state.slotCr ^ state.slotCF;
        state.slotCF = state.slotAy | state.slotCF;
        state.slotBp = state.slotUpperM & ~state.slotCr;
        state.slotBp = state.slotAo ^ state.slotBp;
        state.slotBp = state.slotBp & ~state.slotAy;
        state.slotAV = state.slotCi & ~state.slotUpperU;
        state.slotG = state.slotAV ^ state.slotG;
        state.slotAv = state.slotG & ~state.slotAy;
        state.slotAv = state.slotBt ^ state.slotAv;
        state.slotAv = state.slotUpperE | state.slotAv;
        state.slotAv = state.slotAQ ^ state.slotAv;
        state.slotAQ = state.slotG & ~state.slotAy;
        state.slotAQ = state.slotUpperU ^ state.slotAQ;
        state.slotAQ = state.slotUpperE | state.slotAQ;
        state.slotBt = state.slotUpperM & state.slotAV;
        state.slotBt = state.slotCr ^ state.slotBt;
        state.slotBp = state.slotBt ^ state.slotBp;
        state.slotBp = state.slotUpperE | state.slotBp;
        // slotCr is rebuilt as slotUpperU ^ slotCi. From here on, every slotUpperM & ~slotCr and
        // slotUpperM & slotCr product reads this value, until slotCr is reused later in the
        // method.
        state.slotCr = state.slotUpperU ^ state.slotCi;
        state.slotCv = state.slotCr ^ state.slotCv;
        state.slotCD = state.slotCv ^ state.slotCD;
        state.slotAg = state.slotCD ^ state.slotAg;
        state.slotCD = state.slotUpperM & ~state.slotCr;
        state.slotCD = state.slotAR ^ state.slotCD;
        state.slotCF = state.slotCD ^ state.slotCF;
        state.slotBp = state.slotCF ^ state.slotBp;
        state.slotCF = state.slotUpperM & ~state.slotCr;
        state.slotCF = state.slotAo ^ state.slotCF;
        state.slotCF = state.slotAy & state.slotCF;
        state.slotCF = state.slotG ^ state.slotCF;
        state.slotCF = state.slotCF & ~state.slotUpperE;
        state.slotCF = state.slotAw ^ state.slotCF;
        // The operand order matters: this keeps the slotAc lanes where slotCF is clear. With
        // slotAc 1010 and slotCF 0110 the result is 1000, whereas slotCF & ~slotAc would give
        // 0100.
        state.slotCF = state.slotAc & ~state.slotCF;
        state.slotAw = state.slotUpperM & state.slotCr;
        state.slotAw = state.slotAo ^ state.slotAw;
        state.slotAw = state.slotAw & ~state.slotAy;
        state.slotAw = state.slotUpperC ^ state.slotAw;
        state.slotAw = state.slotAw & ~state.slotUpperE;
        state.slotAw = state.slotAH ^ state.slotAw;
        state.slotAw = state.slotAw & state.slotAc;
        state.slotAw = state.slotBp ^ state.slotAw;
        // Folds the slotAw chain into slotBz. The steps that follow, as far as slotBQ, gate other
        // slots with this new slotBz. slotBz is folded a second time near the end of the method
        // and complemented there.
        state.slotBz = state.slotAw ^ state.slotBz;
        // slotBN is read here, and slotAa in the next step, before both are overwritten further
        // down with complements of slotY and slotUpperQ. Those later writes must stay after these
        // reads.
        state.slotBN = state.slotBN & state.slotBz;
        state.slotBN = state.slotAa ^ state.slotBN;
        state.slotAa = state.slotBz & state.slotBw;
        state.slotAa = state.slotAM ^ state.slotAa;
        state.slotUpperX = state.slotBz & state.slotUpperX;
        state.slotUpperX = state.slotI ^ state.slotUpperX;
        state.slotUpperX = state.slotCf & state.slotUpperX;
        state.slotAi = state.slotBz | state.slotAi;
        state.slotAi = state.slotBw ^ state.slotAi;
        state.slotUpperX = state.slotAi ^ state.slotUpperX;
        // This step reads slotUpperM before that field is rebuilt from slotJ and slotAL. Every use
        // of slotUpperM above that rebuild sees its value from before this call.
        state.slotUpperX = state.slotUpperX ^ state.slotUpperM;
        // The new slotUpperX is split against slotAm into both-set, only-Am, only-X, XOR, OR and
        // Am-without-X lanes. The block that follows the slotBC fold selects from these.
        state.slotAi = state.slotUpperX & state.slotAm;
        state.slotBw = state.slotAm & ~state.slotAi;
        state.slotI = state.slotUpperX & ~state.slotAm;
        state.slotAM = state.slotO & state.slotUpperX;
        state.slotAw = state.slotUpperX ^ state.slotAm;
        state.slotBp = state.slotAm | state.slotUpperX;
        state.slotAH = state.slotAm & ~state.slotUpperX;
        state.slotBy = state.slotBz & ~state.slotBy;
        state.slotBy = state.slotD ^ state.slotBy;
        state.slotBy = state.slotCf & ~state.slotBy;
        state.slotBy = state.slotBN ^ state.slotBy;
        // Folds a new value into slotY. It is then combined with slotAI and slotUpperS here, and
        // with slotC, slotBF and slotBT in the large block after the slotC fold, until slotY is
        // overwritten near the slotBR update.
        state.slotY = state.slotBy ^ state.slotY;
        state.slotBy = state.slotY | state.slotAI;
        state.slotBy = state.slotAI ^ state.slotBy;
        state.slotBy = state.slotBy & ~state.slotUpperS;
        // slotBN becomes the lane-wise complement of the new slotY. Its previous value was already
        // consumed when slotBN was ANDed with slotBz above.
        state.slotBN = ~state.slotY;
        state.slotD = state.slotAI & ~state.slotY;
        state.slotD = state.slotUpperS | state.slotD;
        state.slotAo = state.slotAI ^ state.slotY;
        state.slotG = state.slotAo & state.slotUpperS;
        state.slotCD = state.slotY | state.slotAI;
        state.slotBU = state.slotBU & state.slotBz;
        state.slotBU = state.slotCm ^ state.slotBU;
        state.slotBU = state.slotCf & ~state.slotBU;
        state.slotAn = state.slotBz & ~state.slotAn;
        state.slotAn = state.slotR ^ state.slotAn;
        state.slotBU = state.slotAn ^ state.slotBU;
        state.slotAP = state.slotBU ^ state.slotAP;
        // slotBU and slotAn both receive slotAP & ~slotBs from the freshly folded slotAP, so at
        // this point they hold identical values.
        state.slotBU = state.slotAP & ~state.slotBs;
        state.slotAn = state.slotAP & ~state.slotBs;
        state.slotBQ = state.slotBQ & state.slotBz;
        state.slotBQ = state.slotCj ^ state.slotBQ;
        state.slotBQ = state.slotCf & ~state.slotBQ;
        state.slotBQ = state.slotAa ^ state.slotBQ;
        // Folds the slotBQ chain into slotUpperQ. The new value selects against slotBu and slotBt
        // and gates the slotUpperA block, up to the point where slotUpperQ is itself recomputed.
        state.slotUpperQ = state.slotBQ ^ state.slotUpperQ;
        state.slotBQ = state.slotBu & ~state.slotUpperQ;
        // slotAa is complemented only after its previous value fed the slotBQ chain just above.
        state.slotAa = ~state.slotUpperQ;
        state.slotCj = state.slotUpperM & ~state.slotCr;
        state.slotCj = state.slotCi ^ state.slotCj;
        state.slotCj = state.slotCj | state.slotAy;
        state.slotCj = state.slotBt ^ state.slotCj;
        state.slotBB = state.slotCj ^ state.slotBB;
        state.slotCF = state.slotBB ^ state.slotCF;
        // Folds the accumulated slotCF value into slotBr, with XOR against its old value. Many
        // later steps gate other slots with this slotBr through AND, OR and AND-NOT. slotBr is
        // folded again late in the method, starting from this value.
        state.slotBr = state.slotCF ^ state.slotBr;
        state.slotCB = state.slotCB & ~state.slotBr;
        state.slotCB = state.slotCx ^ state.slotCB;
        state.slotCx = state.slotBr | state.slotAK;
        state.slotCx = state.slotBv ^ state.slotCx;
        state.slotCx = state.slotAT & ~state.slotCx;
        state.slotCx = state.slotA ^ state.slotCx;
        state.slotCx = state.slotCx | state.slotAF;
        state.slotAS = state.slotAS & ~state.slotBr;
        state.slotAS = state.slotBI ^ state.slotAS;
        state.slotAS = state.slotAT & ~state.slotAS;
        state.slotBM = state.slotBr & ~state.slotBM;
        state.slotBM = state.slotCh ^ state.slotBM;
        state.slotBI = state.slotAK & ~state.slotBr;
        state.slotBI = state.slotCh ^ state.slotBI;
        state.slotAO = state.slotBr | state.slotAO;
        state.slotAO = state.slotCy ^ state.slotAO;
        state.slotAO = state.slotAT & ~state.slotAO;
        state.slotAO = state.slotBM ^ state.slotAO;
        state.slotUpperW = state.slotBr | state.slotUpperW;
        state.slotUpperW = state.slotUpperR ^ state.slotUpperW;
        state.slotUpperW = state.slotUpperW & state.slotAT;
        state.slotUpperW = state.slotBI ^ state.slotUpperW;
        state.slotUpperW = state.slotUpperW | state.slotAF;
        state.slotUpperW = state.slotAO ^ state.slotUpperW;
        // Folds the slotUpperW chain into slotBC. The steps that follow build many selections of
        // slotBC against slotUpperX, slotAi, slotAm, slotBp and slotO, reusing slotAw, slotBI and
        // slotAO as temporaries several times.
        state.slotBC = state.slotUpperW ^ state.slotBC;
        state.slotUpperW = state.slotBC & ~state.slotUpperX;
        state.slotUpperW = state.slotAH ^ state.slotUpperW;
        state.slotUpperW = state.slotO & state.slotUpperW;
        state.slotAO = state.slotBC & ~state.slotUpperX;
        state.slotAO = state.slotUpperX ^ state.slotAO;
        state.slotUpperW = state.slotAO ^ state.slotUpperW;
        state.slotBI = state.slotBC & state.slotAi;
        state.slotBI = state.slotAw ^ state.slotBI;
        state.slotAM = state.slotBI ^ state.slotAM;
        state.slotUpperR = state.slotBC & ~state.slotAi;
        state.slotBM = state.slotUpperR & ~state.slotO;
        state.slotBM = state.slotBI ^ state.slotBM;
        state.slotUpperR = state.slotO | state.slotUpperR;
        state.slotUpperR = state.slotAO ^ state.slotUpperR;
        state.slotAO = state.slotBC & ~state.slotBp;
        state.slotAO = state.slotBp ^ state.slotAO;
        state.slotAO = state.slotAO | state.slotO;
        state.slotBI = state.slotBC & state.slotBp;
        state.slotBI = state.slotI ^ state.slotBI;
        state.slotCy = state.slotBC & state.slotUpperX;
        state.slotCy = state.slotAw ^ state.slotCy;
        state.slotAw = state.slotBC & ~state.slotAm;
        state.slotAw = state.slotAm ^ state.slotAw;
        state.slotCh = state.slotBC & ~state.slotAm;
        state.slotCh = state.slotCh & ~state.slotO;
        state.slotCh = state.slotAw ^ state.slotCh;
        state.slotAw = state.slotBC & state.slotAi;
        state.slotA = state.slotBC & state.slotAH;
        state.slotA = state.slotAm ^ state.slotA;
        state.slotBv = state.slotBC & ~state.slotAi;
        state.slotBv = state.slotAH ^ state.slotBv;
        state.slotCF = state.slotBC & state.slotI;
        state.slotBB = state.slotBC & state.slotAm;
        state.slotBB = state.slotI ^ state.slotBB;
        state.slotBB = state.slotBB & ~state.slotO;
        state.slotBB = state.slotCy ^ state.slotBB;
        // slotCy is rebuilt as the three-way XOR of slotUpperX, slotBC and slotO. Its earlier
        // value was consumed by slotBB just above.
        state.slotCy = state.slotUpperX ^ state.slotBC;
        state.slotCy = state.slotCy ^ state.slotO;
        state.slotBw = state.slotBw ^ state.slotBC;
        state.slotBw = state.slotO & ~state.slotBw;
        state.slotBw = state.slotAw ^ state.slotBw;
        state.slotBp = state.slotBC & ~state.slotBp;
        state.slotBp = state.slotO | state.slotBp;
        state.slotBp = state.slotA ^ state.slotBp;
        state.slotAi = state.slotBC & state.slotAi;
        state.slotAi = state.slotAm ^ state.slotAi;
        state.slotAi = state.slotO & state.slotAi;
        state.slotAi = state.slotAw ^ state.slotAi;
        // slotAK absorbs slotBr, is consumed by slotAS in the next step, and is then overwritten.
        // The XOR must therefore be read before the reuse.
        state.slotAK = state.slotAK ^ state.slotBr;
        state.slotAS = state.slotAK ^ state.slotAS;
        state.slotAK = state.slotBr | state.slotCz;
        state.slotAK = state.slotS ^ state.slotAK;
        state.slotBL = state.slotAK ^ state.slotBL;
        state.slotBL = state.slotBL & ~state.slotAF;
        state.slotAK = state.slotCA & ~state.slotBr;
        state.slotAK = state.slotCC ^ state.slotAK;
        // slotCi is folded here and slotAK then takes its complement. Later steps read this
        // slotCi, as in the slotBH update, until slotCi is recomputed in the slotUpperG block.
        state.slotCi = state.slotAK ^ state.slotCi;
        state.slotAK = ~state.slotCi;
        state.slotS = state.slotAJ & state.slotBr;
        state.slotS = state.slotAf ^ state.slotS;
        // Folds a new value into slotUpperI. The next steps form its AND, AND-NOT, XOR, OR and
        // complement with slotBu, which the slotUpperA block selects between.
        state.slotUpperI = state.slotS ^ state.slotUpperI;
        state.slotS = state.slotUpperI & ~state.slotBu;
        state.slotA = state.slotBu & ~state.slotUpperI;
        state.slotI = state.slotUpperI & state.slotBu;
        state.slotCj = state.slotBu & ~state.slotI;
        state.slotBt = state.slotUpperI ^ state.slotBu;
        state.slotR = state.slotBt & state.slotUpperQ;
        state.slotCm = ~state.slotUpperI;
        state.slotAR = state.slotUpperI | state.slotBu;
        state.slotCv = state.slotAR & ~state.slotBu;
        state.slotCb = state.slotBr | state.slotCb;
        state.slotCb = state.slotBk ^ state.slotCb;
        state.slotCb = state.slotCb & state.slotAT;
        state.slotCA = state.slotBr & ~state.slotCA;
        state.slotCA = state.slotCC ^ state.slotCA;
        // Folds a new value into slotBe, and the next two steps form masks of it with slotBs and
        // slotAP. slotBe keeps this value through the end of the method, where it gates the slotBK
        // block.
        state.slotBe = state.slotCA ^ state.slotBe;
        state.slotCA = state.slotBe & state.slotBs;
        state.slotCC = state.slotBe & ~state.slotAP;
        state.slotCk = state.slotBr | state.slotCk;
        state.slotCk = state.slotCg ^ state.slotCk;
        state.slotBO = state.slotCk ^ state.slotBO;
        state.slotBL = state.slotBO ^ state.slotBL;
        // Folds slotBL, which already combines the new slotBO, into slotU. slotU is paired with
        // slotM once slotM is folded.
        state.slotU = state.slotBL ^ state.slotU;
        state.slotT = state.slotT & state.slotBr;
        state.slotT = state.slotCz ^ state.slotT;
        state.slotT = state.slotAT & ~state.slotT;
        state.slotT = state.slotCB ^ state.slotT;
        state.slotT = state.slotT & ~state.slotAF;
        state.slotT = state.slotAS ^ state.slotT;
        // Folds the slotT chain into slotBF. slotT is then reused at once to hold slotBF & slotY.
        state.slotBF = state.slotT ^ state.slotBF;
        state.slotT = state.slotBF & state.slotY;
        state.slotCg = state.slotCg & ~state.slotBr;
        state.slotCg = state.slotAs ^ state.slotCg;
        state.slotCb = state.slotCg ^ state.slotCb;
        // slotCx receives slotCb and then slotUpperU. That slotUpperU is still the value folded at
        // the start of the method, because slotUpperU is rewritten only a few steps further on.
        state.slotCx = state.slotCb ^ state.slotCx;
        state.slotCx = state.slotCx ^ state.slotUpperU;
        state.slotCb = state.slotCx | state.slotUpperS;
        state.slotCg = state.slotCx & state.slotUpperS;
        state.slotAs = ~state.slotCx;
        state.slotAJ = state.slotBr | state.slotAJ;
        state.slotAJ = state.slotAf ^ state.slotAJ;
        // slotBT is folded and its complement goes to slotAJ. slotAJ's earlier value was consumed
        // in the step just before.
        state.slotBT = state.slotAJ ^ state.slotBT;
        state.slotAJ = ~state.slotBT;
        state.slotCr = state.slotUpperM & state.slotCr;
        state.slotCr = state.slotAV ^ state.slotCr;
        state.slotCr = state.slotAy & state.slotCr;
        // slotUpperU may be overwritten only here, after the slotCx adjustment above has read the
        // older value.
        state.slotUpperU = state.slotUpperM & ~state.slotUpperU;
        state.slotUpperU = state.slotUpperC ^ state.slotUpperU;
        state.slotCr = state.slotUpperU ^ state.slotCr;
        state.slotCr = state.slotUpperE | state.slotCr;
        state.slotUpperH = state.slotUpperU ^ state.slotUpperH;
        state.slotCr = state.slotUpperH ^ state.slotCr;
        state.slotCr = state.slotAc & ~state.slotCr;
        state.slotCr = state.slotAg ^ state.slotCr;
        // First of two folds into slotJ in this method. This value drives the block built from
        // slotJ, slotAL, slotBl and slotBi, and the second fold later starts from it.
        state.slotJ = state.slotCr ^ state.slotJ;
        state.slotCr = state.slotJ | state.slotAL;
        state.slotAg = state.slotBl | state.slotCr;
        state.slotAg = state.slotJ ^ state.slotAg;
        state.slotUpperH = state.slotCr & state.slotBi;
        state.slotCr = state.slotBi & ~state.slotCr;
        state.slotCr = state.slotAg ^ state.slotCr;
        state.slotAg = state.slotAL & ~state.slotJ;
        state.slotUpperC = state.slotAL & ~state.slotAg;
        state.slotBD = state.slotAg ^ state.slotBD;
        state.slotBD = state.slotBD & ~state.slotBi;
        state.slotBD = state.slotCc ^ state.slotBD;
        state.slotBo = state.slotAg ^ state.slotBo;
        // slotUpperM is rebuilt from slotJ and slotAL. Every earlier read of slotUpperM, including
        // the adjustment of slotUpperX, used the value from before this call.
        state.slotUpperM = state.slotJ & ~state.slotAL;
        state.slotAy = state.slotBi & ~state.slotUpperM;
        state.slotAy = state.slotBo ^ state.slotAy;
        state.slotUpperJ = state.slotAy ^ state.slotUpperJ;
        state.slotBX = state.slotUpperM ^ state.slotBX;
        state.slotBX = state.slotBi & ~state.slotBX;
        state.slotBX = state.slotUpperC ^ state.slotBX;
        state.slotBX = state.slotBE & ~state.slotBX;
        state.slotUpperC = state.slotAL | state.slotUpperM;
        state.slotAy = state.slotJ ^ state.slotAL;
        state.slotBo = state.slotAy & ~state.slotBl;
        state.slotBo = state.slotAy ^ state.slotBo;
        state.slotBo = state.slotBo & state.slotBi;
        state.slotBo = state.slotCc ^ state.slotBo;
        state.slotBo = state.slotBE & ~state.slotBo;
        state.slotBo = state.slotCr ^ state.slotBo;
        // Names that differ only by letter case are separate fields: slotAl and slotAL, slotBl and
        // slotBL, slotBi and slotBI, slotAr and slotAR, and so on. Swapping one for the other
        // silently changes the circuit.
        state.slotBo = state.slotAl | state.slotBo;
        state.slotBf = state.slotAy ^ state.slotBf;
        state.slotCr = state.slotBf & ~state.slotBi;
        state.slotCr = state.slotBf ^ state.slotCr;
        state.slotCc = state.slotBf & state.slotBi;
        state.slotBf = state.slotBi & ~state.slotBf;
        state.slotBf = state.slotAg ^ state.slotBf;
        state.slotAg = state.slotBl | state.slotAy;
        state.slotAg = state.slotUpperM ^ state.slotAg;
        state.slotAg = state.slotBi & ~state.slotAg;
        state.slotUpperM = state.slotAy ^ state.slotBl;
        state.slotUpperH = state.slotUpperM ^ state.slotUpperH;
        state.slotBX = state.slotUpperH ^ state.slotBX;
        state.slotBo = state.slotBX ^ state.slotBo;
        // Folds the slotBo chain into slotUpperA. The block that follows crosses slotUpperA with
        // slotUpperI, slotBu, slotBF, slotCj, slotAR and slotUpperQ.
        state.slotUpperA = state.slotBo ^ state.slotUpperA;
        state.slotBo = state.slotBF & ~state.slotUpperA;
        state.slotUpperH = state.slotUpperA & state.slotAR;
        state.slotUpperM = state.slotUpperA & state.slotS;
        state.slotUpperM = state.slotCv ^ state.slotUpperM;
        state.slotAV = state.slotUpperA & state.slotUpperI;
        state.slotAV = state.slotBt ^ state.slotAV;
        state.slotAV = state.slotAV & state.slotUpperQ;
        state.slotAf = state.slotUpperA ^ state.slotBF;
        state.slotAS = state.slotUpperA & state.slotBu;
        state.slotAS = state.slotUpperI ^ state.slotAS;
        state.slotCB = state.slotAS & ~state.slotUpperQ;
        state.slotCz = state.slotUpperA & ~state.slotUpperI;
        state.slotCz = state.slotS ^ state.slotCz;
        state.slotCz = state.slotCz & ~state.slotUpperQ;
        state.slotCv = state.slotUpperA & ~state.slotCv;
        state.slotCv = state.slotA ^ state.slotCv;
        state.slotCv = state.slotCv & ~state.slotUpperQ;
        state.slotS = state.slotUpperA & ~state.slotI;
        state.slotS = state.slotAR ^ state.slotS;
        state.slotBL = state.slotUpperA & state.slotBu;
        state.slotCB = state.slotBL ^ state.slotCB;
        state.slotBL = state.slotUpperA & ~state.slotCj;
        state.slotBL = state.slotBt ^ state.slotBL;
        state.slotBO = state.slotUpperQ | state.slotBL;
        state.slotCk = state.slotUpperA & ~state.slotUpperI;
        state.slotCk = state.slotBu ^ state.slotCk;
        // slotBk and slotCk both receive slotUpperQ | slotCk, so for now they are equal. They
        // diverge when slotBk absorbs slotUpperH and slotCk absorbs slotAS.
        state.slotBk = state.slotUpperQ | state.slotCk;
        state.slotCk = state.slotUpperQ | state.slotCk;
        state.slotA = state.slotUpperA & state.slotA;
        state.slotA = state.slotUpperQ | state.slotA;
        state.slotCt = state.slotUpperA & state.slotBF;
        state.slotAt = state.slotBF & ~state.slotCt;
        state.slotBa = state.slotBb & state.slotCt;
        state.slotBx = state.slotUpperA | state.slotBF;
        state.slotAX = state.slotBx & ~state.slotBF;
        state.slotBJ = state.slotUpperA & ~state.slotBF;
        // slotBR and slotBY both receive slotBb & slotBJ. slotBR later absorbs slotBS, and slotBY
        // absorbs slotBo, so the duplicate is what lets both later steps start from the same
        // value.
        state.slotBR = state.slotBb & state.slotBJ;
        state.slotBY = state.slotBb & state.slotBJ;
        state.slotCa = state.slotUpperA & ~state.slotCj;
        state.slotCa = state.slotAR ^ state.slotCa;
        state.slotA = state.slotCa ^ state.slotA;
        state.slotBO = state.slotCa ^ state.slotBO;
        state.slotCa = state.slotUpperA & ~state.slotAR;
        state.slotCa = state.slotAR ^ state.slotCa;
        state.slotCa = state.slotUpperQ | state.slotCa;
        state.slotCa = state.slotUpperH ^ state.slotCa;
        state.slotUpperH = state.slotUpperA & ~state.slotCj;
        state.slotAu = state.slotUpperQ | state.slotUpperH;
        state.slotAu = state.slotBL ^ state.slotAu;
        state.slotBk = state.slotUpperH ^ state.slotBk;
        state.slotUpperH = state.slotUpperA & ~state.slotBt;
        state.slotBL = state.slotUpperH & ~state.slotUpperQ;
        state.slotBL = state.slotS ^ state.slotBL;
        state.slotR = state.slotUpperH ^ state.slotR;
        state.slotUpperH = state.slotUpperA & ~state.slotBu;
        state.slotUpperH = state.slotBu ^ state.slotUpperH;
        state.slotUpperH = state.slotUpperH & ~state.slotUpperQ;
        state.slotUpperH = state.slotAS ^ state.slotUpperH;
        state.slotAS = state.slotUpperA & ~state.slotUpperI;
        state.slotAS = state.slotBt ^ state.slotAS;
        state.slotCk = state.slotAS ^ state.slotCk;
        // slotUpperQ is overwritten only after the slotUpperH selection above has read its earlier
        // value. From here the new slotUpperQ is next read by the slotR update in the slotE block.
        state.slotUpperQ = state.slotAS & ~state.slotUpperQ;
        state.slotUpperQ = state.slotUpperM ^ state.slotUpperQ;
        state.slotCv = state.slotAS ^ state.slotCv;
        state.slotAR = state.slotUpperA & state.slotAR;
        state.slotAR = state.slotI ^ state.slotAR;
        state.slotBQ = state.slotAR ^ state.slotBQ;
        state.slotAR = state.slotJ & ~state.slotBl;
        state.slotI = state.slotAR & state.slotBi;
        state.slotI = state.slotBE & state.slotI;
        state.slotI = state.slotCr ^ state.slotI;
        state.slotI = state.slotAl | state.slotI;
        state.slotCr = state.slotJ & state.slotAL;
        state.slotUpperK = state.slotCr ^ state.slotUpperK;
        state.slotUpperK = state.slotUpperK & state.slotBi;
        state.slotCr = state.slotJ & ~state.slotBl;
        state.slotCr = state.slotAy ^ state.slotCr;
        state.slotAg = state.slotCr ^ state.slotAg;
        state.slotAg = state.slotBE & ~state.slotAg;
        state.slotAg = state.slotBf ^ state.slotAg;
        state.slotAg = state.slotAl & state.slotAg;
        state.slotAg = state.slotBX ^ state.slotAg;
        // Folds the slotAg chain into slotUpperE. Every earlier mask with slotUpperE used its
        // value from before this call, and every later mask, such as in the slotW block, uses this
        // one.
        state.slotUpperE = state.slotAg ^ state.slotUpperE;
        // The steps that follow split slotUpperS and the new slotUpperE into XOR, AND, AND-NOT, OR
        // and complement lanes, which the slotAc block selects between.
        state.slotAg = state.slotUpperS ^ state.slotUpperE;
        state.slotBX = state.slotUpperS & state.slotUpperE;
        state.slotBf = state.slotUpperS & ~state.slotUpperE;
        state.slotCr = state.slotUpperE | state.slotBf;
        state.slotCr = state.slotCr & ~state.slotCx;
        state.slotAy = state.slotUpperE & ~state.slotUpperS;
        state.slotAS = state.slotUpperE & ~state.slotAy;
        state.slotUpperM = state.slotAS & ~state.slotCx;
        state.slotBt = state.slotCx | state.slotAS;
        state.slotS = state.slotUpperS | state.slotUpperE;
        state.slotBh = ~state.slotUpperE;
        state.slotAr = state.slotBl | state.slotJ;
        state.slotAr = state.slotUpperC ^ state.slotAr;
        state.slotUpperC = state.slotBi | state.slotAr;
        state.slotUpperC = state.slotAR ^ state.slotUpperC;
        state.slotUpperC = state.slotBE & state.slotUpperC;
        state.slotUpperC = state.slotBD ^ state.slotUpperC;
        state.slotI = state.slotUpperC ^ state.slotI;
        // slotUpperO is folded and slotI takes its complement. slotI's earlier value was consumed
        // just before, when it was XORed with slotUpperC.
        state.slotUpperO = state.slotI ^ state.slotUpperO;
        state.slotI = ~state.slotUpperO;
        state.slotUpperK = state.slotAr ^ state.slotUpperK;
        state.slotUpperK = state.slotBE & state.slotUpperK;
        state.slotCc = state.slotAr ^ state.slotCc;
        state.slotUpperK = state.slotCc ^ state.slotUpperK;
        state.slotUpperK = state.slotUpperK & ~state.slotAl;
        state.slotUpperK = state.slotUpperJ ^ state.slotUpperK;
        // Folds slotUpperK into slotM. The following steps form slotM and slotU lane combinations,
        // including slotBD as the complement of slotM, for use in the slotBK block.
        state.slotM = state.slotUpperK ^ state.slotM;
        state.slotUpperK = state.slotU & ~state.slotM;
        state.slotUpperJ = state.slotUpperK & ~state.slotBs;
        state.slotCc = state.slotM ^ state.slotU;
        state.slotAr = state.slotM & ~state.slotU;
        state.slotUpperC = state.slotAr | state.slotU;
        state.slotBD = ~state.slotM;
        state.slotAR = state.slotU & state.slotM;
        // slotAN absorbs slotUpperU, whose value comes from the rewrite that followed the slotCx
        // adjustment. The result, through slotAQ, is folded into slotAj.
        state.slotAN = state.slotUpperU ^ state.slotAN;
        state.slotAQ = state.slotAN ^ state.slotAQ;
        state.slotAQ = state.slotAc & state.slotAQ;
        state.slotAQ = state.slotAv ^ state.slotAQ;
        // Folds the slotAQ chain into slotAj. This slotAj is the gate for the next several blocks,
        // and it is recomputed only inside the slotBK block.
        state.slotAj = state.slotAQ ^ state.slotAj;
        state.slotAQ = state.slotAj & ~state.slotAW;
        state.slotAQ = state.slotBG ^ state.slotAQ;
        state.slotAv = state.slotAj & ~state.slotUpperN;
        state.slotAv = state.slotB ^ state.slotAv;
        state.slotAv = state.slotAv & ~state.slotP;
        state.slotAv = state.slotAD ^ state.slotAv;
        state.slotAN = state.slotAj & ~state.slotUpperN;
        state.slotAN = state.slotUpperN ^ state.slotAN;
        state.slotAN = state.slotUpperF | state.slotAN;
        state.slotUpperU = state.slotAj & state.slotBG;
        state.slotUpperU = state.slotUpperN ^ state.slotUpperU;
        state.slotAU = state.slotAj & state.slotCp;
        state.slotAU = state.slotBZ ^ state.slotAU;
        state.slotBj = state.slotAU ^ state.slotBj;
        state.slotAU = state.slotAj & ~state.slotBG;
        state.slotAU = state.slotB ^ state.slotAU;
        state.slotAq = state.slotAj & state.slotCp;
        state.slotAN = state.slotAq ^ state.slotAN;
        state.slotAN = state.slotX & state.slotAN;
        state.slotAq = state.slotAj & ~state.slotCE;
        state.slotAq = state.slotP | state.slotAq;
        state.slotAq = state.slotUpperU ^ state.slotAq;
        state.slotUpperU = state.slotAj & ~state.slotAW;
        state.slotUpperU = state.slotBZ ^ state.slotUpperU;
        state.slotN = state.slotAj & state.slotCp;
        state.slotN = state.slotAW ^ state.slotN;
        state.slotN = state.slotUpperF | state.slotN;
        state.slotBV = state.slotAj & ~state.slotBV;
        state.slotBV = state.slotBA ^ state.slotBV;
        // Folds a new value into slotCd. The steps that follow build masks of slotCd, slotAI,
        // slotY and slotUpperS, reusing slotBm and slotBH several times, so each temporary must be
        // read before its next write.
        state.slotCd = state.slotBV ^ state.slotCd;
        state.slotBV = state.slotCd & state.slotAI;
        state.slotBV = state.slotBV & ~state.slotY;
        state.slotBV = state.slotAI ^ state.slotBV;
        state.slotG = state.slotBV ^ state.slotG;
        state.slotBA = state.slotAI & ~state.slotCd;
        state.slotBA = state.slotBA & ~state.slotY;
        state.slotBA = state.slotAI ^ state.slotBA;
        state.slotBH = state.slotCd & ~state.slotAI;
        state.slotBm = state.slotBH & ~state.slotY;
        state.slotBm = state.slotBH ^ state.slotBm;
        state.slotBy = state.slotBm ^ state.slotBy;
        state.slotBm = state.slotY | state.slotBH;
        state.slotBm = state.slotAI ^ state.slotBm;
        state.slotBH = state.slotY | state.slotBH;
        state.slotAB = state.slotCd | state.slotAI;
        state.slotAB = state.slotAB ^ state.slotY;
        state.slotAB = state.slotAB & state.slotUpperS;
        state.slotBc = state.slotCd & ~state.slotY;
        state.slotBc = state.slotAI ^ state.slotBc;
        state.slotBW = state.slotUpperS | state.slotBc;
        state.slotBW = state.slotBV ^ state.slotBW;
        state.slotBV = state.slotBc & ~state.slotUpperS;
        state.slotBV = state.slotAI ^ state.slotBV;
        state.slotAB = state.slotBc ^ state.slotAB;
        state.slotBc = ~state.slotCd;
        state.slotAC = state.slotCd ^ state.slotAI;
        state.slotCD = state.slotAC ^ state.slotCD;
        state.slotAh = state.slotUpperS | state.slotCD;
        state.slotAh = state.slotBH ^ state.slotAh;
        state.slotCD = state.slotCD & ~state.slotUpperS;
        state.slotBH = state.slotY | state.slotAC;
        state.slotBH = state.slotCd ^ state.slotBH;
        state.slotQ = state.slotUpperS | state.slotBH;
        state.slotQ = state.slotAI ^ state.slotQ;
        state.slotBH = state.slotUpperS | state.slotBH;
        state.slotBH = state.slotBm ^ state.slotBH;
        state.slotBm = state.slotY | state.slotAC;
        state.slotBm = state.slotAI ^ state.slotBm;
        // slotAI is overwritten only after all slotCd selections above have read its earlier
        // value. The new value is next read by the slotUpperG block.
        state.slotAI = state.slotBm & ~state.slotUpperS;
        state.slotAI = state.slotBm ^ state.slotAI;
        state.slotBm = state.slotAC ^ state.slotY;
        state.slotD = state.slotBm ^ state.slotD;
        state.slotBm = state.slotAC & ~state.slotY;
        state.slotBm = state.slotCd ^ state.slotBm;
        state.slotCD = state.slotBm ^ state.slotCD;
        state.slotAC = state.slotAC & state.slotUpperS;
        state.slotAC = state.slotAo ^ state.slotAC;
        state.slotCd = state.slotCd & ~state.slotUpperS;
        state.slotCd = state.slotBA ^ state.slotCd;
        state.slotBS = state.slotAj & ~state.slotBS;
        state.slotBS = state.slotCq ^ state.slotBS;
        // Folds slotBS into slotC. The large block that follows selects slotC against slotBF,
        // slotY, slotBT, slotBb and slotK, gated by slotUpperO and slotUpperI.
        state.slotC = state.slotBS ^ state.slotC;
        state.slotBS = state.slotBb & state.slotC;
        state.slotBS = state.slotAf ^ state.slotBS;
        state.slotCq = state.slotBF & state.slotC;
        state.slotAX = state.slotC | state.slotAX;
        state.slotAX = state.slotBo ^ state.slotAX;
        state.slotBA = state.slotC & ~state.slotY;
        state.slotAo = state.slotBA ^ state.slotBF;
        state.slotBm = state.slotBF & state.slotBA;
        state.slotBm = state.slotBA ^ state.slotBm;
        state.slotBm = state.slotBm & state.slotBT;
        state.slotBA = state.slotBx & ~state.slotC;
        state.slotBA = state.slotBJ ^ state.slotBA;
        state.slotAx = state.slotC | state.slotAt;
        state.slotAx = state.slotK & ~state.slotAx;
        state.slotCt = state.slotCt ^ state.slotC;
        state.slotBa = state.slotCt ^ state.slotBa;
        state.slotBa = state.slotK & ~state.slotBa;
        state.slotBa = state.slotBS ^ state.slotBa;
        state.slotBS = state.slotC | state.slotBx;
        state.slotBS = state.slotBx ^ state.slotBS;
        state.slotBR = state.slotBS ^ state.slotBR;
        state.slotBR = state.slotK & state.slotBR;
        // slotCt is reused here as slotC | slotY. Its earlier value, the product with slotC, was
        // consumed by slotBa just above.
        state.slotCt = state.slotC | state.slotY;
        state.slotCn = state.slotBF & ~state.slotCt;
        state.slotCn = state.slotCt ^ state.slotCn;
        state.slotCn = state.slotBT | state.slotCn;
        state.slotBm = state.slotCt ^ state.slotBm;
        state.slotBq = state.slotBF & state.slotCt;
        state.slotAZ = state.slotBT | state.slotCt;
        state.slotZ = state.slotBF & state.slotCt;
        state.slotZ = state.slotY ^ state.slotZ;
        state.slotCn = state.slotZ ^ state.slotCn;
        state.slotCn = state.slotCn & ~state.slotUpperO;
        state.slotCt = state.slotCt & ~state.slotY;
        state.slotZ = state.slotBo & ~state.slotC;
        state.slotZ = state.slotAf ^ state.slotZ;
        state.slotBP = state.slotBb & ~state.slotZ;
        state.slotAz = state.slotBb & state.slotZ;
        state.slotBd = ~state.slotC;
        state.slotCG = state.slotC | state.slotBx;
        state.slotCG = state.slotAt ^ state.slotCG;
        state.slotCG = state.slotBb & state.slotCG;
        state.slotCG = state.slotAX ^ state.slotCG;
        state.slotAX = state.slotC | state.slotBF;
        state.slotAX = state.slotBx ^ state.slotAX;
        state.slotCo = state.slotBb & ~state.slotAX;
        state.slotAk = state.slotY & ~state.slotC;
        state.slotCH = state.slotBF & state.slotAk;
        state.slotCH = state.slotCH & ~state.slotBT;
        state.slotCI = state.slotBT | state.slotAk;
        state.slotCI = state.slotAo ^ state.slotCI;
        state.slotAo = state.slotBF & state.slotAk;
        state.slotAk = state.slotAk & state.slotBT;
        state.slotCJ = state.slotBJ & ~state.slotC;
        state.slotCJ = state.slotK & ~state.slotCJ;
        state.slotCK = state.slotC ^ state.slotY;
        state.slotCL = state.slotCK & ~state.slotBT;
        state.slotCM = state.slotBF & ~state.slotCK;
        state.slotCM = state.slotY ^ state.slotCM;
        state.slotAk = state.slotCM ^ state.slotAk;
        state.slotAk = state.slotUpperO | state.slotAk;
        state.slotAk = state.slotBm ^ state.slotAk;
        state.slotAo = state.slotCK ^ state.slotAo;
        state.slotCL = state.slotAo ^ state.slotCL;
        state.slotCL = state.slotCL & ~state.slotUpperO;
        state.slotAo = state.slotBx & ~state.slotC;
        state.slotAo = state.slotAf ^ state.slotAo;
        state.slotAo = state.slotBb & state.slotAo;
        state.slotAo = state.slotZ ^ state.slotAo;
        state.slotAx = state.slotAo ^ state.slotAx;
        state.slotAx = state.slotUpperI | state.slotAx;
        state.slotAf = state.slotAf & ~state.slotC;
        state.slotAz = state.slotAf ^ state.slotAz;
        state.slotAt = state.slotC | state.slotAt;
        state.slotAt = state.slotBF ^ state.slotAt;
        state.slotAo = state.slotAt | state.slotBb;
        state.slotAo = state.slotZ ^ state.slotAo;
        state.slotCJ = state.slotAo ^ state.slotCJ;
        state.slotAx = state.slotCJ ^ state.slotAx;
        state.slotUpperT = state.slotAx ^ state.slotUpperT;
        state.slotBP = state.slotAt ^ state.slotBP;
        state.slotBx = state.slotBx & ~state.slotC;
        state.slotBx = state.slotBF ^ state.slotBx;
        state.slotCo = state.slotBx ^ state.slotCo;
        state.slotBx = state.slotBx & ~state.slotBb;
        state.slotBx = state.slotAX ^ state.slotBx;
        state.slotBR = state.slotBx ^ state.slotBR;
        state.slotBR = state.slotUpperI | state.slotBR;
        // slotBx now holds slotC & slotY. Its earlier value was consumed by slotCo and slotBR
        // above.
        state.slotBx = state.slotC & state.slotY;
        state.slotAX = state.slotBT | state.slotBx;
        state.slotAX = state.slotT ^ state.slotAX;
        state.slotAX = state.slotUpperO | state.slotAX;
        state.slotBq = state.slotBx ^ state.slotBq;
        state.slotT = state.slotBF & state.slotBx;
        state.slotAt = state.slotUpperO | state.slotT;
        state.slotAX = state.slotT ^ state.slotAX;
        state.slotT = state.slotBF & ~state.slotBx;
        state.slotT = state.slotC ^ state.slotT;
        state.slotT = state.slotT & ~state.slotBT;
        state.slotT = state.slotBq ^ state.slotT;
        state.slotBq = state.slotBF & ~state.slotBx;
        state.slotBq = state.slotBT | state.slotBq;
        state.slotBq = state.slotCK ^ state.slotBq;
        state.slotAt = state.slotBq ^ state.slotAt;
        state.slotCq = state.slotBx ^ state.slotCq;
        state.slotBq = state.slotBF & ~state.slotBx;
        state.slotBq = state.slotY ^ state.slotBq;
        state.slotCH = state.slotBq ^ state.slotCH;
        state.slotCH = state.slotCH & ~state.slotUpperO;
        state.slotCH = state.slotCI ^ state.slotCH;
        state.slotBx = state.slotY & ~state.slotBx;
        state.slotBx = state.slotBF & ~state.slotBx;
        state.slotBx = state.slotCt ^ state.slotBx;
        state.slotBx = state.slotBT & ~state.slotBx;
        state.slotCt = state.slotBF & state.slotC;
        state.slotCt = state.slotC ^ state.slotCt;
        state.slotCt = state.slotCt & ~state.slotBT;
        state.slotCt = state.slotCq ^ state.slotCt;
        state.slotCq = state.slotBF & ~state.slotC;
        state.slotCq = state.slotBF ^ state.slotCq;
        // slotY is overwritten only after every slotC selection that needed the old slotY. The new
        // value is then consumed by the slotBR update.
        state.slotY = state.slotCq & ~state.slotBb;
        state.slotY = state.slotBS ^ state.slotY;
        state.slotY = state.slotK & ~state.slotY;
        state.slotY = state.slotCG ^ state.slotY;
        state.slotBR = state.slotY ^ state.slotBR;
        state.slotBR = state.slotBR ^ state.slotUpperN;
        state.slotCq = state.slotBb & state.slotCq;
        state.slotCq = state.slotBA ^ state.slotCq;
        state.slotCq = state.slotK & state.slotCq;
        state.slotCq = state.slotCo ^ state.slotCq;
        state.slotCq = state.slotCq & ~state.slotUpperI;
        state.slotCq = state.slotBa ^ state.slotCq;
        // Together with the complement that follows, this is an XNOR. For example, slotCq 1100 and
        // slotAe 1010 give 0110 after the XOR and 1001 after the NOT.
        state.slotAe = state.slotCq ^ state.slotAe;
        state.slotAe = ~state.slotAe;
        state.slotBo = state.slotBo & ~state.slotC;
        state.slotBo = state.slotUpperA ^ state.slotBo;
        state.slotBY = state.slotBo ^ state.slotBY;
        state.slotBY = state.slotK & ~state.slotBY;
        state.slotBY = state.slotBP ^ state.slotBY;
        state.slotBP = state.slotBF & state.slotC;
        state.slotBP = state.slotCK ^ state.slotBP;
        state.slotBx = state.slotBP ^ state.slotBx;
        state.slotCn = state.slotBx ^ state.slotCn;
        state.slotAZ = state.slotBP ^ state.slotAZ;
        state.slotAZ = state.slotAZ & ~state.slotUpperO;
        state.slotAZ = state.slotCt ^ state.slotAZ;
        state.slotBT = state.slotBP & ~state.slotBT;
        state.slotBT = state.slotCM ^ state.slotBT;
        state.slotBT = state.slotUpperO | state.slotBT;
        state.slotBT = state.slotT ^ state.slotBT;
        // slotC is used as an accumulator once more, and its result is folded into slotBE. After
        // that, slotC is free and is reused for an unrelated chain driven by slotAj.
        state.slotC = state.slotBJ ^ state.slotC;
        state.slotC = state.slotBb & ~state.slotC;
        state.slotC = state.slotAf ^ state.slotC;
        state.slotC = state.slotK & state.slotC;
        state.slotC = state.slotAz ^ state.slotC;
        state.slotC = state.slotUpperI | state.slotC;
        state.slotC = state.slotBY ^ state.slotC;
        state.slotBE = state.slotC ^ state.slotBE;
        state.slotBG = state.slotAj & ~state.slotBG;
        state.slotAD = state.slotAj & ~state.slotAD;
        state.slotAD = state.slotH ^ state.slotAD;
        state.slotAD = state.slotUpperF | state.slotAD;
        state.slotAD = state.slotAU ^ state.slotAD;
        state.slotAD = state.slotX & ~state.slotAD;
        state.slotAU = state.slotAj & ~state.slotH;
        // slotC is now a temporary: slotAU masked by slotP, XORed with slotAj, and then absorbed
        // into slotN.
        state.slotC = state.slotAU & ~state.slotP;
        state.slotC = state.slotAj ^ state.slotC;
        state.slotN = state.slotC ^ state.slotN;
        state.slotN = state.slotX & ~state.slotN;
        state.slotAU = state.slotP | state.slotAU;
        state.slotB = state.slotAj & state.slotB;
        state.slotB = state.slotUpperN ^ state.slotB;
        state.slotB = state.slotB & state.slotP;
        state.slotUpperN = state.slotAj & ~state.slotBZ;
        state.slotUpperN = state.slotH ^ state.slotUpperN;
        state.slotUpperN = state.slotP | state.slotUpperN;
        state.slotUpperN = state.slotAQ ^ state.slotUpperN;
        state.slotUpperN = state.slotUpperF | state.slotUpperN;
        state.slotUpperN = state.slotAq ^ state.slotUpperN;
        state.slotAD = state.slotUpperN ^ state.slotAD;
        // Folds the slotAD chain into slotUpperY and leaves its complement in slotAD. This
        // slotUpperY gates the selections in the slotE block and is rebuilt in the slotAc block.
        state.slotUpperY = state.slotAD ^ state.slotUpperY;
        state.slotAD = ~state.slotUpperY;
        state.slotBZ = state.slotBZ ^ state.slotAj;
        state.slotAU = state.slotBZ ^ state.slotAU;
        state.slotBg = state.slotAj & ~state.slotBg;
        state.slotBg = state.slotAA ^ state.slotBg;
        // Folds a new value into slotW. The block that follows gates earlier slotBC selections
        // with slotW and slotUpperE, and ends in the complemented results for slotAd and
        // slotUpperZ.
        state.slotW = state.slotBg ^ state.slotW;
        state.slotCF = state.slotW & ~state.slotCF;
        state.slotCF = state.slotBM ^ state.slotCF;
        state.slotAM = state.slotW & ~state.slotAM;
        state.slotAM = state.slotAO ^ state.slotAM;
        state.slotAM = state.slotUpperE & state.slotAM;
        state.slotUpperW = state.slotW & state.slotUpperW;
        state.slotUpperW = state.slotBw ^ state.slotUpperW;
        state.slotAM = state.slotUpperW ^ state.slotAM;
        state.slotAd = state.slotAM ^ state.slotAd;
        state.slotAd = ~state.slotAd;
        state.slotBv = state.slotW & state.slotBv;
        state.slotBv = state.slotBp ^ state.slotBv;
        state.slotAH = state.slotW & state.slotAH;
        state.slotAH = state.slotUpperR ^ state.slotAH;
        state.slotAH = state.slotUpperE & ~state.slotAH;
        state.slotAH = state.slotCF ^ state.slotAH;
        state.slotUpperD = state.slotAH ^ state.slotUpperD;
        state.slotCh = state.slotW & ~state.slotCh;
        state.slotCh = state.slotCy ^ state.slotCh;
        state.slotAw = state.slotW & ~state.slotAw;
        state.slotAw = state.slotAi ^ state.slotAw;
        state.slotAw = state.slotAw & state.slotUpperE;
        state.slotAw = state.slotCh ^ state.slotAw;
        state.slotBi = state.slotAw ^ state.slotBi;
        state.slotBI = state.slotW & state.slotBI;
        state.slotBI = state.slotBB ^ state.slotBI;
        state.slotBI = state.slotUpperE & ~state.slotBI;
        state.slotBI = state.slotBv ^ state.slotBI;
        state.slotUpperZ = state.slotBI ^ state.slotUpperZ;
        state.slotUpperZ = ~state.slotUpperZ;
        state.slotAY = state.slotAj & state.slotAY;
        state.slotAY = state.slotUpperB ^ state.slotAY;
        // Folds slotAY into slotE. The block that follows gates earlier slotUpperA selections with
        // slotE and masks them with slotUpperY, producing new slotH, slotCf, slotUpperV and slotV.
        state.slotE = state.slotAY ^ state.slotE;
        state.slotCa = state.slotE & ~state.slotCa;
        state.slotCa = state.slotAu ^ state.slotCa;
        state.slotR = state.slotE & state.slotR;
        state.slotR = state.slotUpperQ ^ state.slotR;
        state.slotR = state.slotUpperY | state.slotR;
        state.slotBk = state.slotE & ~state.slotBk;
        state.slotBk = state.slotBQ ^ state.slotBk;
        state.slotBk = state.slotBk & ~state.slotUpperY;
        state.slotBO = state.slotE & ~state.slotBO;
        state.slotBO = state.slotCv ^ state.slotBO;
        state.slotR = state.slotBO ^ state.slotR;
        // slotH takes the XNOR of slotR and its old value, as with slotAe. slotCf follows the same
        // pattern below.
        state.slotH = state.slotR ^ state.slotH;
        state.slotH = ~state.slotH;
        state.slotAV = state.slotE & ~state.slotAV;
        state.slotAV = state.slotUpperH ^ state.slotAV;
        state.slotBL = state.slotE & state.slotBL;
        state.slotBL = state.slotCj ^ state.slotBL;
        state.slotBL = state.slotUpperY | state.slotBL;
        state.slotBL = state.slotCa ^ state.slotBL;
        state.slotCf = state.slotBL ^ state.slotCf;
        state.slotCf = ~state.slotCf;
        state.slotCz = state.slotE & ~state.slotCz;
        state.slotCz = state.slotA ^ state.slotCz;
        state.slotBk = state.slotCz ^ state.slotBk;
        state.slotUpperV = state.slotBk ^ state.slotUpperV;
        state.slotCB = state.slotE & state.slotCB;
        state.slotCB = state.slotCk ^ state.slotCB;
        state.slotCB = state.slotUpperY | state.slotCB;
        state.slotCB = state.slotAV ^ state.slotCB;
        state.slotV = state.slotCB ^ state.slotV;
        // slotCB is rebuilt from slotAj and slotAW, after the slotV fold above consumed its
        // previous value. It feeds both slotCu and slotB.
        state.slotCB = state.slotAj & ~state.slotAW;
        state.slotCB = state.slotAW ^ state.slotCB;
        state.slotCu = state.slotCB ^ state.slotCu;
        state.slotCu = state.slotCu & ~state.slotUpperF;
        state.slotCu = state.slotAv ^ state.slotCu;
        state.slotCu = state.slotX & ~state.slotCu;
        state.slotB = state.slotCB ^ state.slotB;
        state.slotB = state.slotUpperF | state.slotB;
        state.slotB = state.slotBj ^ state.slotB;
        state.slotCu = state.slotB ^ state.slotCu;
        // Folds the slotCu chain into slotAc. The block that follows selects slotAc against
        // slotUpperS, slotUpperE, slotAy, slotBf and slotCx, gated by slotCi and slotUpperX.
        state.slotAc = state.slotCu ^ state.slotAc;
        state.slotCu = state.slotUpperS ^ state.slotAc;
        state.slotB = state.slotAc | state.slotS;
        state.slotB = state.slotAg ^ state.slotB;
        state.slotB = state.slotCx | state.slotB;
        state.slotBj = state.slotAc | state.slotUpperE;
        state.slotBj = state.slotAg ^ state.slotBj;
        state.slotUpperM = state.slotBj ^ state.slotUpperM;
        state.slotBj = state.slotAy & ~state.slotAc;
        state.slotCr = state.slotBj ^ state.slotCr;
        state.slotCr = state.slotCi | state.slotCr;
        state.slotAv = state.slotAc | state.slotAy;
        state.slotAv = state.slotUpperE ^ state.slotAv;
        state.slotAW = state.slotAg & ~state.slotAc;
        state.slotS = state.slotAc | state.slotS;
        state.slotS = state.slotUpperS ^ state.slotS;
        state.slotAV = state.slotCx | state.slotS;
        state.slotCb = state.slotS ^ state.slotCb;
        state.slotCb = state.slotCi | state.slotCb;
        // slotUpperY is rebuilt only after the slotE block has read the value folded earlier. It
        // then absorbs slotB.
        state.slotUpperY = state.slotBX & ~state.slotAc;
        state.slotUpperY = state.slotUpperY & ~state.slotCx;
        state.slotUpperY = state.slotCi | state.slotUpperY;
        state.slotCk = state.slotAc | state.slotUpperE;
        state.slotCk = state.slotAS ^ state.slotCk;
        state.slotAS = state.slotAy & ~state.slotAc;
        state.slotAS = state.slotAy ^ state.slotAS;
        state.slotAS = state.slotCx | state.slotAS;
        state.slotBk = state.slotUpperE & ~state.slotAc;
        state.slotAS = state.slotBk ^ state.slotAS;
        state.slotBk = state.slotAc | state.slotUpperE;
        state.slotBk = state.slotUpperE ^ state.slotBk;
        state.slotBk = state.slotBk & ~state.slotCx;
        state.slotBk = state.slotAW ^ state.slotBk;
        state.slotAW = state.slotBf & ~state.slotAc;
        state.slotAW = state.slotBf ^ state.slotAW;
        state.slotCz = state.slotCx | state.slotAW;
        state.slotCz = state.slotCu ^ state.slotCz;
        state.slotCu = state.slotUpperS & ~state.slotAc;
        state.slotCu = state.slotUpperE ^ state.slotCu;
        state.slotB = state.slotCu ^ state.slotB;
        state.slotUpperY = state.slotB ^ state.slotUpperY;
        state.slotCu = state.slotCx & state.slotCu;
        state.slotCu = state.slotBj ^ state.slotCu;
        state.slotCb = state.slotCu ^ state.slotCb;
        state.slotCb = state.slotCb & ~state.slotUpperX;
        state.slotUpperS = state.slotAc | state.slotUpperS;
        state.slotUpperS = state.slotAy ^ state.slotUpperS;
        state.slotAV = state.slotUpperS ^ state.slotAV;
        state.slotUpperS = state.slotAc | state.slotAy;
        state.slotUpperS = state.slotUpperS & ~state.slotCx;
        state.slotUpperS = state.slotS ^ state.slotUpperS;
        state.slotUpperS = state.slotCi | state.slotUpperS;
        state.slotUpperS = state.slotBk ^ state.slotUpperS;
        state.slotCb = state.slotUpperS ^ state.slotCb;
        // slotCb ends as the complement of its XOR with slotAj. That slotAj is still the value
        // folded before the slotCd block.
        state.slotCb = state.slotCb ^ state.slotAj;
        state.slotCb = ~state.slotCb;
        // slotUpperS may become the complement of slotAc only after the chain above has used its
        // earlier value.
        state.slotUpperS = ~state.slotAc;
        state.slotBk = state.slotAy & ~state.slotAc;
        state.slotBk = state.slotBX ^ state.slotBk;
        state.slotBX = state.slotCx | state.slotBk;
        state.slotBX = state.slotAW ^ state.slotBX;
        state.slotBX = state.slotBX & ~state.slotCi;
        state.slotBX = state.slotUpperM ^ state.slotBX;
        state.slotBk = state.slotBk & ~state.slotCx;
        state.slotBk = state.slotCk ^ state.slotBk;
        state.slotBk = state.slotBk & ~state.slotCi;
        state.slotBk = state.slotCz ^ state.slotBk;
        state.slotCz = state.slotBf & ~state.slotAc;
        state.slotCz = state.slotAg ^ state.slotCz;
        state.slotCg = state.slotCz ^ state.slotCg;
        state.slotCg = state.slotCi | state.slotCg;
        state.slotCg = state.slotAS ^ state.slotCg;
        state.slotCg = state.slotUpperX | state.slotCg;
        state.slotCg = state.slotBX ^ state.slotCg;
        // Second fold into slotJ, starting from the value folded earlier in the method.
        state.slotJ = state.slotCg ^ state.slotJ;
        // slotCx is overwritten only after all steps in this block that use slotCx as a gate.
        state.slotCx = state.slotCz & ~state.slotCx;
        state.slotCx = state.slotAv ^ state.slotCx;
        state.slotCr = state.slotCx ^ state.slotCr;
        state.slotCr = state.slotCr & ~state.slotUpperX;
        state.slotCr = state.slotBk ^ state.slotCr;
        // Second fold into slotBr. It XORs the slotCr chain into the value produced by the first
        // fold.
        state.slotBr = state.slotCr ^ state.slotBr;
        state.slotAy = state.slotAc | state.slotAy;
        state.slotAy = state.slotBf ^ state.slotAy;
        state.slotBt = state.slotAy ^ state.slotBt;
        state.slotBt = state.slotBt & ~state.slotCi;
        state.slotBt = state.slotAV ^ state.slotBt;
        state.slotBt = state.slotUpperX | state.slotBt;
        state.slotBt = state.slotUpperY ^ state.slotBt;
        // Second fold into slotBz, followed by a lane-wise complement.
        state.slotBz = state.slotBt ^ state.slotBz;
        state.slotBz = ~state.slotBz;
        state.slotCB = state.slotP | state.slotCB;
        state.slotCB = state.slotCB & ~state.slotUpperF;
        state.slotCB = state.slotAU ^ state.slotCB;
        state.slotN = state.slotCB ^ state.slotN;
        // Folds slotN into slotUpperG. The steps that follow gate earlier slotCd, slotAI, slotBH
        // and slotC selections with slotUpperG.
        state.slotUpperG = state.slotN ^ state.slotUpperG;
        state.slotCL = state.slotUpperG | state.slotCL;
        state.slotCL = state.slotBT ^ state.slotCL;
        state.slotUpperL = state.slotCL ^ state.slotUpperL;
        state.slotBH = state.slotUpperG & ~state.slotBH;
        state.slotBH = state.slotG ^ state.slotBH;
        // slotCi here still holds the value folded after the slotBr selections. slotCi is
        // rewritten in this same block.
        state.slotBH = state.slotCi & ~state.slotBH;
        state.slotBW = state.slotUpperG & state.slotBW;
        state.slotBW = state.slotAB ^ state.slotBW;
        state.slotBW = state.slotBW & ~state.slotCi;
        state.slotCd = state.slotUpperG & state.slotCd;
        state.slotCd = state.slotCi | state.slotCd;
        state.slotAZ = state.slotAZ | state.slotUpperG;
        state.slotAZ = state.slotCn ^ state.slotAZ;
        state.slotAL = state.slotAZ ^ state.slotAL;
        state.slotAI = state.slotUpperG & ~state.slotAI;
        state.slotAI = state.slotD ^ state.slotAI;
        state.slotBW = state.slotAI ^ state.slotBW;
        state.slotAF = state.slotBW ^ state.slotAF;
        state.slotAF = ~state.slotAF;
        state.slotBH = state.slotAI ^ state.slotBH;
        // slotBH ends as the complement of slotBH ^ slotUpperF, the XNOR pattern, using slotUpperF
        // from before its rewrite below.
        state.slotBH = state.slotBH ^ state.slotUpperF;
        state.slotBH = ~state.slotBH;
        state.slotAh = state.slotUpperG & state.slotAh;
        state.slotAh = state.slotCD ^ state.slotAh;
        state.slotCd = state.slotAh ^ state.slotCd;
        state.slotUpperP = state.slotCd ^ state.slotUpperP;
        state.slotAk = state.slotAk & ~state.slotUpperG;
        state.slotAk = state.slotCH ^ state.slotAk;
        state.slotAp = state.slotAk ^ state.slotAp;
        state.slotQ = state.slotUpperG & ~state.slotQ;
        state.slotQ = state.slotBy ^ state.slotQ;
        // slotCi is replaced by slotQ masked with its own old value, then by its XOR with slotBV.
        // The result is folded into slotAG.
        state.slotCi = state.slotQ & ~state.slotCi;
        state.slotBV = state.slotUpperG & ~state.slotBV;
        state.slotBV = state.slotAC ^ state.slotBV;
        state.slotCi = state.slotBV ^ state.slotCi;
        state.slotAG = state.slotCi ^ state.slotAG;
        state.slotAX = state.slotAX & ~state.slotUpperG;
        state.slotAX = state.slotAt ^ state.slotAX;
        state.slotAX = state.slotAX ^ state.slotP;
        state.slotAX = ~state.slotAX;
        state.slotCp = state.slotAj & state.slotCp;
        state.slotCp = state.slotCE ^ state.slotCp;
        state.slotCE = state.slotCp & ~state.slotP;
        state.slotCE = state.slotBG ^ state.slotCE;
        // slotUpperF is rebuilt from slotCE and its own old value. Through slotAN, it feeds the
        // slotBK fold.
        state.slotUpperF = state.slotCE & ~state.slotUpperF;
        state.slotCp = state.slotP | state.slotCp;
        state.slotCp = state.slotUpperU ^ state.slotCp;
        state.slotUpperF = state.slotCp ^ state.slotUpperF;
        state.slotAN = state.slotUpperF ^ state.slotAN;
        // Folds slotAN into slotBK. The closing block selects slotBK against slotBs, slotU, slotM,
        // slotBe, slotAP and slotE.
        state.slotBK = state.slotAN ^ state.slotBK;
        state.slotAN = state.slotBe & ~state.slotBK;
        state.slotAR = state.slotAR & ~state.slotBK;
        state.slotAR = state.slotU ^ state.slotAR;
        state.slotAR = state.slotAR & state.slotBs;
        state.slotUpperF = state.slotAP & state.slotBK;
        state.slotCp = state.slotUpperF & ~state.slotBs;
        state.slotCp = state.slotBe & state.slotCp;
        state.slotCp = state.slotBC & ~state.slotCp;
        state.slotUpperU = state.slotUpperC & ~state.slotBK;
        state.slotUpperU = state.slotU ^ state.slotUpperU;
        state.slotP = state.slotBs | state.slotBK;
        state.slotCE = state.slotP & ~state.slotBe;
        state.slotP = state.slotP | state.slotBe;
        state.slotBG = state.slotU & ~state.slotBK;
        state.slotBG = state.slotAr ^ state.slotBG;
        state.slotBG = state.slotBs & ~state.slotBG;
        state.slotAj = state.slotM & ~state.slotBK;
        state.slotAj = state.slotU ^ state.slotAj;
        state.slotAj = state.slotBs | state.slotAj;
        state.slotAj = state.slotCc ^ state.slotAj;
        state.slotAj = state.slotE & ~state.slotAj;
        state.slotAt = state.slotBK | state.slotU;
        state.slotAt = state.slotCc ^ state.slotAt;
        state.slotCi = state.slotAt & ~state.slotBs;
        state.slotCi = state.slotUpperU ^ state.slotCi;
        state.slotAR = state.slotAt ^ state.slotAR;
        state.slotAj = state.slotAR ^ state.slotAj;
        state.slotAR = state.slotAP & ~state.slotBK;
        state.slotAt = state.slotAR & ~state.slotBs;
        state.slotAt = state.slotUpperF ^ state.slotAt;
        state.slotAN = state.slotAt ^ state.slotAN;
        state.slotAt = state.slotBe & state.slotAR;
        state.slotUpperU = state.slotAR & ~state.slotBs;
        state.slotCC = state.slotUpperU ^ state.slotCC;
        state.slotCC = state.slotBC & state.slotCC;
        state.slotCC = state.slotCE ^ state.slotCC;
        state.slotCC = state.slotCC & ~state.slotAm;
        // slotAR ends as the XOR of slotAP & ~slotBK with slotBs and slotBe.
        state.slotAR = state.slotAR ^ state.slotBs;
        state.slotAR = state.slotAR ^ state.slotBe;
        state.slotCE = state.slotBK | state.slotCc;
        state.slotCE = state.slotU ^ state.slotCE;
        state.slotUpperU = state.slotBK | state.slotU;
        state.slotUpperU = state.slotUpperK ^ state.slotUpperU;
        state.slotUpperU = state.slotUpperU & ~state.slotBs;
        state.slotBV = state.slotBK | state.slotM;
        state.slotBV = state.slotU ^ state.slotBV;
        state.slotBV = state.slotBs & ~state.slotBV;
        state.slotBV = state.slotCc ^ state.slotBV;
        state.slotBV = state.slotE & state.slotBV;
        state.slotAC = state.slotBK & ~state.slotBs;
        state.slotAC = state.slotUpperF ^ state.slotAC;
        state.slotUpperK = state.slotUpperK & ~state.slotBK;
        state.slotUpperK = state.slotBs | state.slotUpperK;
        state.slotUpperK = state.slotCE ^ state.slotUpperK;
        state.slotBV = state.slotUpperK ^ state.slotBV;
        state.slotCc = state.slotBK | state.slotCc;
        state.slotCc = state.slotM ^ state.slotCc;
        state.slotUpperU = state.slotCc ^ state.slotUpperU;
        state.slotUpperU = state.slotE & state.slotUpperU;
        state.slotUpperU = state.slotCi ^ state.slotUpperU;
        // slotUpperU is split by slotBu: its AND with slotBu, XORed with slotAj, is folded into
        // slotL, and its OR with slotBu, XORed with slotAj, is folded into slotAT.
        state.slotCi = state.slotUpperU & state.slotBu;
        state.slotCi = state.slotAj ^ state.slotCi;
        state.slotL = state.slotCi ^ state.slotL;
        state.slotUpperU = state.slotBu | state.slotUpperU;
        state.slotUpperU = state.slotAj ^ state.slotUpperU;
        state.slotAT = state.slotUpperU ^ state.slotAT;
        state.slotBG = state.slotCc ^ state.slotBG;
        state.slotBG = state.slotE & ~state.slotBG;
        // The final steps leave slotBs | slotBK in slotCc and the complement of slotBK in
        // slotUpperU. Both are written after their previous values were consumed above.
        state.slotCc = state.slotBs | state.slotBK;
        state.slotUpperU = ~state.slotBK;
    }
}
