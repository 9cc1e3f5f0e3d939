/*
 * Turns raw touch events into drag and fling callbacks. DOWN records the start point and obtains a
 * VelocityTracker. MOVE starts dragging once the distance from the last point reaches touch slop,
 * then reports each delta and advances the last point. UP computes velocity and reports a fling
 * when either axis is fast enough. UP and CANCEL release the tracker. Every event is reported as
 * consumed. The listener must be set before a drag or fling is reported, since it is called
 * without a null check.
 */
package com.meiqia.meiqiasdk.third.photoview.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import com.meiqia.meiqiasdk.third.photoview.log.LogManager;

public class SimpleGestureDetector implements GestureDetector {

	private VelocityTracker velocityTracker;
	private boolean dragging;
	/**
	 * lastX and lastY advance only while dragging, so before a drag starts the distance is
	 * measured from the DOWN point.
	 */
	float lastX;
	float lastY;
	final float touchSlop;
	final float minFlingVelocity;
	protected OnGestureListener listener;

	public SimpleGestureDetector(Context context) {
		final ViewConfiguration configuration = ViewConfiguration
				.get(context);
		minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
		touchSlop = configuration.getScaledTouchSlop();
	}

	/**
	 * Coordinate hooks that subclasses in this package can override.
	 */
	float getEventX(MotionEvent event) {
		return event.getX();
	}

	@Override
	public void setListener(OnGestureListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean isInProgress() {
		// Never in progress, since this detector tracks no multi-step gesture.
		return false;
	}

	float getEventY(MotionEvent event) {
		return event.getY();
	}

	@Override
	public boolean isDragging() {
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			velocityTracker = VelocityTracker.obtain();
			if (null != velocityTracker) {
				velocityTracker.addMovement(ev);
			} else {
				LogManager.getLogger().log("CupcakeGestureDetector",
						"Velocity tracker is null");
			}

			lastX = getEventX(ev);
			lastY = getEventY(ev);
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			final float x = getEventX(ev);
			final float y = getEventY(ev);
			final float dx = x - lastX;
			final float dy = y - lastY;

			// With a touch slop of 8 and dx = dy = 6, the distance is sqrt(72) ≈ 8.49, so dragging
			// starts.
			if (!dragging) {
				// Use Pythagoras to see if drag length is larger than
				// touch slop
				dragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
			}

			if (dragging) {
				listener.onDrag(dx, dy);

				lastX = x;
				lastY = y;

				if (null != velocityTracker) {
					velocityTracker.addMovement(ev);
				}
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			// Recycle Velocity Tracker
			if (null != velocityTracker) {
				velocityTracker.recycle();
				velocityTracker = null;
			}
			break;
		case MotionEvent.ACTION_UP:
			if (dragging) {
				if (null != velocityTracker) {
					lastX = getEventX(ev);
					lastY = getEventY(ev);

					// Compute velocity in pixels per second
					velocityTracker.addMovement(ev);
					// A unit of 1000 gives velocity in pixels per second.
					velocityTracker.computeCurrentVelocity(1000);

					final float vX = velocityTracker.getXVelocity();
					final float vY = velocityTracker.getYVelocity();

					// If the velocity is at least minVelocity, perform
					// a fling
					if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
						// The listener gets the release point and the negated velocities.
						listener.onFling(lastX, lastY, -vX, -vY);
					}
				}
			}

			// Recycle Velocity Tracker
			if (null != velocityTracker) {
				velocityTracker.recycle();
				velocityTracker = null;
			}
			break;
		default:
			break;
		}

		return true;
	}
}
