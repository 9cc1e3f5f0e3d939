/*
 * Wires one history row's view into its holder: bind looks up the required R.id.content view in
 * source, casts it and stores it in contentTextView, and unbind sets that field back to null.
 */
package com.garvira.marathon.events.searches.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvira.marathon.R;

public class HistotySearchAdapter$HistoryItemViewHolder$$ViewBinder<T extends HistotySearchAdapter.HistoryItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports the quoted field name if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.content, "field 'contentTextView'");
    target.contentTextView = finder.castView(view, R.id.content, "field 'contentTextView'");
  }

  @Override public void unbind(T target) {
    target.contentTextView = null;
  }
}
