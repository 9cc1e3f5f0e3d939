/*
 * Shows the installed version name and, when the check row is tapped, asks the presenter for
 * update information. The reply arrives in loadSuccess, which stores it and compares the server's
 * Android version string with the local one. A dialog then offers to start UpdateService with the
 * download URL, or a toast says the app is current. The base activity supplies the presenter, the
 * model, the layout id and the initPresenter and initView hooks; the views come in through the
 * @Bind fields.
 */
package com.garvira.marathon.common.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garvira.marathon.R;
import com.garvira.marathon.common.activity.entities.UpdateInfo;
import com.garvira.marathon.common.activity.mvp.UpdateContract;
import com.garvira.marathon.common.activity.mvp.UpdateModel;
import com.garvira.marathon.common.activity.mvp.UpdatePresenter;
import com.garvira.marathon.common.core.UpdateService;
import com.cyravia.base.utils.ToastUtils;
import com.cyravia.base.mvp.BaseActivity;

public class UpdateActivity extends BaseActivity<UpdatePresenter, UpdateModel> implements UpdateContract.View {

    @Bind(R.id.update_tv1)
    TextView updateTv1;
    @Bind(R.id.update_back)
    ImageView updateBack;
    @Bind(R.id.RelativeLayout_update2)
    RelativeLayout RelativeLayoutUpdate2;
    @Bind(R.id.textView_version_update)
    TextView textViewVersionUpdate;
    @Bind(R.id.RelativeLayout_update3)
    LinearLayout RelativeLayoutUpdate3;
    String version;
    @Bind(R.id.update_img1)
    ImageView updateImg1;
    @Bind(R.id.divider_websit_above)
    View dividerWebsitAbove;
    @Bind(R.id.website_layout)
    RelativeLayout websiteLayout;
    @Bind(R.id.divider_wechat_above)
    View dividerWechatAbove;
    @Bind(R.id.wechat_layout)
    RelativeLayout wechatLayout;
    @Bind(R.id.divider_sina_above)
    View dividerSinaAbove;
    @Bind(R.id.sina_layout)
    RelativeLayout sinaLayout;
    @Bind(R.id.divider_mobile_above)
    View dividerMobileAbove;
    @Bind(R.id.mobile_layout)
    RelativeLayout mobileLayout;
    @Bind(R.id.divider_check_above)
    View dividerCheckAbove;
    @Bind(R.id.check_layout)
    RelativeLayout checkLayout;
    @Bind(R.id.RelativeLayout_update1)
    RelativeLayout RelativeLayoutUpdate1;
    private UpdateInfo updateInfo;
    String content;

    private void checkVersion() {
        // The request only goes out if the base class has created a presenter; otherwise a tap
        // does nothing.
        if (mPresenter != null) {
            mPresenter.loadUpdateInfo();
        }
    }

    /**
     * Needs updateInfo to be set first; loadSuccess sets it just before calling this.
     */
    private void updategengxin() {
        String localVersion = getlocalVersion();
        version = updateInfo.getAndroidVersion();
        // The match is plain string equality, so any difference triggers the dialog; "1.2.0"
        // against "1.10.0" is treated as an update, and so is a server version lower than the
        // local one.
        if (!version.equals(localVersion)) {
            // The release notes come from the first element of the result list, so that list must
            // hold at least one entry.
            content = updateInfo.getResultList().get(0).getAndroidContent();
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle("检查到新版本");
            dialog.setMessage(content);
            dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The download URL reaches the service through the KEY_URL extra and is read
                    // from updateInfo when the button is tapped.
                    startService(new Intent(UpdateActivity.this, UpdateService.class).putExtra(UpdateService.KEY_URL, updateInfo.getAndroidUrl()));
                }
            });
            dialog.create().show();
        } else {
            ToastUtils.showShort("已是最新版本");
        }

    }

    public void showLoading(String message) {
    }

    public void stopLoading() {
    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update;
    }

    /**
     * Besides returning the version name, each call also writes it to the version label; it
     * returns an empty string if the package lookup fails.
     */
    public String getlocalVersion() {
        //获取包管理器
        PackageManager packageManager = getPackageManager();
        //获取包信息
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            String versionName = packageInfo.versionName;
            textViewVersionUpdate.setText("版本：" + versionName);//版本名称
            return versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    protected void initPresenter() {
        // Gives the presenter this view and the model, which is how the presenter can later call
        // loadSuccess.
        mPresenter.setViewAndModel(this, mModel);
    }

    @Override
    protected void initView() {
        // Called only to fill the version label; the return value is ignored.
        getlocalVersion();
    }

    @Override
    protected void initWindow() {

    }

    @Override
    public void loadSuccess(UpdateInfo info) {
            // The info is kept in a field because both updategengxin and the dialog's confirm
            // button read it later.
            this.updateInfo = info;
            updategengxin();
    }

    @OnClick({R.id.update_back, R.id.check_layout})
    public void onViewClicked(View view) {
        // Both ids come from the @OnClick list above, so these two cases cover every tap this
        // handler receives.
        switch (view.getId()) {
            case R.id.update_back:
                finish();
                break;
            case R.id.check_layout:
                checkVersion();
                break;
        }
    }
}
