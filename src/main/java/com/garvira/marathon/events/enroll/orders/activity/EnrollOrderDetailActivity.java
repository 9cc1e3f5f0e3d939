/*
 * Shows one enrollment order's details in a list. onCreate reads the trade number from the intent,
 * sets the title and asks the presenter to load the order; the presenter answers through
 * onLoadSuccess, which hands the order detail and fees to the adapter. Tapping a fee row opens the
 * user list screen with extras chosen by the fee's type.
 */
package com.garvira.marathon.events.enroll.orders.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garvira.marathon.R;
import com.garvira.marathon.common.view.XListView;
import com.garvira.marathon.events.enroll.orders.adapter.EnrollOrderDetailAdapter;
import com.garvira.marathon.events.enroll.orders.entities.EnrollOrderResponse;
import com.garvira.marathon.events.enroll.orders.mvp.EnrollOrderDetailContract;
import com.garvira.marathon.events.enroll.orders.mvp.EnrollOrderDetailModel;
import com.garvira.marathon.events.enroll.orders.mvp.EnrollOrderDetailPresenter;
import com.garvira.marathon.events.enrollrecord.activity.EnrollRecordUserListActivity;
import com.cyravia.base.mvp.BaseActivity;

public class EnrollOrderDetailActivity extends BaseActivity<EnrollOrderDetailPresenter, EnrollOrderDetailModel>
        implements AdapterView.OnItemClickListener, EnrollOrderDetailContract.View{

    /**
     * Intent extra key under which callers pass the order's trade number.
     */
    public static final String KEY_TRADE_NO = "key_trade_no";
    @Bind(R.id.title)
    TextView mTitleView;
    @Bind(R.id.x_list_view)
    XListView mListView;

    private EnrollOrderDetailAdapter mAdapter;
    private String mOrderTradeNo;

    @OnClick(R.id.back_icon)
    public void onClickBackView(View v){
        finish();
    }

    @Override
    protected void initPresenter() {
        mPresenter.attach(this, mModel);
    }

    @Override
    protected void initView() {
        mAdapter = new EnrollOrderDetailAdapter();
        // Pull refresh and load-more are off; the list is filled once from the loaded order.
        mListView.setPullRefreshEnable(false);
        mListView.setPullLoadEnable(false);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
    }

    @Override
    protected void initWindow() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enroll_order_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the extra is missing the trade number is null and is still passed to the presenter.
        mOrderTradeNo = getIntent().getStringExtra(KEY_TRADE_NO);
        mTitleView.setText("订单信息");
        // No load is started when there is no presenter.
        if(mPresenter != null){
            mPresenter.loadOrderDetail(mOrderTradeNo);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The fee is found by the adapter's item id, not the position; ids of zero or below open
        // nothing.
        int itemId = (int) id;
        if(itemId > 0){
            EnrollOrderResponse.EnrollOrderFee enrollOrderFee = mAdapter.getFee(itemId);
            if(enrollOrderFee != null){
                Intent intent = new Intent(EnrollOrderDetailActivity.this, EnrollRecordUserListActivity.class);
                // Type 0 sends key_type 1 with the order number; type 1 sends key_type 0, the
                // order number and the fee id as "addtional_id"; any other type starts nothing.
                if(enrollOrderFee.type == 0){
                    intent.putExtra("key_type", 1);
                    intent.putExtra("outTradeNO", mAdapter.getOrderNo());
                    startActivity(intent);
                } else if(enrollOrderFee.type == 1){
                    intent.putExtra("key_type", 0);
                    intent.putExtra("outTradeNO", mAdapter.getOrderNo());
                    intent.putExtra("addtional_id", enrollOrderFee.id);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Loading, error and stop callbacks leave the screen unchanged.
     */
    public void showLoading(String message) {

    }

    @Override
    public void showErrorTip(String message) {

    }

    public void stopLoading() {

    }

    @Override
    public void onLoadSuccess(EnrollOrderResponse orderResponse) {
        // A null response leaves the list as it was; otherwise the adapter gets the data and
        // redraws.
        if(orderResponse != null){
            mAdapter.setOrderData(orderResponse.orderDetail, orderResponse.orderFee);
            mAdapter.notifyDataSetChanged();
        }
    }
}
