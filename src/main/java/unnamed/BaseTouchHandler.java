/*
 * Keeps a previous and a current copy of touch events for gesture detectors built on it, and
 * passes each event to onSingleTouch or onMultiTouch depending on the multiTouch flag that
 * subclasses set; reset releases both copies.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;

public abstract class BaseTouchHandler 
{
	protected MotionEvent prevEvent;
	protected MotionEvent currEvent;
	protected long timeDelta;
	protected float prevPressure;
	protected float currPressure;
	protected boolean multiTouch;
	
	protected final Context context;
	
	public BaseTouchHandler(Context context)
	{
		this.context = context;
	}
	
	/**
	 * Recycles both stored copies and clears the multi-touch state, so every event field is null
	 * afterwards.
	 */
	protected void reset()
	{	
		if (prevEvent != null)
		{
			prevEvent.recycle();
			prevEvent = null;
		}
		
		if (currEvent != null)
		{
			currEvent.recycle();
			currEvent = null;
		}
		
		multiTouch = false;
	}
	
	protected abstract void onMultiTouch(final int action, final MotionEvent event);	
	protected abstract void onSingleTouch(final int action, final MotionEvent event);
	
	protected void updateEvents(final MotionEvent event)
	{
		final MotionEvent localPrevEvent = prevEvent;
		
		if (currEvent != null)  
		{
			currEvent.recycle();
			currEvent = null;
		}
				
		// MotionEvent.obtain makes a separate copy, because the framework reuses the incoming
		// event after dispatch.
		currEvent = MotionEvent.obtain(event);
		// prevEvent must already be set by the subclass; the delta is in event-time milliseconds.
		timeDelta = event.getEventTime() - localPrevEvent.getEventTime();
		
		currPressure = event.getPressure(event.getActionIndex());
		prevPressure = localPrevEvent.getPressure(localPrevEvent.getActionIndex());
	}
	
	public boolean onTouchEvent(final MotionEvent event)
	{
		// ACTION_MASK strips the pointer-index bits so multi-pointer actions match their plain
		// constants.
		final int action = (event.getAction() & MotionEvent.ACTION_MASK);
		
		if (!multiTouch) onSingleTouch(action, event);
		else onMultiTouch(action, event);
		
		return true;
	}
}
