// Stand-in for the Audience Network native ad: no ad network exists here, so it never loads.
package com.facebook.ads;

import android.content.Context;

public class NativeAd extends NoFillAd {
    public NativeAd(Context context, String placementId) {
    }
}
