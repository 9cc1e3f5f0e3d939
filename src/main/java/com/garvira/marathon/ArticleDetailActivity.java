/*
 * Shows one news article in a WebView loaded from the path in the launching intent's "outUrl"
 * extra, and lets the user post a comment, toggle a favourite, share the article, and switch night
 * mode or text size. onCreate runs the setup in a fixed order: initView loads the page and reads
 * the stored user, initData fills the counters from intent extras, startAmap starts location
 * updates, and initDialog builds the text-size and night-mode dialog. The latest
 * province-plus-city text is sent with comments and passed to the all-comments screen. Each server
 * action puts a new RequestParams, holding the stored user's phone number and session id, into the
 * shared params field and posts it through HttpTool. Location updates are removed in onDestroy.
 */
package com.garvira.marathon;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.PlatformListFakeActivity;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.garvira.marathon.news.article.activity.FindContentActivity;
import com.garvira.marathon.news.article.activity.AllCommentActivity;
import com.garvira.marathon.utils.HttpTool;
import com.garvira.marathon.utils.Httpjsonlisntener;
import com.garvira.marathon.utils.SharePerferenceUtils;
import com.cyravia.base.util.ToastUtils;
import com.loopj.android.http.RequestParams;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.garvira.marathon.mine.settings.entities.AppConfigEntity;
import entity.LocationEntry;
import entity.UserEntry;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资讯列表详情界面
 * 
 */
