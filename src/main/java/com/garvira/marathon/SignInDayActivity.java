/*
 * Shows a sign-in web page for the stored user's mobile number and lets that page call back into
 * the activity through a JavaScript bridge named "native". Each time a page from the sign host
 * finishes loading, a script defines signIn() so that it calls signInAction. signInAction posts
 * the user's mobile and session id, and on success calls SharePerferenceUtils.signInDay. Links to
 * other hosts are handed to outside apps, the back key walks the WebView history, and the share
 * icon opens a share panel.
 */
package com.garvira.marathon;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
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

import com.garvira.marathon.utils.HttpTool;
import com.garvira.marathon.utils.Httpjsonlisntener;
import com.garvira.marathon.utils.SharePerferenceUtils;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.json.JSONObject;

public class SignInDayActivity extends BaseAppActivity implements
		View.OnClickListener {
	private TextView mreturn;
	private ImageView mshare;

	/**
	 * Stays null until init runs in onCreate; onKeyDown dereferences it without a check.
	 */
	private WebView webview = null;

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

	@SuppressLint("JavascriptInterface")
	private void init() {
		webview = (WebView) findViewById(R.id.sign_webView);
		WebSettings webSettings = webview.getSettings();
		// 支持js
		webSettings.setJavaScriptEnabled(true);
		// The phone number is appended to the query as is, without URL encoding.
		String str = "http://app.runclub.example/Running/marathon/sign?mobile="
				+ SharePerferenceUtils.getUser(this).getMobilePhone();

		webview.loadUrl(str);
		Log.e("电话", SharePerferenceUtils.getUser(this).getMobilePhone());
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Links on the sign host load in this same WebView, and returning true stops the
				// WebView from also loading them itself.
				if (isSignHost(url)) {
					view.loadUrl(url);
					return true;
				}
				// Any other link, such as a tel: link or a page on another host, goes to the
				// system as ACTION_VIEW. If no app can take it, it is only logged, and true still
				// keeps the WebView from loading it.
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				} catch (ActivityNotFoundException e) {
					Log.e("SIGNIN", "no activity for " + url);
				}
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// Loading a page drops earlier script definitions, so signIn() is defined again
				// after every finished page from the sign host.
				if (isSignHost(url)) {
					view.loadUrl("javascript:function signIn(){native.signInAction();}");
				}
			}
		});
		webview.addJavascriptInterface(this, "native");
	}

	private static boolean isSignHost(String url) {
		if (url == null) {
			return false;
		}
		Uri uri = Uri.parse(url);
		return "http".equalsIgnoreCase(uri.getScheme())
				&& "app.runclub.example".equalsIgnoreCase(uri.getHost());
	}

	/**
	 * Runs when page script calls native.signInAction(), on the WebView's bridge thread rather
	 * than the UI thread.
	 */
	@JavascriptInterface
	public void signInAction() {
		RequestParams requestParams = new RequestParams();
		// mUserEntry is inherited from BaseAppActivity.
		requestParams.put("mobile", mUserEntry.getMobilePhone());
		requestParams.put("sessionid", mUserEntry.getSessionId());

		HttpTool.postAsynchttp(this, requestParams, "签到",
				"http://app.runclub.example/Running/marathon/signup",
				new Httpjsonlisntener() {

					// A failed post is only logged, so neither the page nor the user is told.
					@Override
					public void onFailed(int status, String resposeString) {
						Log.e("SIGNIN", "FAILED");

					}

					@Override
					public void Success(JSONObject response) {
						Log.e("SIGNIN", "SUCCESS");
						SharePerferenceUtils.signInDay(SignInDayActivity.this);
					}

				});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first steps through the page history; only when there is none left does the default
		// handling run.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
			webview.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sign_return:
			finish();
			break;

		case R.id.sign_share:
			showShare();
			break;
		default:
			break;
		}
	}

	private void showShare() {
		// The SDK is initialised again on every tap of the share icon.
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();

		oks.disableSSOWhenAuthorize();

		oks.setTitle(getString(R.string.app_name));

		oks.setTitleUrl("每天坚持签到,会获得更多赛事优惠哦!" + "http://runclub.example/marathon.apk");

		oks.setText("每天坚持签到,会获得更多赛事优惠哦!" + "http://runclub.example/marathon.apk");

		oks.setUrl("http://runclub.example/marathon.apk");

		oks.setComment("每天坚持签到,会获得更多赛事优惠哦!" + "http://runclub.example/marathon.apk");

		oks.setSite(getString(R.string.app_name));

		oks.setSiteUrl("http://runclub.example/marathon.apk");
		oks.addHiddenPlatform(TencentWeibo.NAME);
		oks.setImageUrl("http://203.0.113.10:9999/Running/static/images/qiang.png");
		oks.setOnShareButtonClickListener(new PlatformListFakeActivity.OnShareButtonClickListener() {

			@Override
			public void onClick(View v, List<Object> checkPlatforms) {

				// The check matches on the text of the selected-platform list. If QZone is chosen
				// but its client is not valid, the user gets a toast asking to install or update
				// it.
				if (checkPlatforms.toString().contains("QZone")) {
					Platform qZone = ShareSDK.getPlatform(QZone.NAME);
					if (!qZone.isClientValid()) {
						Toast.makeText(SignInDayActivity.this,
								"您需安装qq空间客户端,或者更新至最新版本!", Toast.LENGTH_SHORT)
								.show();
					}
				}
			}
		});

		oks.show(this);

	}

}
