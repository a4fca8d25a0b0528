/*
 * Static fields that carry the source photo and its cropped result between screens.
 */
package unnamed;

import android.graphics.Bitmap;

public class CropResult {
	public static boolean isMale = false;
	public static Bitmap resultBitmap = null;
	public static Bitmap croppedBitmap = null;
	
}
