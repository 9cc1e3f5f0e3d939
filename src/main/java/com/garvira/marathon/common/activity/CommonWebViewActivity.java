/*
 * Shows a web page in a WebView with a title bar and a progress view that grows as the page loads.
 * The URL and an optional starting title come from the launching intent. The page's own title
 * replaces the starting title once the page reports it. Links starting with http stay inside the
 * WebView, and links with any other scheme go to the system as an ACTION_VIEW intent. Both the
 * back action and the hardware back key step back through the WebView history before they close
 * the screen.
 */
package com.garvira.marathon.common.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.garvira.marathon.R;
import com.garvira.marathon.common.view.ProgressViewHelper;
import com.cyravia.base.mvp.BaseActivity;

public class CommonWebViewActivity extends BaseActivity{
    /**
     * Intent extra keys; the value under KEY_URL is passed to loadUrl without a check.
     */
    public static final String KEY_URL = "URL";
    public static final String KEY_TITLE = "TITLE";

    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.progress)
    View progressView;
    @Bind(R.id.title_layout)
    RelativeLayout titleBar;
    @Bind(R.id.title)
    TextView titleTv;

    private String url;
    private String mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_web_view;
    }

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initPresenter() {

    }

    /**
     * The extras are read before initLayout runs, because initLayout uses url.
     */
    @Override
    protected void initView() {
        Intent intent = getIntent();
        url = intent.getStringExtra(KEY_URL);
        mTitle = intent.getStringExtra(KEY_TITLE);
        if (!TextUtils.isEmpty(mTitle)) {
            titleTv.setText(mTitle);
        }
        initLayout();
    }

    private void initLayout() {
        // The page load is requested here, before the JavaScript setting, the clients and the
        // cache mode below are assigned.
        webView.loadUrl(url);
        webView.getSettings().setJavaScriptEnabled(true);

        //设置Web视图
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                CommonWebViewActivity.this.updateLoadProgressBar(newProgress);
                CommonWebViewActivity.this.progressView.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                mTitle = title; //Web页面Title

                titleTv.setText(mTitle);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            //WebViewClient主要帮助WebView处理各种通知、请求事件的
            @RequiresApi(api = 21)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String string = request.getUrl().toString();

                // URLs starting with http, which includes https, load in this same view; other
                // schemes such as tel: or mailto: are handed to other apps.
                if (string.startsWith("http") || string.startsWith("https")) {
                    view.loadUrl(string);
                } else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(string));
                        // If no app can handle the scheme, startActivity throws, and the exception
                        // is only printed.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http") || url.startsWith("https")) {
                    view.loadUrl(url);
                } else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
        });
        // A cached copy is used whenever one exists, even an expired one, and the network is used
        // only when there is none.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,String mimetype, long contentLength) {
            }
        });
    }


    /**
     * 更新加载进度条的宽度
     *
     * @param newProgress
     */
    private void updateLoadProgressBar(int newProgress) {
        // The width is that share of the screen width, e.g. a 1080 px screen at progress 45 gives
        // 1080*45/100 = 486 px; multiplying before dividing keeps the integer result exact.
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        int progressWidth = dm.widthPixels * newProgress / 100;

        // A new ProgressViewHelper is built around progressView on each progress report to apply
        // the width.
        ProgressViewHelper progressViewHelper = new ProgressViewHelper(progressView);
        progressViewHelper.setWidth(progressWidth);
    }

    /**
     * Goes back one page while the WebView has history, and closes the screen otherwise.
     */
    public void onBackClick(View v) {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    //判断是否能后退
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed only when the WebView has history; any other key, or back with
        // no history left, goes to the default handling.
        if((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()){
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
