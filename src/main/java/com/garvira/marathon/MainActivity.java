/*
 * Login screen on BaseActivity with LoginPresenter and LoginModel. The login button reads both
 * fields, lets the presenter validate them and, if they pass, starts the login; the presenter then
 * calls back loginSuccess or invidateErro. On success, the static mo and sen are refreshed from
 * MainApplication's profile and the home screen opens. The register and forgot-password links open
 * their own screens.
 */
package com.garvira.marathon;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.garvira.marathon.common.core.MainApplication;
import com.garvira.marathon.home.activity.HomeActivity;
import com.garvira.marathon.login.activity.ForgetPwdActivity;
import com.garvira.marathon.login.mvp.LoginContract;
import com.garvira.marathon.login.mvp.LoginModel;
import com.garvira.marathon.login.mvp.LoginPresenter;
import com.cyravia.base.mvp.BaseActivity;

/**
 * 登录页面：手机号和密码登录，成功后回到首页；可进入注册和找回密码
 */
public class MainActivity extends BaseActivity<LoginPresenter, LoginModel> implements LoginContract.View, View.OnClickListener {

    /**
     * Mobile and session id of the logged-in user, as the older screens read them.
     */
    public static String mo;
    /**
     * These static fields outlive this activity, which finishes after login; here they are written
     * only in loginSuccess.
     */
    public static String sen;

    private EditText mPhone;
    private EditText mPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initPresenter() {
        // BaseActivity.onCreate has already built mPresenter and mModel before this runs.
        mPresenter.attach(this, mModel);
    }

    @Override
    protected void initView() {
        mPhone = (EditText) findViewById(R.id.login_phone);
        mPassword = (EditText) findViewById(R.id.login_password);
        findViewById(R.id.login_button).setOnClickListener(this);
        findViewById(R.id.login_register).setOnClickListener(this);
        findViewById(R.id.login_forget).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_button:
                String phone = mPhone.getText().toString();
                String password = mPassword.getText().toString();
                // The presenter toasts and flags the first bad field itself.
                if (mPresenter.validateLoginInput(phone, password)) {
                    mPresenter.login(phone, password);
                }
                break;
            case R.id.login_register:
                startActivity(new Intent(this, Enroll.class));
                break;
            case R.id.login_forget:
                startActivity(new Intent(this, ForgetPwdActivity.class));
                break;
        }
    }

    /**
     * The model has saved the profile by now; the home screen comes back on its first tab.
     */
    @Override
    public void loginSuccess() {
        // Index 0 is the session id and index 1 the mobile; with nobody logged in, both are empty
        // strings.
        String[] sessionAndMobile = MainApplication.getInstance().getSessionAndMobile();
        sen = sessionAndMobile[0];
        mo = sessionAndMobile[1];
        Intent intent = new Intent(this, HomeActivity.class);
        // CLEAR_TOP reuses a HomeActivity already in the task and closes the activities above it.
        // finish() then removes the login screen, so Back does not return to it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(HomeActivity.KEY_INDEX, HomeActivity.INDEX_EVENTS);
        startActivity(intent);
        finish();
    }

    @Override
    public void loginFailed() {

    }

    @Override
    public void invidateErro(int tag) {
        // 1 phone, 2 password: the flagged field takes the focus.
        (tag == 1 ? mPhone : mPassword).requestFocus();
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }
}
