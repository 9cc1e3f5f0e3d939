/*
 * Connects a HeaderViewHolder to its header row layout. bind looks up the order-number,
 * pay-status, pay-info and fee views by id in source, casts each one to its field's type and
 * stores it on the holder. A view that cannot be found fails with the quoted field name. unbind
 * clears the same four fields so the holder drops its view references.
 */
package com.garvira.marathon.events.enroll.orders.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvira.marathon.R;

public class EnrollOrderDetailAdapter$HeaderViewHolder$$ViewBinder<T extends EnrollOrderDetailAdapter.HeaderViewHolder>
    implements ButterKnife.ViewBinder<T>{

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_num, "field 'mOrderNumView'");
    target.mOrderNumView = finder.castView(view, R.id.order_num, "field 'mOrderNumView'");
    view = finder.findRequiredView(source, R.id.pay_status, "field 'mPayStatusView'");
    target.mPayStatusView = finder.castView(view, R.id.pay_status, "field 'mPayStatusView'");
    view = finder.findRequiredView(source, R.id.pay_infos, "field 'mPayInfos'");
    target.mPayInfos = finder.castView(view, R.id.pay_infos, "field 'mPayInfos'");
    view = finder.findRequiredView(source, R.id.right_value, "field 'orderFeeValue'");
    target.orderFeeValue = finder.castView(view, R.id.right_value, "field 'orderFeeValue'");
  }

  @Override
  public void unbind(T target) {
    target.mOrderNumView = null;
    target.mPayStatusView = null;
    target.mPayInfos = null;
    target.orderFeeValue = null;
  }
}
