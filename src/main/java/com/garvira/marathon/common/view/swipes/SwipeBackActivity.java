/*
 * Base activity that wraps its content in a swipe-back layout through a SwipeBackHelper. The
 * helper is created and its layout installed in onCreate, then attached to the activity in
 * onPostCreate, after subclass content exists. View lookups that fail on the activity fall back to
 * the swipe layout.
 */
package com.garvira.marathon.common.view.swipes;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.garvira.marathon.common.view.SwipeBackLayout;
import com.garvira.marathon.news.article.mvp.FindContentModel;
import com.garvira.marathon.news.article.mvp.FindContentPresenter;
import com.cyravia.base.mvp.BaseActivity;

/**
 * Inheritance of Activity, integrate the sliding layer
 */
public abstract class SwipeBackActivity extends BaseActivity<FindContentPresenter, FindContentModel> {
	private SwipeBackHelper mHelper;

	@Override
	public View findViewById(int id) {
		View v = super.findViewById(id);
		if (v == null && mHelper != null)
			return mHelper.findSwipeChildView(id);
		return v;
	}
	/**
	 * Only valid after onCreate, because mHelper is null until then.
	 */
	public SwipeBackLayout getSwipeBackLayout() {
		return mHelper.getSwipeLayout();
	}

	/**
	 * Set whether the edge responds to the swipe gesture
	 */
	public void setSwipeBackEnable(boolean enable) {
		getSwipeBackLayout().setEnableGesture(enable);
	}

	/**
	 * Scroll out of Activity
	 */
	public void scrollToFinishActivity() {
		// Makes the window translucent first, and only then starts the scroll-out animation.
		SwipeBackUtils.makeActivityTranslucent(this);
		getSwipeBackLayout().scrollToFinish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.e("sw", "onCreate");
		mHelper = new SwipeBackHelper(this);
		mHelper.installSwipeLayout();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		mHelper.attachToActivity();
	}
}
