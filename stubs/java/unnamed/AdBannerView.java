// Stand-in for the banner ad view: no ad network exists here, so loadAd() loads nothing and the
// view stays empty.
package unnamed;

import android.content.Context;
import android.view.View;

public class AdBannerView extends View {
    private AdSizes adSize;
    private String adUnitId;

    public AdBannerView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // No ad ever fills the view, so it takes no room.
        setMeasuredDimension(0, 0);
    }

    public void setAdSize(AdSizes adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
    }

    public void destroy() {
    }
}
