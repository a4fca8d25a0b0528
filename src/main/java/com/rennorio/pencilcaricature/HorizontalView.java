/*
 * A horizontally scrolling adapter view that creates child views from a ListAdapter as the visible
 * area needs them. Touches go first to the children, then to a GestureDetector: a drag adds to
 * currentScroll, a fling starts a Scroller, and both only request layout. onLayout clamps the
 * offset to 0..maxScroll and turns the change since the last pass into a pixel shift. It then adds
 * views at the edges through fillRight and fillLeft and places all children in a row from
 * leftEdge. While a fling runs it posts another layout request, so the animation advances one
 * layout pass at a time.
 */
package com.rennorio.pencilcaricature;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.Queue;

public class HorizontalView extends AdapterView {
  protected ListAdapter adapter;
  private OnItemClickListener itemClickListener;
  private OnItemLongClickListener itemLongClickListener;
  private OnItemSelectedListener itemSelectedListener;
  /**
   * Set by the data observer and consumed in the next onLayout; it is written under the view's
   * lock, as are the scroll values.
   */
  private boolean dataChanged = false;

  /**
   * X position of the first child; each layout shift moves it, and each prepended view reduces it
   * by that view's width.
   */
  private int leftEdge = 0;
  /**
   * Adapter index just before the first child, or -1 when the first child is item 0; taps map
   * child i to item firstPosition + 1 + i.
   */
  private int firstPosition = -1;
  /**
   * Largest allowed scroll offset; it has no bound until the last adapter item has been added and
   * measured.
   */
  private int maxScroll = Integer.MAX_VALUE;
  protected Scroller scroller;
  /**
   * Offset that gestures and flings aim for; lastScrollPosition is the offset the children were
   * last laid out at, and their difference is the next shift.
   */
  protected int currentScroll;
  protected int lastScrollPosition;
  private GestureDetector gestureDetector;
  public boolean scrollEnabled = true;

  private DataSetObserver dataObserver = new DataSetObserver() {
    @Override
    public void onChanged() {
      synchronized (HorizontalView.this) {
        dataChanged = true;
      }
      invalidate();
      requestLayout();
    }

    @Override
    public void onInvalidated() {
      rebuild();
      invalidate();
      requestLayout();
    }
  };

  private GestureDetector.OnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
    @Override
    public boolean onDown(MotionEvent e) {
      return handleDown(e);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
      synchronized (HorizontalView.this) {
        // distanceX is positive when the finger moves left, which raises the offset and moves the
        // content left; onLayout does the clamping.
        currentScroll += (int) distanceX;
      }
      requestLayout();
      return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
        float velocityY) {
      return handleFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
      // Both the child's bounds and the touch point are in screen coordinates, so the hit test
      // does not depend on where this view sits in the window.
      for (int i = 0; i < getChildCount(); i++) {
        View child = getChildAt(i);
        if (isViewHit(e, child)) {
          if (itemClickListener != null) {
            itemClickListener.onItemClick(HorizontalView.this, child,
                firstPosition + 1 + i,
                adapter.getItemId(firstPosition + 1 + i));
          }
          if (itemSelectedListener != null) {
            itemSelectedListener.onItemSelected(HorizontalView.this, child,
                firstPosition + 1 + i,
                adapter.getItemId(firstPosition + 1 + i));
          }
          break;
        }
      }
      return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
      int childCount = getChildCount();

      for (int i = 0; i < childCount; i++) {
        View child = getChildAt(i);
        if (isViewHit(e, child)) {
          if (itemLongClickListener != null) {
            itemLongClickListener.onItemLongClick(HorizontalView.this, child,
                firstPosition + 1 + i,
                adapter.getItemId(firstPosition + 1 + i));
          }
          break;
        }
      }
    }

