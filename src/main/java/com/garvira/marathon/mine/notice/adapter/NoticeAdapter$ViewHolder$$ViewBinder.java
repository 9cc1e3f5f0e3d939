/*
 * Binds the five row views of a notice list item onto a NoticeAdapter.ViewHolder by resource id
 * and clears those references again on unbind.
 */
package com.garvira.marathon.mine.notice.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvira.marathon.R;

public class NoticeAdapter$ViewHolder$$ViewBinder<T extends NoticeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's findRequiredView fails with an error naming the quoted field if the id is
    // missing from the inflated row, so each of these ids must exist in the item layout.
    view = finder.findRequiredView(source, R.id.icon, "field 'mIcon'");
    target.mIcon = finder.castView(view, R.id.icon, "field 'mIcon'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.subTitle, "field 'mSubTitle'");
    target.mSubTitle = finder.castView(view, R.id.subTitle, "field 'mSubTitle'");
    view = finder.findRequiredView(source, R.id.image, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.image, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.red_dot, "field 'mRedDot'");
    // The red dot field is declared as a plain View, so it needs no castView step.
    target.mRedDot = view;
  }

  /**
   * Nulls every bound field so the holder stops referencing the row's views.
   */
  @Override public void unbind(T target) {
    target.mIcon = null;
    target.mTitle = null;
    target.mSubTitle = null;
    target.mImageView = null;
    target.mRedDot = null;
  }
}
