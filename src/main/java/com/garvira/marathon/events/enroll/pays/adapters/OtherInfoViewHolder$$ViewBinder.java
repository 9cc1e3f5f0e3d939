/*
 * Connects an OtherInfoViewHolder to its payment views. bind finds each required view by id, casts
 * it to the field's type and stores it. It also hooks the submit button to onClickSubmit, and
 * unbind sets the eight stored fields back to null. If an id is missing or a type does not match,
 * bind throws, and the quoted field name appears in the message.
 */
package com.garvira.marathon.events.enroll.pays.adapters;

import android.support.v4.widget.Space;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvira.marathon.R;

public class OtherInfoViewHolder$$ViewBinder<T extends OtherInfoViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mSpaceView = (Space) finder.castView((View) finder.findRequiredView(source, R.id.space_view, "field 'mSpaceView'"), R.id.space_view, "field 'mSpaceView'");
        target.mPaopaoCoinBox = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.user_paopao_coin_check_box, "field 'mPaopaoCoinBox'"), R.id.user_paopao_coin_check_box, "field 'mPaopaoCoinBox'");
        target.mSumFeeView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.sum_fee_text, "field 'mSumFeeView'"), R.id.sum_fee_text, "field 'mSumFeeView'");
        // The group and its two buttons are bound separately. The holder reads the group's checked
        // id and sets each button's checked state directly.
        target.mPayWayGroup = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.pay_check_groups, "field 'mPayWayGroup'"), R.id.pay_check_groups, "field 'mPayWayGroup'");
        target.mAliPay = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.alipay_radio, "field 'mAliPay'"), R.id.alipay_radio, "field 'mAliPay'");
        target.mWxPay = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.wx_pay_radio, "field 'mWxPay'"), R.id.wx_pay_radio, "field 'mWxPay'");
        target.mUserCoinTips = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.use_paopao_coin_tips, "field 'mUserCoinTips'"), R.id.use_paopao_coin_tips, "field 'mUserCoinTips'");
        target.mPaoFee = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.paopao_coin_fee, "field 'mPaoFee'"), R.id.paopao_coin_fee, "field 'mPaoFee'");

        // The submit button is not kept in a field. It is only looked up to receive the listener,
        // so the message names just the method.
        View view2 = (View) finder.findRequiredView(source, R.id.submit_btn, "method 'onClickSubmit'");
        // The debouncing listener collapses a rapid double tap on submit into one onClickSubmit
        // call, and so into one posted event.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSubmit();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here. The submit listener stays attached to its view.
        target.mSpaceView = null;
        target.mPaopaoCoinBox = null;
        target.mSumFeeView = null;
        target.mPayWayGroup = null;
        target.mAliPay = null;
        target.mWxPay = null;
        target.mUserCoinTips = null;
        target.mPaoFee = null;
    }
}
