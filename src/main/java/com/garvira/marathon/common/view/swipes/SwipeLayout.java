/*
 * Turns a FrameLayout into a swipe-to-reveal row driven by a ViewDragHelper. Touches go to the
 * helper only when there are at least two children. DragCallback lets only the last child move,
 * clamps it between 0 and minus the first child's width, and reports its progress to the
 * SwipeListeners. On release the callback settles the child at one end, and computeScroll runs the
 * settle frames. The open flag records which end was reached last and decides which start and end
 * events fire.
 */
package com.garvira.marathon.common.view.swipes;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Row with two children: the first lies underneath, the second on top. Dragging the top child
 * to the left uncovers the one underneath; on release it opens fully or closes.
 */
public class SwipeLayout extends FrameLayout {

    private ViewDragHelper dragHelper;
    private List<SwipeListener> swipeListeners = new ArrayList<>();
    /**
     * True once the surface has reached the fully open position and false once it is back at 0; in
     * between it keeps its last value.
     */
    private boolean open;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    public void addSwipeListener(SwipeListener listener) {
        swipeListeners.add(listener);
    }

    private View getSurfaceView() {
        // The last child is the draggable surface; with two children that is the second.
        return getChildAt(getChildCount() - 1);
    }

    private int getDragDistance() {
        // How far the surface may slide left equals the width of the first child.
        return getChildAt(0).getWidth();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With fewer than two children nothing is swiped, and touches are left to the children.
        return getChildCount() > 1 && dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getChildCount() < 2) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to the helper.
        return true;
    }

    @Override
    public void computeScroll() {
        // Runs each frame while settling and keeps requesting frames until the helper reports that
        // the surface has come to rest.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the surface can be grabbed; the child underneath stays fixed.
            if (child != getSurfaceView()) {
                return false;
            }
            // The start event is chosen from the current state, before the direction of the drag
            // is known.
            for (SwipeListener listener : swipeListeners) {
                if (open) {
                    listener.onStartClose(SwipeLayout.this);
                } else {
                    listener.onStartOpen(SwipeLayout.this);
                }
            }
            return true;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A non-zero range lets the helper take over drags that begin on clickable content.
            return getDragDistance();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Example with a 200 px underlay: a requested left of -250 becomes -200 and +30
            // becomes 0, so the surface never moves to the right of its rest place.
            return Math.max(-getDragDistance(), Math.min(left, 0));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            for (SwipeListener listener : swipeListeners) {
                listener.onUpdate(SwipeLayout.this, left, top);
                // Close and open fire only when an end is reached from the other state, so a
                // surface resting at an end does not repeat them.
                if (left == 0 && open) {
                    listener.onClose(SwipeLayout.this);
                } else if (left == -getDragDistance() && !open) {
                    listener.onOpen(SwipeLayout.this);
                }
            }
            // The state flips after the loop so every listener sees the same previous state.
            if (left == 0) {
                open = false;
            } else if (left == -getDragDistance()) {
                open = true;
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            for (SwipeListener listener : swipeListeners) {
                listener.onHandRelease(SwipeLayout.this, xvel, yvel);
            }
            // Any leftward fling opens the row; with no horizontal speed it opens only if more
            // than half is uncovered, e.g. left -120 of 200 gives 120 > 100. A rightward fling
            // always closes it.
            boolean toOpen = xvel < 0 || (xvel == 0 && -releasedChild.getLeft() > getDragDistance() / 2);
            dragHelper.settleCapturedViewAt(toOpen ? -getDragDistance() : 0, 0);
            // Starts the frame loop that computeScroll continues.
            invalidate();
        }
    }

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }
}
