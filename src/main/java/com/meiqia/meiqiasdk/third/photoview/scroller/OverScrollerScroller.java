/*
 * Adapts OverScroller to the AbstractScroller interface. It passes the overscroll ranges through,
 * so a fling can travel past min/max by up to overX/overY before settling back. All other calls
 * delegate directly.
 */
package com.meiqia.meiqiasdk.third.photoview.scroller;

import android.annotation.TargetApi;
import android.content.Context;
import android.widget.OverScroller;

@TargetApi(9)
public class OverScrollerScroller extends AbstractScroller {

	protected final OverScroller scroller;

	private boolean pendingFling = false;

	public OverScrollerScroller(Context context) {
		scroller = new OverScroller(context);
	}

	@Override
	public void fling(int startX, int startY, int velocityX, int velocityY,
					  int minX, int maxX, int minY, int maxY, int overX, int overY) {
		scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY,
				maxY, overX, overY);
	}

	@Override
	public void forceFinished(boolean finished) {
		scroller.forceFinished(finished);
	}

	@Override
	public boolean computeScroll() {
		// Advance once more while a fling is pending
		if (pendingFling) {
			// This extra step's result is discarded, and the flag is cleared so it happens once.
			scroller.computeScrollOffset();
			pendingFling = false;
		}
		// True while the scroll is still moving. Read getCurrentX/getCurrentY after this call.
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
