package com.rennorio.pencilcaricature;

import android.graphics.Bitmap;

public class Effects {


    static {
        // Loads the native library so the methods below can be bound before use.
        System.loadLibrary("Moment_Final");
    }
    public static native Bitmap applyPencilSketch(Bitmap bitmap, Bitmap bitmap2);
    public static native Bitmap applyInvertBmp(Bitmap bitmap);
    public static native Bitmap applySaturation(Bitmap bitmap);
    public static native Bitmap getBitmap(int i, int i2, int i3, Bitmap bitmap);
    
    
}
