/*
 * Finds the four text views of a coin record row by id and casts them into the item holder's
 * fields, so bindRecord can fill them. A view missing from the row layout makes the lookup throw.
 * unbind sets all four fields back to null.
 */
package com.garvira.marathon.mine.coins.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garvira.marathon.R;

public class PaoCoinsListAdapter$ItemViewHolder$$ViewBinder<T extends PaoCoinsListAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_name, "field 'mListNameView'");
    target.mListNameView = finder.castView(view, R.id.list_name, "field 'mListNameView'");
    view = finder.findRequiredView(source, R.id.list_num, "field 'mPaoCoinNum'");
    target.mPaoCoinNum = finder.castView(view, R.id.list_num, "field 'mPaoCoinNum'");
    view = finder.findRequiredView(source, R.id.list_date, "field 'mDateView'");
    target.mDateView = finder.castView(view, R.id.list_date, "field 'mDateView'");
    // This view receives the plus or minus sign that bindRecord derives from each record's pay
    // flag.
    view = finder.findRequiredView(source, R.id.list_payFalg, "field 'payFlagView'");
    target.payFlagView = finder.castView(view, R.id.list_payFalg, "field 'payFlagView'");
  }

  @Override
  public void unbind(T target) {
    target.mListNameView = null;
    target.mPaoCoinNum = null;
    target.mDateView = null;
    target.payFlagView = null;
  }
}
