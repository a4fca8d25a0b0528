package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * Reports how far the first finger on the screen moves.
 */
public class PanGestureDetector extends BaseTouchHandler {

    public static class SimpleOnPanListener {
        /**
         * Returning true takes the current event as the start of the next delta.
         */
        public boolean onPan(PanGestureDetector detector) {
            return false;
        }
    }

    private final SimpleOnPanListener listener;
    private final PointF panDelta = new PointF();

    public PanGestureDetector(Context context, SimpleOnPanListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onSingleTouch(int action, MotionEvent event) {
        if (action == MotionEvent.ACTION_DOWN) {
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
                // The finger is followed by its id, since indices shift when another one lifts.
                int prevIndex = prevEvent.findPointerIndex(event.getPointerId(0));
                if (prevIndex < 0) {
                    panDelta.set(0, 0);
                } else {
                    panDelta.set(event.getX(0) - prevEvent.getX(prevIndex),
                            event.getY(0) - prevEvent.getY(prevIndex));
                }
                if (listener.onPan(this)) {
                    prevEvent.recycle();
                    prevEvent = MotionEvent.obtain(event);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                reset();
                break;
        }
    }

    /**
     * How far the finger moved since the last event.
     */
    public PointF getPanDelta() {
        return panDelta;
    }
}
