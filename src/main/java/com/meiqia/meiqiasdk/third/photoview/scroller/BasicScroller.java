/*
 * Adapts the platform Scroller to the AbstractScroller interface, delegating each call directly.
 * fling drops overX and overY because Scroller.fling takes no overscroll range, so flings stop at
 * the min/max bounds.
 */
package com.meiqia.meiqiasdk.third.photoview.scroller;

import android.content.Context;
import android.widget.Scroller;

public class BasicScroller extends AbstractScroller {

	private final Scroller scroller;

	public BasicScroller(Context context) {
		scroller = new Scroller(context);
	}

	@Override
	public void fling(int startX, int startY, int velocityX, int velocityY,
					  int minX, int maxX, int minY, int maxY, int overX, int overY) {
		scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY,
				maxY);
	}

	@Override
	public void forceFinished(boolean finished) {
		scroller.forceFinished(finished);
	}

	@Override
	public boolean computeScroll() {
		// Advances the animation and updates the current position. Returns true while scrolling
		// continues.
		return scroller.computeScrollOffset();
	}

	@Override
	public boolean isFinished() {
		return scroller.isFinished();
	}

	@Override
	public int getCurrentX() {
		return scroller.getCurrX();
	}

	@Override
	public int getCurrentY() {
		return scroller.getCurrY();
	}
}
