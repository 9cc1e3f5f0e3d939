/*
 * Shows the user's enrollment records as a paged, pull-to-refresh list and routes taps on them to
 * payment, order detail or participant screens. Loads go through the presenter with the page
 * number kept in mPageNo. onLoadSuccess appends one order-cell adapter and one participant adapter
 * per record to a DelegateAdapter, then advances the page. Row taps arrive as ActionEvent posts on
 * EventBus rather than through direct listeners. The activity therefore registers in onCreate,
 * unregisters in onDestroy, and filters events by its own class name.
 */
package com.garvira.marathon.events.enrollrecord.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.garvira.marathon.R;
import com.garvira.marathon.events.enroll.chooseuser.adapters.ActionEvent;
import com.garvira.marathon.events.enroll.orders.activity.EnrollOrderDetailActivity;
import com.garvira.marathon.events.enroll.pays.activity.EnrollPayActivity;
import com.garvira.marathon.events.enrollrecord.adapters.EnrollRecordEntryCellAdapter;
import com.garvira.marathon.events.enrollrecord.adapters.EnrollRecordUserInfoAdapter;
import com.garvira.marathon.events.enrollrecord.entities.EnrollRecordBean;
import com.garvira.marathon.events.enrollrecord.entities.EnrollUserInfoBean;
import com.garvira.marathon.events.enrollrecord.mvp.EnrollRecordListContract;
import com.garvira.marathon.events.enrollrecord.mvp.EnrollRecordListModel;
import com.garvira.marathon.events.enrollrecord.mvp.EnrollRecordListPresener;
import com.cyravia.base.utils.ToastUtils;
import com.cyravia.base.mvp.BaseActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述：已报名活动列表
 */

