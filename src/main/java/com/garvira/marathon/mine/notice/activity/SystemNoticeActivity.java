/*
 * Shows one system notice passed as a serialized NotifyInfoBean in the intent's "data" extra,
 * filling the title, subtitle text and push date. The same filling runs in initView for the
 * launching intent and in onNewIntent for a later one, so a reused instance shows the newest
 * notice. The back icon finishes the activity.
 */
package com.garvira.marathon.mine.notice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garvira.marathon.R;
import com.garvira.marathon.common.activity.entities.NotifyInfoBean;
import com.garvira.marathon.mine.notice.mvp.SystemNoticeContract;
import com.garvira.marathon.mine.notice.mvp.SystemNoticeModel;
import com.garvira.marathon.mine.notice.mvp.SystemNoticePresenter;
import com.cyravia.base.mvp.BaseActivity;

public class SystemNoticeActivity extends BaseActivity<SystemNoticePresenter, SystemNoticeModel> implements SystemNoticeContract.View {

    @Bind(R.id.noitice_title)
    TextView mNoticeTitle;
    @Bind(R.id.push_time)
    TextView mPushTime;
    @Bind(R.id.notice_content)
    TextView mNoticeContent;

    private NotifyInfoBean mNotifyModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_notice;
    }

    @Override
    protected void initView() {
        // If the extra is missing, the three text views keep whatever text the layout gave them.
        mNotifyModel = (NotifyInfoBean) this.getIntent().getSerializableExtra("data");
        if (mNotifyModel != null) {
            mNoticeTitle.setText(mNotifyModel.getTitle());
            mNoticeContent.setText(mNotifyModel.getSubTitle());
            mPushTime.setText(mNotifyModel.getPushDate());
        }
    }

    @Override
    protected void initPresenter() {
        mPresenter.attach(this, mModel);
    }

    @Override
    protected void initWindow() {

    }

    public void showLoading(String message) {

    }

    @Override
    public void showErrorTip(String message) {

    }

    public void stopLoading() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The extra is read from the new intent itself, because getIntent still returns the
        // launching intent unless setIntent is called.
        mNotifyModel = (NotifyInfoBean) intent.getSerializableExtra("data");
        if (mNotifyModel != null) {
            mNoticeTitle.setText(mNotifyModel.getTitle());
            mNoticeContent.setText(mNotifyModel.getSubTitle());
            mPushTime.setText(mNotifyModel.getPushDate());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.back_icon)
    public void onClickBackIcon(View v) {
        finish();
    }
}
