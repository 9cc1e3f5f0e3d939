/*
 * Shows the user's coin balance above a paged list of coin records, with pull-to-refresh and
 * load-more. onCreate and both refresh callbacks go through loadData, which asks the presenter for
 * page mPageNo. The presenter answers through onLoadSumCoins, which ends the refresh animations,
 * puts the balance and records into the adapter, and advances the page. The share button reads the
 * balance back from the adapter to build the share dialog's content. mPageNo is the state that
 * requests and responses share.
 */
package com.garvira.marathon.mine.coins.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

import com.garvira.marathon.R;
import com.garvira.marathon.common.core.Constants;
import com.garvira.marathon.common.entities.MarathonSharebean;
import com.garvira.marathon.common.fragments.MarathonShareFragment;
import com.garvira.marathon.mine.coins.adapter.PaoCoinsListAdapter;
import com.garvira.marathon.mine.coins.entities.PaoCoinRecordBean;
import com.garvira.marathon.mine.coins.entities.PaoSumCoinBean;
import com.garvira.marathon.mine.coins.mvp.PaoCoinsListContract;
import com.garvira.marathon.mine.coins.mvp.PaoCoinsListModel;
import com.garvira.marathon.mine.coins.mvp.PaoCoinsListPresenter;
import com.cyravia.base.mvp.BaseActivity;

import java.util.List;

public class PaoCoinsListActivity extends BaseActivity<PaoCoinsListPresenter, PaoCoinsListModel>
        implements BGARefreshLayout.BGARefreshLayoutDelegate, PaoCoinsListContract.View {

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;


    @Bind(R.id.refresh_layout)
    BGARefreshLayout mRefreshLayout;
    private PaoCoinsListAdapter mAdapter;

    @Bind(R.id.icon_share)
    ImageView mIconShare;

    /**
     * The next page to request. It starts at 1, is reset to 1 on refresh, and grows only after a
     * non-empty page arrives; after pages 1 and 2 have loaded it is 3.
     */
    public int mPageNo = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pao_coins;
    }

    @Override
    protected void initPresenter() {
        mPresenter.attachView(this, mModel);
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRefreshLayout.setDelegate(this);
        mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
        mRefreshLayout.setPullDownRefreshEnable(true);

        mAdapter = new PaoCoinsListAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initWindow() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadData(true, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * With refresh the request is for page 1, so the response replaces the list. Without it, the
     * page after the last one loaded is requested. If there is no presenter, nothing is requested.
     */
    public void loadData(boolean showLoading, boolean refresh) {

        if (refresh) {
            mPageNo = 1;
        }
        if (mPresenter != null) {
            mPresenter.loadCoins(showLoading, mPageNo);
        }
    }

    @OnClick(R.id.icon_share)
    public void onClickShare() {

        // The balance is stored only by onLoadSumCoins, so a tap before any balance has arrived
        // finds null and does nothing.
        PaoSumCoinBean item = mAdapter.getSumCoin();

        if (item != null) {


            MarathonSharebean data = new MarathonSharebean.Builder()
                    .title(getString(R.string.app_name))
                    .subTitle("我在跑跑马拉松拥有" + item.totalPay + "跑跑币,亲,你的呢!http://app-download.example/app.apk")
                    .icon(Constants.ApiUrls.apiUrl + "/static/images/qiang.png")
                    .site(getString(R.string.app_name))
                    .siteUrl("http://app-download.example/app.apk")
                    .url("http://app-download.example/app.apk")
                    .build();

            MarathonShareFragment.getInstance(data).show(getSupportFragmentManager(), "show dialog");
        }


    }

    @OnClick(R.id.back_icon)
    public void onClickBackIcon() {
        finish();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        loadData(false, false);
        // Returning true keeps the layout in its loading-more state until onLoadSumCoins calls
        // endLoadingMore.
        return true;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        loadData(false, true);
    }

    @Override
    public void showErrorTip(String msg) {

    }

    public void showLoading(String message) {
    }

    public void stopLoading() {

    }

    @Override
    public void onLoadSumCoins(PaoSumCoinBean item, List<PaoCoinRecordBean> list) {
        // Both animations are ended on every response, whichever gesture started it. The field is
        // null once the binder's unbind has run.
        if(mRefreshLayout != null){
            mRefreshLayout.endLoadingMore();
            mRefreshLayout.endRefreshing();
        }

        if (item != null) {

            mAdapter.setSumCoin(item);
            mAdapter.notifyDataSetChanged();
            mIconShare.setVisibility(View.VISIBLE);
        }

        // A null or empty page leaves the records and mPageNo unchanged. A refresh that returns
        // nothing keeps the old list, and the next load-more asks for the same page again.
        if (list == null || list.size() == 0) {
            return;
        }
        // Page 1 means a refresh, so old records are dropped before appending. For example,
        // refreshing after three pages sets mPageNo to 1, the list is cleared and refilled, and
        // mPageNo becomes 2.
        if (mPageNo == 1) {
            mAdapter.getRecords().clear();
        }

        mAdapter.getRecords().addAll(list);
        mAdapter.notifyDataSetChanged();

        mPageNo++;
    }
}