public class ArticleDetailActivity extends BaseAppActivity implements
		View.OnClickListener, IWXAPIEventHandler,
		CompoundButton.OnCheckedChangeListener {

	ImageView imgmback;
	RelativeLayout rcollect;
	ImageView imgcollect;
	RelativeLayout rshare;
	ImageView imgshare;
	TextView tvTotalcount;
	WebView webview;
	ScrollView scrollView;
	// 评论输入框
	EditText medtitext;
	Button msend;
	RelativeLayout mall;
	RelativeLayout news_title;
	RelativeLayout news_set;
	LinearLayout news_recommond;
	LinearLayout news_rhot;
	RelativeLayout  news_bottom;
	RelativeLayout  news_r6;

	RelativeLayout allComment;
	ImageView wordSet;

	/**
	 * Read from the "articleId" extra; sent with favourite, share and comment requests and passed
	 * on to AllCommentActivity.
	 */
	String articleId;

	private Dialog dialog;

	/**
	 * Read once in initView; the favourite, share and comment requests read its phone number and
	 * session id without a null check.
	 */
	private UserEntry mUserEntry;

	/**
	 * Created and registered in onCreate, before any wechatShare call can reach it.
	 */
	private IWXAPI msgApi;

	TextView tvWechatfriend;
	TextView tvWechatfriends;
	TextView tvSina;
	TextView tvMore;

	/**
	 * Log tag used by onResp.
	 */
	String TAG = "FindContentActivity";

	/**
	 * Shared by all requests; each one replaces it with a new instance before posting, so no
	 * values carry over between requests.
	 */
	RequestParams params = null;

	private static int refreshCnt = 0;

	TextView tvcollect;

	public static boolean LIST = false;

	private static String sinaAppKey;

	/**
	 * Set to true when the share panel reports completion and to false on cancel.
	 */
	boolean xiaoinit = true;

	TextView tvshare;

	private Handler mHandler;

	private LocationManagerProxy aMapManager;
	private LocationEntry mLocationEntry;
	/**
	 * Stays null until the first location fix; sendComment then sends a fixed label instead.
	 */
	private String locations;
	public static String IMG = "img";
	public static final String SCOPE = "email,direct_messages_read,direct_messages_write,"
			+ "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
			+ "follow_app_official_microblog," + "invitation_write";

	private SeekBar seekbar;
	ToggleButton mtoggleButton;
	Switch mswitch;
	/**
	 * Text-size level from 1 to 5, set by the seek bar listener and matched to a WebView TextSize
	 * value.
	 */
	int fontSize = 1;

	private int start = 0;

	private int pageNo = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_articledetail);

		msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		msgApi.registerApp("YOUR_WECHAT_APP_ID");
		// initView must run before initData, which writes into tvcollect and tvTotalcount. It must
		// also run before initDialog, whose toggle callback recolours views found in initView.
		initView();
		initData();
		startAmap();
		initDialog();
	}

	/** 字体大小页面 */
	private void initDialog() {
		// 对话框设置
		View view = getLayoutInflater().inflate(R.layout.set_popwindown, null);
		dialog = new Dialog(this, R.style.activity_dialog);

		dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		seekbar = (SeekBar) view.findViewById(R.id.seekbar);

		// Slide-in animation style for the dialog window.
		dialog.getWindow().setWindowAnimations(
				R.style.popupwindowAnimation_ChoeAddImage); // 添加动画
		WindowManager.LayoutParams wl = dialog.getWindow().getAttributes();
		wl.x = 0;
		// A y offset of the full display height pushes the dialog toward the bottom of the screen.
		wl.y = getWindowManager().getDefaultDisplay().getHeight();
		wl.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
		wl.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
		// Applies the edited attributes to the dialog window.
		dialog.onWindowAttributesChanged(wl);
		dialog.setCanceledOnTouchOutside(true);

		seekbar.setOnSeekBarChangeListener(new OnSeekBarChangeListenerImp());

		mtoggleButton = (ToggleButton) view.findViewById(R.id.news_mTogBtn1);
		// Set while no listener is attached, so this reset triggers no callback.
		mtoggleButton.setChecked(false);

		AppConfigEntity appConfigEntity = SharePerferenceUtils
				.getSettingConfig(this);
		mtoggleButton.setOnCheckedChangeListener(this);
		// Attaching the listener first means a stored value of true fires onCheckedChanged. That
		// applies the night colours at startup and saves the config again. A stored false changes
		// nothing and fires nothing.
		mtoggleButton.setChecked(appConfigEntity.isChecked());

	}

	private void initView() {
		imgmback = (ImageView) findViewById(R.id.articledetail_news_back);
		imgmback.setOnClickListener(this);
		rcollect = (RelativeLayout) findViewById(R.id.articledetail_news_rlcollect);
		rcollect.setOnClickListener(this);
		imgcollect = (ImageView) findViewById(R.id.articledetail_news_collect);
		tvcollect = (TextView) findViewById(R.id.articledetail_news_collects);

		rshare = (RelativeLayout) findViewById(R.id.articledetail_news_rshare);
		rshare.setOnClickListener(this);
		imgshare = (ImageView) findViewById(R.id.articledetail_news_share);
		tvshare = (TextView) findViewById(R.id.articledetail_news_shares);

		tvTotalcount = (TextView) findViewById(R.id.articledetail_news_totalcount);
		webview = (WebView) findViewById(R.id.articledetail_news_detail);
		WebSettings settings = webview.getSettings();
		// JavaScript is enabled for the loaded article page.
		settings.setJavaScriptEnabled(true);
		settings.setSupportZoom(true);
		// Wide viewport, overview mode and single-column layout together fit the page to the
		// screen width.
		webview.getSettings().setUseWideViewPort(true);
		webview.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webview.getSettings().setLoadWithOverviewMode(true);

		mHandler = new Handler();

		// 获取用户信息
		mUserEntry = SharePerferenceUtils.getUser(ArticleDetailActivity.this);
		// Needs webview to be assigned above, since getUrl loads into it.
		getUrl();

		tvWechatfriend = (TextView) findViewById(R.id.articledetail_news_Wechatfriend);
		tvWechatfriend.setOnClickListener(this);
		tvWechatfriends = (TextView) findViewById(R.id.articledetail_news_Wechatfriends);
		tvWechatfriends.setOnClickListener(this);
		tvSina = (TextView) findViewById(R.id.articledetail_news_Sina);
		tvSina.setOnClickListener(this);
		tvMore = (TextView) findViewById(R.id.articledetail_news_More);
		tvMore.setOnClickListener(this);
		allComment = (RelativeLayout) findViewById(R.id.articledetail_news_r5);
		allComment.setOnClickListener(this);
		wordSet = (ImageView) findViewById(R.id.articledetail_news_wordSet);
		wordSet.setOnClickListener(this);
		msend = (Button) findViewById(R.id.articledetail_news_send);
		msend.setOnClickListener(this);
		mall = (RelativeLayout) findViewById(R.id.articledetail_news_rall);
		news_title = (RelativeLayout) findViewById(R.id.articledetail_news_rl1);
		news_rhot = (LinearLayout) findViewById(R.id.articledetail_news_r3);
		news_recommond = (LinearLayout) findViewById(R.id.articledetail_news_r4);
		news_bottom = (RelativeLayout) findViewById(R.id.articledetail_news_r6);
		news_set = (RelativeLayout) findViewById(R.id.news_set);
		news_r6 = (RelativeLayout) findViewById(R.id.articledetail_news_r6);
		medtitext = (EditText) findViewById(R.id.articledetail_news_write);
	}

	private void initData() {
		Intent intent = getIntent();
		// 资讯ID
		articleId = intent.getStringExtra("articleId");
		// Favourite count at launch. onClick compares the displayed count against it to tell
		// whether the user has favourited the article in this screen.
		int collection = intent.getIntExtra("collection", 0);
		tvcollect.setText(collection + "");
		int commentCount = intent.getIntExtra("commentCount", 0);
		tvTotalcount.setText(commentCount + "");
	}

	@Override
	public void onClick(View arg0) {
		// collection1 is the launch count and collection2 is the count now shown. The parse
		// succeeds because the text is only ever set from an int.
		Intent intent = getIntent();
		int collection1 = intent.getIntExtra("collection", 0);
		int collection2 = Integer.parseInt(tvcollect.getText().toString());
		switch (arg0.getId()) {
		case R.id.articledetail_news_send:
			// 提交评论按钮
			String s = medtitext.getText().toString();
			// toString never returns null, so only the empty case is caught; whitespace-only text
			// is still sent.
			if (s == null || s.equals("")) {
				ToastUtils.showShort("请输入内容");
			} else {
				// 请求接口
				sendComment();
			}

			break;
		case R.id.articledetail_news_back:
			finish();
			break;
		case R.id.articledetail_news_rlcollect:
			// 收藏按钮
			int status = 0;
			// Toggle trace: launch count 5 with 5 shown means not yet favourited, so the screen
			// shows 6 and sends status 1. On the next tap 5 differs from 6, so it shows 5 and
			// sends status 0. The second test reads the old collection2, so only one branch runs
			// per tap.
			if (collection1 == (collection2)) {
				imgcollect.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.around_collectclick));
				tvcollect.setText((collection1 + 1) + "");
				tvcollect.setTextColor(getResources().getColor(R.color.red));
				status = 1;
			}
			if (collection1 != (collection2)) {
				imgcollect.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.around_collect));
				tvcollect.setText((collection2 - 1) + "");
				tvcollect.setTextColor(getResources().getColor(R.color.red));
				status = 0;
			}
			// 请求接口
			params = new RequestParams();
			params.put("mobile", mUserEntry.getMobilePhone());
			params.put("sessionid", mUserEntry.getSessionId());
			params.put("status", status);
			params.put("articleId", articleId);
			// 收藏
			String  strCollect = "http://app.running-news.example/Running/app/mls/shoucang";
			HttpTool.postAsynchttp(this,params, "收藏", strCollect,
					new Httpjsonlisntener() {
						@Override
						public void onFailed(int errorType,
								String resposeString) {
						}

						@Override
						public void Success(JSONObject response) {
							try {
								int code = response.getInt("code");
								String msg = response.getString("msg");
								// Code 1 means success and shows nothing; any other code shows the
								// server's msg. A Toast duration of 1 equals Toast.LENGTH_LONG.
								if (code == 1) {
								} else {
									Toast.makeText(
											ArticleDetailActivity.this, msg, 1)
											.show();
								}
							} catch (JSONException e) {
								Toast.makeText(ArticleDetailActivity.this,
										"收藏失败", 1).show();
								e.printStackTrace();
							}
						}
					});

			break;
		case R.id.articledetail_news_rshare:
			// 分享按钮
			showShare();
			// 请求接口分享
			Share();
			break;
		case R.id.articledetail_news_r5:
			// 点击查看所有评论跳转详情界面
			Intent intentall = new Intent();
			intentall.setClass(ArticleDetailActivity.this,
					AllCommentActivity.class);
			intentall.putExtra("articleId", articleId);
			// locations may still be null if no fix has arrived yet.
			intentall.putExtra("locations", locations);
			startActivity(intentall);
			break;
		case R.id.articledetail_news_wordSet:
			// The dialog is built once in initDialog and reused on every tap.
			dialog.show();
			break;
		case R.id.articledetail_news_Wechatfriend:
			// Flag 0 shares to a chat, 1 to the timeline.
			wechatShare(0);
			// 请求接口分享
			Share();
			break;
		case R.id.articledetail_news_Wechatfriends:
			wechatShare(1);
			// 请求接口分享
			Share();
			break;
		case R.id.articledetail_news_Sina:
			sinaShare(ArticleDetailActivity.this, SinaWeibo.NAME);// 新浪微博
			// 请求接口分享
			Share();
			break;
		case R.id.articledetail_news_More:
			showShare();
			// 请求接口分享
			Share();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Reads the stored settings, changes the night flag, and writes them back at the end. The
		// write happens for any button id, including ones the switch does not handle.
		AppConfigEntity appConfigEntity = SharePerferenceUtils
				.getSettingConfig(this);
		switch (buttonView.getId()) {
		case R.id.news_mTogBtn1:
			appConfigEntity.setIsChecked(isChecked);
			// Night mode paints the page sections and the WebView background black; otherwise each
			// section gets back its colour resource.
			if (isChecked) {
				mall.setBackgroundColor(Color.BLACK);
				news_title.setBackgroundColor(Color.BLACK);
				news_rhot.setBackgroundColor(Color.BLACK);
				news_recommond.setBackgroundColor(Color.BLACK);
				news_bottom.setBackgroundColor(Color.BLACK);
				webview.setBackgroundColor(Color.BLACK);
			} else {
				mall.setBackgroundColor(getResources().getColor(
						R.color.enroll_color));
				news_title.setBackgroundColor(getResources().getColor(
						R.color.news_title));
				news_rhot.setBackgroundColor(getResources().getColor(
						R.color.news_list));
				news_recommond.setBackgroundColor(getResources().getColor(
						R.color.news_list));
				news_bottom.setBackgroundColor(getResources().getColor(
						R.color.news_bottom));
				webview.setBackgroundColor(getResources().getColor(
						R.color.news_title));
			}
			break;

		default:
			break;
		}
		SharePerferenceUtils.saveSettingConfig(this, appConfigEntity);
	}

	/** 分享接口 */
	private void Share() {
		// Records a share of this article on the server; the response is handled the same way as
		// the favourite request.
		params = new RequestParams();
		params.put("mobile", mUserEntry.getMobilePhone());
		params.put("sessionid", mUserEntry.getSessionId());
		params.put("articleId", articleId);
		String  strShare = "http://app.running-news.example/Running/app/mls/fenxiang";
		HttpTool.postAsynchttp(this,params, "分享", strShare,
				new Httpjsonlisntener() {

					@Override
					public void onFailed(int errorType, String resposeString) {

					}

					@Override
					public void Success(JSONObject response) {
						try {
							int code = response.getInt("code");
							String msg = response.getString("msg");
							if (code == 1) {

							} else {
								Toast.makeText(ArticleDetailActivity.this, msg,
										1).show();
							}
						} catch (JSONException e) {
							Toast.makeText(ArticleDetailActivity.this, "分享失败",
									1).show();
							e.printStackTrace();
						}
					}
				});
	}

	// 分享
	private void showShare() {
		Intent intent = getIntent();
		// outUrl is a path appended to the share base address to form the link, text, comment and
		// site address.
		String outUrl = intent.getStringExtra("outUrl");
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		// 隐藏腾讯微博
		oks.addHiddenPlatform(TencentWeibo.NAME);
		// 标题
		oks.setTitle(getString(R.string.app_name));
		// 分享的网页链接
		oks.setTitleUrl("http://app.running-news.example/Running" + outUrl);
		// 分享文本
		oks.setText("参加马拉松之余，不要忘记去周边走走，还可能有艳遇哦http://app.running-news.example/Running"
				+ outUrl);
		// 链接
		oks.setUrl("http://app.running-news.example/Running" + outUrl);
		// 评论
		oks.setComment("参加马拉松之余，不要忘记去周边走走，还可能有艳遇哦http://app.running-news.example/Running"
				+ outUrl);
		// 网站名称
		oks.setSite(getString(R.string.app_name));
		// 网站地址
		oks.setSiteUrl("http://app.running-news.example/Running" + outUrl);
		// 设置分享图片的网络链接
		oks.setImageUrl("http://203.0.113.9:9999/Running/static/images/qiang.png");

		// 设置点击分享按钮的自定义处理
		oks.setOnShareButtonClickListener(new PlatformListFakeActivity.OnShareButtonClickListener() {
			// Tests the selected platforms' string form for "QZone" and only warns when that
			// client is missing or outdated; it does not stop the share.
			public void onClick(View v, List<Object> checkPlatforms) {
				if (checkPlatforms.toString().contains("QZone")) {
					Platform qZone = ShareSDK.getPlatform(QZone.NAME);
					if (!qZone.isClientValid()) {
						Toast.makeText(ArticleDetailActivity.this,
								"您需安装qq空间客户端,或者更新至最新版本!", Toast.LENGTH_LONG).show();
					}
				}
			}
		});

		// 设置监听
		oks.setCallback(new PlatformActionListener() {

			@Override
			public void onError(Platform arg0, int arg1, Throwable arg2) {

			}

			@Override
			public void onComplete(Platform arg0, int arg1,
					HashMap<String, Object> arg2) {
				// Completion sets xiaoinit to true and cancel sets it to false; errors leave it
				// unchanged.
				xiaoinit = true;
			}

			@Override
			public void onCancel(Platform arg0, int arg1) {
				xiaoinit = false;
			}
		});

		// 启动分享GUI,显示的平台全部
		oks.show(ArticleDetailActivity.this);

	}

	// 微博分享
	public void sinaShare(final Context activityNetSought,
			final String sinaWeibo) {
		// Builds the same share content as showShare, but in silent mode and, when a platform name
		// is given, aimed at that platform alone.
		ShareSDK.initSDK(activityNetSought);
		OnekeyShare oks = new OnekeyShare();
		// 标题
		oks.setTitle(activityNetSought.getString(R.string.app_name));
		Intent intent = getIntent();
		String outUrl = intent.getStringExtra("outUrl");
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		// 隐藏腾讯微博
		oks.addHiddenPlatform(TencentWeibo.NAME);
		// 标题
		oks.setTitle(getString(R.string.app_name));
		// 分享的网页链接
		oks.setTitleUrl("http://app.running-news.example/Running" + outUrl);
		// 分享文本
		oks.setText("参加马拉松之余，不要忘记去周边走走，还可能有艳遇哦http://app.running-news.example/Running"
				+ outUrl);
		// 链接
		oks.setUrl("http://app.running-news.example/Running" + outUrl);
		// 评论
		oks.setComment("参加马拉松之余，不要忘记去周边走走，还可能有艳遇哦http://app.running-news.example/Running"
				+ outUrl);
		// 网站名称
		oks.setSite(getString(R.string.app_name));
		// 网站地址
		oks.setSiteUrl("http://app.running-news.example/Running" + outUrl);
		// 设置分享图片的网络链接
		oks.setImageUrl("http://203.0.113.9:9999/Running/static/images/qiang.png");
		// 静默分享
		oks.setSilent(true);
		// With a null name no single platform is set.
		if (sinaWeibo != null) {
			oks.setPlatform(sinaWeibo);
		}
		oks.disableSSOWhenAuthorize();
		// 设置自定义的外部回调
		oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
			// Leaves the share parameters as built above.
			public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
			}
		});
		oks.show(activityNetSought);
	}

	/**
	 * 微信分享
	 * 
	 * @param flag
	 *            (0:分享到微信好友，1：分享到微信朋友圈)
	 */
	private void wechatShare(int flag) {
		Intent intent = getIntent();
		String outUrl = intent.getStringExtra("outUrl");
		// The shared page link and description both use the share base address plus outUrl.
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = "http://app.running-news.example/Running" + outUrl;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = getString(R.string.app_name);
		msg.description = "参加马拉松之余，不要忘记去周边走走，还可能有艳遇哦http://app.running-news.example/Running"
				+ outUrl;
		// The thumbnail is decoded from a bundled drawable, not loaded from the network.
		Bitmap thumb = BitmapFactory.decodeResource(getResources(),
				R.drawable.qiang);
		msg.setThumbImage(thumb);

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The current time in milliseconds gives the request a transaction id so its response can
		// be matched.
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;
		// Flag 0 selects the chat scene; any other value selects the timeline.
		req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession
				: SendMessageToWX.Req.WXSceneTimeline;
		msgApi.sendReq(req);
	}

	@Override
	public void onReq(BaseReq baseReq) {

	}

	@Override
	public void onResp(BaseResp resp) {
		// Only logs the result code and text; none of the cases below take any action.
		Log.v(TAG, "resp.errCode:" + resp.errCode + ",resp.errStr:"
				+ resp.errStr);

		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:

			break;
		case BaseResp.ErrCode.ERR_COMM:

			break;
		case BaseResp.ErrCode.ERR_SENT_FAILED:

			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:

			break;
		case BaseResp.ErrCode.ERR_UNSUPPORT:

			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:

			break;
		case BaseResp.ErrCode.ERR_BAN:

			break;
		default:

			break;
		}
	}

	/**
	 * Posts the comment text with the user's location, or a fixed label when no fix has arrived,
	 * and an empty parentId.
	 */
	public void sendComment() {
		String s = medtitext.getText().toString();
		params = new RequestParams();
		params.put("mobile", mUserEntry.getMobilePhone());
		params.put("sessionid", mUserEntry.getSessionId());
		if (locations != null) {
			params.put("location", locations);
		} else {
			params.put("location", "火星网友");
		}
		params.put("parentId", "");
		params.put("content", s);
		params.put("articleId", articleId);

		// 评论
		String strUrl = "http://app.running-news.example/Running/app/mls/comment";
		HttpTool.postAsynchttp(this,params, "评论", strUrl, new Httpjsonlisntener() {
			@Override
			public void onFailed(int errorType, String resposeString) {
			}

			@Override
			public void Success(JSONObject response) {
				try {
					int code = response.getInt("code");
					String msg = response.getString("msg");
					// On code 1 the keyboard is hidden and the input cleared. On any other code
					// the text is kept so the user can retry. A JSON error is only printed.
					if (code == 1) {
						Toast.makeText(ArticleDetailActivity.this, msg, 1)
								.show();
						hideSoftInput();
						medtitext.setText("");
					} else {
						Toast.makeText(ArticleDetailActivity.this, msg, 1)
								.show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void getUrl() {
		Intent intent = getIntent();
		String outUrl = intent.getStringExtra("outUrl");
		// The page loads from the host root plus outUrl, while share links add the /Running
		// prefix. Calling this again after a text-size change reloads the page at the new size.
		webview.loadUrl("http://app.running-news.example" + outUrl);
	}

	private void startAmap() {
		aMapManager = LocationManagerProxy.getInstance(this);
		// 每隔2000ms发起一次定位请求
		aMapManager.requestLocationUpdates("lbs",
				2000, 10, mAMapLocationListener);
	}

	private void stopAmap() {
		// 移除定位请求
		if (aMapManager != null) {
			// Removes the listener before destroying the manager. Setting the field to null makes
			// a second call do nothing.
			aMapManager.removeUpdates(mAMapLocationListener);
			aMapManager.destory();
		}
		aMapManager = null;
	}

	@Override
	protected void onDestroy() {
		// Location updates are stopped before the activity is torn down, so the listener no longer
		// writes to locations afterwards.
		stopAmap();
		super.onDestroy();
	}

	private AMapLocationListener mAMapLocationListener = new AMapLocationListener() {
		@Override
		public void onLocationChanged(Location arg0) {

		}

		@Override
		public void onLocationChanged(AMapLocation loc) {
			if (null != loc) {
				// Each fix overwrites the text with province and city joined with no separator;
				// for example, "浙江省" and "杭州市" give "浙江省杭州市".
				locations = loc.getProvince() + loc.getCity();
			}
		}

		@Override
		public void onProviderDisabled(String arg0) {

		}

		@Override
		public void onProviderEnabled(String arg0) {

		}

		@Override
		public void onStatusChanged(String arg0, int arg1, Bundle arg2) {

		}
	};

	public void hideSoftInput() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			// Uses the focused view's window token; with no focused view nothing is hidden.
			View view = getCurrentFocus();
			if (view != null) {
				imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

	public void showSoftInput(final EditText editText) {
		// Each call creates a new Timer and asks for the keyboard after 300 ms, running on the
		// Timer's thread with SHOW_FORCED.
		Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			public void run() {
				InputMethodManager m = (InputMethodManager) editText
						.getContext().getSystemService(
								Context.INPUT_METHOD_SERVICE);
				m.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
			}

		}, 300);
	}

	private class OnSeekBarChangeListenerImp implements
			SeekBar.OnSeekBarChangeListener {
		@Override
		public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {

		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			// Acts only when the user releases the thumb. Bands 2–20, 21–40, 41–60, 61–80 and
			// 81–100 map to SMALLEST through LARGEST, and progress 0 or 1 changes nothing. For
			// example, a release at 55 sets level 3, applies NORMAL and reloads the page.
			int i = seekBar.getProgress();
			if (1 < i && 20 >= i) {
				// After the increment and clamp, fontSize is always 1 here, whatever it was
				// before.
				fontSize++;
				if (fontSize > 1) {
					fontSize = 1;
				}
				switch (fontSize) {
				case 1:
					webview.getSettings().setTextSize(WebSettings.TextSize.SMALLEST);
					getUrl();
					break;
				default:
					break;
				}
			}
			if (20 < i && 40 >= i) {
				// Since fontSize is at least 1, the increment gives at least 2 and the clamp makes
				// it exactly 2.
				fontSize++;
				if (fontSize > 2) {
					fontSize = 2;
				}
				switch (fontSize) {
				case 2:
					webview.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
					getUrl();
					break;
				default:
					break;
				}
			}
			if (40 < i && 60 >= i) {
				fontSize = 3;
				if (fontSize > 3) {
					fontSize = 3;
				}
				switch (fontSize) {
				case 3:
					webview.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
					getUrl();
					break;
				default:
					break;
				}
			}
			if (60 < i && 80 >= i) {
				fontSize = 4;
				if (fontSize > 4) {
					fontSize = 4;
				}
				switch (fontSize) {
				case 4:
					webview.getSettings().setTextSize(WebSettings.TextSize.LARGER);
					getUrl();
					break;
				default:
					break;
				}
			}
			if (80 < i && 100 >= i) {
				fontSize = 5;
				if (fontSize > 5) {
					fontSize = 5;
				}
				switch (fontSize) {
				case 5:
					webview.getSettings().setTextSize(WebSettings.TextSize.LARGEST);
					getUrl();
					break;
				default:
					break;
				}
			}
		}
	}
}
