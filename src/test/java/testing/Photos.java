/*
 * Builds made-up test photos: photo paints a warm light background with a darker disc centred on
 * it, and writeJpeg saves such a photo as a JPEG at quality 90 after creating the parent
 * directories.
 */
package testing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.io.File;
import java.io.FileOutputStream;

/** Made-up photos: a light background with a dark disc in the middle. */
public final class Photos {
    private Photos() {
    }

    public static Bitmap photo(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(230, 200, 170));
        Paint paint = new Paint();
        paint.setColor(Color.rgb(60, 40, 30));
        // The radius is a quarter of the shorter side, so a 100 by 130 photo gets a disc centred
        // at (50, 65) with radius 25 that stays inside the bitmap.
        canvas.drawCircle(width / 2f, height / 2f, Math.min(width, height) / 4f, paint);
        return bitmap;
    }

    public static File writeJpeg(File file, int width, int height) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo(width, height).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
