// Stand-in for a missing class of the Meiqia SDK's bundled PhotoView (SDK not served): drags follow
// one pointer of a multi-touch gesture; when that finger lifts, the drag goes on with the other one.
package com.meiqia.meiqiasdk.third.photoview.gesture;

import android.content.Context;
import android.view.MotionEvent;

public class ExtendedGestureDetector extends SimpleGestureDetector {

	private static final int INVALID_POINTER_ID = -1;

	private int activePointerId = INVALID_POINTER_ID;
	private int activePointerIndex = 0;

	public ExtendedGestureDetector(Context context) {
		super(context);
	}

	@Override
	float getEventX(MotionEvent event) {
		return event.getX(activePointerIndex);
	}

	@Override
	float getEventY(MotionEvent event) {
		return event.getY(activePointerIndex);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			activePointerId = ev.getPointerId(0);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			activePointerId = INVALID_POINTER_ID;
			break;
		case MotionEvent.ACTION_POINTER_UP:
			int pointerIndex = ev.getActionIndex();
			if (ev.getPointerId(pointerIndex) == activePointerId) {
				// The active finger lifted: carry on with another one from where it is now.
				int newPointerIndex = pointerIndex == 0 ? 1 : 0;
				activePointerId = ev.getPointerId(newPointerIndex);
				lastX = ev.getX(newPointerIndex);
				lastY = ev.getY(newPointerIndex);
			}
			break;
		default:
			break;
		}
		int index = ev.findPointerIndex(activePointerId != INVALID_POINTER_ID ? activePointerId : ev.getPointerId(0));
		activePointerIndex = index >= 0 ? index : 0;
		return super.onTouchEvent(ev);
	}
}
