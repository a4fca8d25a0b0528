package unnamed;

import android.graphics.Bitmap;

/**
 * Cuts the face out of the crop screen's drawing caches.
 */
public class FaceCropper {

    /**
     * The faceWidth x faceHeight area where the template is drawn (centred), with the photo's
     * pixels where the template is not transparent and transparent pixels elsewhere.
     */
    public static Bitmap cropFace(Bitmap photo, Bitmap template, int faceWidth, int faceHeight) {
        int left = (template.getWidth() - faceWidth) / 2;
        int top = (template.getHeight() - faceHeight) / 2;
        int[] face = new int[faceWidth * faceHeight];
        int[] mask = new int[faceWidth * faceHeight];
        photo.getPixels(face, 0, faceWidth, left, top, faceWidth, faceHeight);
        template.getPixels(mask, 0, faceWidth, left, top, faceWidth, faceHeight);
        for (int i = 0; i < face.length; i++) {
            if ((mask[i] >>> 24) == 0) {
                face[i] = 0;
            }
        }
        return Bitmap.createBitmap(face, faceWidth, faceHeight, Bitmap.Config.ARGB_8888);
    }

    /**
     * The same area as cropFace, without the mask.
     */
    public static Bitmap cropFaceAlternate(Bitmap photo, Bitmap template, int faceWidth,
            int faceHeight) {
        return Bitmap.createBitmap(photo, (template.getWidth() - faceWidth) / 2,
                (template.getHeight() - faceHeight) / 2, faceWidth, faceHeight);
    }
}
