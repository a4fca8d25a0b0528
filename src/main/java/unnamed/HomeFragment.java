/*
 * Shows the home screen, with an optional banner ad and two buttons. The men button swaps the
 * fragment container to a new CartoonEditFragment, and the women button's handler is empty. A
 * touch on the main screen chooses the cartoon set by which half of the screen was touched, stores
 * the choice in CropResult.isMale, and asks the host activity, cast to BaseFragment, to show the
 * import dialog. A boolean kept in mainScreen's tag makes this happen once per created view.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.facebook.ads.InterstitialAd;
import com.rennorio.pencilcaricature.BaseFragment;

import laz.ccartooncaricature.R;

public class HomeFragment extends Fragment {
    /**
     * Static, so these always refer to the views from the most recent onCreateView.
     */
    public static Button menButton;
    public static Button womenButton;

    public static RelativeLayout mainScreen;
    private AdBannerView adBanner;

    private static InterstitialAd interstitialAd;

    public static boolean touchEnabled;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.activity_main, container,
                false);

        Typeface.createFromAsset(getActivity().getAssets(),
                "fonts/vijaya.ttf");

        if (AdConfig.canShowAds(getActivity())) {
            // create the adView
            adBanner = new AdBannerView(getActivity());
            // set the adView size
            adBanner.setAdSize(AdSizes.BANNER);

            adBanner.setAdUnitId(AdConfig.homeBannerId);

            final RelativeLayout adViewLayout = view
                    .findViewById(R.id.adView);
            adViewLayout.addView(adBanner);

            // create ad request
            AdRequest request = new AdRequest.Builder().build();
            // start loading ad
            adBanner.loadAd(request);
        }
        menButton = view.findViewById(R.id.men);
        womenButton = view.findViewById(R.id.women);
        mainScreen = view.findViewById(R.id.main_screen);
        menButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                getActivity()
                        .getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fragment_container,
                                new CartoonEditFragment()).commit();
            }
        });
        womenButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
        // The tag gates the touch handler: it starts as true and is set to false by the first
        // touch, so the import dialog opens only once per view creation.
        mainScreen.setTag(true);
        mainScreen.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean enableTouch = Boolean.parseBoolean(mainScreen.getTag()
                        .toString());
                if (enableTouch) {
                    mainScreen.setTag(false);
                    int height = getResources().getDisplayMetrics().heightPixels;
                    // Compares against the full display height, not the view's height; on a 1920px
                    // display, a touch at y = 960 or less counts as the upper half.
                    float y = event.getY();
                    // a touch in the upper half selects the second cartoon set
                    if (y <= height / 2) {
                        CropResult.isMale = true;
                    } else {
                        CropResult.isMale = false;
                    }
                    ((BaseFragment) getActivity()).showImportDialog(0);

                }
                // Returning false leaves the touch unconsumed, so other handlers still receive it.
                return false;
            }
        });
        return view;
    }

    /**
     * Releases the banner and interstitial if they exist before the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        if (adBanner != null) {
            adBanner.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }
}
