/*
 * Shows the user's collected entries in a paged pull-to-refresh list, opens an entry on tap and
 * offers to remove it on long press. Pages are requested through the presenter with pageNo, and
 * the callbacks onCollectSuccess and onRemoveCollectSuccess then update listItems and the adapter.
 * isRefresh is set just before each pull request and decides whether an arriving page replaces the
 * list or is appended to it. List positions run one ahead of listItems indexes.
 */
package com.garvira.marathon.mine.collects.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garvira.marathon.R;
import com.garvira.marathon.common.view.XListView;
import com.garvira.marathon.events.marathondetail.guides.activity.AroundContentActivity;
import com.garvira.marathon.mine.collects.adapter.CollectsAdapter;
import com.garvira.marathon.mine.collects.entities.CollectListBean;
import com.garvira.marathon.mine.collects.mvp.CollectListContract;
import com.garvira.marathon.mine.collects.mvp.CollectListModel;
import com.garvira.marathon.mine.collects.mvp.CollectListPresenter;
import com.cyravia.base.utils.ToastUtils;
import com.cyravia.base.mvp.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class CollectActivity extends BaseActivity<CollectListPresenter,CollectListModel> implements AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener,XListView.OnXListViewListener,CollectListContract.View {
    @Bind(R.id.collect_tv1)
    TextView collectTv1;
    @Bind(R.id.back_collect1)
    ImageView backCollect1;
    @Bind(R.id.collect_rl1)
    RelativeLayout collectRl1;
    @Bind(R.id.collect_xlistview)
    XListView collectXlistview;
    CollectsAdapter collects_Adapter;
    /**
     * Backs the adapter: appends and removals change this list in place and then call
     * notifyDataSetChanged.
     */
    private List<CollectListBean> listItems;
    private Handler mHandler;
    /**
     * Page last requested, starting at 1; onRefresh resets it to 1 and onLoadMore increments it
     * before requesting.
     */
    private int pageNo = 1;
    /**
     * Starts false, so the first page loaded from onCreate is appended to the empty listItems
     * rather than replacing it.
     */
    private boolean isRefresh;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect;
    }

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initPresenter() {
        // attach hands this activity and mModel to the presenter; getData and the pull handlers
        // still check mPresenter for null before requesting.
        mPresenter.attach(this,mModel);
    }

    @Override
    protected void initView() {
        collectXlistview.setPullLoadEnable(true);
        collectXlistview.setXListViewListener(this);
        // Handler bound to the thread running initView, used to delay the pull refresh and
        // load-more requests.
        mHandler = new Handler();
        listItems = new ArrayList<>();
        collects_Adapter=new CollectsAdapter(this,listItems);
        collectXlistview.setAdapter(collects_Adapter);
        collectXlistview.setTextFilterEnabled(true);//过滤功能
        collectXlistview.setOnItemLongClickListener(this);
        collectXlistview.setOnItemClickListener(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getData();
    }

    private void getData() {
        if (mPresenter != null) {
            mPresenter.loadCollects(pageNo);
        }
    }

    public void showLoading(String tip) {

    }

    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String error) {

    }

    @OnClick(R.id.back_collect1)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onCollectSuccess(List<CollectListBean> beans) {
        // On refresh the new page becomes listItems and the adapter's data; else the page is
        // appended to listItems, the list the adapter shows.
        if (isRefresh) {
            listItems = beans;
            collects_Adapter.setData(beans);
        } else {
            listItems.addAll(beans);
            collects_Adapter.notifyDataSetChanged();
        }
    }

    /**
     * XListView触发事件
     */
    //点击查看XListView某单项的详细信息
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent=new Intent(CollectActivity.this, AroundContentActivity.class);

        Bundle bundle=new Bundle();
        // position is one ahead of the listItems index, so a tap at position 1 opens listItems[0];
        // the bean goes to AroundContentActivity as the Serializable extra "data".
        bundle.putSerializable("data",listItems.get(position-1));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    //长按XListView某单项显示删除提示信息
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        AlertDialog deleteAlertDialog = new AlertDialog.Builder(CollectActivity.this)
                .setTitle("取消收藏")
                .setMessage("是否取消收藏")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        // 删除该数据
                        CollectListBean bean = listItems.get(position-1);
                        // The long-pressed position is passed through unchanged, and
                        // onRemoveCollectSuccess later subtracts one to find the row.
                        removeCollect(bean.getArticleId(), position);
                    }


                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }

                }).create();
        deleteAlertDialog.show();
        return true;
    }

    private void removeCollect(String articleId, int position) {
        if (mPresenter != null) {
            mPresenter.removeCollect(articleId, position);
        }
    }


    /**
     *  上下拉刷新操作(上拉加载更多，下拉刷新)
     */
    @Override
    public void onRefresh() {
        // The request starts 2000 ms after the pull, and isRefresh is set inside the runnable so
        // the arriving page replaces the list.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isRefresh = true;
                pageNo = 1;
                if (mPresenter != null) {
                    mPresenter.loadCollects(pageNo);
                }
                // onLoad stops the pull indicators right after the request is issued, not when its
                // result arrives.
                onLoad();
            }
        }, 2000);
    }

    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isRefresh = false;
                // pageNo advances before the request, e.g. from 1 to 2 on the first load-more, and
                // isRefresh false makes that page append.
                pageNo++;
                if (mPresenter != null) {
                    mPresenter.loadCollects(pageNo);
                }
                onLoad();
            }
        }, 2000);
    }

    private void onLoad() {
        collectXlistview.stopRefresh();
        collectXlistview.stopLoadMore();
        collectXlistview.setRefreshTime("刚刚");
    }

    @Override
    public void onRemoveCollectSuccess(int position) {
        ToastUtils.show("取消收藏成功");
        //更新XListView显示内容
        listItems.remove(position - 1);
        collects_Adapter.notifyDataSetChanged();
    }
}
