/*
 * Shows a paged list of articles in a pull-to-refresh list and opens the selected article in
 * FindContentActivity. The first load starts in onCreate with page 1, while the pull-down and
 * load-more gestures each schedule a reload after 1.5 seconds. Every request goes through the
 * presenter. Results come back in the view callback loadSuccess, which replaces or extends the
 * adapter's entries and advances mPageNo. mPageNo is the state shared between asking for a page
 * and receiving it.
 */
package com.garvira.marathon.find.knowledgets.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garvira.marathon.R;
import com.garvira.marathon.common.view.XListView;
import com.garvira.marathon.find.knowledgets.adapters.KnowledgeListAdapter;
import com.garvira.marathon.find.knowledgets.mvp.KnowledgeListContract;
import com.garvira.marathon.find.knowledgets.mvp.KnowledgeListModel;
import com.garvira.marathon.find.knowledgets.mvp.KnowledgeListPresenter;
import com.garvira.marathon.news.article.activity.FindContentActivity;
import com.garvira.marathon.news.main.entities.NewsBriefItemEntry;
import com.cyravia.base.mvp.BaseActivity;

import java.util.List;

/**
 * 百科小助手列表页
 */
public class KnowledgeListActivity extends BaseActivity<KnowledgeListPresenter,KnowledgeListModel> implements XListView.OnXListViewListener, AdapterView.OnItemClickListener, KnowledgeListContract.View {

    @Bind(R.id.repository_xlistview)
    XListView mListView;

    private Handler mHandler = new Handler();
    private KnowledgeListAdapter mAdapter;
    /**
     * Next page to request; reset to 1 on refresh and raised by one after each non-empty page.
     */
    private int mPageNo = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repository;
    }

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initView() {
        /** 设置数据适配器 */
        mListView.setXListViewListener(this);
        mListView.setPullLoadEnable(true);
        mListView.setPullRefreshEnable(true);

        mAdapter = new KnowledgeListAdapter();
        mListView.setAdapter(mAdapter);
        /** 小项点击事件 **/
        mListView.setOnItemClickListener(this);
    }

    @Override
    protected void initPresenter() {
        mPresenter.attachView(this, mModel);
    }


    /**
     * 加载数据(刷新+加载更多)
     * @param pullDown true-刷新  flase-加载更多
     */
    public void loadData(boolean pullDown, boolean useCache) {
        if(pullDown) {
            mPageNo = 1;
        }
        // Without a presenter the request is skipped and the list keeps its current entries.
        if(mPresenter != null) {
            // Only the first load from onCreate passes useCache as true; refresh and load-more
            // both pass false.
            mPresenter.loadKnowledgeList(mPageNo, useCache);
        }
    }

    /**
     * 下拉加载更多或下拉刷新后,停止刷新动画
     */
    private void onEndLoad() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
        mListView.setRefreshTime("刚刚");
    }

    @Override
    public void loadSuccess(List<NewsBriefItemEntry> articles) {
        // Both animations are stopped whichever gesture started the load.
        onEndLoad();
        // mPageNo still holds the page just requested, so 1 means a first load or a refresh whose
        // results replace the list, and any higher value appends.
        if(mPageNo == 1) {
            mAdapter.setEntries(articles);
        }else {
            // getEntries() returns the adapter's own list, so adding to it changes the adapter's
            // data in place.
            mAdapter.getEntries().addAll(articles);
        }
        mAdapter.notifyDataSetChanged();
        // Example: after page 1 returns 20 items mPageNo becomes 2, so the next load-more asks for
        // page 2; an empty or null page leaves mPageNo unchanged, so the same page is asked for
        // again.
        if (articles != null && articles.size() > 0) {
            mPageNo++;
        }
    }


    @OnClick(R.id.back_repository)
    public void onClickBack() {
        finish();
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
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        /** 延时1.5秒后加载 **/
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 1500 ms after the gesture on the activity's Handler; load-more keeps
                // mPageNo as it is.
                loadData(false, false);
            }
        }, 1500);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        /** 延时1.5秒后加载 **/
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Refresh passes pullDown as true, which resets mPageNo to 1 before the request.
                loadData(true, false);
            }
        }, 1500);
    }

    /**
     * 点击小项的执行的动作
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A negative id is skipped; otherwise the id is used as the entry index, since the
        // adapter's getItemId returns the row position.
        if(id >= 0) {
            NewsBriefItemEntry entry = mAdapter.getEntry((int) id);
            if(entry != null) {
                Intent intent = new Intent(KnowledgeListActivity.this, FindContentActivity.class);
                // The article id is passed under the extra key "data".
                intent.putExtra("data", entry.articleId);
                startActivity(intent);
            }
        }
    }

    public void showLoading(String message) {

    }

    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }
}
