package unnamed;

import android.content.res.Resources;

/**
 * The display's width in pixels, and the padding that layouts keep from it.
 */
public class ScreenSize {
    public static int width = Resources.getSystem().getDisplayMetrics().widthPixels;
    public static int padding = 0;
}
