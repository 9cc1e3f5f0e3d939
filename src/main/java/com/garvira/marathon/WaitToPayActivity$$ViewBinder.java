/*
 * Connects the root layout, the two pay-state texts and the pay button of WaitToPayActivity to its
 * @Bind fields through ButterKnife's Finder. unbind nulls the same four fields. A missing id makes
 * the required lookup fail, naming the quoted field.
 */
package com.garvira.marathon;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class WaitToPayActivity$$ViewBinder<T extends WaitToPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.root_view, "field 'rootLayout'");
    target.rootLayout = finder.castView(view, R.id.root_view, "field 'rootLayout'");
    view = finder.findRequiredView(source, R.id.pay_state, "field 'payStateView'");
    target.payStateView = finder.castView(view, R.id.pay_state, "field 'payStateView'");
    view = finder.findRequiredView(source, R.id.pay_state_tips, "field 'payStateTipsView'");
    target.payStateTipsView = finder.castView(view, R.id.pay_state_tips, "field 'payStateTipsView'");
    view = finder.findRequiredView(source, R.id.pay_button, "field 'payButton'");
    target.payButton = finder.castView(view, R.id.pay_button, "field 'payButton'");
  }

  @Override public void unbind(T target) {
    target.rootLayout = null;
    target.payStateView = null;
    target.payStateTipsView = null;
    target.payButton = null;
  }
}
