/*
 * Displays one participant's enrollment details for a given event and order. The caller supplies
 * the person id, event id, event name and order number as intent extras. initView reads them and
 * titles the screen with the event name. onCreate then asks the presenter for the data, and
 * onloadSuccess replaces the adapter's contents with the result.
 */
package com.garvira.marathon.events.enrollrecord.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garvira.marathon.R;
import com.garvira.marathon.events.enrollrecord.adapters.EnrollRecordUserInfosAdapter;
import com.garvira.marathon.events.enrollrecord.entities.EnrollUserValue;
import com.garvira.marathon.events.enrollrecord.mvp.EnrollRecordUserInfoContract;
import com.garvira.marathon.events.enrollrecord.mvp.EnrollRecordUserInfoModel;
import com.garvira.marathon.events.enrollrecord.mvp.EnrollRecordUserInfoPresenter;
import com.cyravia.base.mvp.BaseActivity;

import java.util.List;

/**
 * 类描述： 【报名记录】—报名人数—报名人信息页面
 */

public class EnrollRecordUserInfoActivity extends BaseActivity<EnrollRecordUserInfoPresenter,
        EnrollRecordUserInfoModel> implements EnrollRecordUserInfoContract.View {

    /**
     * Intent extra keys. EnrollRecordListActivity fills all four when a participant row is tapped;
     * any missing extra reads back as null.
     */
    public static final String KEY_PERSON_ID = "key_person_id";
    public static final String KEY_ENTRY_ID = "key_entry_id";  //报名项目id
    public static final String KEY_ENTRY_NAME = "key_entry_name";  //报名项目名称
    public static final String KEY_ORDER_NO = "key_order_no";

    @Bind(R.id.title)
    TextView mTitleView;

    @Bind(R.id.recycle_view)
    RecyclerView mRecyclerView;

    private EnrollRecordUserInfosAdapter mAdapter;

    private String mPersonId;
    private String mEntryId;
    private String mEntryName;
    private String mOrderTradeNo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enroll_record_user_info;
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
        // These values are read here, not in onCreate, yet onCreate's load uses them. The request
        // therefore sees them only if initView runs inside super.onCreate.
        mPersonId = getIntent().getStringExtra(KEY_PERSON_ID);
        mEntryId = getIntent().getStringExtra(KEY_ENTRY_ID);
        mEntryName = getIntent().getStringExtra(KEY_ENTRY_NAME);
        mOrderTradeNo = getIntent().getStringExtra(KEY_ORDER_NO);
        mAdapter = new EnrollRecordUserInfosAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mTitleView.setText(mEntryName);
    }

    @OnClick(R.id.back_icon)
    public void onClickBackIcon(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != mPresenter) {
            // The person, event and order ids from the intent select what to fetch; the event name
            // serves only as the title.
            mPresenter.loadUserInfo(mPersonId, mEntryId, mOrderTradeNo);
        }
    }

    public void showLoading(String msg) {

    }

    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void onloadSuccess(List<EnrollUserValue> values) {
        // Replaces the whole list rather than appending, and the full notify redraws every row.
        mAdapter.setValues(values);
        mAdapter.notifyDataSetChanged();
    }
}
