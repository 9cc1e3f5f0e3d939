// Stand-in for a missing class of the Meiqia SDK's bundled PhotoView (SDK not served): turns touch
// events into drag, fling and scale calls on its listener.
package com.meiqia.meiqiasdk.third.photoview.gesture;

import android.view.MotionEvent;

public interface GestureDetector {

	boolean onTouchEvent(MotionEvent ev);

	boolean isInProgress();

	boolean isDragging();

	void setListener(OnGestureListener listener);
}
