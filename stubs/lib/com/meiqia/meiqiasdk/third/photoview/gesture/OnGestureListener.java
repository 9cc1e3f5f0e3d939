// Stand-in for a missing class of the Meiqia SDK's bundled PhotoView (SDK not served): gestures a
// GestureDetector reports.
package com.meiqia.meiqiasdk.third.photoview.gesture;

public interface OnGestureListener {

	void onDrag(float dx, float dy);

	void onFling(float startX, float startY, float velocityX, float velocityY);

	void onScale(float scaleFactor, float focusX, float focusY);
}
