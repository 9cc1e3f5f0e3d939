/*
 * Connects the participant detail screen's recycler and title to their fields and routes back-icon
 * taps, with the tapped view, to onClickBackIcon; unbind nulls both fields. A layout lacking
 * recycle_view, title or back_icon fails when binding.
 */
package com.garvira.marathon.events.enrollrecord.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvira.marathon.R;

public class EnrollRecordUserInfoActivity$$ViewBinder<T extends EnrollRecordUserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycle_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.title, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.back_icon, "method 'onClickBackIcon'");
    // Debounced so that a quick double tap on the back icon is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickBackIcon(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.mTitleView = null;
  }
}
