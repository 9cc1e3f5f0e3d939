/*
 * Shows one article page and lets the user like, collect or share it. On creation it posts the
 * user's mobile number and session id, with module "xwzx", to the article endpoint. Only once that
 * request succeeds does it fill the three counters from Intent extras and load the page named by
 * the "viewurl" extra into the WebView. Button clicks read the same extras again, and the share
 * button also opens the ShareSDK one-key share panel.
 */
package com.garvira.marathon;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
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
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Web_list_Activity extends BaseAppActivity implements View.OnClickListener {
	WebView webView;
	TextView mlikes,mcollection,mshare;
	Button mlike,mcollect,mshar;
	RequestParams params = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_web);
		
		mlike=(Button) findViewById(R.id.list_web_like);
		mcollect=(Button) findViewById(R.id.list_web_collect);
		mshar=(Button) findViewById(R.id.list_web_share);
		mlikes=(TextView) findViewById(R.id.list_web_likes);
		mcollection=(TextView) findViewById(R.id.list_web_collects);
		mshare=(TextView) findViewById(R.id.list_web_shares);
		
		webView = (WebView) findViewById(R.id.list_webView);
		params = new RequestParams();
		String Surl="http://app.runclub.example/Running/app/mls/article";
		// The mobile number and session id come from mUserEntry, which BaseAppActivity is expected
		// to have set before this subclass's onCreate body runs.
		params.put("mobile",mUserEntry.getMobilePhone());
		params.put("sessionid", mUserEntry.getSessionId());
		params.put("module","xwzx");
		// onFailed is empty, so if the request fails the counters keep their layout text and the
		// WebView stays blank.
		HttpTool.postAsynchttp(Web_list_Activity.this, params , "图文内容", 
				Surl,new Httpjsonlisntener() {
					
					@Override
					public void onFailed(int statusCode, String resposeString) {
						
					}
					
					@Override
					public void Success(JSONObject response) {
						try {
							   Intent intent = getIntent(); 
							   String viewurl = intent.getStringExtra("viewurl"); 
							   String likes =intent.getStringExtra("likes");
							   String collection = intent.getStringExtra("collection");
							   String share =intent.getStringExtra("share");
							 	// The code and message are only logged. Display goes ahead
							 	// whatever code the server returns, as long as the call reaches
							 	// Success.
							 	int code = response.optInt("code");
								String msg = response.optString("msg");
								Log.e("code", code+"");
								Log.e("msg", msg);
								response.optString("url");
								response.optString("articleId");
								mlikes.setText(likes);
								mcollection.setText(collection);
								mshare.setText(share);
								webView.loadUrl("http://app.runclub.example"+viewurl);
								

						} catch (Exception e) {
							e.printStackTrace();
						} 
					
					}
				});
		}
	@Override
	public void onClick(View v) {
		// The extras are read again on every click, so each counter is computed from the value
		// passed in, not from what is on screen.
		Intent intent = getIntent(); 
		   
		   String likes =intent.getStringExtra("likes");
		   String collection = intent.getStringExtra("collection");
		   String share =intent.getStringExtra("share");
		   switch (v.getId()) {
		case R.id.list_web_like:
			// Since the base is the extra, likes "5" shows 6 however many times the button is
			// pressed.
			int like=Integer.parseInt(likes)+1;
			mlikes.setText(like+"");
			break;
		case R.id.list_web_collect:
			int collect=Integer.parseInt(collection)+1;
			mcollection.setText(collect+"");
			break;
		case R.id.list_web_share:
			// The panel is opened before the count is raised, so the shown share count goes up as
			// soon as the panel is opened.
			showShare();
			int share1=Integer.parseInt(share)+1;
			mshare.setText(share1+"");
			break;
		default:
			break;
		}
		
	}
	// 分享
		private void showShare() {
			// 在使用SDK各种功能之前，必须要调用初始化接口，而且应用仅需要调用一次即可。
			ShareSDK.initSDK(this);
			OnekeyShare oks = new OnekeyShare();
			// 关闭sso授权
			oks.disableSSOWhenAuthorize();
			// title标题，微信、QQ和QQ空间等平台使用
			oks.setTitle(getString(R.string.app_name));
			// titleUrl QQ和QQ空间跳转链接
			oks.setTitleUrl("http://www.runclub.example");
			// text是分享文本，所有平台都需要这个字段
			oks.setText("和我来参加炫酷的马拉松吧!http://www.runclub.example");
			// url仅在微信（包括好友和朋友圈）中使用
			oks.setUrl("http://www.runclub.example");

			// comment是我对这条分享的评论，仅在人人网和QQ空间使用
			oks.setComment("和我来参加炫酷的马拉松吧!http://www.runclub.example");
			// site是分享此内容的网站名称，仅在QQ空间使用
			oks.setSite(getString(R.string.app_name));
			// siteUrl是分享此内容的网站地址，仅在QQ空间使用
			oks.setSiteUrl("http://www.runclub.example");
			
			// 去掉腾讯微博的分享
			oks.addHiddenPlatform(TencentWeibo.NAME);
			// Every share uses this one fixed image, whatever article is shown.
			oks.setImageUrl("http://203.0.113.9:9999/Running/static/images/qiang.png"); // 设置分享图片路径
			
			oks.setOnShareButtonClickListener(new PlatformListFakeActivity.OnShareButtonClickListener() {
				@Override
				public void onClick(View v, List<Object> checkPlatforms) {
					// The selected platforms are matched through the list's string form, so any
					// entry whose text contains "QZone" triggers the check.
					if (checkPlatforms.toString().contains("QZone")) {
						Platform platform = ShareSDK
								.getPlatform(QZone.NAME);
						// Missing or outdated QZone clients only produce a toast; this listener
						// does nothing to stop the share itself.
						if (!platform.isClientValid()) {
							// qq空间
							Toast.makeText(Web_list_Activity.this, "您需安装qq空间客户端,或者更新至最新版本!",
									Toast.LENGTH_SHORT).show();

						}
					}
				}
			});
			// 启动分享GUI
			oks.show(this);
		}

}
