/*
 * ButterKnife binder for EnrollOrderDetailActivity: bind finds the list view and title text by id
 * and stores them in the activity, then routes taps on the back icon to onClickBackView with the
 * tapped view. unbind clears the two fields but leaves the back icon's listener in place.
 */
package com.garvira.marathon.events.enroll.orders.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvira.marathon.R;
import com.garvira.marathon.common.view.XListView;

public class EnrollOrderDetailActivity$$ViewBinder<T extends EnrollOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when an id is missing from the activity's layout.
    view = finder.findRequiredView(source, R.id.x_list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.x_list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.title, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.back_icon, "method 'onClickBackView'");
    // Repeated fast taps are dropped by the debouncing listener, so finish is not called twice in
    // a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBackView(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.mTitleView = null;
  }
}
