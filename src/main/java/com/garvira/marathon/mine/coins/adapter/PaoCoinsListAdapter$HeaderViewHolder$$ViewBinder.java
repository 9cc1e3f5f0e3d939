/*
 * Finds the header row's two text views by id and stores them in the header holder's fields. The
 * lookup throws if either view is missing from the inflated layout, and unbind clears both
 * references again.
 */
package com.garvira.marathon.mine.coins.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garvira.marathon.R;

public class PaoCoinsListAdapter$HeaderViewHolder$$ViewBinder<T extends PaoCoinsListAdapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.data_text_view, "field 'dataTextView'");
    target.dataTextView = finder.castView(view, R.id.data_text_view, "field 'dataTextView'");
    view = finder.findRequiredView(source, R.id.tips_text_view, "field 'tipsTextView'");
    target.tipsTextView = finder.castView(view, R.id.tips_text_view, "field 'tipsTextView'");
  }

  @Override
  public void unbind(T target) {
    target.dataTextView = null;
    target.tipsTextView = null;
  }
}
