/*
 * Adds pinch-zoom detection on top of ExtendedGestureDetector. Each touch event goes first to a
 * platform ScaleGestureDetector, whose per-step scale factor and focus point are forwarded to the
 * inherited listener. The same event then goes to the parent detector's own handling. While a
 * pinch is active, isInProgress reports true.
 */
package com.meiqia.meiqiasdk.third.photoview.gesture;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/******************************************************************************
 *
 * Gesture detector that adds pinch (scaling) support.
 */
@TargetApi(8)
public class PinchGestureDetector extends ExtendedGestureDetector {

	protected final ScaleGestureDetector scaleDetector;

	/***********************************************
	 *
	 * Pinch (scaling) support
	 */
	public PinchGestureDetector(Context context) {
		super(context);
		ScaleGestureDetector.OnScaleGestureListener mScaleListener = new ScaleGestureDetector.OnScaleGestureListener() {

			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				float scaleFactor = detector.getScaleFactor();

				// A NaN or infinite factor is dropped, so the listener never receives an unusable
				// scale.
				if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) {
					return false;
				}
				listener.onScale(scaleFactor,
						detector.getFocusX(), detector.getFocusY());
				return true;
			}

			@Override
			public boolean onScaleBegin(ScaleGestureDetector detector) {
				// Accepting every gesture start lets the onScale calls follow.
				return true;
			}

			@Override
			public void onScaleEnd(ScaleGestureDetector detector) {
				// NO-OP
			}
		};
		scaleDetector = new ScaleGestureDetector(context, mScaleListener);
	}

	@Override
	public boolean isInProgress() {
		return scaleDetector.isInProgress();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// An IllegalArgumentException from either detector is swallowed, and the event is still
		// reported as consumed.
		try {
			scaleDetector.onTouchEvent(ev);
			return super.onTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			return true;
		}
	}
}
