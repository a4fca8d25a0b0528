package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;

/**
 * Chooses BitmapFactory's inSampleSize for a wanted size.
 */
public class SampleSizeCalculator {

    public SampleSizeCalculator(Context context) {
    }

    /**
     * The largest power of two that keeps the decoded image at least reqWidth x reqHeight, and at
     * least one pixel each way; 1 for an image of unknown size.
     */
    public int calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        while (options.outWidth / (inSampleSize * 2) >= Math.max(reqWidth, 1)
                && options.outHeight / (inSampleSize * 2) >= Math.max(reqHeight, 1)) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }
}
