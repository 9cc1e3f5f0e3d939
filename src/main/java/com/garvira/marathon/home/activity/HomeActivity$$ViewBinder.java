/*
 * Binds the four tab buttons and the view pager of the home screen by id, casting each view to its
 * field's declared type. Every view is required, so a missing id fails the binding. unbind nulls
 * all five fields so the activity no longer holds its views.
 */
package com.garvira.marathon.home.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.garvira.marathon.R;
import com.garvira.marathon.home.widget.HomeMenuView;

public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.events, "field 'mMarathonBtn'");
    target.mMarathonBtn = finder.castView(view, R.id.events, "field 'mMarathonBtn'");
    view = finder.findRequiredView(source, R.id.notices, "field 'mNewsBtn'");
    target.mNewsBtn = finder.castView(view, R.id.notices, "field 'mNewsBtn'");
    view = finder.findRequiredView(source, R.id.find, "field 'mFindBtn'");
    target.mFindBtn = finder.castView(view, R.id.find, "field 'mFindBtn'");
    view = finder.findRequiredView(source, R.id.mine, "field 'mMineBtn'");
    target.mMineBtn = finder.castView(view, R.id.mine, "field 'mMineBtn'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
  }

  @Override public void unbind(T target) {
    target.mMarathonBtn = null;
    target.mNewsBtn = null;
    target.mFindBtn = null;
    target.mMineBtn = null;
    target.mViewPager = null;
  }
}
