/*
 * Runs the enrollment payment screen: it loads the order named by the trade number in the
 * launching intent, shows it through EnrollPayAdapter, and reacts to ActionEvents that arrive on
 * the EventBus. A submit action asks the presenter to check the order, and the onCheckSuccess
 * callback then pays either with Alipay, through AliPayActivity for a result, or with WeChat,
 * where the presenter prepares a payment that wxPayComplete sends through the WeChat SDK. An
 * Alipay success result and a WeChat success broadcast both end in updateOrder, and
 * updateOrderSuccess leaves for the enrollment record list. The adapter's record is the shared
 * state that every step reads.
 */
package com.garvira.marathon.events.enroll.pays.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garvira.marathon.R;
import com.garvira.marathon.common.activity.CommonWebViewActivity;
import com.garvira.marathon.events.enroll.chooseuser.adapters.ActionEvent;
import com.garvira.marathon.events.enroll.pays.adapters.EnrollPayAdapter;
import com.garvira.marathon.events.enroll.pays.entities.AliPayOrderInfo;
import com.garvira.marathon.events.enroll.pays.entities.EnrollRecordEntity;
import com.garvira.marathon.events.enroll.pays.entities.WXPayResultBean;
import com.garvira.marathon.events.enroll.pays.mvp.EnrollPayContract;
import com.garvira.marathon.events.enroll.pays.mvp.EnrollPayModel;
import com.garvira.marathon.events.enroll.pays.mvp.EnrollPayPresenter;
import com.garvira.marathon.events.enrollrecord.activity.EnrollRecordListActivity;
import com.garvira.marathon.events.marathondetail.main.activity.MarathonDetailActivity;
import com.cyravia.base.utils.ToastUtils;
import com.cyravia.base.app.AppManager;
import com.cyravia.base.mvp.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 报名缴费
 */

