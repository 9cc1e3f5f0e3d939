/*
 * Shows the daily sign-in web page for the current user's mobile number inside a WebView, and
 * offers a one-key share panel that promotes signing in. onCreate sets the layout, then init loads
 * the page and keeps link navigation inside the WebView. The back key walks the WebView's history
 * before leaving the screen. The return label closes the activity, and the share image opens the
 * share dialog.
 */
package com.garvira.marathon;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.PlatformListFakeActivity;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;

import com.garvira.marathon.app.MyApplication;

import java.util.List;

public class Sign_inActivity extends Activity implements View.OnClickListener {
	private WebView webview = null;
	private TextView mreturn;
	private ImageView mshare;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sign_in);
		init();
		mreturn = (TextView) findViewById(R.id.sign_return);
		mshare = (ImageView) findViewById(R.id.sign_share);
		mreturn.setOnClickListener(this);
		mshare.setOnClickListener(this);

	}

	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	private void init() {
		// JavaScript is enabled because the sign-in page is a web app. MainActivity.mo is
		// concatenated as-is into the query, so a null value would be sent as the text null.
		webview = (WebView) findViewById(R.id.sign_webView);
		webview.getSettings().setJavaScriptEnabled(true);
		
		webview.loadUrl("http://203.0.113.10:9999/Running/marathon/sign?mobile="+ MainActivity.mo);
		// Returning true after loading the URL in this same view keeps every followed link in the
		// app instead of handing it to an outside browser.
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});

	}

	@SuppressLint("NewApi")
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { // 捕捉回退事件
		// Back is consumed only while the WebView has history: after following one link, the first
		// press returns to the sign-in page and the second falls through to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
			webview.goBack(); // goBack()表示返回webView的上一页面
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.sign_return:
			finish();
			MyApplication.clearActivity(this);
			break;
		case R.id.sign_share:
			showShare();
			break;
		}
	}

	/**
	 * Initializes the SDK on every call, sets the same promotional text for the title link, body
	 * and comment, hides Tencent Weibo from the platform list, then shows the panel.
	 */
	private void showShare() {
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		// 标题
		oks.setTitle(getString(R.string.app_name));
		// 标题链接和分享文本
		oks.setTitleUrl("每天坚持签到,会获得更多跑跑马拉松优惠哦!http://a.app.qq.com/o/simple.jsp?pkgname=com.garvira.marathon");
		oks.setText("每天坚持签到,会获得更多跑跑马拉松优惠哦!http://a.app.qq.com/o/simple.jsp?pkgname=com.garvira.marathon");
		// 分享链接
		oks.setUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.garvira.marathon");
		// 评论内容
		oks.setComment("每天坚持签到,会获得更多跑跑马拉松优惠哦!http://a.app.qq.com/o/simple.jsp?pkgname=com.garvira.marathon");
		// 网站名称
		oks.setSite(getString(R.string.app_name));
		// 内容网址
		oks.setSiteUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.garvira.marathon");
		// 隐藏腾讯微博
		oks.addHiddenPlatform(TencentWeibo.NAME);
		// 分享图片
		oks.setImageUrl("http://203.0.113.10:9999/Running/static/images/qiang.png");
		// 选择QQ空间但未安装有效客户端时给出提示
		oks.setOnShareButtonClickListener(new PlatformListFakeActivity.OnShareButtonClickListener() {
			@Override
			public void onClick(View v, List<Object> checkPlatforms) {
				// QZone is detected by matching the selected list's string form; if its client is
				// not valid, the toast is the only effect, and nothing here cancels the share.
				if (checkPlatforms.toString().contains("QZone")) {
					Platform qzone = ShareSDK.getPlatform(QZone.NAME);
					if (qzone.isClientValid() == false)
						Toast.makeText(Sign_inActivity.this, "您需安装qq空间客户端,或者更新至最新版本!",
								Toast.LENGTH_SHORT).show();
				}
			}
		});
		// 启动分享GUI
		oks.show(this);
	}
}
