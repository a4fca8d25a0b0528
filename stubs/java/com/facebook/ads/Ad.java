// Stand-in for the Audience Network ad type: no ad network exists here.
package com.facebook.ads;

public interface Ad {
    void loadAd();

    void destroy();
}
