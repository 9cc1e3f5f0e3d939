/*
 * Pages through nearby-place articles for one event and module and opens each one in
 * AroundContentActivity. initView reads the event and module extras, sets the title from the
 * presenter, attaches an AroundInfoAdapter to the XListView and requests page 1. Pull-to-refresh
 * and load-more both wait 1.5 seconds, stop the list's spinners and then call loadData. mPageNo is
 * shared by loadData and onLoadInfo and decides whether a result replaces the adapter's list or
 * extends it. When the detail screen returns RESULT_OK with a bean, the matching row takes that
 * bean's counts.
 */
package com.garvira.marathon.events.marathondetail.guides.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garvira.marathon.R;
import com.garvira.marathon.common.view.XListView;
import com.garvira.marathon.events.marathondetail.guides.adapter.AroundInfoAdapter;
import com.garvira.marathon.events.marathondetail.guides.beans.AroundInfoBean;
import com.garvira.marathon.events.marathondetail.guides.mvp.AroundListContract;
import com.garvira.marathon.events.marathondetail.guides.mvp.AroundListModel;
import com.garvira.marathon.events.marathondetail.guides.mvp.AroundListPresenter;
import com.garvira.marathon.mine.collects.entities.CollectListBean;
import com.google.gson.Gson;
import com.cyravia.base.mvp.BaseActivity;

import java.util.List;

/** 周边列表
 *
 */
public class AroundListActivity extends BaseActivity<AroundListPresenter, AroundListModel>
        implements AdapterView.OnItemClickListener, XListView.OnXListViewListener,
        AroundListContract.View {

    @Bind(R.id.title_bar_text)
    TextView mTitleView;
    @Bind(R.id.xListView)
    XListView mListView;

    /**
     * Request code passed to startActivityForResult and checked again in onActivityResult.
     */
    public final static int REQUEST_VIEW_DETAIL = 1;
    private AroundInfoAdapter mAdapter;

    /**
     * The next page to request. It is reset to 1 on refresh and advanced in onLoadInfo after each
     * non-null result, so a page 1 result replaces the rows and later pages append to them.
     */
    private int mPageNo = 1;
    private String mEventId;
    private String mModule;

    @Override
    protected void initWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void initPresenter() {
        mPresenter.setViewAndModel(this, mModel);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aroundlist;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        mEventId = intent.getStringExtra("event");
        mModule = intent.getStringExtra("module");
        if (mPresenter != null) {
            // The title is the presenter's name for the module; without a presenter it stays
            // blank.
            mTitleView.setText(mPresenter.getCategoryName(mModule));
        }

        // Given null, the adapter keeps its own empty ArrayList, so the list starts empty.
        mAdapter = new AroundInfoAdapter(this, null);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        mListView.setXListViewListener(this);

        mListView.setPullLoadEnable(true);
        mListView.setPullRefreshEnable(true);
        // The first load counts as a refresh, so it requests page 1.
        loadData(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * A refresh rewinds to page 1. Load-more sends the current mPageNo, which onLoadInfo has
     * already moved past the last page received.
     */
    public void loadData(boolean isRefresh) {
        if (isRefresh) {
            mPageNo = 1;
        }

        if (mPresenter != null) {
            mPresenter.loadAround(mEventId, mModule, mPageNo);
        }
    }

    public void showLoading(String msg) {
    }

    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    public void onEndRefresh() {
        if (mListView != null) {
            mListView.stopRefresh();
            mListView.stopLoadMore();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ids come from AroundInfoAdapter.getItemId, which is the item's position, so a negative
        // id does not point at an item. A ListView reports -1 for its header and footer rows.
        if (id < 0) return;

        AroundInfoBean bean = mAdapter.getBean((int)id);
        if (bean == null) {
            return;
        }

        Intent intent = new Intent(this, AroundContentActivity.class);
        Bundle bundle = new Bundle();
        // Converts the AroundInfoBean into a CollectListBean through a JSON round trip, so only
        // fields whose JSON names match are carried over.
        bundle.putSerializable("data", new Gson().fromJson(new Gson().toJson(bean), CollectListBean.class));
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_VIEW_DETAIL);
    }

    @Override public void onLoadInfo(List<AroundInfoBean> list) {
        // Page 1 replaces the rows and later pages append to the adapter's own list. setItems
        // ignores null, so a null first page leaves the old rows in place.
        if (mPageNo == 1) {
            mAdapter.setItems(list);
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter.getItems().addAll(list);
            mAdapter.notifyDataSetChanged();
        }

        // Any non-null result, including an empty one, advances the page. Only a null result keeps
        // it where it is.
        if (list != null) {
            mPageNo++;
        }
    }

    @Override public void onLoadInfoFailed(String message) {
    }

    @Override
    public void onLoadMore() {
        // After 1500 ms the Runnable runs on the list's thread. It stops the spinners first and
        // then requests the next page.
        mListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                onEndRefresh();
                loadData(false);
            }
        }, 1500);
    }

    @Override
    public void onRefresh() {
        mListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                onEndRefresh();
                loadData(true);
            }
        }, 1500);
    }

    @OnClick(R.id.aroundlist_return)
    public void onClickBack(View view) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results that report success and carry data are applied.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }

        AroundInfoBean changeItem;
        switch (requestCode) {
            case REQUEST_VIEW_DETAIL:
                // The detail result is expected as an AroundInfoBean under "data". Rows are
                // matched to it by articleId.
                changeItem = (AroundInfoBean)data.getSerializableExtra("data");

                // Copies the returned counts into the first row with the same articleId and adds
                // one view to it. If no row matches, the list is only redrawn.
                for (AroundInfoBean info : mAdapter.getItems()) {
                    if (!TextUtils.equals(info.articleId, changeItem.articleId)) {
                        continue;
                    }
                    info.iscollection = changeItem.iscollection;
                    info.collection = changeItem.collection;
                    info.hits++;
                    info.likes = changeItem.likes;
                    info.share = changeItem.share;
                    break;
                }
                mAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }
}
