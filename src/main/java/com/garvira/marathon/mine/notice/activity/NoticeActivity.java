/*
 * Shows a paged, pull-to-refresh list of notices. The presenter loads a page by number and
 * loadSuccess merges it into the adapter. Tapping a row marks the notice read locally, and
 * onSetReadedSuccess opens the route built from its URL. Long-press deletes one notice after
 * confirmation and the clear button deletes all of them; the presenter answers through
 * deleteItemMsgSuccess and deleteAllMsgSuccess, which edit the adapter's list in place. mPageNo is
 * shared by all loading paths.
 */
package com.garvira.marathon.mine.notice.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

import com.garvira.marathon.R;
import com.garvira.marathon.common.activity.entities.NotifyInfoBean;
import com.garvira.marathon.common.route.BaseRoute;
import com.garvira.marathon.common.route.RouteManager;
import com.garvira.marathon.common.route.SystemMessageRoute;
import com.garvira.marathon.mine.notice.adapter.NoticeAdapter;
import com.garvira.marathon.mine.notice.mvp.NoticeListContract;
import com.garvira.marathon.mine.notice.mvp.NoticeListModel;
import com.garvira.marathon.mine.notice.mvp.NoticeListPresenter;
import com.cyravia.base.mvp.BaseActivity;

import java.util.List;

public class NoticeActivity extends BaseActivity<NoticeListPresenter, NoticeListModel>
        implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
        BGARefreshLayout.BGARefreshLayoutDelegate, NoticeListContract.View {

    @Bind(R.id.notice_return)
    ImageView noticeReturn;
    @Bind(R.id.notice_tv1)
    TextView noticeTv1;
    @Bind(R.id.notice_clear)
    TextView noticeClear;
    @Bind(R.id.notice_rl1)
    RelativeLayout noticeRl1;
    @Bind(R.id.notice_xListView)
    ListView mListView;
    @Bind(R.id.content_tip)
    TextView contentTip;

    @Bind(R.id.refresh_layout)
    BGARefreshLayout mRefreshLayout;

    private NoticeAdapter mAdapter;

    /**
     * Number of the next page to request. A value of 0 also tells loadSuccess to replace the list
     * rather than append to it.
     */
    private int mPageNo = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mPageNo is still 0 here, so the first reply fills an empty list.
        loadData();
    }

    @Override
    public void loadSuccess(List<NotifyInfoBean> data) {
        // Both indicators are ended whichever gesture started the request, so neither spinner
        // stays visible.
        if(mRefreshLayout != null){
            mRefreshLayout.endRefreshing();
            mRefreshLayout.endLoadingMore();
        }

        // Page 0 means a fresh load. After pull-to-refresh sets mPageNo to 0, a 10-item reply
        // clears the old notices, adds those 10 and moves mPageNo to 1.
        if(mPageNo == 0){
            mAdapter.getNotices().clear();
        }

        // Only a non-empty page advances the counter. An empty or null reply leaves mPageNo as it
        // is, so the next load-more asks for the same page again.
        if(data != null && data.size() > 0){
            mPageNo ++;
        }

        // A null list is skipped so addAll only receives real data.
        if(data != null){
            mAdapter.getNotices().addAll(data);
        }
        mAdapter.notifyDataSetChanged();
    }

    public void showLoading(String message) {

    }

    @Override
    public void showErrorTip(String message) {

    }

    public void stopLoading() {

    }

    /**
     * 加载数据
     */
    public void loadData() {
        if(mPresenter != null){
            mPresenter.loadNotices(mPageNo, false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice;
    }

    @Override
    protected void initView() {
        // mAdapter is created here and used by loadSuccess, the delete callbacks and item clicks,
        // so those need initView to have run first.
        mListView.setTextFilterEnabled(true);
        mListView.setOnItemClickListener(this);
        mListView.setOnItemLongClickListener(this);

        mAdapter = new NoticeAdapter(this);
        mListView.setAdapter(mAdapter);

        // The true argument enables the load-more footer. setDelegate sends both pull gestures to
        // the onBGARefreshLayout callbacks at the end of this class.
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        mRefreshLayout.setPullDownRefreshEnable(true);
        mRefreshLayout.setDelegate(this);
    }

    @Override
    public void onClick(View view) {
        // Same dispatch as onViewClicked: back finishes with the slide animation and clear opens
        // the confirmation dialog.
        switch (view.getId()) {
            case R.id.notice_return:
                finish();
                break;

            case R.id.notice_clear:
                cleanConfirm();
                break;
            default:
                break;
        }
    }

    /**
     * This is the handler the view binder attaches, so the clear button asks for confirmation
     * before deleting everything.
     */
    @OnClick({R.id.notice_return, R.id.notice_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.notice_return:
                finish();
                break;

            case R.id.notice_clear:
                cleanConfirm();
                break;
            default:
                break;
        }
    }

    public void cleanConfirm() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("清空消息");
        builder.setMessage("确认清空所有消息？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // The list is not emptied here; it is cleared only when the presenter calls
                // deleteAllMsgSuccess.
                mPresenter.deleteAll();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

            }
        });
        builder.show();
    }

    public void deleteAllMsg() {
        // Unlike the dialog button, this path checks for a presenter and asks for no confirmation.
        if(mPresenter != null){
            mPresenter.deleteAll();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The transition is set right after super.finish so that it applies to this closing screen
        // on every exit that goes through finish.
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    protected void initPresenter() {
        mPresenter.attach(this, mModel);
    }

    @Override
    protected void initWindow() {

    }

    /**
     * listview 条目点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row id is cast to int and used as the index into the notice list. The flag is set to
        // 1 and the list redrawn before the presenter is asked, so the row looks read at once.
        NotifyInfoBean bean = mAdapter.getNotices().get((int) id);
        bean.setFlag(1);
        mAdapter.notifyDataSetChanged();
        if(mPresenter != null){
            mPresenter.markAsRead(bean);
        }
    }


    /**
     * 删除单个消息
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, final long id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确定删除消息？");
        builder.setTitle("提示");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The index is carried through deleteItem so that deleteItemMsgSuccess can remove
                // the same row once the server confirms.
                int index = (int) id;
                NotifyInfoBean model = (NotifyInfoBean) mAdapter.getItem(index);
                if(model != null && mPresenter != null){
                    mPresenter.deleteItem(model.getMsgId(), true, index);
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create().show();
        // Returning true consumes the long press, so the same touch does not also fire
        // onItemClick.
        return true;
    }

    @Override
    public void deleteAllMsgSuccess() {
        mAdapter.getNotices().clear();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void deleteItemMsgSuccess(int index) {
        // remove(int) deletes by position, using the index captured at long-press, so it must
        // still match that row when the reply arrives.
        mAdapter.getNotices().remove(index);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSetReadedSuccess(NotifyInfoBean notifyInfo) {
        if(notifyInfo != null){
            String route_url = "marathon://garvira.com/" + notifyInfo.getUrl();
            BaseRoute baseRoute = RouteManager.getInstance().route(route_url);
            if (baseRoute != null) {
                if (baseRoute instanceof SystemMessageRoute) {
                    ((SystemMessageRoute) baseRoute).openSystemNotice(NoticeActivity.this, 1, notifyInfo);
                } else {
                    baseRoute.open(NoticeActivity.this, 1);
                }
            }
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if(mPresenter != null){
            mPresenter.loadNotices(mPageNo, false);
        }
        return true;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Resetting before the request makes loadSuccess clear the list instead of appending to
        // it.
        mPageNo = 0;
        if(mPresenter != null){
            mPresenter.loadNotices(mPageNo, false);
        }
    }
}
