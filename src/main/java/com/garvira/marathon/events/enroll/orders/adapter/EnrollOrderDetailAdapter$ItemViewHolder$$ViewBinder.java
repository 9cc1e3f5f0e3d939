/*
 * Connects an ItemViewHolder to its fee-row layout, in the same way as the header binder. bind
 * finds the label, price-count, fee-value and arrow views by id in source and casts each onto the
 * holder, reporting the quoted field name if one is absent. unbind nulls all four fields, undoing
 * bind.
 */
package com.garvira.marathon.events.enroll.orders.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvira.marathon.R;

public class EnrollOrderDetailAdapter$ItemViewHolder$$ViewBinder<T extends EnrollOrderDetailAdapter.ItemViewHolder>
    implements ButterKnife.ViewBinder<T>{

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.label, "field 'mLabelView'");
    target.mLabelView = finder.castView(view, R.id.label, "field 'mLabelView'");
    view = finder.findRequiredView(source, R.id.price_num, "field 'mPriceNumView'");
    target.mPriceNumView = finder.castView(view, R.id.price_num, "field 'mPriceNumView'");
    view = finder.findRequiredView(source, R.id.fee_value, "field 'mFeeValue'");
    target.mFeeValue = finder.castView(view, R.id.fee_value, "field 'mFeeValue'");
    // The arrow is cast to the field's ImageView type, unlike the three text fields.
    view = finder.findRequiredView(source, R.id.right_arrow, "field 'mRightArrow'");
    target.mRightArrow = finder.castView(view, R.id.right_arrow, "field 'mRightArrow'");
  }

  @Override
  public void unbind(T target) {
    target.mLabelView = null;
    target.mPriceNumView = null;
    target.mFeeValue = null;
    target.mRightArrow = null;
  }
}
