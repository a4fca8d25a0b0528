// Stand-in for the banner ad sizes: with no ad network a size only names the slot.
package unnamed;

public class AdSizes {
    public static final AdSizes BANNER = new AdSizes();

    private AdSizes() {
    }
}
