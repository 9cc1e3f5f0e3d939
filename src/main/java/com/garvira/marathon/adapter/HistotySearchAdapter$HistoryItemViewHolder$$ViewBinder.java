/*
 * Sets HistoryItemViewHolder.contentTextView from the view with id content and clears it on
 * unbind. findRequiredView fails when that view is absent, and castView checks that it is a
 * TextView.
 */
package com.garvira.marathon.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvira.marathon.R;

// ButterKnife looks this binder up by the holder's binary class name.
public class HistotySearchAdapter$HistoryItemViewHolder$$ViewBinder<T extends HistotySearchAdapter.HistoryItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.content, "field 'contentTextView'");
    target.contentTextView = (TextView) finder.castView(view, R.id.content, "field 'contentTextView'");
  }

  @Override public void unbind(T target) {
    target.contentTextView = null;
  }
}
