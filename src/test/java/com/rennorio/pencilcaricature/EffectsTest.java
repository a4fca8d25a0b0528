/*
 * Checks the pixel effects in Effects on tiny one-row ARGB bitmaps under Robolectric. Greyscale,
 * inversion and pencil dodge change the bitmap passed in and return that same object, while the
 * tint returns a bitmap whose pixels are checked separately.
 */
package com.rennorio.pencilcaricature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EffectsTest {

    /**
     * Builds a bitmap one pixel high with one pixel per colour, placed in argument order from x =
     * 0.
     */
    private static Bitmap pixels(int... colors) {
        Bitmap bitmap = Bitmap.createBitmap(colors.length, 1, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(colors, 0, colors.length, 0, 0, colors.length, 1);
        return bitmap;
    }

    @Test
    public void saturationTurnsGreyAndKeepsAlpha() {
        Bitmap bitmap = pixels(Color.rgb(200, 100, 50), Color.TRANSPARENT);
        assertSame(bitmap, Effects.applySaturation(bitmap));
        // (200,100,50) must become grey 124, and the transparent pixel next to it must keep alpha
        // 0.
        assertEquals(Color.rgb(124, 124, 124), bitmap.getPixel(0, 0));
        assertEquals(0, Color.alpha(bitmap.getPixel(1, 0)));
    }

    @Test
    public void invertFlipsEachChannel() {
        Bitmap bitmap = pixels(Color.rgb(200, 100, 50));
        assertSame(bitmap, Effects.applyInvertBmp(bitmap));
        // Each channel becomes 255 minus itself: 255-200=55, 255-100=155, 255-50=205.
        assertEquals(Color.rgb(55, 155, 205), bitmap.getPixel(0, 0));
    }

    @Test
    public void pencilSketchDodgesBaseByBlend() {
        Bitmap base = pixels(Color.rgb(100, 50, 0), Color.rgb(10, 10, 10));
        Bitmap blend = pixels(Color.rgb(155, 100, 0), Color.rgb(255, 255, 255));
        assertSame(base, Effects.applyPencilSketch(base, blend));
        // The expected values fit base*255/(255-blend) capped at 255: 100*255/100=255,
        // 50*255/155≈82, and 0 stays 0. A blend of 255 gives white.
        assertEquals(Color.rgb(255, 82, 0), base.getPixel(0, 0));
        assertEquals(Color.WHITE, base.getPixel(1, 0));
    }

    @Test
    public void getBitmapTintsByGreyLevel() {
        Bitmap bitmap = pixels(Color.WHITE, Color.rgb(128, 128, 128), Color.BLACK);
        Bitmap tinted = Effects.getBitmap(231, 192, 117, bitmap);
        assertEquals(Color.rgb(231, 192, 117), tinted.getPixel(0, 0));
        // Each tint channel is scaled by grey/255 and truncated: 231*128/255≈115.96 gives 115, 192
        // gives 96 and 117 gives 58.
        assertEquals(Color.rgb(115, 96, 58), tinted.getPixel(1, 0));
        assertEquals(Color.BLACK, tinted.getPixel(2, 0));
    }
}
