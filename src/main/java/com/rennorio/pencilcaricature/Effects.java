/*
 * Loads the native library "Moment_Final" in its static initializer and declares native bitmap
 * operations, so the first use of the class loads the library before any call.
 */
package com.rennorio.pencilcaricature;

import android.graphics.Bitmap;

public class Effects {


    static {
        System.loadLibrary("Moment_Final");
    }
    public static native Bitmap applyPencilSketch(Bitmap base, Bitmap blend);
    public static native Bitmap applyInvertBmp(Bitmap bitmap);
    public static native Bitmap applySaturation(Bitmap bitmap);
    public static native Bitmap getBitmap(int red, int green, int blue, Bitmap bitmap);
    
    
}
