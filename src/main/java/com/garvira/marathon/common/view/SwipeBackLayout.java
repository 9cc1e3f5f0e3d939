/*
 * attachToActivity moves the decor's first child into this layout. After that, ViewDragHelper
 * captures the child when a touch starts on the tracked edge. The drag callback clamps the content
 * between 0 and its width, records the offset and fraction, notifies listeners and finishes the
 * activity at full width. A release or scrollToFinish starts a settle animation that computeScroll
 * drives frame by frame. onLayout reapplies the stored offset so that a relayout does not snap the
 * content back.
 */
package com.garvira.marathon.common.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Layer placed between the window decor and the activity content. Dragging the content from the
 * tracked edge slides it away; released past the threshold (or flung) it slides out and the
 * activity finishes.
 */
public class SwipeBackLayout extends FrameLayout {

    public static final int EDGE_LEFT = ViewDragHelper.EDGE_LEFT;

    /**
     * Fraction of the content width past which a release slides the content out and the
     * over-threshold event fires.
     */
    private static final float DEFAULT_SCROLL_THRESHOLD = 0.3f;

    /**
     * Null until attachToActivity is called; without it, reaching full width finishes nothing.
     */
    private Activity mActivity;
    /**
     * The moved decor child; while it is null, touches pass through and layout falls back to
     * FrameLayout.
     */
    private View mContentView;
    private ViewDragHelper mDragHelper;
    private boolean mEnable = true;
    private int mEdgeFlag = EDGE_LEFT;
    /**
     * Dragged offset divided by content width, from 0 to 1.
     */
    private float mScrollPercent;
    /**
     * Offset of the content's left edge, reapplied in onLayout.
     */
    private int mContentLeft;
    /**
     * Arms the over-threshold event so it fires once per crossing; it is re-armed on an edge touch
     * or when the content is dragged back under the threshold.
     */
    private boolean mIsScrollOverValid;
    private List<SwipeListener> mListeners = new ArrayList<>();

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDragHelper = ViewDragHelper.create(this, new ViewDragCallback());
        // Edge tracking must be enabled for isEdgeTouched to report the edge in tryCaptureView.
        mDragHelper.setEdgeTrackingEnabled(mEdgeFlag);
    }

    public void setEnableGesture(boolean enable) {
        mEnable = enable;
    }

    public void setEdgeTrackingEnabled(int edgeFlags) {
        mEdgeFlag = edgeFlags;
        // Updates both the flag checked in tryCaptureView and the helper, so the two agree.
        mDragHelper.setEdgeTrackingEnabled(edgeFlags);
    }

    public void addSwipeListener(SwipeListener listener) {
        mListeners.add(listener);
    }

    /**
     * Moves the decor's content into this layout and puts this layout in the decor.
     */
    public void attachToActivity(Activity activity) {
        mActivity = activity;
        // Reads the theme's window background resource id, which is 0 when the theme has none.
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        int background = a.getResourceId(0, 0);
        a.recycle();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        // The moved content carries the window background, so it stays opaque while it slides.
        decorChild.setBackgroundResource(background);
        // The child is removed from the decor before it is added here, because a view can have
        // only one parent.
        decor.removeView(decorChild);
        addView(decorChild);
        mContentView = decorChild;
        // This layout takes the content's place as the decor's child.
        decor.addView(this);
    }

    /**
     * Slides the content out to the right; the activity finishes when it is gone.
     */
    public void scrollToFinish() {
        // computeScroll drives the settle; when the position reaches the full width, the drag
        // callback finishes the activity.
        mDragHelper.smoothSlideViewTo(mContentView, mContentView.getWidth(), 0);
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!mEnable || mContentView == null) {
            return false;
        }
        // ViewDragHelper decides; interception starts once a drag on the content is captured.
        return mDragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnable || mContentView == null) {
            return false;
        }
        mDragHelper.processTouchEvent(event);
        // Consumes every event so the helper receives the whole gesture.
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (mContentView != null) {
            // Ignores the given bounds and places the content at the stored offset, so a layout
            // pass in the middle of a drag keeps its position.
            mContentView.layout(mContentLeft, 0, mContentLeft + mContentView.getMeasuredWidth(), mContentView.getMeasuredHeight());
        } else {
            super.onLayout(changed, left, top, right, bottom);
        }
    }

    @Override
    public void computeScroll() {
        // True while the settle animation is still moving, so another frame is requested; false
        // ends the loop.
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class ViewDragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Listeners hear about an edge touch even when the touched child is not the content.
            boolean edgeTouched = mDragHelper.isEdgeTouched(mEdgeFlag, pointerId);
            if (edgeTouched) {
                mIsScrollOverValid = true;
                for (SwipeListener listener : mListeners) {
                    listener.onEdgeTouch(mEdgeFlag);
                }
            }
            return child == mContentView && edgeTouched;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A positive range lets the helper treat horizontal movement as a drag once it passes
            // the touch slop.
            return 1;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Dragging goes rightward only: with width 1080, left -20 gives 0 and 1200 gives 1080.
            return Math.min(child.getWidth(), Math.max(left, 0));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            mContentLeft = left;
            // For example, 324 px of 1080 gives 0.3.
            mScrollPercent = Math.abs((float) left / mContentView.getWidth());
            invalidate();
            if (mScrollPercent < DEFAULT_SCROLL_THRESHOLD && !mIsScrollOverValid) {
                mIsScrollOverValid = true;
            }
            // Fires only while the user drags, not while a settle animation crosses the threshold.
            if (mScrollPercent >= DEFAULT_SCROLL_THRESHOLD && mIsScrollOverValid
                    && mDragHelper.getViewDragState() == ViewDragHelper.STATE_DRAGGING) {
                mIsScrollOverValid = false;
                for (SwipeListener listener : mListeners) {
                    listener.onScrollOverThreshold();
                }
            }
            // At full width the activity finishes with no exit animation, since the content is
            // already off screen.
            if (mScrollPercent >= 1 && mActivity != null && !mActivity.isFinishing()) {
                mActivity.finish();
                mActivity.overridePendingTransition(0, 0);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // Any rightward velocity, or an offset past 0.3, slides the content out; otherwise it
            // returns to 0. With width 1080 and a release at 200 (about 0.19), xvel 0 returns and
            // xvel 50 slides out; exactly 0.3 with no velocity returns.
            int left = xvel > 0 || mScrollPercent > DEFAULT_SCROLL_THRESHOLD ? releasedChild.getWidth() : 0;
            mDragHelper.settleCapturedViewAt(left, 0);
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            // Each state change reports the fraction at that moment, so the end of a settle
            // reports 0 or 1.
            for (SwipeListener listener : mListeners) {
                listener.onScrollStateChange(state, mScrollPercent);
            }
        }
    }

    public interface SwipeListener {
        void onScrollStateChange(int state, float scrollPercent);

        void onEdgeTouch(int edgeFlag);

        void onScrollOverThreshold();
    }

    /**
     * The same listener under the name SwipeBackHelper uses.
     */
    public interface SwipeBackLayoutListener extends SwipeListener {
    }
}
