/*
 * Finds the change-data button and the popular-labels container by id, casts each to the type of
 * the target fragment's field and stores it there, and unbind sets both fields back to null.
 */
package com.garvira.marathon.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.garvira.marathon.R;

public class FragmentPopularSearch$$ViewBinder<T extends FragmentPopularSearch> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.change_datas_button, "field 'changeDataButton'");
    target.changeDataButton = finder.castView(view, R.id.change_datas_button, "field 'changeDataButton'");
    view = finder.findRequiredView(source, R.id.popular_labels, "field 'popularLabels'");
    target.popularLabels = finder.castView(view, R.id.popular_labels, "field 'popularLabels'");
  }

  /**
   * After this call both view fields stay null until bind runs again, so the fragment must not
   * touch them in between.
   */
  @Override public void unbind(T target) {
    target.changeDataButton = null;
    target.popularLabels = null;
  }
}