public class EnrollRecordListActivity extends BaseActivity<EnrollRecordListPresener, EnrollRecordListModel> implements
        BGARefreshLayout.BGARefreshLayoutDelegate, EnrollRecordListContract.View {

    /**
     * An event's action must equal one of these codes for onRecyclerClickEvent to act on it.
     */
    public static final int TYPE_CLICK_ENTRY = 1;  //点击订单项
    public static final int TYPE_CLICK_USER = 2;  //点击用户

    @Bind(R.id.refresh_layout)
    BGARefreshLayout mRefreshLayout;

    @Bind(R.id.title)
    TextView mTitleView;

    @Bind(R.id.recycle_view)
    RecyclerView mRecyclerView;

    private DelegateAdapter mAdapter;

    /**
     * Next page to request, counting from 1. It is reset to 1 on refresh and advanced only after a
     * non-empty page arrives, so a failed or empty load asks for the same page again.
     */
    private int mPageNo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enroll_record_list;
    }

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initPresenter() {
        mPresenter.attach(this, mModel);
    }

    @Override
    protected void initView() {
        VirtualLayoutManager mLayoutManager = new VirtualLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new DelegateAdapter(mLayoutManager, false);
        mRecyclerView.setAdapter(mAdapter);
        mTitleView.setText("报名记录");

        // Normal refresh header; the true flag turns on the load-more footer, which is what calls
        // onBGARefreshLayoutBeginLoadingMore.
        mRefreshLayout.setRefreshViewHolder(new cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder(this, true));
        mRefreshLayout.setPullDownRefreshEnable(true);
        mRefreshLayout.setDelegate(this);
    }

    @OnClick(R.id.back_icon)
    public void onClickBackIcon() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // The first load starts at page 1 and shows progress.
        loadData(true, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * reset restarts at page 1. Otherwise the current mPageNo, already advanced by the last
     * success, names the next page: after pages 1 and 2 have loaded, mPageNo is 3 and a load-more
     * requests page 3.
     */
    private void loadData(boolean reset, boolean showProgress) {
        if (reset) {
            mPageNo = 1;
        }
        mPresenter.loadRecords(mPageNo, showProgress);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning true tells the layout a load is under way; it is closed by endLoadingMore in
        // onLoadSuccess or onLoadFailed.
        loadData(false, false);
        return true;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        loadData(true, false);
    }

    public void showLoading(String msg) {

    }

    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    /**
     * Ends both the refresh and the load-more state, because the callback does not say which kind
     * of request failed. The null check covers a callback arriving after unbind cleared the field.
     */
    @Override
    public void onLoadFailed() {
        if (null != mRefreshLayout) {
            mRefreshLayout.endRefreshing();
            mRefreshLayout.endLoadingMore();
        }
    }

    @Override
    public void onLoadSuccess(List<EnrollRecordBean> values) {
        if (null != mRefreshLayout) {
            mRefreshLayout.endRefreshing();
            mRefreshLayout.endLoadingMore();
        }
        // A null or empty page changes nothing and keeps mPageNo, so reaching the end simply stops
        // the list from growing.
        if (null != values && 0 < values.size()) {
            // Page 1 means a fresh load or a refresh, so old records are dropped before adding;
            // later pages append.
            if (1 == mPageNo) {
                mAdapter.clear();
            }
            // Each record becomes two consecutive sub-adapters: its order cell, then its
            // participant rows. The position lookups in onRecyclerClickEvent rely on this pairing.
            for (EnrollRecordBean record : values) {
                mAdapter.addAdapter(new EnrollRecordEntryCellAdapter(record));
                mAdapter.addAdapter(new EnrollRecordUserInfoAdapter(record.list, record.outTradeNo,
                        record.entry.name, record.entry.id));
            }
            mAdapter.notifyDataSetChanged();
            // Advance only after success. For example, a refresh sets 1, its result is shown, and
            // mPageNo becomes 2 for the next load-more.
            mPageNo++;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent delivered to this instance reloads from page 1 with progress shown.
        loadData(true, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecyclerClickEvent(ActionEvent event) {
        // Every ActionEvent on the default bus reaches this method, so the className check keeps
        // events meant for other screens from being handled here.
        if (null != event && TextUtils.equals(event.className, EnrollRecordListActivity.class.getName())) {
            switch (event.action) {
                case TYPE_CLICK_ENTRY:
                    // event.position is a position in the whole list; findAdapterByPosition
                    // returns the sub-adapter covering it, which this action expects to be an
                    // order cell.
                    EnrollRecordBean record = ((EnrollRecordEntryCellAdapter) mAdapter.findAdapterByPosition(event.position).second)
                            .getEnrollRecord();
                    // payStatus 1 shows the expired-order toast, 0 opens payment with the trade
                    // number, and any other value opens the order detail screen.
                    if (1 == record.payStatus) {
                        ToastUtils.show("订单已失效！");
                    } else if (0 == record.payStatus) {
                        String orderTrade = record.outTradeNo;
                        Intent payIntent = new Intent(this, EnrollPayActivity.class);
                        payIntent.putExtra("order_trade", orderTrade);
                        startActivity(payIntent);
                    } else {
                        String orderTradeNo = record.outTradeNo;
                        Intent detailIntent = new Intent(this, EnrollOrderDetailActivity.class);
                        detailIntent.putExtra("key_trade_no", orderTradeNo);
                        startActivity(detailIntent);
                    }

                    break;
                case TYPE_CLICK_USER:
                    DelegateAdapter.Adapter click = mAdapter.findAdapterByPosition(event.position).second;
                    if (null != click) {
                        EnrollRecordUserInfoAdapter tmp = (EnrollRecordUserInfoAdapter) click;
                        // Converts the list-wide position into an index inside this sub-adapter.
                        // For example, position 5 in a participant block that starts at 3 gives
                        // index 2, which picks that user from the adapter's list.
                        int index = mAdapter.findOffsetPosition(event.position);
                        EnrollUserInfoBean item = tmp.getUsers().get(index);
                        if (null != item) {
                            String personId = item.id;
                            // Passes the person id plus the event id, event name and order number
                            // held by the tapped block, using the keys
                            // EnrollRecordUserInfoActivity reads in initView.
                            Intent intent = new Intent(this, EnrollRecordUserInfoActivity.class);
                            intent.putExtra(EnrollRecordUserInfoActivity.KEY_PERSON_ID, personId);
                            intent.putExtra(EnrollRecordUserInfoActivity.KEY_ENTRY_ID, tmp.getEventId());
                            intent.putExtra(EnrollRecordUserInfoActivity.KEY_ENTRY_NAME, tmp.getEventName());
                            intent.putExtra(EnrollRecordUserInfoActivity.KEY_ORDER_NO, tmp.getOutTradeNo());
                            startActivity(intent);
                        }
                    }
                    break;
            }
        }
    }
}
