// Stand-in for the Audience Network banner sizes: with no ad network a size only names the slot.
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}
