/*
 * No-op implementations of the six SwipeLayout.SwipeListener callbacks it overrides, so a subclass
 * overrides only the events it needs.
 */
package com.garvira.marathon.common.view.swipes;

/**
 * Empty implementation of a sliding listener
 */
public class SwipeListenerAdapter implements SwipeLayout.SwipeListener {

	@Override
	public void onStartClose(SwipeLayout layout) {

	}

	@Override
	public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {

	}

	@Override
	public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {

	}

	@Override
	public void onClose(SwipeLayout layout) {

	}

	@Override
	public void onStartOpen(SwipeLayout layout) {

	}

	@Override
	public void onOpen(SwipeLayout layout) {

	}

}
