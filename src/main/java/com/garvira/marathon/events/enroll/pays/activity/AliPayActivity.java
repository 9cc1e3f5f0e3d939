/*
 * Runs one Alipay payment and reports its outcome to the calling screen. The caller starts the
 * activity with a serializable AliPayOrderInfo under KEY_ORDER. initView passes it to the
 * presenter's pay, and the presenter reports back through onPaySuccess. That callback maps the
 * result status to a PAY_STATUS value, sets the activity result with the order trade number and
 * finishes. The order must be read in initView before the callback runs, because the result needs
 * its orderTradeNo.
 */
package com.garvira.marathon.events.enroll.pays.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.garvira.marathon.R;
import com.garvira.marathon.common.utils.MessageUtils;
import com.garvira.marathon.common.utils.alipay.AliPayResult;
import com.garvira.marathon.events.enroll.pays.entities.AliPayOrderInfo;
import com.garvira.marathon.events.enroll.pays.mvp.AliPayContract;
import com.garvira.marathon.events.enroll.pays.mvp.AliPayModel;
import com.garvira.marathon.events.enroll.pays.mvp.AliPayPresenter;
import com.cyravia.base.utils.ToastUtils;
import com.cyravia.base.mvp.BaseActivity;

/**
 * 支付宝支付
 */

public class AliPayActivity extends BaseActivity<AliPayPresenter, AliPayModel> implements AliPayContract.View {
    public static final String KEY_ORDER = "key_order"; // 支付信息对象
    /**
     * Key for the order trade number echoed back in the result intent, so the caller can match the
     * outcome to its order.
     */
    public static final String KEY_ORDER_NO = "key_order_no";
    public static final String PAY_STATUS = "paystatus"; // 支付状态

    /**
     * Values stored under PAY_STATUS: success and pending come with RESULT_OK, and failure comes
     * with RESULT_CANCELED.
     */
    public static final int STATUS_ONFAILED = 0;// 失败
    public static final int STATUS_ONSUCCESS = 1; // 成功
    public static final int STATUS_ON_UP_SERVER = 2; // 上传服务器

    private AliPayOrderInfo mData;

    @Override
    protected int getLayoutId() {
        return R.layout.alipay_main;
    }

    @Override
    protected void initPresenter() {
        mPresenter.attach(this, mModel);
    }

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initView() {
        Intent mIntent = getIntent();
        // Kept in a field because onPaySuccess reads its orderTradeNo when it builds the result
        // intent.
        mData = (AliPayOrderInfo) mIntent.getSerializableExtra(KEY_ORDER);
        if (mPresenter != null) {
            mPresenter.pay(mData, this);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void showLoading(String title) {

    }

    public void stopLoading() {
    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void onPaySuccess(AliPayResult data) {
        // A null result finishes without calling setResult, so the caller receives the default
        // RESULT_CANCELED and no data.
        if (data == null) {
            finish();
            ToastUtils.show("支付交易失败！");
            return;
        }
        String orderInfo = data.getResultStatus();
        // An empty or null status sets no result and does not finish, so the activity stays open.
        if(!TextUtils.isEmpty(orderInfo)){
            Intent mIntent = new Intent();
            mIntent.putExtra(KEY_ORDER_NO, mData.orderTradeNo);
            switch (orderInfo) {
                case "9000":
                    mIntent.putExtra(PAY_STATUS, STATUS_ONSUCCESS);
                    setResult(Activity.RESULT_OK, mIntent);
                    break;
                // "8000" still returns RESULT_OK but with STATUS_ON_UP_SERVER, so the caller must
                // treat the payment as not yet confirmed.
                case "8000":
                    MessageUtils.show("支付结果确认中！");
                    mIntent.putExtra(PAY_STATUS, STATUS_ON_UP_SERVER);
                    setResult(Activity.RESULT_OK, mIntent);
                    break;
                // Any other non-empty code is treated as a failure.
                default:
                    mIntent.putExtra(PAY_STATUS, STATUS_ONFAILED);
                    MessageUtils.show("支付失败！");
                    setResult(Activity.RESULT_CANCELED, mIntent);
                    break;
            }
            finish();
        }
    }
}