    private boolean isViewHit(MotionEvent event, View child) {
      Rect childRect = new Rect();
      int childPosition[] = new int[2];

      child.getLocationOnScreen(childPosition);

      int left = childPosition[0];
      int right = left + child.getWidth();
      int top = childPosition[1];
      int bottom = top + child.getHeight();

      childRect.set(left, top, right, bottom);
      return childRect.contains((int) event.getRawX(), (int) event.getRawY());
    }
  };
  /**
   * Offered to the adapter as convertView; poll returns null when the queue is empty, and the
   * adapter then gets null.
   */
  private Queue recycledViews = new LinkedList();
  /**
   * Adapter index of the next view that fillRight adds.
   */
  private int nextIndex = 0;

  protected boolean handleDown(MotionEvent e) {
    // A touch stops any running fling, so the content stays under the finger.
    scroller.forceFinished(true);
    return true;
  }

  protected boolean handleFling(MotionEvent e1, MotionEvent e2,
      float velocityX, float velocityY) {
    synchronized (HorizontalView.this) {
      // Velocity is negated because a leftward fling (negative velocityX) must raise the offset; x
      // stays between 0 and maxScroll.
      scroller.fling(currentScroll, 0, (int) -velocityX, 0, 0, maxScroll, 0, 0);
    }
    requestLayout();
    return true;
  }

  public HorizontalView(Context context, AttributeSet attrs) {
    super(context, attrs);
    resetState();
  }

  private synchronized void resetState() {
    firstPosition = -1;
    nextIndex = 0;
    leftEdge = 0;
    lastScrollPosition = 0;
    currentScroll = 0;
    maxScroll = Integer.MAX_VALUE;
    scroller = new Scroller(getContext());
    gestureDetector = new GestureDetector(getContext(), gestureListener);
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    boolean handled = super.dispatchTouchEvent(ev);
    // Children see each event first, and the detector always sees it too, so a drag that starts on
    // a clickable child still scrolls.
    handled |= gestureDetector.onTouchEvent(ev);
    return handled;
  }

  private void fillViews(int scrollDelta) {
    // Fills using the edges as they will be after the scrollDelta shift, before layoutChildren
    // applies it.
    View lastChild = getChildAt(getChildCount() - 1);

    int lastEdge = (lastChild != null) ? lastChild.getRight() : 0;
    fillRight(lastEdge, scrollDelta);

    View firstChild = getChildAt(0);
    int firstEdge = (firstChild != null) ? firstChild.getLeft() : 0;
    fillLeft(firstEdge, scrollDelta);
  }

  private void fillRight(int rightEdge, int scrollDelta) {
    // Adds items while the current right edge, once shifted, is still inside the view. For
    // example, with a width of 1000, an edge at 900 and a shift of -200, items are added until the
    // edge reaches 1200.
    while ((rightEdge + scrollDelta < getWidth())
        && (nextIndex < adapter.getCount())) {
      View child = adapter.getView(nextIndex, (View) recycledViews.poll(),
          this);
      addAndMeasureChild(child, -1);
      rightEdge += child.getMeasuredWidth();

      if (nextIndex == adapter.getCount() - 1) {
        // Set when the last item is added: the content's right edge minus the view width, plus the
        // offset already applied. At offset 0 with the last edge at 1500 and a view 1000 wide,
        // maxScroll is 500. Content narrower than the view gives a negative value, which is raised
        // to 0.
        maxScroll = lastScrollPosition + rightEdge - getWidth();
      }

      if (maxScroll < 0) {
        maxScroll = 0;
      }

      nextIndex++;
    }
  }

  private void addAndMeasureChild(View child, int index) {
    ViewGroup.LayoutParams params = child.getLayoutParams();

    if (params == null) {
      // Items without layout params fill the parent; the measure below caps them at this view's
      // size.
      params = new LayoutParams(LayoutParams.FILL_PARENT,
          LayoutParams.FILL_PARENT);
    }

    // addViewInLayout adds the child without requesting another layout, so it can run inside
    // onLayout.
    addViewInLayout(child, index, params, true);

    final int childWidthSpec = MeasureSpec.makeMeasureSpec(getWidth(),
        MeasureSpec.AT_MOST);
    final int childHeightSpec = MeasureSpec.makeMeasureSpec(getHeight(),
        MeasureSpec.AT_MOST);
    child.measure(childWidthSpec, childHeightSpec);
  }

  private synchronized void rebuild() {
    // Drops every child and all scroll state, going back to item 0 at offset 0.
    resetState();
    removeAllViewsInLayout();
    requestLayout();
  }

  @Override
  public ListAdapter getAdapter() {
    return adapter;
  }

  @Override
  public View getSelectedView() {
    return null;
  }

  @Override
  public void setAdapter(Adapter adapter) {
    // The old adapter's observer is removed first so that it no longer triggers layouts. The new
    // adapter must be a non-null ListAdapter.
    if (this.adapter != null) {
      this.adapter.unregisterDataSetObserver(dataObserver);
    }
    this.adapter = (ListAdapter) adapter;
    this.adapter.registerDataSetObserver(dataObserver);
    rebuild();
  }

  @Override
  public void setOnItemClickListener(OnItemClickListener listener) {
    itemClickListener = listener;
  }

  @Override
  public void setOnItemSelectedListener(OnItemSelectedListener listener) {
    itemSelectedListener = listener;
  }

  @Override
  public void setOnItemLongClickListener(OnItemLongClickListener listener) {
    itemLongClickListener = listener;
  }

  @Override
  public void setSelection(int position) {

  }

  @Override
  protected synchronized void onLayout(boolean changed, int left, int top,
      int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);

    if (adapter == null) {
      return;
    }

    if (dataChanged) {
      // Keeps the last laid-out offset. After the reset lastScrollPosition is 0, so the coming
      // shift is minus that offset and the refilled views land where the old ones were: at offset
      // 300, children are placed from leftEdge -300.
      int oldCurrentX = lastScrollPosition;
      resetState();
      removeAllViewsInLayout();
      currentScroll = oldCurrentX;
      dataChanged = false;
    }

    // Returns true while a fling is still running, and moves the scroller to the current time.
    if (scroller.computeScrollOffset()) {
      currentScroll = scroller.getCurrX();
    }

    // Clamping at either end also ends a fling that has reached it.
    if (currentScroll <= 0) {
      currentScroll = 0;
      scroller.forceFinished(true);
    }

    if (currentScroll >= maxScroll) {
      currentScroll = maxScroll;
      scroller.forceFinished(true);
    }

    // A positive dx moves the children right: going from offset 200 to 150 gives dx 50.
    int dx = lastScrollPosition - currentScroll;
    fillViews(dx);
    layoutChildren(dx);
    lastScrollPosition = currentScroll;

    if (!scroller.isFinished()) {
      // Another layout is posted so the next fling step is computed in the next pass.
      post(new Runnable() {
        @Override
        public void run() {
          requestLayout();
        }
      });
    }
  }

  private void layoutChildren(int dx) {
    int childCount = getChildCount();
    if (childCount > 0) {
      // Children are placed edge to edge from leftEdge at their measured sizes, with the top at 0;
      // leftEdge is kept across passes and moved by each shift.
      leftEdge += dx;
      int left = leftEdge;
      for (int i = 0; i < childCount; i++) {
        View child = getChildAt(i);
        int width = child.getMeasuredWidth();
        child.layout(left, 0, left + width, child.getMeasuredHeight());
        left += width;
      }
    }
  }

  private void fillLeft(int leftEdge, int scrollDelta) {
    // Prepends items while the shifted first edge is still inside the view and firstPosition names
    // an item. Each one moves leftEdge left by its width, so the existing children keep their
    // place.
    while (leftEdge + scrollDelta > 0 && firstPosition >= 0) {
      View child = adapter.getView(firstPosition, (View) recycledViews.poll(),
          this);
      addAndMeasureChild(child, 0);
      leftEdge -= child.getMeasuredWidth();
      firstPosition--;
      this.leftEdge -= child.getMeasuredWidth();
    }
  }
}
