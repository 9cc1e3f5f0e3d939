/*
 * ButterKnife binder that puts the layout's ViewPager into PictureViewerActivity.viewPager in bind
 * and clears that field in unbind.
 */
package com.garvira.marathon.common.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.garvira.marathon.R;

public class PictureViewerActivity$$ViewBinder<T extends PictureViewerActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
  }
}
