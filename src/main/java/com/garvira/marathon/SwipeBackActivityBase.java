package com.garvira.marathon;

import com.garvira.marathon.common.view.SwipeBackLayout;

/**
 * Implemented by activities that can be closed by swiping their content off screen.
 */
public abstract interface SwipeBackActivityBase {
	/**
	 * @return the SwipeBackLayout associated with this activity.
	 */
	public abstract SwipeBackLayout getSwipeBackLayout();

	public abstract void setSwipeBackEnable(boolean enable);

	/**
	 * Scroll out contentView and finish the activity
	 */
	public abstract void scrollToFinishActivity();

}
