/*
 * Shows the daily sign-in page in a JavaScript-enabled WebView and bridges its sign-in action back
 * to the presenter. After each page loads, a signIn function is injected that calls this activity
 * through the "native" interface. The presenter then sends the request, and on success the sign-in
 * is recorded in preferences. The share button opens the share dialog. The return button, or the
 * back key once web history runs out, closes the screen.
 */
package com.garvira.marathon.find.sign.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garvira.marathon.R;
import com.garvira.marathon.common.core.Constants;
import com.garvira.marathon.common.core.MainApplication;
import com.garvira.marathon.common.entities.MarathonSharebean;
import com.garvira.marathon.common.fragments.MarathonShareFragment;
import com.garvira.marathon.common.utils.AppPrefs;
import com.garvira.marathon.find.sign.mvp.SignInDayContract;
import com.garvira.marathon.find.sign.mvp.SignInDayModel;
import com.garvira.marathon.find.sign.mvp.SignInDayPresenter;
import com.cyravia.base.mvp.BaseActivity;

public class SignInDayActivity extends BaseActivity<SignInDayPresenter, SignInDayModel>
        implements SignInDayContract.View{
    @Bind(R.id.sign_share)
    ImageView mShare;
    @Bind(R.id.sign_webView)
    WebView mWebview;

    /**
     * Opens the share sheet with the app name as both title and site, a fixed subtitle, and an
     * icon under the API base URL.
     */
    private void showShare(){
        MarathonShareFragment.getInstance(new MarathonSharebean.Builder()
                .title(getString(R.string.app_name))
                .subTitle("每天坚持签到,会获得更多示例赛事优惠哦!")
                .icon(Constants.ApiUrls.apiUrl+"/static/images/qiang.png")
                .site(getString(R.string.app_name))
                .siteUrl("http://app.example/download.apk")
                .url("http://app.example/download.apk")
                .build()
        ).show(getSupportFragmentManager(),"show");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_in;
    }

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initPresenter() {
        // doSignIn uses the view and model handed over here, so this must run before the page can
        // trigger a sign-in.
        mPresenter.attachView(this,mModel);
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void initView() {
        mWebview= (WebView) findViewById(R.id.sign_webView);

        mWebview.getSettings().setJavaScriptEnabled(true);
        String[] users=MainApplication.getInstance().getSessionAndMobile();
        // Element 1 of the session array is sent as the mobile query parameter.
        mWebview.loadUrl(Constants.ApiUrls.apiUrl+"/marathon/sign?mobile="+users[1]);
        mWebview.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The function is injected again after every page load so that signIn exists on
                // each page. It calls the interface registered below under the name native.
                view.loadUrl("javascript:function signIn(){native.signInAction();}");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL in this same view and returning true keeps navigation inside the
                // WebView.
                view.loadUrl(url);
                return true;
            }
        });
        mWebview.addJavascriptInterface(this, "native");
    }

    @JavascriptInterface
    public void signInAction(){
        if(mPresenter!=null){
            mPresenter.doSignIn();
        }
    }

    @OnClick({R.id.sign_share,R.id.sign_return})
    public void onClickView(View view){
        switch (view.getId()){
            case R.id.sign_share:
                showShare();
                break;
            case R.id.sign_return:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the web history and only then falls through to close the
        // activity.
        if(keyCode==KeyEvent.KEYCODE_BACK&&mWebview.canGoBack()){
            mWebview.goBack();
            return true;
        }else{
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onSignSuccess() {
        AppPrefs.recordSignIn(this);
    }

    public void showLoading(String message) {

    }

    @Override
    public void showErrorTip(String error) {

    }

    public void stopLoading() {

    }
}
