/*
 * Lists the buyers on one order, either the subset matched by an addtional id or every user
 * enrolled under the order. The caller picks the mode with KEY_TYPE and passes the order number,
 * plus the addtional id for the first mode. initView reads these extras and starts the matching
 * presenter request. Each success callback then replaces the adapter's list and redraws.
 */
package com.garvira.marathon.events.enrollrecord.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garvira.marathon.R;
import com.garvira.marathon.common.view.XListView;
import com.garvira.marathon.events.enrollrecord.adapters.EnrollRecordUserListAdapter;
import com.garvira.marathon.events.enrollrecord.entities.EnrollUserInfoBean;
import com.garvira.marathon.events.enrollrecord.mvp.EnrollRecordUserListContract;
import com.garvira.marathon.events.enrollrecord.mvp.EnrollRecordUserListModel;
import com.garvira.marathon.events.enrollrecord.mvp.EnrollRecordUserListPresenter;
import com.cyravia.base.mvp.BaseActivity;

import java.util.List;

/**
 * 类描述： 购买人员列表
 */

public class EnrollRecordUserListActivity extends BaseActivity<EnrollRecordUserListPresenter,
        EnrollRecordUserListModel> implements EnrollRecordUserListContract.View {


    /**
     * Intent extra keys. KEY_TYPE holds TYPE_ADDTIONAL or TYPE_ALL_ENROLL and falls back to
     * TYPE_ADDTIONAL when absent.
     */
    public static final String KEY_ADDTIONAL_ID = "addtional_id";

    public static final String KEY_OUTRADE_NO = "outTradeNO";
    public static final String KEY_TYPE = "key_type";

    public static final int TYPE_ADDTIONAL = 0;
    public static final int TYPE_ALL_ENROLL = 1;


    @Bind(R.id.list_view)
    XListView mListView;

    @Bind(R.id.title)
    TextView mTitleView;

    private EnrollRecordUserListAdapter mAdapter;

    private String mTradeNo;
    private int mType = TYPE_ADDTIONAL;
    private String mAddtionalId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enroll_record_user_list;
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
        mAdapter = new EnrollRecordUserListAdapter();
        // Both pull gestures are off, so the list is loaded once with no paging or refresh.
        mListView.setPullLoadEnable(false);
        mListView.setPullRefreshEnable(false);
        mListView.setAdapter(mAdapter);
        mTitleView.setText("购买人员");
        mTradeNo = getIntent().getStringExtra(KEY_OUTRADE_NO);
        mType = getIntent().getIntExtra(KEY_TYPE, TYPE_ADDTIONAL);
        mAddtionalId = getIntent().getStringExtra(KEY_ADDTIONAL_ID);
        // A type value other than the two constants starts no request, and the list stays empty.
        if (TYPE_ADDTIONAL == mType) {
            // The filtered load takes both the trade number and the addtional id; a missing id
            // extra is passed along as null.
            mPresenter.loadEnrollUsersByType(mTradeNo, mAddtionalId);
        } else if (TYPE_ALL_ENROLL == mType) {
            mPresenter.loadEnrollUsers(mTradeNo);
        }
    }

    @OnClick(R.id.back_icon)
    public void onClickBack(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    public void showLoading(String msg) {

    }

    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    /**
     * Both success callbacks replace the adapter's list wholesale and redraw it, so results from
     * either load kind are displayed the same way.
     */
    @Override
    public void onLoadSuccess(List<EnrollUserInfoBean> values) {
        mAdapter.setUsers(values);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadEnrollUsersSuccess(List<EnrollUserInfoBean> values) {
        mAdapter.setUsers(values);
        mAdapter.notifyDataSetChanged();
    }
}
