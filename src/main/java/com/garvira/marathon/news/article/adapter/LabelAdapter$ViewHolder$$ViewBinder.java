/*
 * Binds LabelAdapter.ViewHolder's label TextView by id, failing at bind time if the layout lacks
 * it, and clears that field on unbind.
 */
package com.garvira.marathon.news.article.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garvira.marathon.R;

public class LabelAdapter$ViewHolder$$ViewBinder<T extends LabelAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.label_text, "field 'mLabelView'");
    target.mLabelView = finder.castView(view, R.id.label_text, "field 'mLabelView'");
  }

  @Override
  public void unbind(T target) {
    target.mLabelView = null;
  }
}