public class EnrollPayActivity extends BaseActivity<EnrollPayPresenter, EnrollPayModel>
        implements EnrollPayContract.View {

    /**
     * Request code for AliPayActivity, and the only code onActivityResult acts on.
     */
    public static final int REQUEST_ALIPAY = 1; // requestCode 去支付宝
    /**
     * Intent extra key for the order trade number, read once in onCreate.
     */
    public static final String KEY_ORDER_INFO = "order_trade";

    /**
     * Pay-way codes stored in the adapter through setPayWay and passed to the presenter as payWay
     * in updateOrder.
     */
    public static final int PAY_ALI = 1; // 支付宝
    public static final int PAY_WX = 2; // 微信

    /**
     * Action codes compared with ActionEvent.action in onRecyclerClickEvent.
     */
    public static final int TYPE_SWITCH_PAOPAO_COIN = 0x200; // 开关跑跑币
    public static final int TYPE_SWITCH_ALI_PAY = 0x300; // 切换支付宝
    public static final int TYPE_SWITCH_WX_PAY = 0x400; // 切换微信
    public static final int TYPE_SUBMIT = 0x100; // 提交
    public static final int TYPE_VIEW_QUEASTIONS = 0x500; // 跳转H5问卷

    /**
     * Trade number of the order being paid; loadOrder, checkOrder, wxPay, updateOrder and the
     * Alipay order info are all keyed by it.
     */
    private String mOrderTradeNo;

    @Bind(R.id.title)
    TextView mTitleView;
    @Bind(R.id.recycle_view)
    RecyclerView mRecyclerView;

    private EnrollPayAdapter mAdapter;
    private com.tencent.mm.opensdk.openapi.IWXAPI mWxPayAPi;
    /**
     * Created along with the activity, so the same instance is registered in onCreate and
     * unregistered in onDestroy.
     */
    private WxPayReceiver mWxPayReceiver = new WxPayReceiver();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enroll_pay;
    }

    @Override
    protected void initPresenter() {
        mPresenter.attach(this, mModel);
    }

    @Override
    protected void initWindow() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_ALIPAY:
                    // A missing status extra defaults to STATUS_ON_UP_SERVER, so only an explicit
                    // success from AliPayActivity updates the order; any other status or a
                    // cancelled result leaves it untouched.
                    int status = data.getIntExtra(AliPayActivity.PAY_STATUS, AliPayActivity.STATUS_ON_UP_SERVER);
                    if (status == AliPayActivity.STATUS_ONSUCCESS) {
                        updateOrder(PAY_ALI);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void initView() {
        mTitleView.setText("报名缴费");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new EnrollPayAdapter(this, null);
        mRecyclerView.setAdapter(mAdapter);
    }

    @OnClick(R.id.back_icon)
    public void onClickBackIcon() {
        onBackPressed();
    }

    /**
     * Leaving finishes this screen, closes the MarathonDetailActivity tracked by AppManager and
     * opens the enrollment record list, rather than returning to the event detail.
     */
    @Override
    public void onBackPressed() {
        finish();
        AppManager.getInstance().finishActivity(MarathonDetailActivity.class);
        startActivity(new Intent(EnrollPayActivity.this, EnrollRecordListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ActionEvents only reach registered subscribers, so row actions depend on this
        // registration; onDestroy undoes it.
        EventBus.getDefault().register(this);
        mOrderTradeNo = getIntent().getStringExtra(KEY_ORDER_INFO);
        // The WeChat API object is created and registered here, before any payment, so that
        // wxPayComplete can send requests through it.
        mWxPayAPi = com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(this, null);
        mWxPayAPi.registerApp("YOUR_WX_APP_ID");
        if (mPresenter != null) {
            mPresenter.loadOrder(mOrderTradeNo);
        }
        // Listens for local broadcasts with action pay_result; WxPayReceiver turns each one into
        // an order update or a failure toast.
        LocalBroadcastManager.getInstance(this).registerReceiver(mWxPayReceiver, new IntentFilter("pay_result")); // 广播接受器
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mWxPayReceiver);
    }

    /**
     * 一切操作都由Action完成，收到后进行处理
     *
     * @param data
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecyclerClickEvent(ActionEvent data) {
        if (data != null) {
            switch (data.action) {
                // Both 257 and 258 only ask the presenter to check the order; the payment itself
                // starts in onCheckSuccess.
                case 257: // 提交支付信息
                    if (mPresenter != null) {
                        mPresenter.checkOrder(mOrderTradeNo);
                    }
                    break;
                case 258:
                    if (mPresenter != null) {
                        mPresenter.checkOrder(mOrderTradeNo);
                    }
                    break;
                case TYPE_SWITCH_PAOPAO_COIN: // 开关跑跑币
                    mAdapter.togglePaopaoCoin();
                    break;
                case TYPE_SWITCH_ALI_PAY: // 选择支付宝支付
                    mAdapter.setPayWay(PAY_ALI);
                    break;
                case TYPE_SWITCH_WX_PAY: // 选择微信支付
                    mAdapter.setPayWay(PAY_WX);
                    break;
                case TYPE_VIEW_QUEASTIONS: // 跳转签署评审问卷
                    // The event position picks the addition row; a null item opens nothing, and
                    // otherwise the item's URL goes to the web view under the URL extra.
                    EnrollRecordEntity.AdditionsBean data1 = mAdapter.getAdditionItem(data.position);
                    if (data1 != null) {
                        Intent mIntent = new Intent(this, CommonWebViewActivity.class);
                        mIntent.putExtra("URL", data1.getUrl());
                        startActivity(mIntent);
                    }
                    break;
            }
        }
    }

    /**
     * 开始请求执行支付
     */
    @Override
    public void onCheckSuccess() {
        // A pay way other than PAY_ALI or PAY_WX matches neither case, and nothing happens.
        switch (mAdapter.getPayWay()) {
            case PAY_ALI:
                EnrollRecordEntity record = mAdapter.getRecord();
                int usedPayPaoPaoCoin = 0;
                if (record != null) {
                    if (record.usePaopaoCoin) { // 是否使用跑跑币
                        usedPayPaoPaoCoin = record.totalPay; //跑跑币
                    }
                    // The fee is converted to cents and the coin value is subtracted only when
                    // usePaopaoCoin is set; for example, a 50.0 fee with 1200 coins gives
                    // round(5000 - 1200) = 3800.
                    int money = (int) Math.round(record.getTotalFee() * 100.0 - usedPayPaoPaoCoin); // 实际支付金额
                    // When the coins cover the whole fee, the external payment is skipped and the
                    // order is updated at once.
                    if (money == 0) { //不实际支付
                        updateOrder(PAY_ALI);
                        return;
                    }
                    // A null result means no Alipay order could be built, which is reported with a
                    // toast instead of opening AliPayActivity.
                    AliPayOrderInfo info = mAdapter.buildPayInfo(mOrderTradeNo);
                    if (info != null) {
                        Intent mIntent = new Intent(EnrollPayActivity.this, AliPayActivity.class);
                        mIntent.putExtra(AliPayActivity.KEY_ORDER, info);
                        startActivityForResult(mIntent, REQUEST_ALIPAY);
                    } else {
                        ToastUtils.show("订单已失效或者无支付宝客户端！");
                    }
                }
                break;

            case PAY_WX:
                EnrollRecordEntity data2 = mAdapter.getRecord();
                if (data2 != null) {
                    // The payment description passed to the presenter: event name, a colon, the
                    // entry name and the enrollment suffix.
                    String body = data2.getEventName() + ":" + data2.getEntry().getName() + "报名";
                    int realPayMoney = 0;
                    if(data2.usePaopaoCoin){
                        realPayMoney = data2.totalPay;
                    }
                    int money = (int) Math.round(data2.getTotalFee() * 100.0 - realPayMoney); // 实际支付金额
                    if(money == 0){
                        // 不需要实际支付
                        updateOrder(PAY_WX);
                        return;
                    }
                    // The amount goes in cents, together with the coin value; the signed payment
                    // data comes back through the wxPayComplete View callback.
                    mPresenter.wxPay(body, money, mOrderTradeNo, realPayMoney);
                }
                break;
        }
    }

    @Override
    public void onLoadOrderSuccess(EnrollRecordEntity data) {
        // notifyDataSetChanged is needed so the rows rebuild from the new record.
        mAdapter.setRecord(data);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 更新订单状态
     *
     * @param payWay 支付方式
     */
    private void updateOrder(int payWay) {
        // Without a loaded record there is nothing to update, so the call is dropped.
        EnrollRecordEntity data = mAdapter.getRecord();
        if (data == null) {
            return;
        }
        int usedPayPaoPaoCoin = 0;
        if (data.usePaopaoCoin) { // 是否使用跑跑币
            usedPayPaoPaoCoin = data.totalPay; //跑跑币
        }
        // Unlike onCheckSuccess, the amount here stays in fee units, with coins scaled by 0.01; a
        // 50.0 fee with 1200 coins gives 50.0 - 12 = 38.
        double money = (data.getTotalFee() - usedPayPaoPaoCoin * 0.01f); // 实际支付金额
        mPresenter.updateOrder(mOrderTradeNo, payWay, usedPayPaoPaoCoin, money);
    }


    @Override
    public void updateOrderSuccess() {
        onBackPressed();
    }

    public void showLoading(String title) {

    }

    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        ToastUtils.show(msg);

    }

    @Override
    public void wxPayComplete(WXPayResultBean data) {
        if (data != null) {
            // The request is filled from the server-signed fields, and packageValue is the fixed
            // value the WeChat SDK expects for app payments.
            final com.tencent.mm.opensdk.modelpay.PayReq request = new com.tencent.mm.opensdk.modelpay.PayReq();
            request.appId = data.appid;
            request.partnerId = data.mchid;
            request.prepayId = data.prepayId;
            request.packageValue = "Sign=WXPay";
            request.nonceStr = data.nonceStr;
            request.timeStamp = data.timeStamp;
            request.sign = data.sign;
            mWxPayAPi.registerApp("YOUR_WX_APP_ID"); //微信AppId
            // sendReq only hands the request to WeChat; the outcome is acted on when a pay_result
            // broadcast reaches WxPayReceiver.
            mWxPayAPi.sendReq(request);
        }
    }

    /**
     * 微信回调结果 广播
     */
    class WxPayReceiver extends BroadcastReceiver {

        /**
         * The receiver is an inner class so it can call the activity's updateOrder, and the action
         * check ignores any other broadcasts.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), "pay_result")) {

                // A missing data extra defaults to -10, so only an explicit 0 counts as success,
                // and any other value shows the failure toast.
                if (intent.getIntExtra("data", -10) == 0) {// 当微信支付成功后上传服务器
                    updateOrder(PAY_WX);
                } else {
                    ToastUtils.show("微信支付失败！");
                }
            }

        }
    }
}
