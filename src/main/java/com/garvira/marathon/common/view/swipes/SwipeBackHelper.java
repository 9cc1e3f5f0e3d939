/*
 * Sets up the SwipeBackLayout for a host activity in two steps. installSwipeLayout clears the
 * window backgrounds, inflates the layout and makes the activity translucent when an edge touch
 * begins. attachToActivity then hands the activity to the layout and must come second.
 */
package com.garvira.marathon.common.view.swipes;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import com.garvira.marathon.R;
import com.garvira.marathon.common.view.SwipeBackLayout;

/**
 * The assistance for the implementation of the sliding framework
 */
public class SwipeBackHelper {
	private Activity activity;
	private SwipeBackLayout swipeBackLayout;

	public SwipeBackHelper(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Finds a child view inside the sliding layout
	 */
	public View findSwipeChildView(int id) {
		// Returns null until installSwipeLayout has created the layout.
		return swipeBackLayout != null ? swipeBackLayout.findViewById(id) : null;
	}

	/**
	 * Install the sliding layout
	 */
	@SuppressWarnings("deprecation")
	public void installSwipeLayout() {
		// A ColorDrawable of 0 is fully transparent, and the decor view's own background is
		// removed as well.
		this.activity.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		this.activity.getWindow().getDecorView().setBackgroundDrawable(null);

		View layoutInflater = LayoutInflater.from(activity).inflate(R.layout.swipeback_layout, null);
		swipeBackLayout = (SwipeBackLayout) layoutInflater;
		// Only onEdgeTouch acts, converting the activity to translucent as a swipe begins. The
		// other two callbacks do nothing.
		swipeBackLayout.addSwipeListener(new SwipeBackLayout.SwipeBackLayoutListener() {
			@Override
			public void onScrollStateChange(int state, float scrollPercent) {
			}

			@Override
			public void onEdgeTouch(int oritentationEdgeFlag) {
				SwipeBackUtils.makeActivityTranslucent(activity);
			}

			@Override
			public void onScrollOverThreshold() {
			}
		});
	}

	/**
	 * Attach the sliding layout to the host activity
	 */
	public void attachToActivity() {
		// Throws if called before installSwipeLayout, since swipeBackLayout is still null.
		this.swipeBackLayout.attachToActivity(activity);
	}

	// getters
	public SwipeBackLayout getSwipeLayout() {
		return this.swipeBackLayout;
	}

}
