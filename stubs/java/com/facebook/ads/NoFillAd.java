// Stand-in base for the Audience Network ads: no ad network exists here, so every load reports
// an error to the listener and no ad is ever loaded.
package com.facebook.ads;

abstract class NoFillAd implements Ad {
    private AdListener adListener;

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public void loadAd() {
        if (adListener != null) {
            adListener.onError(this, AdError.NO_FILL);
        }
    }

    @Override
    public void destroy() {
        adListener = null;
    }
}
