/*
 * Binds the buyer list screen: the XListView and title go into their fields, and back-icon taps,
 * with the view, go to onClickBack. Unbind clears both fields. Every id is required, so a layout
 * without one fails when binding.
 */
package com.garvira.marathon.events.enrollrecord.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvira.marathon.R;

public class EnrollRecordUserListActivity$$ViewBinder<T extends EnrollRecordUserListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.title, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.back_icon, "method 'onClickBack'");
    // Debouncing keeps a double tap from calling onClickBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickBack(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
    target.mTitleView = null;
  }
}
