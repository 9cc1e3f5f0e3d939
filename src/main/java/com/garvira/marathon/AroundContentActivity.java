/*
 * Shows one article around an event: it reads the title, the like, collect and share counts and a
 * link path from the launching intent, then posts the user's mobile and session id with event and
 * module to the article endpoint. On code 1 it stores the returned article id and loads the
 * returned page. The like and collect buttons toggle their on-screen count against the intent's
 * count and post the new status with that article id. Share opens a one-key share panel, and
 * setZan then reports the share and raises the count when the server accepts it. All three of
 * these requests depend on articleId, which is set only once the article response arrives.
 */
package com.garvira.marathon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.PlatformListFakeActivity;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;

import com.garvira.marathon.utils.HttpTool;
import com.garvira.marathon.utils.Httpjsonlisntener;
import com.garvira.marathon.utils.SharePerferenceUtils;
import com.loopj.android.http.RequestParams;

import entity.UserEntry;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AroundContentActivity extends Activity implements
		View.OnClickListener {

	TextView mtitle, mreturn, mlikes, mcollection, mshare;
	/**
	 * Only the views ending in 1 have cases in onClick; the unsuffixed buttons also send clicks
	 * there but fall to default, and are only restyled to show the liked, collected or shared
	 * state.
	 */
	Button btncollect, btnshare, btnlike, btncollect1, btnshare1, btnlike1;
	WebView webview;
	/**
	 * Shared by every request in this class and replaced with a fresh instance before each post,
	 * so no keys from an earlier request carry over.
	 */
	RequestParams params = null;
	/**
	 * Filled only by a successful article response; the like, collect and share requests send
	 * whatever it holds at click time.
	 */
	String articleId;

	private UserEntry mUserEntry;

	/**
	 * Set true when a share completes and false when it is canceled; setZan runs in both cases.
	 */
	boolean xiaoinit = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_aroundcontent);
		Intent intent = getIntent();
		String name = intent.getStringExtra("name");
		// fragment的点赞\收藏\分享 数据
		String likes = intent.getStringExtra("likes");
		String collection = intent.getStringExtra("collection");
		String share = intent.getStringExtra("share");
		String outUrl = intent.getStringExtra("outUrl");
		mtitle = (TextView) findViewById(R.id.aroundlistcontent_title);
		mtitle.setText(name);

		mreturn = (TextView) findViewById(R.id.aroundlistcontent_return);
		mreturn.setOnClickListener(this);

		btnlike1 = (Button) findViewById(R.id.aroundcontent_like1);
		btnlike1.setOnClickListener(this);
		btncollect1 = (Button) findViewById(R.id.aroundcontent_collect1);
		btncollect1.setOnClickListener(this);
		btnshare1 = (Button) findViewById(R.id.aroundcontent_share1);
		btnshare1.setOnClickListener(this);

		btnlike = (Button) findViewById(R.id.aroundcontent_like);
		btnlike.setOnClickListener(this);
		btncollect = (Button) findViewById(R.id.aroundcontent_collect);
		btncollect.setOnClickListener(this);
		btnshare = (Button) findViewById(R.id.aroundcontent_share);
		btnshare.setOnClickListener(this);

		mlikes = (TextView) findViewById(R.id.aroundcontent_likes);
		// These counts are shown exactly as passed in; onClick later parses them and the intent
		// values as ints, so they must be decimal numbers.
		mlikes.setText(likes);
		mcollection = (TextView) findViewById(R.id.aroundcontent_collects);
		mcollection.setText(collection);
		mshare = (TextView) findViewById(R.id.aroundcontent_shares);
		mshare.setText(share);

		webview = (WebView) findViewById(R.id.aroundcontent_webview);
		WebSettings webSettings = webview.getSettings();
		webSettings.setJavaScriptEnabled(true);
		String event = intent.getStringExtra("event");
		String module = intent.getStringExtra("module");
		// The stored user supplies the mobile and session id that every request in this class
		// sends.
		mUserEntry = SharePerferenceUtils.getUser(this);
		params = new RequestParams();
		params.put("mobile", mUserEntry.getMobilePhone());
		params.put("sessionid", mUserEntry.getSessionId());
		params.put("event", event);
		params.put("module", module);

		String strUrl = "http://app.runner.example/Running/app/mls/article";
		HttpTool.postAsynchttp(AroundContentActivity.this, params, "获取图文信息",
				strUrl, new Httpjsonlisntener() {

					@Override
					public void Success(JSONObject response) {
						try {
							int j = response.getInt("code");
							// Any other code leaves articleId unset and the WebView blank, with no
							// message.
							if (j == 1) {
								articleId = response.getString("articleId");
								String url = response.getString("url");
								// The server returns a path that is appended to the host, so it
								// must start with a slash.
								webview.loadUrl("http://app.runner.example"
										+ url);
							}

						} catch (JSONException e) {
							// Reached when code, articleId or url is missing from the response.
							Toast.makeText(AroundContentActivity.this,
									"获取图文信息失败", Toast.LENGTH_LONG).show();
							e.printStackTrace();
						}

					}

					// Network or HTTP failures are ignored, so the screen simply stays empty.
					@Override
					public void onFailed(int status, String resposeString) {

					}
				});

	}

	@Override
	public void onClick(View v) {
		// The intent counts are the baseline the toggles compare against; they never change while
		// the screen is open.
		Intent intent = getIntent();
		// fragment的点赞\收藏\分享 数据
		String likes = intent.getStringExtra("likes");
		String collection = intent.getStringExtra("collection");
		String share = intent.getStringExtra("share");
		// 判断点赞是否添加
		int Likes1 = Integer.parseInt(mlikes.getText().toString());
		int Likes2 = Integer.parseInt(likes);
		// 判断收藏是否添加
		int Collects1 = Integer.parseInt(mcollection.getText().toString());
		int Collects2 = Integer.parseInt(collection);
		// 分享数
		int Shares1 = Integer.parseInt(mshare.getText().toString());
		int Shares2 = Integer.parseInt(share);

		switch (v.getId()) {
		case R.id.aroundlistcontent_return:
			finish();
			break;
		case R.id.aroundcontent_like1:
			int status = 0;
			// Example: the intent says 5 likes and 5 is shown, so the counts match; the screen
			// shows 6 and status 1 is sent. On the next click 6 differs from 5, so it shows 5
			// again and sends status 0. Both tests use the value read before the update, so only
			// one branch runs per click.
			if (Likes1 == Likes2) {
				btnlike.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.around_praisclick));
				mlikes.setText("" + (Likes1 + 1));
				mlikes.setTextColor(getResources().getColor(R.color.red));
				status = 1;
			}
			if (Likes1 != Likes2) {
				btnlike.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.around_prais));
				mlikes.setText("" + (Likes1 - 1));
				mlikes.setTextColor(getResources().getColor(R.color.red));
				status = 0;
			}
			// The request goes out right after the view changes, and the view is not rolled back
			// if the server refuses or the request fails.
			params = new RequestParams();
			params.put("mobile", mUserEntry.getMobilePhone());
			params.put("sessionid", mUserEntry.getSessionId());
			params.put("status", status);
			params.put("articleId", articleId);
			// 调用点赞接口
			String strZan = "http://app.runner.example/Running/app/mls/dianzan";
			HttpTool.postAsynchttp(AroundContentActivity.this, params, "点赞",
					strZan, new Httpjsonlisntener() {
						@Override
						public void Success(JSONObject response) {
							// Code and msg are read but not acted on; a toast appears only when
							// either field is missing.
							try {
								int j = response.getInt("code");
								String msg = response.getString("msg");
							} catch (JSONException e) {
								Toast.makeText(AroundContentActivity.this,
										"点赞失败", Toast.LENGTH_LONG).show();
								e.printStackTrace();
							}

						}

						@Override
						public void onFailed(int status, String resposeString) {

						}
					});
			break;
		case R.id.aroundcontent_collect1:
			int status2 = 0;
			// Same toggle as likes: a count equal to the intent's value means not yet collected,
			// so it goes up by one with status2 1, otherwise it goes back down with status2 0.
			if (Collects1 == Collects2) {
				btncollect.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.around_collectclick));
				mcollection.setText("" + (Collects1 + 1));
				mcollection.setTextColor(getResources().getColor(R.color.red));
				status2 = 1;
			}
			if (Collects1 != Collects2) {
				btncollect.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.around_collect));
				mcollection.setText("" + (Collects1 - 1));
				mcollection.setTextColor(getResources().getColor(R.color.red));
				status2 = 0;
			}
			params = new RequestParams();
			params.put("mobile", mUserEntry.getMobilePhone());
			params.put("sessionid", mUserEntry.getSessionId());
			params.put("status", status2);
			params.put("articleId", articleId);
			// 调用收藏接口
			String strCollect = "http://app.runner.example/Running/app/mls/shoucang";
			HttpTool.postAsynchttp(AroundContentActivity.this, params, "收藏",
					strCollect, new Httpjsonlisntener() {
						@Override
						public void Success(JSONObject response) {
							try {
								int j = response.getInt("code");
								String msg = response.getString("msg");
							} catch (JSONException e) {
								Toast.makeText(AroundContentActivity.this,
										"收藏失败", Toast.LENGTH_LONG).show();
								e.printStackTrace();
							}

						}

						@Override
						public void onFailed(int status, String resposeString) {

						}
					});
			break;
		case R.id.aroundcontent_share1:
			// The share count is not touched here; it changes only in setZan after the share
			// callback.
			showShare();
			break;
		default:
			break;
		}
	}

	// 分享完成或取消后通知后台，成功则增加分享数并加深分享图标
	private void setZan() {
		params = new RequestParams();
		params.put("mobile", mUserEntry.getMobilePhone());
		params.put("sessionid", mUserEntry.getSessionId());
		params.put("articleId", articleId);
		// 调用分享接口
		String strShare = "http://app.runner.example/Running/app/mls/fenxiang";
		// The request has no status field; each call counts as one more share.
		HttpTool.postAsynchttp(AroundContentActivity.this, params, "分享",
				strShare, new Httpjsonlisntener() {
					@Override
					public void Success(JSONObject response) {
						try {
							int j = response.getInt("code");
							String msg = response.getString("msg");
							if (j == 1) {
								// The currently shown value is read each time, so every accepted
								// share adds one more, unlike the like and collect toggles, which
								// return to the intent's count.
								int Shares1 = Integer.parseInt(mshare.getText()
										.toString());
								mshare.setText("" + (Shares1 + 1));
								btnshare.setBackgroundDrawable(getResources()
										.getDrawable(R.drawable.around_shareclick));
								mshare.setTextColor(getResources().getColor(
										R.color.red));
							}
						} catch (JSONException e) {
							// Shown only when code or msg is missing from the response.
							Toast.makeText(AroundContentActivity.this, "分享失败",
									Toast.LENGTH_LONG).show();
							e.printStackTrace();
						}

					}

					@Override
					public void onFailed(int status, String resposeString) {

					}
				});
	}

	private void showShare() {
		Intent intent = getIntent();
		// The same path is appended to the site base for the title link, the text, the url and the
		// site url.
		String outUrl = intent.getStringExtra("outUrl");

		// The SDK is initialized before the share panel is built, and again each time share is
		// tapped.
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();

		// 隐藏腾讯微博
		oks.addHiddenPlatform(TencentWeibo.NAME);

		// title标题
		oks.setTitle(getString(R.string.app_name));
		// titleUrl是标题的网络链接
		oks.setTitleUrl("http://app.runner.example/Running" + outUrl);
		// text是分享文本
		oks.setText("参加马拉松之余，不要忘记去周边走走，还可能有艳遇哦"
				+ "http://app.runner.example/Running" + outUrl);
		oks.setUrl("http://app.runner.example/Running" + outUrl);
		// comment是我对这条分享的评论
		oks.setComment("参加马拉松之余，不要忘记去周边走走，还可能有艳遇哦"
				+ "http://app.runner.example/Running" + outUrl);
		// site是分享此内容的网站名称
		oks.setSite(getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl("http://app.runner.example/Running" + outUrl);

		oks.setImageUrl("http://203.0.113.9:9999/Running/static/images/qiang.png");

		// Runs when the user confirms in the share panel.
		oks.setOnShareButtonClickListener(new PlatformListFakeActivity.OnShareButtonClickListener() {

			@Override
			public void onClick(View v, List<Object> checkPlatforms) {
				// 选中了QQ空间
				if (checkPlatforms.toString().contains("QZone")) {
					Platform pf = ShareSDK.getPlatform(QZone.NAME);
					// 此方法可以获取用户是否安装客户端
					if (!pf.isClientValid()) {
						Toast.makeText(AroundContentActivity.this,
								"您需安装qq空间客户端，或者更新至最新版本!", Toast.LENGTH_LONG)
								.show();
					}
				}
			}
		});

		oks.setCallback(new PlatformActionListener() {

			@Override
			public void onError(Platform platform, int action, Throwable arg2) {

			}

			@Override
			public void onComplete(Platform platform, int action,
					HashMap<String, Object> arg2) {
				// runOnUiThread runs setZan on the UI thread, whichever thread delivers the
				// callback, so its later view updates happen there.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						xiaoinit = true;
						setZan();
					}
				});

			}

			@Override
			public void onCancel(Platform arg0, int arg1) {
				// A canceled share still calls setZan, so the server is told about it and the
				// count can rise.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						xiaoinit = false;
						setZan();
					}
				});
			}
		});

		oks.show(this);
	}
}
