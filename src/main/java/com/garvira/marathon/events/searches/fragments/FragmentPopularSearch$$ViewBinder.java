/*
 * Attaches FragmentPopularSearch to its layout. bind stores the required popular_labels container
 * in popularLabels and makes taps on change_datas_button call onClickRefresh. unbind clears only
 * popularLabels, so the click listener stays on the view.
 */
package com.garvira.marathon.events.searches.fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvira.marathon.R;

public class FragmentPopularSearch$$ViewBinder<T extends FragmentPopularSearch> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.popular_labels, "field 'popularLabels'");
    target.popularLabels = finder.castView(view, R.id.popular_labels, "field 'popularLabels'");
    view = finder.findRequiredView(source, R.id.change_datas_button, "method 'onClickRefresh'");
    // DebouncingOnClickListener ignores taps that arrive before the previous one has been
    // dispatched, so a quick double tap is less likely to advance the page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickRefresh();
      }
    });
  }

  @Override public void unbind(T target) {
    target.popularLabels = null;
  }
}
