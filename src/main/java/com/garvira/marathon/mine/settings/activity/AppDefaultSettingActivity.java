/*
 * Shows the current API base URL in an edit box and, on save, writes the entered address into both
 * Constants.ApiUrls.apiUrl and Constants.HTML_BASE_URL, then closes. The window and presenter
 * hooks of BaseActivity are left empty, since this screen only edits static fields.
 */
package com.garvira.marathon.mine.settings.activity;

import android.view.View;
import android.widget.EditText;

import com.garvira.marathon.R;
import com.garvira.marathon.common.core.Constants;
import com.cyravia.base.mvp.BaseActivity;

/**
 * 服务器地址设置（设置页连续快速点击进入）：显示并修改 Constants.ApiUrls.apiUrl（网页的 Constants.HTML_BASE_URL 随之修改），
 * ApiClient 在地址变化后的下一次请求时重建
 */
public class AppDefaultSettingActivity extends BaseActivity {

    EditText apiUrlEdit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_default_setting;
    }

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        apiUrlEdit = (EditText) findViewById(R.id.edit_api_url);
        // The box starts with the value in use, so saving without editing keeps the same address.
        apiUrlEdit.setText(Constants.ApiUrls.apiUrl);
        findViewById(R.id.btn_save_api_url).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 地址不带结尾的 "/"；留空则不改
                String url = apiUrlEdit.getText().toString().trim().replaceAll("/+$", "");
                if (!url.isEmpty()) {
                    // The chained assignment gives both fields the same string.
                    Constants.ApiUrls.apiUrl = Constants.HTML_BASE_URL = url;
                }
                finish();
            }
        });
    }
}
