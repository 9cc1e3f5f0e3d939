// Stand-in for a missing class of the Meiqia SDK's bundled PhotoView (SDK not served): the fling
// scroller the image view drives.
package com.meiqia.meiqiasdk.third.photoview.scroller;

public abstract class AbstractScroller {

	public abstract void fling(int startX, int startY, int velocityX, int velocityY,
							   int minX, int maxX, int minY, int maxY, int overX, int overY);

	public abstract void forceFinished(boolean finished);

	/** Returns true while the fling is still moving. */
	public abstract boolean computeScroll();

	public abstract boolean isFinished();

	public abstract int getCurrentX();

	public abstract int getCurrentY();
}
