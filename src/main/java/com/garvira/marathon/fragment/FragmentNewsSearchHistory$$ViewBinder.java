/*
 * Looks up three views by id in the given source, casts each to the type of the target fragment's
 * matching field and assigns it, and unbind clears the same three fields. The fragment can use
 * these fields only after bind has run.
 */
package com.garvira.marathon.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.garvira.marathon.R;
import com.garvira.marathon.view.FlowLayout;

public class FragmentNewsSearchHistory$$ViewBinder<T extends FragmentNewsSearchHistory> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout lacking one of these ids fails at bind time, and the
    // quoted field name identifies which one.
    view = finder.findRequiredView(source, R.id.history_labels_layout, "field 'historyLabelsLayout'");
    target.historyLabelsLayout = finder.castView(view, R.id.history_labels_layout, "field 'historyLabelsLayout'");
    view = finder.findRequiredView(source, R.id.hot_labels_layout, "field 'hotLabelsLayout'");
    target.hotLabelsLayout = finder.castView(view, R.id.hot_labels_layout, "field 'hotLabelsLayout'");
    view = finder.findRequiredView(source, R.id.delete_history_image, "field 'clearHistoryImage'");
    target.clearHistoryImage = finder.castView(view, R.id.delete_history_image, "field 'clearHistoryImage'");
  }

  @Override public void unbind(T target) {
    target.historyLabelsLayout = null;
    target.hotLabelsLayout = null;
    target.clearHistoryImage = null;
  }
}
