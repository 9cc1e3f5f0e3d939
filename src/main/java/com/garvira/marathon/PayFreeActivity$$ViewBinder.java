/*
 * Connects the views in PayFreeActivity's layout to that activity's fields. bind looks up eleven
 * views by id in the given source and casts each one to its widget type before assigning it to a
 * field of the target. unbind sets the same eleven fields back to null. bind has to run after the
 * target's layout exists, because every lookup needs its view to be present.
 */
package com.garvira.marathon;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

public class PayFreeActivity$$ViewBinder<T extends com.garvira.marathon.PayFreeActivity>
  implements ButterKnife.ViewBinder<T>
{
  /**
   * Each field takes two steps: findRequiredView fetches the view by id from source and fails if
   * it is absent, then castView checks the view against the field's widget type. The quoted text
   * names the field in any failure message, so a layout without pay_fees_retrun reports field
   * 'mReturn'.
   */
  public void bind(final ButterKnife.Finder finder, T target, Object source)
  {
    View view = (View)finder.findRequiredView(source, R.id.pay_fees_retrun, "field 'mReturn'");
    target.mReturn = ((ImageView)finder.castView(view, R.id.pay_fees_retrun, "field 'mReturn'"));

    view = (View)finder.findRequiredView(source, R.id.is_use_ppb_checkbox, "field 'isUsePPBCheckBox'");
    target.isUsePPBCheckBox = ((CheckBox)finder.castView(view, R.id.is_use_ppb_checkbox, "field 'isUsePPBCheckBox'"));

    view = (View)finder.findRequiredView(source, R.id.weixinpay_checkbox, "field 'mWeixinPayCheckBox'");
    target.mWeixinPayCheckBox = ((RadioButton)finder.castView(view, R.id.weixinpay_checkbox, "field 'mWeixinPayCheckBox'"));

    view = (View)finder.findRequiredView(source, R.id.zhifubao_pay_checkbox, "field 'mZhifubaoCheckbox'");
    target.mZhifubaoCheckbox = ((RadioButton)finder.castView(view, R.id.zhifubao_pay_checkbox, "field 'mZhifubaoCheckbox'"));

    view = (View)finder.findRequiredView(source, R.id.pay_fees_goPay, "field 'mGopay'");
    target.mGopay = ((Button)finder.castView(view, R.id.pay_fees_goPay, "field 'mGopay'"));

    view = (View)finder.findRequiredView(source, R.id.pay_money_tv, "field 'mPayMoney'");
    target.mPayMoney = ((TextView)finder.castView(view, R.id.pay_money_tv, "field 'mPayMoney'"));

    view = (View)finder.findRequiredView(source, R.id.pay_fee_text_view, "field 'mEventFeeTextView'");
    target.mEventFeeTextView = ((TextView)finder.castView(view, R.id.pay_fee_text_view, "field 'mEventFeeTextView'"));

    view = (View)finder.findRequiredView(source, R.id.match_name_title, "field 'mtitle'");
    target.mtitle = ((TextView)finder.castView(view, R.id.match_name_title, "field 'mtitle'"));

    view = (View)finder.findRequiredView(source, R.id.can_use_ppbnum_info, "field 'canUsePPBNumberInfo'");
    target.canUsePPBNumberInfo = ((TextView)finder.castView(view, R.id.can_use_ppbnum_info, "field 'canUsePPBNumberInfo'"));

    // The RadioGroup goes into its own field, apart from the two RadioButtons bound above, so the
    // target can reach the group and each button directly.
    view = (View)finder.findRequiredView(source, R.id.RadioGroup_pay, "field 'radioGroup'");
    target.radioGroup = ((RadioGroup)finder.castView(view, R.id.RadioGroup_pay, "field 'radioGroup'"));

    view = (View)finder.findRequiredView(source, R.id.user_info_text_view, "field 'userInfoView'");
    target.userInfoView = ((TextView)finder.castView(view, R.id.user_info_text_view, "field 'userInfoView'"));
  }

  /**
   * Clears each field that bind set, in the same order, so the target no longer holds the views.
   * No finder is needed here because this method only writes nulls.
   */
  public void unbind(T target)
  {
    target.mReturn = null;
    target.isUsePPBCheckBox = null;
    target.mWeixinPayCheckBox = null;
    target.mZhifubaoCheckbox = null;
    target.mGopay = null;
    target.mPayMoney = null;
    target.mEventFeeTextView = null;
    target.mtitle = null;
    target.canUsePPBNumberInfo = null;
    target.radioGroup = null;
    target.userInfoView = null;
  }
}
