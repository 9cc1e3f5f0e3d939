/*
 * Wires the list screen's recycler, title and refresh layout into their fields and routes
 * back-icon taps to onClickBackIcon; unbind clears the three fields. Each view is looked up as
 * required, so a layout missing any of the four ids fails when binding instead of leaving a null
 * field behind.
 */
package com.garvira.marathon.events.enrollrecord.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvira.marathon.R;

public class EnrollRecordListActivity$$ViewBinder<T extends EnrollRecordListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycle_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.title, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.back_icon, "method 'onClickBackIcon'");
    // The debouncing listener ignores a second tap that arrives right after the first, so finish
    // is not triggered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickBackIcon();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.mTitleView = null;
    target.mRefreshLayout = null;
  }
}
