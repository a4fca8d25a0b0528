package unnamed;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Reports how far the line between the first two fingers turns.
 */
public class RotateGestureDetector extends BaseTouchHandler {

    public static class SimpleOnRotateListener {
        /**
         * Returning true takes the current event as the start of the next delta.
         */
        public boolean onRotate(RotateGestureDetector detector) {
            return false;
        }
    }

    private final SimpleOnRotateListener listener;

    public RotateGestureDetector(Context context, SimpleOnRotateListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onSingleTouch(int action, MotionEvent event) {
        if (action == MotionEvent.ACTION_POINTER_DOWN && event.getPointerCount() >= 2) {
            reset();
            prevEvent = MotionEvent.obtain(event);
            multiTouch = true;
        }
    }

    @Override
    protected void onMultiTouch(int action, MotionEvent event) {
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                updateEvents(event);
                if (listener.onRotate(this)) {
                    prevEvent.recycle();
                    prevEvent = MotionEvent.obtain(event);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                reset();
                break;
        }
    }

    /**
     * The degrees the line between the first two fingers turned since the last event: the previous
     * angle minus the current one.
     */
    public float getRotationDelta() {
        return angle(prevEvent) - angle(currEvent);
    }

    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0),
                event.getX(1) - event.getX(0)));
    }
}
