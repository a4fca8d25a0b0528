/*
 * Holds the ad unit ids and the feed addresses as static strings, and the loaded ads as static
 * fields that any screen can show. init must run first: it starts the ad SDK and loads the two
 * interstitials. Each load method replaces its field with a new ad every time it is called.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;

import com.facebook.FacebookSdk;
import com.facebook.ads.InterstitialAd;

import laz.ccartooncaricature.R;

/**
 * Ad unit ids, the shared ads, and the more-apps feed address.
 */
public class AdConfig {
    public static String appId = "app-id";
    public static String bannerId = "banner-id";
    public static String nativeAdId = "native-ad-id";
    public static String interstitialId = "interstitial-id";
    public static String interstitialPlacementId = "interstitial-placement-id";
    public static String bannerPlacementId = "banner-placement-id";
    public static String fullScreenAdId = "full-screen-ad-id";
    public static String homeBannerId = "home-banner-id";
    public static String editorBannerId = "editor-banner-id";

    public static String privacyPolicyUrl = "http://localhost:8642/privacy_policy.html";
    // The more-apps feed; this machine serves stubs/feed on port 8642.
    public static String jsonUrl = "http://localhost:8642/apps.json";

    /**
     * These are static, so each ad outlives the screen that loaded it and stays until init or a
     * load method replaces it.
     */
    public static InterstitialAd interstitialAd;
    public static InterstitialAd secondInterstitial;
    public static InterstitialAd interstitial;
    public static FullScreenAd fullScreenAd;

    /**
     * Starts the ad SDK and loads the two interstitials that the home screen's buttons show.
     */
    public static void init(Context context, String appId) {
        // The passed id overwrites the default, so every later read of appId sees the caller's
        // value.
        AdConfig.appId = appId;
        FacebookSdk.sdkInitialize(context.getApplicationContext());
        interstitialAd = new InterstitialAd(context, interstitialPlacementId);
        interstitialAd.loadAd();
        // Both interstitials use the same placement id, but each is a separate ad object with its
        // own load.
        secondInterstitial = new InterstitialAd(context, interstitialPlacementId);
        secondInterstitial.loadAd();
    }

    public static void loadBanner(Activity activity, String id) {
        // Without an active connection, no banner view is created or added.
        if (!canShowAds(activity)) {
            return;
        }
        // Each call made while connected adds one more banner to R.id.banner_container, which the
        // activity's layout must contain.
        AdBannerView banner = new AdBannerView(activity);
        banner.setAdSize(AdSizes.BANNER);
        banner.setAdUnitId(id);
        ((ViewGroup) activity.findViewById(R.id.banner_container)).addView(banner);
        banner.loadAd(new AdRequest.Builder().build());
    }

    public static void loadInterstitial(Context context, String id) {
        interstitial = new InterstitialAd(context, id);
        interstitial.loadAd();
    }

    public static void loadFullScreenAd(Context context, String id) {
        fullScreenAd = new FullScreenAd(context, id);
        fullScreenAd.loadAd(new AdRequest.Builder().build());
    }

    public static boolean hasInternet(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A null result means there is no network at all, and isConnected also rules out a network
        // that is still connecting.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public static boolean canShowAds(Context context) {
        return hasInternet(context);
    }
}
