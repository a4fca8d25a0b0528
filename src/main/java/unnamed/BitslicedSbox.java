/*
 * Applies a fixed boolean circuit to the words held in a shared CipherState. It uses only AND, OR,
 * XOR and AND-NOT on whole words, so each bit position is computed independently of every other.
 * BitslicedSbox keeps the CipherState it was built with, and transform reads and overwrites that
 * object's fields in one straight-line sequence with no branches, loops or lookups. Many fields
 * are read as inputs near the start and later reused as scratch slots for unrelated intermediates,
 * and several receive an XOR of a computed value into their prior contents. The order of
 * assignments therefore carries the whole data flow: moving, merging or reusing a field changes
 * the value that later steps see.
 */
package unnamed;

/**
 * The class keeps no state of its own beyond the CipherState reference. Two instances built on the
 * same CipherState act on the same words, and a call on either changes what the other reads next.
 */
final class BitslicedSbox
    implements BlockTransform
{
    /**
     * This is the mutable target of every assignment in transform. It is set once by the
     * constructor and not reassigned afterwards. The object is not copied here, so callers see the
     * results through their own reference to the same CipherState.
     */
    private CipherState state;
    
    /**
     * Stores the given reference as is. A null argument is accepted here and only fails, with a
     * NullPointerException, at the first field access inside transform.
     */
    BitslicedSbox(CipherState state)
    {
        this.state = state;
    }
    
    // Evaluates the bitsliced boolean circuit in place on the shared state words; the byte arrays are not used here.
    @Override
    public final void transform(byte[] in, byte[] out)
    {
        // w149, w29, w45, w53 and w103 are read before this method assigns them, so they must
        // already hold their entry values. Here w149 is flipped in exactly the bit positions where
        // w29 is 1 and w45 is 0. For example, w29=1 and w45=0 flips that bit of w149, while w29=1
        // and w45=1 leaves it unchanged.
        state.w118 = state.w29 & ~state.w45;
        state.w149 = state.w118 ^ state.w149;
        // w118 is reused right after its first value has been folded into w149; swapping these two
        // steps would make w149 absorb the wrong term. The value w103 ^ (w53 | w45) stays in w118
        // until it is combined with w37 after the w37 update.
        state.w118 = state.w53 | state.w45;
        state.w118 = state.w103 ^ state.w118;
        // w88, w141 and w77 hold functions of w45 ^ w29 that are only consumed after w37 is
        // recomputed, so none of them may be reused in between. For w45=1, w29=0 and w53=0 they
        // become w88=1, w141=1 and w77=1.
        state.w88 = state.w45 ^ state.w29;
        state.w141 = state.w88 ^ state.w53;
        state.w77 = state.w88 & ~state.w53;
        // w139 = w45 & w29 is the shared term for this group. The two steps into w140 reduce to
        // w139 & w53, because x ^ (x & ~y) equals x & y. With w45=w29=1 and w53=1, w140 ends as 1;
        // with w53=0 it ends as 0.
        state.w139 = state.w45 & state.w29;
        state.w140 = state.w139 & ~state.w53;
        state.w140 = state.w139 ^ state.w140;
        // w159 and w112 start from the same OR, w53 | w139. They stay in separate fields because
        // each is later combined with w37 differently; w159 also absorbs w103 at once.
        state.w159 = state.w53 | state.w139;
        state.w159 = state.w103 ^ state.w159;
        state.w112 = state.w53 | state.w139;
        // Since w139 is w45 & w29, w104 = w29 & ~w139 simplifies to w29 & ~w45. w67 then becomes
        // w103 ^ (w53 | w104). Both are held until they are combined with w37 and w7.
        state.w104 = state.w29 & ~state.w139;
        state.w67 = state.w53 | state.w104;
        state.w67 = state.w103 ^ state.w67;
        // w164 and w129 both use w139 & ~w53, which is 1 only where w45 and w29 are 1 and w53 is
        // 0. In that case w164 = w45 ^ 1 = 0 and w129 = w29 ^ 1 = 0. When w53 is 1, they equal w45
        // and w29 respectively.
        state.w164 = state.w139 & ~state.w53;
        state.w164 = state.w45 ^ state.w164;
        state.w129 = state.w139 & ~state.w53;
        state.w129 = state.w29 ^ state.w129;
        // Updates w82 from its own prior value. It then builds a w50-gated term from w34 and the
        // prior w72 and folds the result into w7. The entry contents of w82, w72, w99, w100, w50
        // and w7 are consumed here, so they act as inputs to the call.
        state.w82 = state.w82 & ~state.w34;
        state.w82 = state.w99 ^ state.w82;
        state.w72 = state.w34 | state.w72;
        state.w72 = state.w100 ^ state.w72;
        state.w72 = state.w50 & ~state.w72;
        state.w72 = state.w82 ^ state.w72;
        state.w7 = state.w72 ^ state.w7;
        // w2 and w26 are read here with their entry values. Both are overwritten much later, w2
        // after the w37 block and w26 near the end, so this step must stay ahead of those writes.
        state.w72 = state.w26 & state.w34;
        state.w72 = state.w2 ^ state.w72;
        // Each step XORs the previous result into the next field. The new w25 is therefore the
        // parity of w72 with the entry values of w133, w73, w85 and w25. Example: w72=1, w133=0,
        // w73=1, w85=0 and w25=1 give w133=1, then w73=0, then w85=0, and finally w25=1.
        state.w133 = state.w72 ^ state.w133;
        state.w73 = state.w133 ^ state.w73;
        state.w85 = state.w73 ^ state.w85;
        state.w25 = state.w85 ^ state.w25;
        // With the new w25 in place, w85, w73 and w133 are reused as temporaries and held until
        // the w1 section. The OR-then-XOR on w133 leaves w25 & ~w17, which is then masked by w33
        // and by ~w9. For w25=0, w17=0, w33=1 and w9=0, w133 ends as 1; for w25=1 and w17=0 it
        // ends as 0.
        state.w85 = state.w17 & ~state.w25;
        state.w73 = state.w25 | state.w17;
        state.w133 = state.w25 | state.w17;
        state.w133 = state.w17 ^ state.w133;
        state.w133 = state.w33 & ~state.w133;
        state.w133 = state.w133 & ~state.w9;
        state.w106 = state.w25 | state.w106;
        // w117 is derived from its entry value and w155, and the chain folds it through w132 into
        // w57. The new w57 is the parity of that term with the entry values of w132 and w57. w132
        // is then reused for w57 & w41, the basis of most of the block that follows.
        state.w117 = state.w117 & ~state.w34;
        state.w117 = state.w155 ^ state.w117;
        state.w132 = state.w117 ^ state.w132;
        state.w57 = state.w132 ^ state.w57;
        state.w132 = state.w57 & state.w41;
        state.w147 = state.w132 ^ state.w147;
        // w147 ends as w57 ^ ((w132 ^ w147) | w3), using the entry value of w147. Where w3 is 1,
        // the OR forces the bit to 1, so w147 is simply w57 inverted in that position.
        state.w147 = state.w147 | state.w3;
        state.w147 = state.w57 ^ state.w147;
        // x ^ (y & x) equals x & ~y, so w117 becomes w132 & ~w33 before it is folded into w102 and
        // ORed with w25. w102 takes one more XOR further down before it reaches w81.
        state.w117 = state.w33 & state.w132;
        state.w117 = state.w132 ^ state.w117;
        state.w102 = state.w117 ^ state.w102;
        state.w102 = state.w25 | state.w102;
        // w117 is rewritten to w41 & ~w132; with w132 = w57 & w41, this equals w41 & ~w57. w155
        // and w72 both receive w33 & ~w117 here, then diverge: w72 is masked by w3, and w155 is
        // combined later with w66.
        state.w117 = state.w41 & ~state.w132;
        state.w155 = state.w33 & ~state.w117;
        state.w72 = state.w33 & ~state.w117;
        state.w72 = state.w3 & ~state.w72;
        state.w82 = state.w117 ^ state.w33;
        // w100 reduces to w33 & w41 & ~w57, and w99 to w3 & ~w100. w99 is completed further down
        // by an XOR with w138 and a mask by ~w25.
        state.w100 = state.w41 & ~state.w57;
        state.w100 = state.w33 & state.w100;
        state.w99 = state.w3 & ~state.w100;
        state.w119 = state.w57 ^ state.w119;
        // Tracing w74 shows a selection. Where the new w119 is 1, the OR makes w74 all ones, the
        // XOR with w119 clears it, and w74 ends equal to w49. Where w119 is 0, w74 ends as w3 |
        // w25 | w49.
        state.w74 = state.w119 | state.w3;
        state.w74 = state.w25 | state.w74;
        state.w74 = state.w119 ^ state.w74;
        state.w74 = state.w49 | state.w74;
        state.w119 = state.w33 & state.w57;
        state.w56 = state.w119 & ~state.w3;
        // w124 = w57 & ~w41 is folded into w154, whose updated value the w155 chain reuses further
        // down. w124 then becomes w25 | (w3 & w154) until it is replaced.
        state.w124 = state.w57 & ~state.w41;
        state.w154 = state.w124 ^ state.w154;
        state.w124 = state.w3 & state.w154;
        state.w124 = state.w25 | state.w124;
        // w138 = w57 | w41 updates the entry value of w66, which reaches w102 through w72. w66 is
        // then reused for w57 ^ w41 in all following steps of this block.
        state.w138 = state.w57 | state.w41;
        state.w66 = state.w138 ^ state.w66;
        state.w72 = state.w66 ^ state.w72;
        state.w102 = state.w72 ^ state.w102;
        state.w99 = state.w138 ^ state.w99;
        state.w99 = state.w99 & ~state.w25;
        state.w72 = state.w3 & ~state.w57;
        state.w66 = state.w57 ^ state.w41;
        // w81 is built as a nested selection on w33, w3 and w25, then ORed with w49 and XORed with
        // w102. The final value is folded into w105, and the updated w105 later masks several
        // terms in the w26 section.
        state.w81 = state.w33 & state.w66;
        state.w81 = state.w117 ^ state.w81;
        state.w81 = state.w3 & ~state.w81;
        state.w81 = state.w119 ^ state.w81;
        state.w81 = state.w81 & ~state.w25;
        state.w81 = state.w56 ^ state.w81;
        state.w81 = state.w49 | state.w81;
        state.w81 = state.w102 ^ state.w81;
        state.w105 = state.w81 ^ state.w105;
        // w143 becomes w66 ^ w3 ^ its entry value. It is consumed only when w124 is finished.
        state.w143 = state.w66 ^ state.w143;
        state.w143 = state.w143 ^ state.w3;
        // w155 is rebuilt from w66 and w82, then folded into w106, which already holds w25 | its
        // entry value. The next pair of steps repeats the pattern with w3 & w66 to extend w99.
        state.w155 = state.w66 ^ state.w155;
        state.w155 = state.w155 & ~state.w3;
        state.w155 = state.w82 ^ state.w155;
        state.w106 = state.w155 ^ state.w106;
        state.w155 = state.w3 & state.w66;
        state.w155 = state.w82 ^ state.w155;
        state.w99 = state.w155 ^ state.w99;
        // w155 collects w154 ^ ((w132 ^ (w33 & w66)) | w3) and passes it through w124, masked by
        // ~w49, to be XORed into w0. w0 keeps its entry value until this step and is used as a
        // selector afterwards.
        state.w155 = state.w33 & state.w66;
        state.w155 = state.w132 ^ state.w155;
        state.w155 = state.w155 | state.w3;
        state.w155 = state.w154 ^ state.w155;
        state.w124 = state.w155 ^ state.w124;
        state.w124 = state.w124 & ~state.w49;
        state.w124 = state.w106 ^ state.w124;
        state.w0 = state.w124 ^ state.w0;
        // w124 is reused for a second chain ending in w143. That result combines with w74 and is
        // XORed into w14.
        state.w124 = state.w33 & ~state.w66;
        state.w124 = state.w138 ^ state.w124;
        state.w124 = state.w124 | state.w3;
        state.w124 = state.w100 ^ state.w124;
        state.w124 = state.w124 & ~state.w25;
        state.w124 = state.w143 ^ state.w124;
        state.w74 = state.w124 ^ state.w74;
        state.w14 = state.w74 ^ state.w14;
        // w144 absorbs w66. The chain through w72, with w25, w147, w49 and w99, ends in an XOR
        // into w36.
        state.w144 = state.w66 ^ state.w144;
        state.w72 = state.w144 ^ state.w72;
        state.w72 = state.w25 | state.w72;
        state.w72 = state.w147 ^ state.w72;
        state.w72 = state.w72 | state.w49;
        state.w72 = state.w99 ^ state.w72;
        state.w36 = state.w72 ^ state.w36;
        // w72 = w6 | w36 must stay untouched until the w44 section, where it is XORed with w59. No
        // step in between writes w72.
        state.w72 = state.w6 | state.w36;
        // w48 is updated from w59. It then acts as a selector: w70, w150, w131 and w93 are each
        // rewritten as a masked copy of themselves (w48 & x or w48 & ~x) XORed with another entry
        // field. w48 also selects the w107, w111 and w115 terms further down, so it must not be
        // overwritten before the w78 step that finally replaces it.
        state.w59 = state.w130 | state.w59;
        state.w59 = state.w18 ^ state.w59;
        state.w48 = state.w59 ^ state.w48;
        state.w70 = state.w70 & state.w48;
        state.w70 = state.w123 ^ state.w70;
        state.w150 = state.w48 & ~state.w150;
        state.w150 = state.w122 ^ state.w150;
        state.w150 = state.w150 & ~state.w86;
        state.w131 = state.w48 & ~state.w131;
        state.w131 = state.w153 ^ state.w131;
        state.w93 = state.w48 & ~state.w93;
        state.w93 = state.w114 ^ state.w93;
        // w93 is ORed with w86, XORed with w70 and folded into w37. The new w37 is the selector
        // for the long block that follows.
        state.w93 = state.w86 | state.w93;
        state.w93 = state.w70 ^ state.w93;
        state.w37 = state.w93 ^ state.w37;
        // w93 is reused as w7 & ~(w157 ^ (w37 | w103)), where w103 still holds its entry value. It
        // waits there to be combined with w158 and w61.
        state.w93 = state.w37 | state.w103;
        state.w93 = state.w157 ^ state.w93;
        state.w93 = state.w7 & ~state.w93;
        // Terms prepared at the top of the method (w141, w112, w159, w118, w77) are only now
        // combined with w37, so these fields must not be written in between. w157 takes w140 ^
        // (w37 & ~w146), and w70 then becomes w61 & ~(w157 & ~w7).
        state.w141 = state.w141 ^ state.w37;
        state.w157 = state.w37 & ~state.w146;
        state.w157 = state.w140 ^ state.w157;
        state.w70 = state.w157 & state.w7;
        state.w70 = state.w157 ^ state.w70;
        state.w70 = state.w61 & ~state.w70;
        state.w112 = state.w37 | state.w112;
        state.w112 = state.w77 ^ state.w112;
        state.w112 = state.w7 & state.w112;
        // w159 and w118 are merged into one term. That term is finished later in the w139 chain
        // that feeds w16.
        state.w159 = state.w159 & ~state.w37;
        state.w159 = state.w89 ^ state.w159;
        state.w159 = state.w7 & ~state.w159;
        state.w118 = state.w37 & ~state.w118;
        state.w118 = state.w146 ^ state.w118;
        state.w159 = state.w118 ^ state.w159;
        // w158 is derived from its entry value and w53, then merged with w93 and gated by w61. The
        // w140 chain adds w141, and the result is folded into w2.
        state.w158 = state.w158 & ~state.w37;
        state.w158 = state.w53 ^ state.w158;
        state.w93 = state.w158 ^ state.w93;
        state.w93 = state.w61 & state.w93;
        state.w140 = state.w140 & ~state.w37;
        state.w140 = state.w139 ^ state.w140;
        state.w140 = state.w7 & ~state.w140;
        state.w140 = state.w141 ^ state.w140;
        state.w93 = state.w140 ^ state.w93;
        state.w2 = state.w93 ^ state.w2;
        // After w2 is updated, w93, w140 and w158 all start from w135 | w2. They are kept as
        // separate fields because each is later combined with w24 or w149 differently. The
        // OR-then-XOR on w118 gives w2 & ~w135: it is 1 for w2=1 and w135=0, and 0 wherever w135
        // is 1.
        state.w93 = state.w135 | state.w2;
        state.w140 = state.w135 | state.w2;
        state.w141 = state.w135 & ~state.w2;
        state.w158 = state.w135 | state.w2;
        state.w118 = state.w2 | state.w135;
        state.w118 = state.w135 ^ state.w118;
        // w103 = w149 ^ (w37 | w103) reads the entry value of w149 here, before w149 is reassigned
        // a few steps later. w67 receives its w37-dependent form in the same way.
        state.w103 = state.w37 | state.w103;
        state.w103 = state.w149 ^ state.w103;
        state.w67 = state.w37 | state.w67;
        state.w67 = state.w146 ^ state.w67;
        state.w112 = state.w67 ^ state.w112;
        // This group forms functions of w37, w5 and w21 and gates several of them by w29. w164 =
        // (w37 | w5) & ~w5 equals w37 & ~w5. w149 ends as w29 & ~((w37 & ~w5) ^ (w21 & (w37 |
        // w5))).
        state.w67 = state.w21 & ~state.w37;
        state.w146 = state.w146 & ~state.w37;
        state.w146 = state.w164 ^ state.w146;
        state.w164 = state.w37 | state.w5;
        state.w149 = state.w21 & state.w164;
        state.w89 = state.w21 & state.w164;
        state.w164 = state.w164 & ~state.w5;
        state.w149 = state.w164 ^ state.w149;
        state.w149 = state.w29 & ~state.w149;
        state.w164 = state.w21 & ~state.w37;
        state.w157 = state.w21 & state.w37;
        // w114 = w5 & ~w37 is XORed with w21 & (w37 | w5) into w89, which updates w101 under the
        // w84 mask. w114 is then rewritten to w5 ^ (w21 & w114).
        state.w114 = state.w5 & ~state.w37;
        state.w89 = state.w114 ^ state.w89;
        state.w101 = state.w89 ^ state.w101;
        state.w101 = state.w84 & state.w101;
        state.w114 = state.w21 & state.w114;
        state.w114 = state.w5 ^ state.w114;
        // w89 is reused as w37 & w5. That value is the base of the w157, w153, w120 and w122
        // terms.
        state.w89 = state.w37 & state.w5;
        state.w157 = state.w89 ^ state.w157;
        state.w157 = state.w29 & ~state.w157;
        state.w157 = state.w114 ^ state.w157;
        state.w153 = state.w21 & state.w89;
        state.w153 = state.w29 & ~state.w153;
        state.w153 = state.w120 ^ state.w153;
        // One value is split into w101 | w121 (in w153) and w121 & w101 (in w101). Each is then
        // finished with w122 and folded into w62 and w52 respectively.
        state.w101 = state.w153 ^ state.w101;
        state.w153 = state.w101 | state.w121;
        state.w101 = state.w121 & state.w101;
        state.w120 = state.w21 & ~state.w89;
        state.w120 = state.w29 & ~state.w120;
        state.w122 = state.w21 & ~state.w89;
        state.w122 = state.w37 ^ state.w122;
        state.w96 = state.w122 ^ state.w96;
        state.w96 = state.w84 & ~state.w96;
        // w164, w89 and w122 are rebuilt several times in this stretch. Each write follows the
        // last read of the previous value, so reordering these steps changes which version each
        // read sees.
        state.w164 = state.w89 ^ state.w164;
        state.w122 = state.w29 & state.w164;
        state.w122 = state.w114 ^ state.w122;
        state.w122 = state.w84 & ~state.w122;
        state.w164 = state.w29 & state.w164;
        state.w89 = state.w5 & ~state.w89;
        state.w67 = state.w89 ^ state.w67;
        state.w164 = state.w67 ^ state.w164;
        state.w164 = state.w84 & ~state.w164;
        state.w164 = state.w157 ^ state.w164;
        // w89 becomes w37 ^ (w21 & ~(w5 & ~w37)) and joins w149 and w96. w149 also absorbs the w48
        // value from the selector step. w158, still w135 | w2, becomes w149 & ~w158.
        state.w89 = state.w21 & ~state.w89;
        state.w89 = state.w37 ^ state.w89;
        state.w149 = state.w89 ^ state.w149;
        state.w96 = state.w149 ^ state.w96;
        state.w149 = state.w96 | state.w121;
        state.w149 = state.w164 ^ state.w149;
        state.w149 = state.w149 ^ state.w48;
        state.w158 = state.w149 & ~state.w158;
        // w96 = w164 ^ (w121 & w96) is folded into w34, which changes w34 for every later read.
        // w96 is then reused as w118 & ~w34, using the new w34 and the w2 & ~w135 value in w118.
        state.w96 = state.w121 & state.w96;
        state.w96 = state.w164 ^ state.w96;
        state.w34 = state.w96 ^ state.w34;
        state.w96 = state.w118 & ~state.w34;
        state.w120 = state.w89 ^ state.w120;
        state.w122 = state.w120 ^ state.w122;
        state.w101 = state.w122 ^ state.w101;
        state.w52 = state.w101 ^ state.w52;
        state.w153 = state.w122 ^ state.w153;
        state.w62 = state.w153 ^ state.w62;
        // w153 = w0 ^ (w62 & ~w0) equals w0 | w62, and w122 = w62 & w0. For w0=0 and w62=1, these
        // give 1 and 0.
        state.w153 = state.w62 & ~state.w0;
        state.w153 = state.w0 ^ state.w153;
        state.w122 = state.w62 & state.w0;
        // Terms from the top of the method (w88, w129, and w146 built from w164) are combined with
        // w37 and w7, then folded into w22 through w70.
        state.w88 = state.w37 | state.w88;
        state.w88 = state.w129 ^ state.w88;
        state.w88 = state.w7 & ~state.w88;
        state.w88 = state.w146 ^ state.w88;
        state.w70 = state.w88 ^ state.w70;
        state.w22 = state.w70 ^ state.w22;
        // w98 uses its entry value together with w77 and w104 from the opening group. The result
        // is folded into w4, which then pairs with w20.
        state.w98 = state.w37 | state.w98;
        state.w98 = state.w77 ^ state.w98;
        state.w98 = state.w7 & ~state.w98;
        state.w98 = state.w104 ^ state.w98;
        state.w98 = state.w61 & ~state.w98;
        state.w98 = state.w112 ^ state.w98;
        state.w4 = state.w98 ^ state.w4;
        // These are pair functions of the new w4 and w20. For w4=1 and w20=0 they give w98=0,
        // w112=0, w104=1, w70=0, w146=1, w129=1 and w101=1. w101 always equals w104, since (w20 |
        // w4) & ~w20 is w4 & ~w20.
        state.w98 = state.w4 & state.w20;
        state.w112 = state.w20 & ~state.w98;
        state.w104 = state.w4 & ~state.w20;
        state.w77 = state.w104 & ~state.w36;
        state.w70 = state.w20 & ~state.w4;
        state.w88 = state.w36 & state.w70;
        state.w146 = state.w4 ^ state.w20;
        state.w129 = state.w20 | state.w4;
        state.w101 = state.w129 & ~state.w20;
        // w139 = w113 ^ (w37 | w139) uses the entry value of w113. The chain ends with the earlier
        // w159 term and is folded into w16.
        state.w139 = state.w37 | state.w139;
        state.w139 = state.w113 ^ state.w139;
        state.w139 = state.w139 & state.w7;
        state.w139 = state.w103 ^ state.w139;
        state.w139 = state.w139 & state.w61;
        state.w139 = state.w159 ^ state.w139;
        state.w16 = state.w139 ^ state.w16;
        // w107 and w111 are two more w48-selected terms. w107 is completed in the w19 section;
        // w111 joins w150 and is folded into w15.
        state.w107 = state.w48 & ~state.w107;
        state.w107 = state.w13 ^ state.w107;
        state.w107 = state.w86 | state.w107;
        state.w111 = state.w48 & state.w111;
        state.w111 = state.w110 ^ state.w111;
        state.w150 = state.w111 ^ state.w150;
        state.w15 = state.w150 ^ state.w15;
        // The new w15 and w39 drive this block, with w31 as a mask. w71 is XORed with w151 ^ (w31
        // & (w15 ^ w39)), using the entry values of w151 and w71, and serves as a temporary after
        // that.
        state.w150 = state.w15 ^ state.w39;
        state.w111 = state.w150 & state.w31;
        state.w111 = state.w151 ^ state.w111;
        state.w71 = state.w111 ^ state.w71;
        // w111 = w15 & ~w61 is the base of several terms. w61 | w111 equals w61 | w15, so w151 is
        // (w61 | w15) & ~w39. w110 = w111 ^ (w111 & ~w39) is w111 & w39, then masked by w31; for
        // w15=1, w61=0, w39=1 and w31=1 it is 1.
        state.w111 = state.w15 & ~state.w61;
        state.w151 = state.w61 | state.w111;
        state.w151 = state.w151 & ~state.w39;
        state.w110 = state.w111 & ~state.w39;
        state.w110 = state.w111 ^ state.w110;
        state.w110 = state.w110 & state.w31;
        state.w13 = state.w111 ^ state.w39;
        state.w13 = state.w31 & state.w13;
        state.w111 = state.w39 | state.w111;
        // w139 = w15 ^ w61 is XORed into w136 and reused below. w159 and w68 are built from w15 &
        // ~w39, with w23 as a mask.
        state.w139 = state.w15 ^ state.w61;
        state.w136 = state.w139 ^ state.w136;
        state.w159 = state.w15 & ~state.w39;
        state.w68 = state.w159 ^ state.w68;
        state.w68 = state.w68 & ~state.w23;
        state.w159 = state.w15 & ~state.w39;
        state.w159 = state.w139 ^ state.w159;
        state.w159 = state.w159 & state.w31;
        state.w159 = state.w151 ^ state.w159;
        state.w159 = state.w23 | state.w159;
        // w151 is rebuilt from w15 | w61, and the w103 term is folded into w79. w103 is then
        // reused as w61 & ~w15.
        state.w151 = state.w15 | state.w61;
        state.w103 = state.w31 & ~state.w151;
        state.w103 = state.w150 ^ state.w103;
        state.w79 = state.w103 ^ state.w79;
        state.w151 = state.w39 | state.w151;
        state.w151 = state.w15 ^ state.w151;
        state.w103 = state.w61 & ~state.w15;
        // w150 = w61 & ~w103, with w103 = w61 & ~w15, equals w61 & w15. The chain then ORs w39,
        // XORs w103, masks by w31, XORs w139 and folds the result into w160.
        state.w150 = state.w61 & ~state.w103;
        state.w150 = state.w39 | state.w150;
        state.w150 = state.w103 ^ state.w150;
        state.w150 = state.w31 & state.w150;
        state.w150 = state.w139 ^ state.w150;
        state.w160 = state.w150 ^ state.w160;
        // w76 combines the w61 & ~w15 term with w23, w110, w7 and w79 and is folded into w32. The
        // steps that follow form pair functions of the new w32 with w16 and w0.
        state.w76 = state.w103 ^ state.w76;
        state.w76 = state.w76 & ~state.w23;
        state.w76 = state.w110 ^ state.w76;
        state.w76 = state.w7 & ~state.w76;
        state.w76 = state.w79 ^ state.w76;
        state.w32 = state.w76 ^ state.w32;
        // For the pair w32 and w16: w76 = w32 & ~w16, w79 = w32 & ~w76 = w32 & w16 (the same as
        // w150), w113 = w16 | w32, w120 = w16 & ~w32, w89 = w120 | w32 (equal to w113), and w164 =
        // w16 ^ w32. With w32=1 and w16=0: w76=1, w79=0, w113=1, w120=0, w89=1 and w164=1.
        state.w76 = state.w32 & ~state.w16;
        state.w79 = state.w32 & ~state.w76;
        state.w110 = state.w0 | state.w32;
        state.w150 = state.w32 & state.w16;
        state.w139 = state.w150 & state.w0;
        state.w113 = state.w16 | state.w32;
        state.w120 = state.w16 & ~state.w32;
        state.w89 = state.w120 | state.w32;
        state.w164 = state.w16 ^ state.w32;
        state.w157 = state.w0 | state.w164;
        // w103 = w39 | (w61 & ~w15) joins w13 and w142 and, gated by w7, reaches w50. w142 is then
        // reused as w15 & w61.
        state.w103 = state.w39 | state.w103;
        state.w13 = state.w103 ^ state.w13;
        state.w142 = state.w13 ^ state.w142;
        state.w142 = state.w7 & state.w142;
        state.w142 = state.w160 ^ state.w142;
        state.w50 = state.w142 ^ state.w50;
        state.w142 = state.w15 & state.w61;
        // w111 still holds w39 | (w15 & ~w61). The chain adds w15 & w61, the w31 OR, the entry
        // value of w128 and that of w94, gates by w7, XORs w71 and folds the result into w28.
        state.w111 = state.w142 ^ state.w111;
        state.w111 = state.w31 | state.w111;
        state.w111 = state.w128 ^ state.w111;
        state.w94 = state.w111 ^ state.w94;
        state.w94 = state.w94 & state.w7;
        state.w94 = state.w71 ^ state.w94;
        state.w28 = state.w94 ^ state.w28;
        // These are pair functions of the new w28 with w6 and w36. w94 = w36 & ~(w28 | w6), w71 =
        // w28 | w36 and w111 = w28 | w6. w128, w160 and w13 all start as w6 & ~w28, and w128 and
        // w160 are also masked by ~w36. For w6=1, w28=0 and w36=0: w94=0, w71=0, w111=1 and
        // w128=w160=w13=1.
        state.w94 = state.w28 | state.w6;
        state.w94 = state.w36 & ~state.w94;
        state.w71 = state.w28 | state.w36;
        state.w111 = state.w28 | state.w6;
        state.w128 = state.w6 & ~state.w28;
        state.w160 = state.w128 & ~state.w36;
        state.w128 = state.w128 & ~state.w36;
        state.w13 = state.w6 & ~state.w28;
        // w142 = w15 & w61 & ~w39 feeds the w103 and w68 chain; w68 already holds its masked value
        // from earlier. The result reaches w54, and w68 is then reused as w54 & ~w0.
        state.w142 = state.w142 & ~state.w39;
        state.w103 = state.w142 & state.w31;
        state.w103 = state.w136 ^ state.w103;
        state.w68 = state.w103 ^ state.w68;
        state.w68 = state.w7 & ~state.w68;
        state.w142 = state.w31 & ~state.w142;
        state.w142 = state.w151 ^ state.w142;
        state.w159 = state.w142 ^ state.w159;
        state.w68 = state.w159 ^ state.w68;
        state.w54 = state.w68 ^ state.w54;
        state.w68 = state.w54 & ~state.w0;
        // w115 is the last w48-selected term. Together with w107, it updates w19, which drives the
        // next block along with w3, w11 and w57.
        state.w115 = state.w48 & ~state.w115;
        state.w115 = state.w95 ^ state.w115;
        state.w107 = state.w115 ^ state.w107;
        state.w19 = state.w107 ^ state.w19;
        // w107 starts as w134 ^ (w3 & ~w19), masked by ~w11. It is completed later by an XOR with
        // w103 and an OR with w57.
        state.w107 = state.w3 & ~state.w19;
        state.w107 = state.w134 ^ state.w107;
        state.w107 = state.w107 & ~state.w11;
        // w162 uses its entry value, w91 and w11. In this block, w91, w92, w35, w116, w125 and
        // w134 are read with their entry values up to the step where each is itself rewritten.
        state.w162 = state.w19 | state.w162;
        state.w162 = state.w91 ^ state.w162;
        state.w162 = state.w162 ^ state.w11;
        state.w115 = state.w92 & ~state.w19;
        state.w115 = state.w116 ^ state.w115;
        // w95 = w3 ^ (w19 | w91) is folded into w108, which waits until the w87 chain. w95 is then
        // reused for a w11-masked term.
        state.w95 = state.w19 | state.w91;
        state.w95 = state.w3 ^ state.w95;
        state.w108 = state.w95 ^ state.w108;
        state.w95 = state.w35 & ~state.w19;
        state.w95 = state.w92 ^ state.w95;
        state.w95 = state.w95 & state.w11;
        // w159 and w142 both start as w19 | w35. w151 becomes w57 | (w142 ^ (w11 & ~(w116 ^
        // w19))).
        state.w159 = state.w19 | state.w35;
        state.w159 = state.w91 ^ state.w159;
        state.w159 = state.w11 | state.w159;
        state.w142 = state.w19 | state.w35;
        state.w151 = state.w116 ^ state.w19;
        state.w151 = state.w11 & ~state.w151;
        state.w151 = state.w142 ^ state.w151;
        state.w151 = state.w57 | state.w151;
        state.w142 = state.w3 & ~state.w19;
        state.w142 = state.w11 | state.w142;
        // w103 = w134 ^ (w134 & ~w19) equals w134 & w19. For w134=1 it is 1 where w19=1 and 0
        // where w19=0. This value is used by w126, w107, w95 and w161 before w103 is reused.
        state.w103 = state.w134 & ~state.w19;
        state.w103 = state.w134 ^ state.w103;
        state.w126 = state.w103 ^ state.w126;
        state.w126 = state.w57 | state.w126;
        state.w107 = state.w103 ^ state.w107;
        state.w107 = state.w57 | state.w107;
        // w95 is finished as w27 & ~(w19 ^ ((w103 ^ w95) & ~w57)). It is later combined with w107
        // and folded into w38.
        state.w95 = state.w103 ^ state.w95;
        state.w95 = state.w95 & ~state.w57;
        state.w95 = state.w19 ^ state.w95;
        state.w95 = state.w27 & ~state.w95;
        state.w161 = state.w103 ^ state.w161;
        // w151 gets w11 | w19 and the w27 mask. It is completed with w103 and w91 and folded into
        // w42.
        state.w103 = state.w11 | state.w19;
        state.w151 = state.w103 ^ state.w151;
        state.w151 = state.w27 & ~state.w151;
        // w103 = w57 | (w35 ^ ((w35 ^ (w116 & ~w19)) & w11)). Where w11 is 0, the inner term
        // vanishes and w103 is w57 | w35.
        state.w103 = state.w116 & ~state.w19;
        state.w103 = state.w35 ^ state.w103;
        state.w103 = state.w103 & state.w11;
        state.w103 = state.w35 ^ state.w103;
        state.w103 = state.w57 | state.w103;
        state.w136 = state.w19 | state.w91;
        // w134 and w116 are rewritten from their entry values. w134 feeds w75; w116 feeds w91 and
        // w142 and then the XORs into w42 and w38.
        state.w134 = state.w134 & ~state.w19;
        state.w134 = state.w92 ^ state.w134;
        state.w75 = state.w134 ^ state.w75;
        state.w75 = state.w75 & ~state.w57;
        state.w75 = state.w162 ^ state.w75;
        state.w162 = state.w125 & ~state.w19;
        state.w162 = state.w3 ^ state.w162;
        state.w162 = state.w162 & state.w11;
        state.w162 = state.w136 ^ state.w162;
        state.w126 = state.w162 ^ state.w126;
        state.w116 = state.w116 & ~state.w19;
        state.w116 = state.w91 ^ state.w116;
        state.w91 = state.w11 & ~state.w116;
        state.w91 = state.w115 ^ state.w91;
        state.w103 = state.w91 ^ state.w103;
        state.w151 = state.w103 ^ state.w151;
        state.w42 = state.w151 ^ state.w42;
        state.w142 = state.w116 ^ state.w142;
        state.w107 = state.w142 ^ state.w107;
        state.w95 = state.w107 ^ state.w95;
        state.w38 = state.w95 ^ state.w38;
        // w163 = w125 ^ (w19 | w163) stays as it is until the w87 chain. Its value also enters
        // w159, which, after the w27 mask and w126, is folded into w24.
        state.w163 = state.w19 | state.w163;
        state.w163 = state.w125 ^ state.w163;
        state.w159 = state.w163 ^ state.w159;
        state.w159 = state.w159 & ~state.w57;
        state.w159 = state.w161 ^ state.w159;
        state.w159 = state.w27 & ~state.w159;
        state.w159 = state.w126 ^ state.w159;
        state.w24 = state.w159 ^ state.w24;
        // With w24, w2, w135 and w149 now fixed, this block computes candidate terms that are
        // consumed much later, once w8 and w40 are updated. Fields such as w151, w157, w76, w120,
        // w161, w164, w110, w89, w93, w95, w107, w140, w136 and w158 must keep these values until
        // then.
        state.w159 = state.w2 | state.w24;
        state.w93 = state.w159 ^ state.w93;
        state.w158 = state.w93 ^ state.w158;
        state.w158 = state.w32 & ~state.w158;
        // w159 held w2 | w24, so it becomes w149 | w135 | w2 | w24. It is later XORed with w89 and
        // masked by w32.
        state.w159 = state.w135 | state.w159;
        state.w159 = state.w149 | state.w159;
        state.w89 = state.w24 & state.w89;
        state.w89 = state.w32 ^ state.w89;
        state.w126 = state.w135 | state.w24;
        state.w161 = state.w24 & state.w120;
        // w125 = w2 ^ w24 is the base of w95, w107, w142 and w116. For w2=1, w24=0, w135=0 and
        // w149=0, it gives w125=1, w95=1, w107 = w2 ^ 1 = 0, w142=1 and w116=1.
        state.w125 = state.w2 ^ state.w24;
        state.w95 = state.w149 | state.w125;
        state.w107 = state.w125 & ~state.w135;
        state.w107 = state.w2 ^ state.w107;
        state.w142 = state.w125 ^ state.w135;
        state.w116 = state.w125 & ~state.w135;
        state.w151 = state.w24 & state.w32;
        state.w151 = state.w0 | state.w151;
        state.w151 = state.w89 ^ state.w151;
        // w89 = w2 & ~w24 feeds w103, w159 and w91 before it is rebuilt. w91 = (w2 & ~w24) | w24
        // equals w2 | w24.
        state.w89 = state.w2 & ~state.w24;
        state.w103 = state.w89 & ~state.w135;
        state.w103 = state.w103 & ~state.w149;
        state.w159 = state.w89 ^ state.w159;
        state.w159 = state.w32 & ~state.w159;
        state.w91 = state.w89 | state.w24;
        state.w115 = state.w91 ^ state.w135;
        state.w103 = state.w115 ^ state.w103;
        state.w89 = state.w89 & ~state.w149;
        state.w89 = state.w93 ^ state.w89;
        state.w89 = state.w32 & state.w89;
        state.w89 = state.w103 ^ state.w89;
        // w103 = w24 & w2, and w115 = w103 ^ (w103 & ~w135) is w103 & w135, that is w24 & w2 &
        // w135. It is used for w95 and, masked by ~w149, for w93.
        state.w103 = state.w24 & state.w2;
        state.w93 = state.w103 & ~state.w149;
        state.w93 = state.w107 ^ state.w93;
        state.w93 = state.w32 & ~state.w93;
        state.w115 = state.w103 & ~state.w135;
        state.w115 = state.w103 ^ state.w115;
        state.w95 = state.w115 ^ state.w95;
        state.w95 = state.w32 & ~state.w95;
        state.w115 = state.w115 & ~state.w149;
        state.w115 = state.w126 ^ state.w115;
        state.w93 = state.w115 ^ state.w93;
        state.w103 = state.w149 | state.w103;
        state.w103 = state.w142 ^ state.w103;
        state.w159 = state.w103 ^ state.w159;
        // w103, w142 and w115 pick up w164 (w16 ^ w32), w120 and w150 from the w32 pairs. w140 =
        // w24 ^ (w135 | w2) leads the w126 term that finishes w95.
        state.w103 = state.w164 ^ state.w24;
        state.w142 = state.w24 & ~state.w120;
        state.w142 = state.w150 ^ state.w142;
        state.w115 = state.w24 & state.w150;
        state.w157 = state.w115 ^ state.w157;
        state.w115 = state.w24 & ~state.w135;
        state.w140 = state.w24 ^ state.w140;
        state.w126 = state.w149 & ~state.w140;
        state.w126 = state.w107 ^ state.w126;
        state.w95 = state.w126 ^ state.w95;
        state.w126 = state.w24 & ~state.w164;
        state.w126 = state.w164 ^ state.w126;
        // w113 becomes w120 ^ (w24 & ~(w16 | w32)). w107 = w24 & ~w2, and w162 = w24 & ~w107
        // equals w24 & w2.
        state.w113 = state.w24 & ~state.w113;
        state.w113 = state.w120 ^ state.w113;
        state.w107 = state.w24 & ~state.w2;
        state.w162 = state.w24 & ~state.w107;
        state.w136 = state.w135 | state.w162;
        state.w136 = state.w125 ^ state.w136;
        state.w136 = state.w136 & ~state.w149;
        state.w136 = state.w140 ^ state.w136;
        state.w158 = state.w136 ^ state.w158;
        state.w116 = state.w162 ^ state.w116;
        state.w115 = state.w162 ^ state.w115;
        // w162 = w107 ^ (w107 & ~w135) equals w107 & w135, that is w24 & ~w2 & w135. It seeds w136
        // and w140, which w40 selects later.
        state.w162 = state.w107 & ~state.w135;
        state.w162 = state.w107 ^ state.w162;
        state.w136 = state.w32 & ~state.w162;
        state.w140 = state.w135 | state.w107;
        state.w140 = state.w107 ^ state.w140;
        state.w140 = state.w149 & ~state.w140;
        state.w140 = state.w125 ^ state.w140;
        state.w136 = state.w140 ^ state.w136;
        state.w140 = state.w149 | state.w107;
        state.w140 = state.w115 ^ state.w140;
        state.w140 = state.w32 & state.w140;
        state.w140 = state.w162 ^ state.w140;
        // w107 is completed with w91, w149, w116 and w32. It is held for the w40 step that folds
        // it into w37.
        state.w107 = state.w135 | state.w107;
        state.w107 = state.w91 ^ state.w107;
        state.w107 = state.w149 | state.w107;
        state.w107 = state.w116 ^ state.w107;
        state.w107 = state.w107 ^ state.w32;
        // w116, w91, w113, w79, w164, w161, w142, w120 and w150 are each shaped as x ^ (w0 | y), x
        // ^ (w0 & y) or x ^ (~w0 & y) from the w24, w32 and w16 pairs, so w0 acts as a selector
        // here. For example, w161 = w32 ^ (w24 & ~w32) equals w24 | w32, and w164 = w24 ^ (w161 &
        // ~w0).
        state.w116 = state.w24 & ~state.w76;
        state.w116 = state.w79 ^ state.w116;
        state.w91 = state.w0 | state.w116;
        state.w91 = state.w113 ^ state.w91;
        state.w116 = state.w0 | state.w116;
        state.w116 = state.w76 ^ state.w116;
        state.w113 = state.w24 & ~state.w32;
        state.w113 = state.w120 ^ state.w113;
        state.w113 = state.w0 | state.w113;
        state.w113 = state.w142 ^ state.w113;
        state.w79 = state.w24 & ~state.w79;
        state.w79 = state.w164 ^ state.w79;
        state.w79 = state.w0 | state.w79;
        state.w79 = state.w161 ^ state.w79;
        state.w161 = state.w24 & ~state.w32;
        state.w161 = state.w32 ^ state.w161;
        state.w164 = state.w161 & ~state.w0;
        state.w164 = state.w24 ^ state.w164;
        state.w161 = state.w0 | state.w161;
        // w76 still holds w32 & ~w16, so w32 ^ (w24 & w76) gives, for w32=1 and w16=0, the value 0
        // where w24 is 1 and 1 where w24 is 0.
        state.w76 = state.w24 & state.w76;
        state.w76 = state.w32 ^ state.w76;
        state.w161 = state.w76 ^ state.w161;
        state.w142 = state.w0 | state.w76;
        state.w142 = state.w103 ^ state.w142;
        state.w120 = state.w24 & ~state.w32;
        state.w120 = state.w0 | state.w120;
        state.w120 = state.w126 ^ state.w120;
        state.w150 = state.w24 & state.w150;
        state.w150 = state.w16 ^ state.w150;
        state.w150 = state.w0 & state.w150;
        state.w150 = state.w103 ^ state.w150;
        // w87 combines w163, w57, w108, the w27 mask and w75, and is folded into w44.
        state.w87 = state.w163 ^ state.w87;
        state.w87 = state.w57 | state.w87;
        state.w87 = state.w108 ^ state.w87;
        state.w87 = state.w87 & state.w27;
        state.w87 = state.w75 ^ state.w87;
        state.w44 = state.w87 ^ state.w44;
        // These are pair functions of the new w44 with w6, masked by w28 and w36. w87 = w44 & ~w6
        // and w75 = w6 & ~w44. w108 = w75 ^ (w75 & ~w28) reduces to w6 & ~w44 & w28 and is then
        // masked by ~w36.
        state.w87 = state.w44 & ~state.w6;
        state.w75 = state.w6 & ~state.w44;
        state.w108 = state.w75 & ~state.w28;
        state.w108 = state.w75 ^ state.w108;
        state.w108 = state.w108 & ~state.w36;
        state.w75 = state.w75 & ~state.w28;
        state.w75 = state.w87 ^ state.w75;
        state.w163 = state.w75 & ~state.w36;
        state.w75 = state.w75 & ~state.w36;
        // w103 = w44 ^ w6 and w162 = w44 & w6. w115 = w6 & ~w162 equals w6 & ~w44, the same value
        // w75 started from.
        state.w103 = state.w44 ^ state.w6;
        state.w126 = state.w103 & ~state.w28;
        state.w162 = state.w44 & state.w6;
        state.w115 = state.w6 & ~state.w162;
        // w71 still holds w28 | w36, and w111 holds w28 | w6; both are XORed with w115 here. w13
        // (w6 & ~w28) and then w160 receive w162 in the same way.
        state.w71 = state.w115 ^ state.w71;
        state.w125 = state.w28 | state.w115;
        state.w125 = state.w87 ^ state.w125;
        state.w125 = state.w125 ^ state.w36;
        state.w111 = state.w115 ^ state.w111;
        state.w134 = state.w111 & ~state.w36;
        state.w75 = state.w111 ^ state.w75;
        state.w13 = state.w162 ^ state.w13;
        state.w160 = state.w13 ^ state.w160;
        state.w92 = state.w162 & ~state.w28;
        state.w92 = state.w92 & ~state.w36;
        state.w92 = state.w115 ^ state.w92;
        state.w115 = state.w28 | state.w162;
        // w67 = w6 | w44, and w123 = (w28 | w67) ^ w67 equals w28 & ~w67 before the XOR with w36.
        // For w28=1, w6=0, w44=0 and w36=0, w123 is 1.
        state.w67 = state.w6 | state.w44;
        state.w114 = state.w67 & ~state.w28;
        state.w123 = state.w28 | state.w67;
        state.w123 = state.w67 ^ state.w123;
        state.w123 = state.w123 ^ state.w36;
        // This step consumes the w6 | w36 value stored in w72 after the w36 update, turning it
        // into w72 ^ w87 ^ (w28 | w67). w72 later reaches w23 through the w60 section.
        state.w59 = state.w28 | state.w67;
        state.w59 = state.w87 ^ state.w59;
        state.w72 = state.w59 ^ state.w72;
        state.w59 = state.w67 & ~state.w28;
        state.w59 = state.w162 ^ state.w59;
        state.w59 = state.w59 & ~state.w36;
        // w87 is reused as w67 & ~w6, which is w44 & ~w6 again. It drives w163, w126, w111 and
        // w114 before the final w67 and w59 terms.
        state.w87 = state.w67 & ~state.w6;
        state.w163 = state.w87 ^ state.w163;
        state.w126 = state.w87 ^ state.w126;
        state.w128 = state.w126 ^ state.w128;
        state.w126 = state.w36 & ~state.w126;
        state.w126 = state.w111 ^ state.w126;
        state.w111 = state.w28 | state.w87;
        state.w111 = state.w162 ^ state.w111;
        state.w134 = state.w111 ^ state.w134;
        state.w114 = state.w87 ^ state.w114;
        state.w114 = state.w36 | state.w114;
        state.w114 = state.w13 ^ state.w114;
        state.w67 = state.w28 | state.w67;
        state.w67 = state.w103 ^ state.w67;
        state.w59 = state.w67 ^ state.w59;
        // w48 is replaced here, after its last use as a selector; w69 ^ (w78 & w48) uses the entry
        // values of w78 and w69. The result is ORed with w86, XORed with w131 and folded into w1.
        state.w48 = state.w78 & state.w48;
        state.w48 = state.w69 ^ state.w48;
        state.w86 = state.w48 | state.w86;
        state.w86 = state.w131 ^ state.w86;
        state.w1 = state.w86 ^ state.w1;
        // These are pair functions of the new w1 with w17, w25 and w33, with w9 and w63 as further
        // masks. w131 = w33 & (w25 | (w17 & ~w1)), because w17 & ~w86, with w86 = w17 & w1, is w17
        // & ~w1.
        state.w86 = state.w17 & state.w1;
        state.w131 = state.w17 & ~state.w86;
        state.w131 = state.w25 | state.w131;
        state.w131 = state.w33 & state.w131;
        // w73 still holds w25 | w17 from the w25 step, and w133 holds the w33- and w9-masked term
        // from there. Here they are combined with w86 and ORed with w63.
        state.w73 = state.w86 ^ state.w73;
        state.w73 = state.w33 & ~state.w73;
        state.w133 = state.w73 ^ state.w133;
        state.w133 = state.w63 | state.w133;
        state.w73 = state.w86 & ~state.w25;
        state.w73 = state.w86 ^ state.w73;
        state.w86 = state.w33 & state.w73;
        state.w73 = state.w33 & ~state.w73;
        // w48 = w1 ^ w17, and w78 = (w25 | w48) ^ w48 equals w25 & ~w48; then w78 = w33 & ~w78.
        // For w1=1, w17=1, w25=1 and w33=1: w48=0, and w78 is first 1, then 0.
        state.w48 = state.w1 ^ state.w17;
        state.w69 = state.w25 | state.w48;
        state.w78 = state.w25 | state.w48;
        state.w78 = state.w48 ^ state.w78;
        state.w78 = state.w33 & ~state.w78;
        state.w67 = state.w48 & ~state.w25;
        state.w67 = state.w48 ^ state.w67;
        state.w86 = state.w67 ^ state.w86;
        state.w131 = state.w67 ^ state.w131;
        // w85 still holds w17 & ~w25 from the w25 step. Its XOR with w48 gives the term that is
        // ORed with w9 and w63 into w78, then split by w33 into w131 and w85.
        state.w85 = state.w48 ^ state.w85;
        state.w78 = state.w85 ^ state.w78;
        state.w78 = state.w9 | state.w78;
        state.w78 = state.w131 ^ state.w78;
        state.w78 = state.w63 | state.w78;
        state.w131 = state.w33 & state.w85;
        state.w85 = state.w85 & ~state.w33;
        state.w48 = state.w25 | state.w48;
        state.w48 = state.w1 ^ state.w48;
        state.w67 = state.w1 & ~state.w17;
        state.w67 = state.w67 ^ state.w25;
        state.w85 = state.w67 ^ state.w85;
        state.w103 = state.w25 | state.w1;
        state.w103 = state.w33 & ~state.w103;
        state.w103 = state.w48 ^ state.w103;
        state.w103 = state.w103 & ~state.w9;
        state.w48 = state.w1 | state.w17;
        state.w13 = state.w33 & state.w48;
        state.w13 = state.w67 ^ state.w13;
        state.w103 = state.w13 ^ state.w103;
        // w48 = (w1 | w17) & ~w17 equals w1 & ~w17. With w33 & w85, w9, w86 and w63, it yields the
        // w131 term that waits for the w26 update.
        state.w48 = state.w48 & ~state.w17;
        state.w131 = state.w48 ^ state.w131;
        state.w131 = state.w9 | state.w131;
        state.w131 = state.w86 ^ state.w131;
        state.w131 = state.w63 & state.w131;
        // w60 is updated from w1, w97 and its entry value. It then selects among the w44 and w28
        // pair terms, with w52 and w22 as further masks, and the results fold into w3, w23 and w5.
        state.w65 = state.w1 | state.w65;
        state.w65 = state.w97 ^ state.w65;
        state.w60 = state.w65 ^ state.w60;
        state.w65 = state.w38 | state.w60;
        // w128, w71, w94, w115, w92, w59, w72 and w160 are each rewritten as w60 & x or w60 & ~x,
        // XORed with another prepared term, so w60 chooses between two precomputed values bit by
        // bit. For w60=1 and a prior w128 of 0, w128 becomes w75 ^ 1, which is w75 inverted in
        // that bit.
        state.w128 = state.w60 & ~state.w128;
        state.w128 = state.w75 ^ state.w128;
        state.w71 = state.w60 & state.w71;
        state.w71 = state.w108 ^ state.w71;
        state.w71 = state.w71 | state.w52;
        state.w108 = state.w60 & ~state.w22;
        state.w75 = state.w22 | state.w108;
        state.w94 = state.w60 & ~state.w94;
        state.w94 = state.w134 ^ state.w94;
        state.w115 = state.w60 & ~state.w115;
        state.w115 = state.w163 ^ state.w115;
        state.w115 = state.w52 | state.w115;
        state.w163 = state.w22 | state.w60;
        state.w92 = state.w60 & state.w92;
        state.w92 = state.w125 ^ state.w92;
        state.w71 = state.w92 ^ state.w71;
        // w3 is updated here. Steps before this point read its entry value; the w57 pairs near the
        // end read the new one.
        state.w3 = state.w71 ^ state.w3;
        state.w59 = state.w60 & ~state.w59;
        state.w59 = state.w126 ^ state.w59;
        state.w115 = state.w59 ^ state.w115;
        // w115 becomes the w60-selected term XORed with w17. It serves later as a mask for w89 and
        // as the partner of the new w25.
        state.w115 = state.w115 ^ state.w17;
        state.w59 = state.w60 & state.w22;
        state.w126 = state.w22 & ~state.w60;
        state.w71 = state.w38 & ~state.w126;
        state.w92 = state.w22 & ~state.w126;
        // w72, which held w72 ^ w87 ^ (w28 | w67), is selected by w60, XORed with w123, ORed with
        // w52 and XORed with w94 before it updates w23. The w160 chain likewise updates w5.
        state.w72 = state.w60 & state.w72;
        state.w72 = state.w123 ^ state.w72;
        state.w72 = state.w52 | state.w72;
        state.w72 = state.w94 ^ state.w72;
        state.w23 = state.w72 ^ state.w23;
        state.w160 = state.w60 & state.w160;
        state.w160 = state.w114 ^ state.w160;
        state.w160 = state.w160 & ~state.w52;
        state.w160 = state.w128 ^ state.w160;
        state.w5 = state.w160 ^ state.w5;
        state.w160 = state.w60 ^ state.w22;
        // w10 and w8 are each updated by XOR with a term of the form y ^ (w1 | x), built from
        // entry values. w10 later masks terms in the w26 section, and w8 selects the w24-section
        // candidates.
        state.w127 = state.w1 | state.w127;
        state.w127 = state.w80 ^ state.w127;
        state.w10 = state.w127 ^ state.w10;
        // w73 gains w17 ^ (w1 & ~w25) for the w116 chain. w127 = (w25 | w1) ^ w1, which is w25 &
        // ~w1, is kept for the same chain.
        state.w127 = state.w1 & ~state.w25;
        state.w127 = state.w17 ^ state.w127;
        state.w73 = state.w127 ^ state.w73;
        state.w127 = state.w25 | state.w1;
        state.w127 = state.w1 ^ state.w127;
        state.w80 = state.w33 & ~state.w127;
        state.w80 = state.w69 ^ state.w80;
        state.w80 = state.w9 | state.w80;
        state.w137 = state.w1 | state.w137;
        state.w137 = state.w152 ^ state.w137;
        state.w8 = state.w137 ^ state.w8;
        // Each candidate from the w24 block is now selected by w8 (w8 & x or w8 & ~x) and XORed
        // with its partner, with w62 as a further mask. The results fold into w41, w27, w31 and
        // w84. Where w8 is 0, every w8 & x is 0, so w151 reduces to w116 before the w62 mask.
        state.w151 = state.w8 & state.w151;
        state.w151 = state.w116 ^ state.w151;
        state.w151 = state.w62 & state.w151;
        state.w157 = state.w8 & state.w157;
        state.w157 = state.w79 ^ state.w157;
        state.w157 = state.w157 | state.w62;
        state.w76 = state.w8 & state.w76;
        state.w76 = state.w139 ^ state.w76;
        state.w76 = state.w62 | state.w76;
        state.w120 = state.w8 & state.w120;
        state.w120 = state.w91 ^ state.w120;
        state.w120 = state.w120 & ~state.w62;
        state.w161 = state.w8 & state.w161;
        state.w161 = state.w113 ^ state.w161;
        state.w76 = state.w161 ^ state.w76;
        state.w41 = state.w76 ^ state.w41;
        state.w164 = state.w8 & ~state.w164;
        state.w164 = state.w142 ^ state.w164;
        state.w157 = state.w164 ^ state.w157;
        state.w27 = state.w157 ^ state.w27;
        state.w157 = state.w5 & ~state.w27;
        state.w157 = state.w5 ^ state.w157;
        state.w142 = state.w27 | state.w5;
        state.w76 = state.w5 ^ state.w27;
        state.w161 = state.w5 & ~state.w27;
        state.w151 = state.w164 ^ state.w151;
        state.w31 = state.w151 ^ state.w31;
        state.w110 = state.w8 & state.w110;
        state.w110 = state.w150 ^ state.w110;
        state.w120 = state.w110 ^ state.w120;
        state.w84 = state.w120 ^ state.w84;
        // w120 = w5 | w84 and w110 = w5 & ~w84 are kept for the w21 and w37 block. There they
        // receive the final w150 and w113 terms.
        state.w120 = state.w5 | state.w84;
        state.w110 = state.w5 & ~state.w84;
        // w58 is updated from w1, w145 and its entry value. Its pairs with w34 are w145 = w34 ^
        // w58, w151 = w34 & ~w58, w164 = w58 | w151 (that is w34 | w58, also stored in w113), w91
        // = w58 & ~w34 and w139 = w58 & ~w91 = w58 & w34. With w58=1 and w34=0: w145=1, w151=0,
        // w164=1, w91=1 and w139=0.
        state.w64 = state.w64 & ~state.w1;
        state.w64 = state.w145 ^ state.w64;
        state.w58 = state.w64 ^ state.w58;
        state.w64 = state.w42 & state.w58;
        state.w145 = state.w34 ^ state.w58;
        state.w150 = state.w42 & state.w145;
        state.w151 = state.w34 & ~state.w58;
        state.w164 = state.w58 | state.w151;
        state.w113 = state.w34 | state.w58;
        state.w91 = state.w58 & ~state.w34;
        state.w139 = state.w58 & ~state.w91;
        state.w79 = state.w50 & ~state.w91;
        // w116 = w1 & ~w25 builds w137 with w33, w9 and w85, and together with w133 this is folded
        // into w40. The new w40 then selects the w24 candidates held in w140, w95 and w93,
        // updating w15, w37 and w19.
        state.w116 = state.w1 & ~state.w25;
        state.w137 = state.w116 & ~state.w33;
        state.w137 = state.w9 | state.w137;
        state.w137 = state.w85 ^ state.w137;
        state.w133 = state.w137 ^ state.w133;
        state.w40 = state.w133 ^ state.w40;
        state.w140 = state.w40 & ~state.w140;
        state.w140 = state.w136 ^ state.w140;
        state.w15 = state.w140 ^ state.w15;
        state.w140 = state.w15 & ~state.w23;
        state.w136 = state.w31 | state.w15;
        state.w133 = state.w15 & state.w23;
        state.w89 = state.w40 & ~state.w89;
        state.w89 = state.w158 ^ state.w89;
        state.w89 = state.w89 ^ state.w1;
        state.w158 = state.w89 & state.w115;
        state.w95 = state.w40 & ~state.w95;
        state.w95 = state.w107 ^ state.w95;
        state.w37 = state.w95 ^ state.w37;
        // w95 = w37 & ~w5 and w107 = w5 | w37 use the new w37 and are held for the w21 block.
        state.w95 = state.w37 & ~state.w5;
        state.w107 = state.w5 | state.w37;
        state.w93 = state.w40 & state.w93;
        state.w93 = state.w159 ^ state.w93;
        state.w19 = state.w93 ^ state.w19;
        state.w93 = state.w19 & ~state.w27;
        state.w159 = state.w27 | state.w19;
        // w116 = w1 & ~w25 is extended with w33 and w127 (w25 & ~w1), ORed with w9 and XORed with
        // w73. It is then joined with the waiting w131 term and folded into w26.
        state.w116 = state.w33 & state.w116;
        state.w116 = state.w127 ^ state.w116;
        state.w116 = state.w9 | state.w116;
        state.w116 = state.w73 ^ state.w116;
        state.w131 = state.w116 ^ state.w131;
        state.w26 = state.w131 ^ state.w26;
        // The new w26 is combined with the w58 and w34 pairs and with w42, with w50 and w4 as
        // later masks; the results fold into w7 and w21. w131 = w42 & w26 & ~(w34 | w58), and w113
        // = (w34 | w58) ^ w26.
        state.w131 = state.w26 & ~state.w113;
        state.w131 = state.w42 & state.w131;
        state.w73 = state.w26 & ~state.w58;
        state.w73 = state.w42 | state.w73;
        state.w113 = state.w113 ^ state.w26;
        state.w131 = state.w113 ^ state.w131;
        state.w127 = state.w26 & state.w34;
        state.w127 = state.w58 ^ state.w127;
        state.w127 = state.w42 & state.w127;
        state.w137 = state.w26 & ~state.w91;
        state.w137 = state.w151 ^ state.w137;
        state.w85 = state.w42 & state.w137;
        state.w85 = state.w139 ^ state.w85;
        state.w152 = state.w26 & state.w164;
        state.w152 = state.w34 ^ state.w152;
        state.w64 = state.w152 ^ state.w64;
        state.w64 = state.w50 & state.w64;
        // w69 and w152 both start from w2 | w135 | w26. w152 = w26 ^ (w2 | w135 | w26) equals (w2
        // | w135) & ~w26.
        state.w152 = state.w135 | state.w26;
        state.w69 = state.w2 | state.w152;
        state.w152 = state.w2 | state.w152;
        state.w152 = state.w26 ^ state.w152;
        state.w128 = state.w26 & ~state.w34;
        state.w128 = state.w145 ^ state.w128;
        state.w114 = state.w42 & state.w128;
        state.w128 = state.w128 & ~state.w42;
        state.w72 = state.w26 & ~state.w139;
        state.w72 = state.w58 ^ state.w72;
        // w94 = w26 & w135 is the base of w123, w125 and w134. w123 uses the w2 & ~w135 value in
        // w118 and is masked by ~w105.
        state.w94 = state.w26 & state.w135;
        state.w123 = state.w94 & ~state.w34;
        state.w123 = state.w118 ^ state.w123;
        state.w123 = state.w123 & ~state.w105;
        state.w125 = state.w94 & ~state.w2;
        state.w134 = state.w94 ^ state.w2;
        state.w134 = state.w134 | state.w34;
        state.w134 = state.w94 ^ state.w134;
        state.w134 = state.w105 | state.w134;
        state.w97 = state.w26 & ~state.w91;
        state.w97 = state.w91 ^ state.w97;
        state.w97 = state.w97 & ~state.w42;
        state.w97 = state.w137 ^ state.w97;
        state.w79 = state.w97 ^ state.w79;
        // w97 = w135 ^ w26 turns w69 into w97 ^ (w2 | w135 | w26), which w34 splits into w137
        // (ORed with w105) and w69. w86 = w2 | w97 feeds w48 and then w134, which is masked by
        // w10.
        state.w97 = state.w135 ^ state.w26;
        state.w69 = state.w97 ^ state.w69;
        state.w137 = state.w34 & state.w69;
        state.w137 = state.w105 | state.w137;
        state.w69 = state.w34 & ~state.w69;
        state.w86 = state.w2 | state.w97;
        state.w48 = state.w86 | state.w34;
        state.w48 = state.w152 ^ state.w48;
        state.w134 = state.w48 ^ state.w134;
        state.w134 = state.w10 & state.w134;
        state.w86 = state.w86 & ~state.w34;
        // w48 = w26 & ~w135 updates w96, which still holds w118 & ~w34, and w152. Then w26 & ~w48,
        // which is w26 & w135, starts the final w48 term.
        state.w48 = state.w26 & ~state.w135;
        state.w96 = state.w48 ^ state.w96;
        state.w96 = state.w96 & ~state.w105;
        state.w152 = state.w48 ^ state.w2;
        state.w48 = state.w26 & ~state.w48;
        state.w48 = state.w2 | state.w48;
        state.w48 = state.w94 ^ state.w48;
        state.w48 = state.w34 & ~state.w48;
        state.w48 = state.w97 ^ state.w48;
        state.w13 = state.w26 & state.w91;
        state.w13 = state.w91 ^ state.w13;
        state.w13 = state.w42 & ~state.w13;
        state.w13 = state.w113 ^ state.w13;
        state.w64 = state.w13 ^ state.w64;
        state.w13 = state.w26 & ~state.w34;
        state.w13 = state.w58 ^ state.w13;
        state.w128 = state.w13 ^ state.w128;
        state.w128 = state.w50 & ~state.w128;
        state.w113 = state.w42 & ~state.w13;
        state.w113 = state.w72 ^ state.w113;
        state.w113 = state.w50 & state.w113;
        // w72, w150, w85 and w113 chain into w150, which is ORed with w4 and XORed with w113
        // before it updates w7. Here w4 masks by OR, while the w57 and w47 chains mask by AND-NOT.
        state.w72 = state.w26 & ~state.w145;
        state.w72 = state.w145 ^ state.w72;
        state.w150 = state.w72 ^ state.w150;
        state.w150 = state.w50 & ~state.w150;
        state.w150 = state.w85 ^ state.w150;
        state.w150 = state.w4 | state.w150;
        state.w72 = state.w42 & ~state.w72;
        state.w85 = state.w26 & ~state.w151;
        state.w85 = state.w145 ^ state.w85;
        state.w85 = state.w42 | state.w85;
        state.w85 = state.w13 ^ state.w85;
        state.w113 = state.w85 ^ state.w113;
        state.w150 = state.w113 ^ state.w150;
        state.w7 = state.w150 ^ state.w7;
        state.w136 = state.w7 & state.w136;
        // w139 and w145 are rebuilt from w26 with the w58 and w34 pairs. w145 is gated by w42 and
        // w50, ORed with w4, and together with w73 and w128 it updates w21.
        state.w150 = state.w26 & ~state.w34;
        state.w150 = state.w139 ^ state.w150;
        state.w139 = state.w42 & ~state.w150;
        state.w139 = state.w150 ^ state.w139;
        state.w150 = state.w26 & state.w58;
        state.w150 = state.w145 ^ state.w150;
        state.w145 = state.w42 & state.w150;
        state.w145 = state.w34 ^ state.w145;
        state.w145 = state.w50 & state.w145;
        state.w145 = state.w127 ^ state.w145;
        state.w145 = state.w4 | state.w145;
        state.w73 = state.w150 ^ state.w73;
        state.w128 = state.w73 ^ state.w128;
        state.w145 = state.w128 ^ state.w145;
        state.w21 = state.w145 ^ state.w21;
        // These are functions of the new w21 with w37, w5 and w84. w145 = w37 & ~w21, and w128 =
        // w37 & ~w145 equals w37 & w21; for w37=1 and w21=0, w145=1 and w128=0.
        state.w145 = state.w37 & ~state.w21;
        state.w128 = state.w37 & ~state.w145;
        // w107 still holds w5 | w37; an XOR with w145, a mask by ~w84 and an XOR with w21 give its
        // last value. w73 and w150 start from w5 | w145.
        state.w107 = state.w145 ^ state.w107;
        state.w107 = state.w107 & ~state.w84;
        state.w107 = state.w21 ^ state.w107;
        state.w73 = state.w5 | state.w145;
        state.w73 = state.w37 ^ state.w73;
        state.w73 = state.w84 | state.w73;
        state.w150 = state.w5 | state.w145;
        state.w127 = state.w145 & ~state.w5;
        // w113 = w21 & ~w37, so w128 = w37 | w113 equals w37 | w21, and w85 and w13 both start
        // from w5 | w113. w110, which held w5 & ~w84, receives the w145 ^ (w113 & ~w5) term.
        state.w113 = state.w21 & ~state.w37;
        state.w85 = state.w5 | state.w113;
        state.w13 = state.w5 | state.w113;
        state.w13 = state.w128 ^ state.w13;
        state.w128 = state.w37 | state.w113;
        state.w85 = state.w128 ^ state.w85;
        state.w85 = state.w84 | state.w85;
        state.w128 = state.w128 & ~state.w5;
        state.w128 = state.w21 ^ state.w128;
        state.w85 = state.w128 ^ state.w85;
        state.w113 = state.w113 & ~state.w5;
        state.w113 = state.w145 ^ state.w113;
        state.w110 = state.w113 ^ state.w110;
        // w95 held w37 & ~w5 and now has (w37 | w21) XORed in; w113 and w73 take their last forms
        // from it with w84 and w21. For w37=1, w5=0 and w21=1, this gives w95 = 1 ^ 1 = 0.
        state.w113 = state.w37 | state.w21;
        state.w95 = state.w113 ^ state.w95;
        state.w113 = state.w84 & ~state.w95;
        state.w113 = state.w21 ^ state.w113;
        state.w73 = state.w95 ^ state.w73;
        // w95 is reused as w21 ^ w5 and, ORed with w84, finishes w145 and w95. w13 = w21 ^ w37,
        // with w150 (w5 | w145), finishes the w120 term, which already held w5 | w84.
        state.w95 = state.w21 ^ state.w5;
        state.w145 = state.w95 | state.w84;
        state.w145 = state.w127 ^ state.w145;
        state.w95 = state.w95 | state.w84;
        state.w95 = state.w13 ^ state.w95;
        state.w13 = state.w21 ^ state.w37;
        state.w150 = state.w13 ^ state.w150;
        state.w120 = state.w150 ^ state.w120;
        // w150 = w26 & w164 (where w164 is w34 | w58) drives the w72 chain, gated by w50 and ~w4,
        // which updates w57. Among the pairs that follow, w72 and w79 are both w57 & ~w41, and
        // w131, w150 and w128 are all w57 & w41.
        state.w150 = state.w26 & state.w164;
        state.w72 = state.w150 ^ state.w72;
        state.w72 = state.w50 & state.w72;
        state.w72 = state.w131 ^ state.w72;
        state.w72 = state.w72 & ~state.w4;
        state.w72 = state.w79 ^ state.w72;
        state.w57 = state.w72 ^ state.w57;
        state.w72 = state.w57 & ~state.w41;
        state.w79 = state.w57 & ~state.w41;
        state.w131 = state.w57 & state.w41;
        state.w150 = state.w57 & state.w41;
        state.w13 = state.w57 & state.w3;
        state.w127 = state.w41 ^ state.w57;
        state.w127 = state.w3 & state.w127;
        state.w128 = state.w57 & state.w41;
        // w164 = w151 ^ (w26 & w164), with w164 = w34 | w58 and w151 = w34 & ~w58. The chain with
        // w114, w50, w139, w4 and w64 updates w47.
        state.w164 = state.w26 & state.w164;
        state.w164 = state.w151 ^ state.w164;
        state.w114 = state.w164 ^ state.w114;
        state.w114 = state.w50 & ~state.w114;
        state.w114 = state.w139 ^ state.w114;
        state.w114 = state.w114 & ~state.w4;
        state.w114 = state.w64 ^ state.w114;
        state.w47 = state.w114 ^ state.w47;
        // w114 = w135 & ~w26, and w64 = w114 | w26 equals w135 | w26. For w135=1, w26=0 and w2=0:
        // w114=1, w64=1 and w139 = w135 ^ (w64 & ~w2) = 0.
        state.w114 = state.w135 & ~state.w26;
        state.w64 = state.w114 | state.w26;
        state.w139 = state.w64 & ~state.w2;
        state.w139 = state.w135 ^ state.w139;
        // w139 is XORed into w86 (w86 & ~w34 from the w26 group) and then, through w137 and w134,
        // the w105- and w10-masked terms, into w25.
        state.w86 = state.w139 ^ state.w86;
        state.w137 = state.w86 ^ state.w137;
        state.w134 = state.w137 ^ state.w134;
        state.w25 = state.w134 ^ state.w25;
        state.w137 = state.w115 | state.w25;
        state.w86 = state.w25 & ~state.w115;
        state.w164 = state.w115 | state.w25;
        state.w151 = state.w25 & ~state.w115;
        state.w69 = state.w139 ^ state.w69;
        state.w64 = state.w64 & ~state.w2;
        state.w64 = state.w64 & ~state.w34;
        state.w64 = state.w125 ^ state.w64;
        state.w64 = state.w10 & ~state.w64;
        state.w141 = state.w114 ^ state.w141;
        state.w141 = state.w141 | state.w34;
        state.w141 = state.w2 ^ state.w141;
        state.w141 = state.w105 | state.w141;
        // w125 = w135 ^ (w2 | w114). w91 = w48 ^ (~w105 & (w152 ^ (w34 & w125))) is the first part
        // of the term that updates w39.
        state.w125 = state.w2 | state.w114;
        state.w125 = state.w135 ^ state.w125;
        state.w91 = state.w34 & state.w125;
        state.w91 = state.w152 ^ state.w91;
        state.w91 = state.w91 & ~state.w105;
        state.w91 = state.w48 ^ state.w91;
        state.w125 = state.w125 & ~state.w34;
        state.w125 = state.w97 ^ state.w125;
        state.w141 = state.w125 ^ state.w141;
        // w125 = w114 ^ (w114 & ~w2) equals w114 & w2, which is 0 wherever w2 is 0. It is masked
        // by w34, XORed with w118 (w2 & ~w135) and with the w123 term; the ~w10 mask and w91 then
        // complete the value folded into w39.
        state.w125 = state.w114 & ~state.w2;
        state.w125 = state.w114 ^ state.w125;
        state.w125 = state.w34 & state.w125;
        state.w125 = state.w118 ^ state.w125;
        state.w123 = state.w125 ^ state.w123;
        state.w123 = state.w10 & ~state.w123;
        state.w123 = state.w91 ^ state.w123;
        state.w39 = state.w123 ^ state.w39;
        // These are pair functions of the new w39 with w31. w123 and w125 both receive w39 & ~w31,
        // and w118 and w48 both receive w39 & w31. For w39=1 and w31=0: w123=w125=1, w91=1 and
        // w118=w48=0. These and w67 are the last writes, so they remain in the state when the
        // method returns.
        state.w123 = state.w39 & ~state.w31;
        state.w91 = state.w31 ^ state.w39;
        state.w125 = state.w39 & ~state.w31;
        state.w118 = state.w39 & state.w31;
        state.w48 = state.w39 & state.w31;
        // w67 = w97 ^ (w2 | w114), where w97 is w135 ^ w26 and w114 is w135 & ~w26. For w135=1,
        // w26=1 and w2=0, this gives w97=0, w114=0 and w67=0.
        state.w67 = state.w2 | state.w114;
        state.w67 = state.w97 ^ state.w67;
    }
}
