/*
 * Shows an article page in a WebView, with like, collect and share counters taken from the intent
 * extras, and sends each tap to the server. onCreate puts the extras into the views. onClick
 * compares the shown counts with the original extras to decide whether a tap adds or removes a
 * like or collect. It updates the view at once and then posts the new status asynchronously.
 * Sharing opens the ShareSDK dialog through showShare, whose callback sets xiaoinit; the share
 * post's response reads that flag before raising the share counter.
 */
package com.garvira.marathon;

import android.content.Intent;
import android.net.Uri;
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
import com.loopj.android.http.RequestParams;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectContentActivity extends BaseAppActivity implements View.OnClickListener {

	/**
	 * The three count views hold the live values, and onClick parses them back as integers, so
	 * their text must stay numeric.
	 */
	TextView mlikes,mtitle,mreturn,mcollection,mshare;
	/**
	 * Only the buttons ending in 1 have cases in onClick; the others just change background to
	 * show the current state.
	 */
	Button btnlike,btnlike1,btncollect,btncollect1,btnshare,btnshare1;
	WebView webview;
	/**
	 * Replaced with a new instance before each request in onClick.
	 */
	RequestParams params=null;
	/**
	 * Sent as the article key with every like, collect and share post.
	 */
	String articleId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_aroundcontent);
		Intent intent = getIntent();
		String name = intent.getStringExtra("name");	
		final String likes=intent.getStringExtra("likes");
		final String collection=intent.getStringExtra("collection");
		final String share=intent.getStringExtra("share");
		final String outUrl=intent.getStringExtra("outUrl");
		articleId=intent.getStringExtra("articleId");
		
		mtitle=(TextView) findViewById(R.id.aroundlistcontent_title);
		mtitle.setText(name);
		
		
		mreturn=(TextView) findViewById(R.id.aroundlistcontent_return);
		mreturn.setOnClickListener(this);
		btnlike=(Button) findViewById(R.id.aroundcontent_like);
		btnlike.setOnClickListener(this);
		btncollect=(Button) findViewById(R.id.aroundcontent_collect);
		btncollect.setOnClickListener(this);
		btnshare=(Button) findViewById(R.id.aroundcontent_share);
		btnshare.setOnClickListener(this);
		btnlike1=(Button) findViewById(R.id.aroundcontent_like1);
		btnlike1.setOnClickListener(this);
		btncollect1=(Button) findViewById(R.id.aroundcontent_collect1);
		btncollect1.setOnClickListener(this);
		btnshare1=(Button) findViewById(R.id.aroundcontent_share1);
		btnshare1.setOnClickListener(this);
		mlikes=(TextView) findViewById(R.id.aroundcontent_likes);
		mlikes.setText(likes);
		mcollection=(TextView) findViewById(R.id.aroundcontent_collects);
		mcollection.setText(collection);
		mshare=(TextView) findViewById(R.id.aroundcontent_shares);
		mshare.setText(share);
		
		
		webview = (WebView) findViewById(R.id.aroundcontent_webview);  
		WebSettings webSettings = webview.getSettings();  
		webSettings.setJavaScriptEnabled(true);  
		String contentUrl = "http://app.runclub.example"+outUrl;
		// Loads only when the parsed host equals the fixed host; for example outUrl "/news/1.html"
		// loads, while an outUrl starting ".other.org/x" turns the host into
		// app.runclub.example.other.org and is skipped.
		if ("app.runclub.example".equalsIgnoreCase(Uri.parse(contentUrl).getHost())) {
			webview.loadUrl(contentUrl);
		}
		intent.getStringExtra("module");
	}

	@Override
	public void onClick(View v) {
		// The original counts are re-read from the intent on every click, so they stay a fixed
		// baseline for toggling.
		Intent intent = getIntent();
		final String likes=intent.getStringExtra("likes");
		final String collection=intent.getStringExtra("collection");
		final String share=intent.getStringExtra("share");
		
		int Likes1,Likes2,Collects1,Collects2;
		// Every click, including return, needs these texts and extras to parse as integers,
		// otherwise parseInt throws NumberFormatException before the switch runs.
		Likes1 = Integer.parseInt(mlikes.getText().toString());
        Likes2 = Integer.parseInt(likes);
        Collects1 = Integer.parseInt(mcollection.getText().toString());
        Collects2 = Integer.parseInt(collection);
        Integer.parseInt(share);
		switch (v.getId()) {
		case R.id.aroundlistcontent_return:
			this.finish();
			break;
		case R.id.aroundcontent_like1:
			// Toggle: the shown count equals the original only before a like on this screen. For
			// example, original 5 shown as 5 becomes 6 with status 1, and the next tap turns 6
			// back to 5 with status 0. Likes1 is not changed in between, so exactly one branch
			// runs.
			int status=0;
			if(Likes1==Likes2) {
			btnlike.setBackgroundDrawable(getResources().getDrawable(R.drawable.around_praisclick));
			mlikes.setText((Likes1+1)+"");
			mlikes.setTextColor(getResources().getColor(R.color.red));
			status=1;
			}
			if(Likes1!=Likes2) {
				btnlike.setBackgroundDrawable(getResources().getDrawable(R.drawable.around_prais));
				mlikes.setText((Likes1-1)+"");
				mlikes.setTextColor(getResources().getColor(R.color.red));
				status=0;
			}
			params = new RequestParams();
			params.put("mobile", mUserEntry.getMobilePhone());
			params.put("sessionid", mUserEntry.getSessionId());
			params.put("status", status);
			params.put("articleId", articleId);
			String strZan="http://app.runclub.example/Running/app/mls/dianzan";
			// The request is asynchronous; the count on screen has already changed and is not
			// rolled back by either callback.
			HttpTool.postAsynchttp(CollectContentActivity.this, params, "点赞", strZan, new Httpjsonlisntener() {

				@Override
				public void Success(JSONObject response) {
					// A toast appears only when the reply lacks an integer code or a string msg;
					// their values are read but not checked, and onFailed is empty.
					try {
						response.getInt("code");
						response.getString("msg");
					} catch (JSONException e) {
						Toast.makeText(CollectContentActivity.this, "点赞失败", 1).show();
						e.printStackTrace();
					}						
				}

				@Override
				public void onFailed(int status, String resposeString) {
				}
			});
			break;
		case R.id.aroundcontent_collect1:
			// Same toggle as the like case, applied to the collect count and collect drawables,
			// with status2 as the posted status.
			int status2=0;
			if(Collects1==Collects2) {
				btncollect.setBackgroundDrawable(getResources().getDrawable(R.drawable.around_collectclick));
				mcollection.setText((Collects1+1)+"");
				mcollection.setTextColor(getResources().getColor(R.color.red));
				status2=1;
			}
			if(Collects1!=Collects2) {
				btncollect.setBackgroundDrawable(getResources().getDrawable(R.drawable.around_collect));
				mcollection.setText((Collects1-1)+"");
				mcollection.setTextColor(getResources().getColor(R.color.red));
				status2=0;
			}
			params = new RequestParams();
			params.put("mobile", mUserEntry.getMobilePhone());
			params.put("sessionid", mUserEntry.getSessionId());
			params.put("status", status2);
			params.put("articleId", articleId);
			String strCollect="http://app.runclub.example/Running/app/mls/shoucang";
			HttpTool.postAsynchttp(CollectContentActivity.this, params, "收藏", strCollect, new Httpjsonlisntener() {

				@Override
				public void Success(JSONObject response) {
					try {
						response.getInt("code");
						response.getString("msg");
					} catch (JSONException e) {
						Toast.makeText(CollectContentActivity.this, "收藏失败", 1).show();
						e.printStackTrace();
					}						
				}

				@Override
				public void onFailed(int status, String resposeString) {
				}
			});
		
			break;
		case R.id.aroundcontent_share1:
			// Share has no toggle: every tap highlights the button and opens the dialog before the
			// post is sent, and no status is posted.
			btnshare.setBackgroundDrawable(getResources().getDrawable(R.drawable.around_shareclick));
			mshare.setTextColor(getResources().getColor(R.color.red));
			showShare();	
			params = new RequestParams();
			params.put("mobile", mUserEntry.getMobilePhone());
			params.put("sessionid", mUserEntry.getSessionId());
			params.put("articleId", articleId);
			String strShare="http://app.runclub.example/Running/app/mls/fenxiang";
			HttpTool.postAsynchttp(CollectContentActivity.this, params, "分享", strShare, new Httpjsonlisntener() {

				@Override
				public void Success(JSONObject response) {
					try {
						response.getInt("code");
						response.getString("msg");
					} catch (JSONException e) {
						Toast.makeText(CollectContentActivity.this, "分享失败", 1).show();
						e.printStackTrace();
					}	
					// The share count rises only when the reply arrives and xiaoinit is true at
					// that moment; the flag starts true and only the share dialog callback changes
					// it.
					if(xiaoinit){
						int Shares1 = Integer.parseInt(mshare.getText().toString());
						mshare.setText((Shares1+1)+"");
					}
				}

				@Override
				public void onFailed(int status, String resposeString) {
				}
			});
		
			break;
		}
		
	}
	/**
	 * Set by the callback in showShare: true on completion, false on cancel, unchanged on error.
	 */
	boolean xiaoinit=true;
	/**
	 * Builds and shows the one-key share dialog. Share links use the "/Running" path before
	 * outUrl, unlike the WebView address, which appends outUrl directly to the host.
	 */
	private void showShare() {
		Intent intent = getIntent();
		String outUrl=intent.getStringExtra("outUrl");
		
		// ShareSDK is initialised on each call, before the dialog is built.
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		//关闭sso授权
		oks.disableSSOWhenAuthorize(); 
		  oks.addHiddenPlatform(TencentWeibo.NAME);
		oks.setTitle(getString(R.string.app_name));
		oks.setTitleUrl("http://app.runclub.example/Running"+outUrl);
		
		oks.setText("参加马拉松之余，不要忘记去周边走走，还可能有艳遇哦"+"http://app.runclub.example/Running"+outUrl );
		oks.setUrl("http://app.runclub.example/Running"+outUrl);
		oks.setComment("参加马拉松之余，不要忘记去周边走走，还可能有艳遇哦"+"http://app.runclub.example/Running"+outUrl);
		oks.setSite(getString(R.string.app_name));
				oks.setSiteUrl("http://app.runclub.example/Running"+outUrl);
		oks.setImageUrl("http://203.0.113.9:9999/Running/static/images/qiang.png");
		oks.setOnShareButtonClickListener(new PlatformListFakeActivity.OnShareButtonClickListener() {  
	           public void onClick(View v, List<Object> checkPlatforms) {  
	               // QZone is detected by searching the text of the selected list. An invalid
	               // client only triggers a short toast; it does not stop the share.
	               if (checkPlatforms.toString().contains("QZone")) {  
	                   Platform platform = ShareSDK.getPlatform(QZone.NAME);  
	                   if (!platform.isClientValid()) {  
	                	   Toast.makeText(CollectContentActivity.this, "您需安装qq空间客户端,或者更新至最新版本!", 0).show();  
	                    }  
	                }  
	            }  
	        }); 
		oks.setCallback(new PlatformActionListener() {
					
					@Override
					public void onError(Platform arg0, int arg1, Throwable arg2) {
						
					}
					
					@Override
					public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
						// These flags are what the share post's Success handler reads when
						// deciding whether to increment the count.
						xiaoinit=true;
					}
					
					@Override
					public void onCancel(Platform arg0, int arg1) {
						xiaoinit=false;
					}
				});
		oks.show(this);
	}
}
