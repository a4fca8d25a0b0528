// Stand-in for the full-screen ad: no ad network exists here, so it never loads and show()
// displays nothing.
package unnamed;

import android.content.Context;

public class FullScreenAd {
    public FullScreenAd(Context context, String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
