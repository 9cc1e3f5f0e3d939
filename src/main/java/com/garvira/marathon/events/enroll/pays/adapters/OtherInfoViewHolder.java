/*
 * Shows the payment section: coin-use checkbox, total fee, coin tip and deduction, and a
 * two-option pay-way group. Each checkbox change, pay-way change and submit tap becomes an
 * ActionEvent carrying the adapter position and a flag value, posted on the default EventBus.
 * bindPayInfo takes every displayed value from the EnrollRecordEntity and sets the views to match.
 */
package com.garvira.marathon.events.enroll.pays.adapters;

import android.support.annotation.IdRes;
import android.support.v4.widget.Space;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvira.marathon.R;
import com.garvira.marathon.events.enroll.chooseuser.adapters.ActionEvent;
import com.garvira.marathon.events.enroll.pays.activity.EnrollPayActivity;
import com.garvira.marathon.events.enroll.pays.entities.EnrollRecordEntity;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class OtherInfoViewHolder extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener {

    @Bind(R.id.space_view)
    Space mSpaceView;

    @Bind(R.id.user_paopao_coin_check_box)
    CheckBox mPaopaoCoinBox;

    @Bind(R.id.sum_fee_text)
    TextView mSumFeeView;

    @Bind(R.id.pay_check_groups)
    RadioGroup mPayWayGroup;

    @Bind(R.id.alipay_radio)
    RadioButton mAliPay;

    @Bind(R.id.wx_pay_radio)
    RadioButton mWxPay;

    @Bind(R.id.use_paopao_coin_tips)
    TextView mUserCoinTips;

    @Bind(R.id.paopao_coin_fee)
    TextView mPaoFee;

    public OtherInfoViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindPayInfo(boolean additionPay, EnrollRecordEntity record) {
        // The listeners are attached before the setChecked calls below, so any call that actually
        // changes a state also posts its event during binding.
        mPaopaoCoinBox.setOnCheckedChangeListener(this);
        mPayWayGroup.setOnCheckedChangeListener(this);
        // A payWay of 1 checks mAliPay and 2 checks mWxPay. Any other value leaves both unchecked.
        mAliPay.setChecked(record.payWay == 1);
        mWxPay.setChecked(record.payWay == 2);
        mSpaceView.setVisibility(additionPay ? View.VISIBLE : View.GONE);
        mPaopaoCoinBox.setChecked(record.usePaopaoCoin);
        // The deduction is one hundredth of totalPay when coins are used. For example, a total fee
        // of 100 and totalPay of 500 with the box checked gives 100-5 and shows "￥95.00".
        mSumFeeView.setText(String.format(Locale.CHINA, "￥%.2f", (record.getTotalFee() - (record.usePaopaoCoin ? record.totalPay * .01 : 0))));
        // With totalPay 500 this reads "可用500跑跑币抵5.00元", whether or not the box is checked.
        mUserCoinTips.setText(String.format(Locale.CHINA, "可用%d跑跑币抵%.2f元", record.totalPay, record.totalPay * 0.01f));
        // The float branch widens the int 0, so an unchecked box shows "￥-0.00", and 500 coins in
        // use shows "￥-5.00".
        mPaoFee.setText(String.format(Locale.CHINA, "￥-%.2f", record.usePaopaoCoin ? record.totalPay * 0.01f : 0));
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Every change of the coin box posts 1<<9, which is 512. The new checked state is not in
        // the event.
        ActionEvent<String> event = new ActionEvent<>(getAdapterPosition(), 1 << 9, EnrollPayActivity.class.getName());
        EventBus.getDefault().post(event);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Checking mAliPay posts 1<<8|1<<9, which is 768. Checking mWxPay posts 1<<10, which is
        // 1024. Any other id, such as -1 after the group is cleared, posts nothing.
        if (checkedId == R.id.alipay_radio) {
            ActionEvent<String> event = new ActionEvent<>(getAdapterPosition(), 1 << 8 | 1 << 9, EnrollPayActivity.class.getName());
            EventBus.getDefault().post(event);
        } else if (checkedId == R.id.wx_pay_radio) {
            ActionEvent<String> event = new ActionEvent<>(getAdapterPosition(), 1 << 10, EnrollPayActivity.class.getName());
            EventBus.getDefault().post(event);
        }
    }

    @OnClick(R.id.submit_btn)
    public void onClickSubmit() {
        // The value 257 is sent only when alipay_radio is checked. Any other state, including no
        // selection, sends 258.
        boolean b = mPayWayGroup.getCheckedRadioButtonId() == R.id.alipay_radio;
        int action = b ? 257 : 258;
        ActionEvent<String> event = new ActionEvent<>(getAdapterPosition(), action, EnrollPayActivity.class.getName());
        EventBus.getDefault().post(event);
    }
}
