/*
 * Keeps one face and a list of stickers, each with a position, scale and rotation, and draws the
 * face first with the stickers on top in list order. A touch down picks a target through
 * stickerAt, searching from the top. Every event then goes to the scale, rotate and pan detectors,
 * whose listeners change the selected item and redraw. Each listener returns true, so every delta
 * is measured from the previous event and the changes add up step by step.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.util.ArrayList;

/**
 * The layer over the cartoon that holds the sketched face and the stickers. A touch selects the
 * topmost sticker, or the face, under the finger; one finger drags it, two fingers scale and turn
 * it.
 */
public class StickerCanvas extends View {

    static class Sticker {
        final Bitmap bitmap;
        float x, y, scaleX, scaleY, rotation;
        private final Matrix matrix = new Matrix();

        Sticker(Bitmap bitmap, float x, float y, float scaleX, float scaleY, float rotation) {
            this.bitmap = bitmap;
            this.x = x;
            this.y = y;
            this.scaleX = scaleX;
            this.scaleY = scaleY;
            this.rotation = rotation;
        }

        /**
         * Maps the bitmap so that its centre lands on (x, y).
         */
        Matrix matrix() {
            // The order matters: centre the bitmap on the origin, scale and turn it about that
            // centre, then move it to (x, y). For a 100 x 60 bitmap at scale 2 with x, y = 300,
            // 200, the top-left corner goes from (-50, -30) to (-100, -60) to (200, 140), and the
            // centre lands on (300, 200).
            matrix.setTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
            matrix.postScale(scaleX, scaleY);
            matrix.postRotate(rotation);
            matrix.postTranslate(x, y);
            return matrix;
        }

        /**
         * Maps the touch back into bitmap coordinates through the inverse matrix and tests it
         * against the bitmap's bounds, edges included, so scaled and turned stickers are hit by
         * their true outline.
         */
        boolean contains(float px, float py) {
            Matrix inverse = new Matrix();
            matrix().invert(inverse);
            float[] point = {px, py};
            inverse.mapPoints(point);
            return point[0] >= 0 && point[1] >= 0 && point[0] <= bitmap.getWidth()
                    && point[1] <= bitmap.getHeight();
        }
    }

    private final ArrayList<Sticker> stickers = new ArrayList<Sticker>();
    private Sticker face;
    private Sticker selected;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector scaleDetector;
    private final RotateGestureDetector rotateDetector;
    private final PanGestureDetector panDetector;

    public StickerCanvas(Context context) {
        super(context);
        scaleDetector = new ScaleGestureDetector(context,
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        if (selected != null) {
                            // The factor is the span ratio since the previous event; both axes get
                            // it, so the aspect ratio is kept.
                            selected.scaleX *= detector.getScaleFactor();
                            selected.scaleY *= detector.getScaleFactor();
                            invalidate();
                        }
                        return true;
                    }
                });
        rotateDetector = new RotateGestureDetector(context,
                new RotateGestureDetector.SimpleOnRotateListener() {
                    @Override
                    public boolean onRotate(RotateGestureDetector detector) {
                        if (selected != null) {
                            // The delta is the previous angle minus the current one, so
                            // subtracting it adds the fingers' turn. Fingers moving from 0 to 45
                            // degrees give a delta of -45 and raise rotation by 45, turning the
                            // item clockwise on screen as the fingers do.
                            selected.rotation -= detector.getRotationDelta();
                            invalidate();
                        }
                        return true;
                    }
                });
        panDetector = new PanGestureDetector(context, new PanGestureDetector.SimpleOnPanListener() {
            @Override
            public boolean onPan(PanGestureDetector detector) {
                if (selected != null) {
                    PointF delta = detector.getPanDelta();
                    // The pan detector follows the first finger even while two are down, so a
                    // pinch or turn also moves the item by that finger's motion.
                    selected.x += delta.x;
                    selected.y += delta.y;
                    invalidate();
                }
                return true;
            }
        });
    }

    /**
     * Adds a sticker at the centre and selects it. Returns how many stickers there are.
     */
    public int addSticker(Context context, Bitmap bitmap) {
        // Before layout, the view's width and height are 0, so the sticker starts at the top-left
        // corner.
        selected = new Sticker(bitmap, getWidth() / 2f, getHeight() / 2f, 1f, 1f, 0f);
        stickers.add(selected);
        invalidate();
        return stickers.size();
    }

    /**
     * Places the face centred at (x, y), in place of the face placed before. The face is not
     * counted as a sticker.
     */
    public void addStickerAt(Context context, Bitmap bitmap, float x, float y, float scaleX,
            float scaleY, float rotation) {
        // Dropping the selection keeps later gestures from moving the replaced face, which is no
        // longer drawn.
        if (selected == face) {
            selected = null;
        }
        face = new Sticker(bitmap, x, y, scaleX, scaleY, rotation);
        invalidate();
    }

    /**
     * Removes the selected sticker and selects the topmost one left. Returns how many are left.
     */
    public int deleteSelectedSticker() {
        // remove returns false when the face or nothing is selected, so the list and the selection
        // stay as they are.
        if (stickers.remove(selected)) {
            selected = stickers.isEmpty() ? null : stickers.get(stickers.size() - 1);
            invalidate();
        }
        return stickers.size();
    }

    public int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    private Sticker stickerAt(float x, float y) {
        // Stickers later in the list are drawn on top, so the search runs backwards. The face is
        // drawn beneath them all, so it is tried last.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return face != null && face.contains(x, y) ? face : null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The selection is made on the first finger only, before the detectors run, so the gesture
        // acts on whatever is under that finger; touching empty space clears the selection.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            selected = stickerAt(event.getX(), event.getY());
        }
        scaleDetector.onTouchEvent(event);
        rotateDetector.onTouchEvent(event);
        panDetector.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (face != null) {
            canvas.drawBitmap(face.bitmap, face.matrix(), paint);
        }
        for (Sticker sticker : stickers) {
            canvas.drawBitmap(sticker.bitmap, sticker.matrix(), paint);
        }
    }
}
