/*
 * Shows paged news search results in a pull-to-refresh list and opens an article when it is
 * tapped. A query arrives through setKey or resfresh. A pull-down refresh, including the one
 * started by initView, calls loadData(true), which resets pageNo to 1 and asks the presenter to
 * search for key and that page. Pulling up for more calls loadData(false) with the current page.
 * The presenter answers through onDataLoadSuccess or onDataLoadFailed, which fill or extend the
 * adapter and stop both indicators.
 */
package com.garvira.marathon.news.searches.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

import com.garvira.marathon.R;
import com.garvira.marathon.news.article.activity.FindContentActivity;
import com.garvira.marathon.news.main.adapters.NewsListAdaper;
import com.garvira.marathon.news.main.entities.NewsBriefItemEntry;
import com.garvira.marathon.news.searches.activity.NewsSearchActivity;
import com.garvira.marathon.news.searches.mvp.NewsSearchListContract;
import com.garvira.marathon.news.searches.mvp.NewsSearchListModel;
import com.garvira.marathon.news.searches.mvp.NewsSearchListPresenter;
import com.cyravia.base.mvp.BaseFragment;

import java.util.List;

public class FragmentNewsSearchResult extends BaseFragment<NewsSearchListPresenter, NewsSearchListModel> implements BGARefreshLayout.BGARefreshLayoutDelegate
        , NewsListAdaper.OnItemClickListener, NewsSearchListContract.View {
    @Bind(R.id.news_list)
    RecyclerView newsListRv;
    @Bind(R.id.refresh_layout)
    BGARefreshLayout refreshLayout;

    private NewsListAdaper adapter;
    private String key;
    /**
     * Page number sent with the next search. It starts at 1, is reset to 1 by every refresh, and
     * advances only after a non-empty result.
     */
    private int pageNo = 1;

    public FragmentNewsSearchResult() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    public void showLoading(String title) {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    public void stopLoading() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fragment_news_list;
    }

    @Override
    protected void initPresenter() {
        mPresenter.attachView(this, mModel);
    }

    @Override
    protected void initView() {
        // The adapter starts empty. Items come only from onDataLoadSuccess, and resfresh clears
        // them.
        adapter = new NewsListAdaper(null, null, getActivity());
        adapter.setOnClickListener(this);
        //set layoutManager
        newsListRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        //set adapter
        newsListRv.setAdapter(adapter);
        refreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(getActivity(), true));
        refreshLayout.setDelegate(this);
        refreshLayout.setPullDownRefreshEnable(true);
        if (refreshLayout != null) {
            // Starting the refresh fires the delegate's begin-refreshing callback, so the first
            // search runs with whatever key was set before the view was built.
            refreshLayout.beginRefreshing();
        }
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Any pull-down refresh is ended first so the two loads don't overlap. Returning true
        // keeps the load-more indicator showing until a result handler ends it.
        refreshLayout.endRefreshing();
        loadData(false);
        return true;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A running load-more is cancelled in the same way before the search restarts from page 1.
        if (refreshLayout.isLoadingMore()) {
            refreshLayout.endLoadingMore();
        }
        loadData(true);
    }

    @Override
    public void onClickItem(int position) {
        // When the adapter shows a carousel as its first row, list positions run one ahead of item
        // indexes. For example, a tap at position 3 reads item 2.
        if (adapter.isCarouselShown()) {
            position -= 1;
        }
        ((NewsSearchActivity) getActivity()).viewNews(adapter.getItem(position));

        // Besides notifying the activity, the article is opened here, with its articleId passed
        // under the "data" extra.
        NewsBriefItemEntry articleInfo = adapter.getItem(position);
        Intent intent = new Intent(getActivity(), FindContentActivity.class);
        intent.putExtra("data", articleInfo.articleId);
        startActivity(intent);
    }

    @Override
    public void onClickTopItem(int position) {

    }

    @Override
    public void onDataLoadSuccess(List<NewsBriefItemEntry> newsBriefEntries) {
        // Search results never show a carousel, so it is cleared before the list is filled.
        adapter.setCarouselEntities(null);
        // Page 1 replaces the list, as for a new query or a refresh; later pages are appended.
        if (pageNo == 1) {
            adapter.setItems(newsBriefEntries);
        } else {
            adapter.addItems(newsBriefEntries);
        }
        adapter.notifyDataSetChanged();
        // After page 1 returns 10 items, the next load-more asks for page 2. A null or empty page
        // leaves pageNo as it is, so the same page is asked for again.
        if (newsBriefEntries != null && newsBriefEntries.size() > 0) {//下一页
            pageNo++;
        }
        // Both indicators are stopped because either a refresh or a load-more may have started
        // this load.
        if (refreshLayout != null) {
            refreshLayout.endLoadingMore();
            refreshLayout.endRefreshing();
        }
    }

    @Override
    public void onDataLoadFailed(String msg) {
        // On failure the shown list and pageNo stay unchanged, so the next load-more retries the
        // same page.
        if (refreshLayout != null) {
            refreshLayout.endLoadingMore();
            refreshLayout.endRefreshing();
        }
    }

    private void loadData(boolean isRefresh) {
        // Only a refresh resets to page 1. Otherwise the pageNo already advanced by the last
        // non-empty result is requested.
        if (isRefresh) {
            pageNo = 1;
        }
        if (mPresenter != null) {
            mPresenter.searchNews(key, pageNo);
        }
    }


    /**
     * Switches to a new query. The old results are cleared and redrawn at once, then page 1 for
     * the new key is loaded. adapter must already exist, so initView has to have run first.
     */
    public void resfresh(String query) {
        this.key = query;
        adapter.setItems((List<NewsBriefItemEntry>) null);
        adapter.notifyDataSetChanged();
        loadData(true);
    }

}
