/*
 * PreferenceActivity with the same swipe-back setup: the helper is installed in onCreate, attached
 * in onPostCreate, and used as the fallback for view lookups.
 */
package com.garvira.marathon.common.view.swipes;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.View;

/**
 * Inheritance of PreferenceActivity, integrate the sliding layer
 */
public class SwipeBackPreferenceActivity extends PreferenceActivity {
	private SwipeBackHelper swipeHelper;
	
	@Override
	public View findViewById(int id) {
		View v = super.findViewById(id);
		// Returns the activity's own result when a view is found, or when the helper does not
		// exist yet before onCreate.
		if (v != null || swipeHelper == null)
			return v;
		return swipeHelper.findSwipeChildView(id);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		swipeHelper = new SwipeBackHelper(this);
		swipeHelper.installSwipeLayout();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		swipeHelper.attachToActivity();
	}
}
