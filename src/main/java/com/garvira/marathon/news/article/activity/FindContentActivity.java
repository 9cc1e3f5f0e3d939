/*
 * Shows one news article. It loads the article by the id passed in the "data" extra, shows its
 * page in a WebView, and then lists its comments and recommended articles. Data comes in through a
 * presenter. initView asks the presenter for the article, onGetArticleSucess stores it, fills the
 * collect and comment counts and loads the page, and then it requests the comment and
 * recommendation lists, whose callbacks append to two adapters. A location listener keeps a
 * province-and-city string up to date. That string is sent with new comments and passed on to the
 * full comment screen. A settings dialog calls back to change the night theme and the text size.
 * Those settings are kept in the shared mConfig and applied through the presenter.
 */
package com.garvira.marathon.news.article.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.garvira.marathon.R;
import com.garvira.marathon.common.core.Constants;
import com.garvira.marathon.common.entities.MarathonSharebean;
import com.garvira.marathon.common.fragments.MarathonShareFragment;
import com.garvira.marathon.common.utils.AppPrefs;
import com.garvira.marathon.common.utils.MessageUtils;
import com.garvira.marathon.common.utils.ShareHelper;
import com.garvira.marathon.common.view.CircleImageView;
import com.garvira.marathon.common.view.ListViewInScroll;
import com.garvira.marathon.common.view.SwipeBackLayout;
import com.garvira.marathon.common.view.swipes.SwipeBackHelper;
import com.garvira.marathon.common.view.swipes.SwipeBackUtils;
import com.garvira.marathon.mine.settings.entities.AppConfigEntity;
import com.garvira.marathon.news.article.adapter.ArticleRecommendAdapter;
import com.garvira.marathon.news.article.entities.ArticleBean;
import com.garvira.marathon.news.article.entities.ArticleCommentBean;
import com.garvira.marathon.news.article.entities.ArticleRecommendBean;
import com.garvira.marathon.news.article.mvp.FindContentContract;
import com.garvira.marathon.news.article.mvp.FindContentModel;
import com.garvira.marathon.news.article.mvp.FindContentPresenter;
import com.garvira.marathon.news.article.settings.ArticleSettingsDialog;
import com.garvira.marathon.news.main.adapters.CommentAdapter;
import com.cyravia.base.utils.ToastUtils;
import com.cyravia.base.mvp.BaseActivity;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class FindContentActivity extends BaseActivity<FindContentPresenter, FindContentModel>
		implements AdapterView.OnItemClickListener, SwipeBackLayout.SwipeListener, ArticleSettingsDialog.SettingsListener, FindContentContract.View {
	@Bind(R.id.root_view)
	RelativeLayout mRootView;
	@Bind(R.id.news_back)
	ImageView newsBack;
	@Bind(R.id.news_tvtitle)
	TextView newsTvtitle;
	@Bind(R.id.news_collect_icon)
	ImageView collectIcon;
	@Bind(R.id.news_collects_text)
	TextView collectNumText;
	@Bind(R.id.news_rcollect)
	RelativeLayout newsRcollect;
	@Bind(R.id.news_share_icon)
	ImageView newsShare;
	@Bind(R.id.news_share_text)
	TextView newsShares;
	@Bind(R.id.news_rshare)
	RelativeLayout newsRshare;
	@Bind(R.id.news_bar_layout)
	RelativeLayout mTitleBarLayout;
	@Bind(R.id.news_write)
	EditText newsWrite;
	@Bind(R.id.news_moreComment)
	ImageView newsMoreComment;
	@Bind(R.id.comment_count)
	TextView mCommentCount;
	@Bind(R.id.news_r5)
	RelativeLayout newsR5;
	@Bind(R.id.news_wordSet)
	ImageView newsWordSet;
	@Bind(R.id.news_send)
	Button newsSend;
	@Bind(R.id.news_r6)
	RelativeLayout newsR6;
	@Bind(R.id.btm_sheet_layout)
	LinearLayout mBottomSheetLayout;
	@Bind(R.id.news_webview)
	WebView mNewsWebView;
	@Bind(R.id.news_r1)
	LinearLayout newsR1;
	@Bind(R.id.news_Wechatfriend)
	TextView newsWechatfriend;
	@Bind(R.id.news_Wechatfriends)
	TextView newsWechatfriends;
	@Bind(R.id.news_Sina)
	TextView newsSina;
	@Bind(R.id.news_More)
	TextView newsMore;
	@Bind(R.id.news_r2)
	LinearLayout newsR2;
	@Bind(R.id.news_commentlistview)
	ListViewInScroll newsCommentlistview;
	@Bind(R.id.news_seeMore)
	TextView newsSeeMore;
	@Bind(R.id.news_r3)
	LinearLayout newsR3;
	@Bind(R.id.news_articlelistview)
	ListViewInScroll newsArticlelistview;
	@Bind(R.id.news_r4)
	LinearLayout newsR4;
	@Bind(R.id.news_scroll)
	ScrollView newsScroll;
	@Bind(R.id.float_view)
	View mNightFloatView;
	@Bind(R.id.go_top)
	CircleImageView goTop;
	@Bind(R.id.lin_top)
	LinearLayout linTop;

	/**
	 * Created in initView. getSwipeBackLayout dereferences it, so calling that method,
	 * setSwipeBackEnable or scrollToFinishActivity before initView throws a NullPointerException.
	 */
	private SwipeBackHelper mHelper;
	private SwipeBackLayout mSwipeBackLayout;
	/**
	 * Read from the "data" extra and passed unchanged to every presenter request and to
	 * AllCommentActivity. It is null when the extra is absent.
	 */
	private String mArticleId; // 接收传递过来的文章的id
	private ArticleBean mArticleModel; // 文章的model
	private ArticleRecommendAdapter mRecommentNewsAdapter; // 推荐文章的适配器
	private CommentAdapter mCommentAdapter; // 评论的适配器
	/**
	 * Compared with API level 19 in onWebTextSizeReset to decide whether the page must be
	 * reloaded.
	 */
	private int mVersionCode = Build.VERSION.SDK_INT; // 获取了当前的安卓系统的版本号
	/**
	 * Stays null until the first location fix arrives. sendComment replaces null with a fixed
	 * fallback name before sending.
	 */
	private String locations; //定位
	private LocationManagerProxy aMapManager; //定位
	/**
	 * Loaded in initView. The dialog, the theme update and the theme-change callback do nothing
	 * while it is null.
	 */
	private AppConfigEntity mConfig;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_news_detail;
	}

	@Override
	protected void initWindow() {

	}

	@OnClick({R.id.news_send, R.id.news_back, R.id.news_collect_icon, R.id.news_rshare,
			R.id.news_r5, R.id.news_wordSet, R.id.news_Wechatfriend, R.id.news_Wechatfriends,
			R.id.news_Sina, R.id.news_More, R.id.news_seeMore, R.id.go_top})
	public void onViewClicked(View v) {
		// Each branch handles one of the ids listed in @OnClick. Any other id falls through
		// without effect.
		switch (v.getId()) {
			case R.id.news_send:
				String content = newsWrite.getText().toString(); // 获取到编辑框的内容
				// toString never returns null here, so only an empty box shows the prompt. Text
				// made only of spaces counts as content and is sent.
				if (content == null || content.equals("")) {
					MessageUtils.show("请输入内容");
				} else {
					sendComment();
				}
				break;

			case R.id.news_back:
				finish();
				break;
			case R.id.news_collect_icon:
				// An activated icon means the article is already collected, so a click sends 0 to
				// uncollect, and otherwise 1 to collect. The icon changes only when
				// onCollectSuccess reports back.
				int state = v.isActivated() ? 0 : 1;
				if (mPresenter != null) {
					mPresenter.collectArticle(mArticleId, state);
				}
				break;
			case R.id.news_rshare: //分享
				// Share() reports the share to the presenter even when showShare returned early
				// because the article had not loaded.
				showShare(null);
				Share();
				break;
			// Opens the same screen with the same extras as the see-more text below.
			case R.id.news_r5:
				Intent intent = new Intent();
				intent.setClass(this, AllCommentActivity.class);
				intent.putExtra("key_article_id", mArticleId);
				intent.putExtra("key_localtions", locations);
				startActivity(intent);
				break;
			case R.id.news_wordSet: //修改字体的大小
				onShowResetSizeDialog();
				break;

			case R.id.news_Wechatfriend: //微信
				showShare(MarathonShareFragment.ShareType.WECHAT);
				Share();
				break;
			case R.id.news_Wechatfriends: //微信朋友圈
				showShare(MarathonShareFragment.ShareType.WECHAT_MOMMENTS);
				Share();
				break;
			case R.id.news_Sina: //新浪
				showShare(MarathonShareFragment.ShareType.SINA);
				Share();
				break;
			case R.id.news_More: //更多
				showShare(null);
				Share();
				break;
			case R.id.news_seeMore: //查看更多评论
				Intent mIntent = new Intent();
				mIntent.setClass(this, AllCommentActivity.class);
				mIntent.putExtra("key_article_id", mArticleId);
				mIntent.putExtra("key_localtions", locations);
				startActivity(mIntent);
				break;
			case R.id.go_top: //回到顶部
				// FOCUS_UP makes fullScroll jump to the top of the ScrollView's content.
				newsScroll.fullScroll(ScrollView.FOCUS_UP);
				break;
		}
	}

	// 分享
	private void Share() {
		if (mPresenter != null) {
			mPresenter.shareArticle(mArticleId);
		}
	}

	/**
	 * Reads the box again rather than taking the text checked by the caller. Once the fallback
	 * name is assigned, a later location fix still overwrites it.
	 */
	public void sendComment() {
		String comment = newsWrite.getText().toString();//编辑框的内容
		if (locations == null) {
			locations = "火星网友";
		}
		if (mPresenter != null) {
			mPresenter.addComment(locations, "", comment, mArticleId);
		}
	}

	@Override
	protected void initView() {
		// The saved configuration is applied before any view setup, so the first load of the
		// article already uses it.
		mConfig = AppPrefs.getAppConfig(this);
		if (mConfig != null && mPresenter != null) {
			mPresenter.applyConfig(mConfig, false);
		}
		// init swipe back
		mHelper = new SwipeBackHelper(this);
		mHelper.installSwipeLayout();
		mSwipeBackLayout = getSwipeBackLayout();
		mSwipeBackLayout.setEdgeTrackingEnabled(1);
		mSwipeBackLayout.attachToActivity(this);
		// JavaScript is enabled before any URL is loaded, so the setting applies to the first
		// article page.
		mNewsWebView.getSettings().setJavaScriptEnabled(true);
		mCommentAdapter = new CommentAdapter(this, null);//评论
		newsCommentlistview.setAdapter(mCommentAdapter);
		newsCommentlistview.setTextFilterEnabled(true);
		newsCommentlistview.setOnItemClickListener(this);
		// Both adapters start without data. The list callbacks later append to their backing
		// lists.
		mRecommentNewsAdapter = new ArticleRecommendAdapter(this, null);
		newsArticlelistview.setAdapter(mRecommentNewsAdapter);
		newsArticlelistview.setTextFilterEnabled(true);
		mSwipeBackLayout.addSwipeListener(this);
		// 接收 data
		mArticleId = getIntent().getStringExtra("data");
		// 获取数据
		if (mPresenter != null) {
			// Requested last, so the adapters, listeners and swipe layout all exist before any
			// article callback can use them.
			mPresenter.loadArticle(mArticleId);
		}
	}

	@Override
	protected void initPresenter() {
		if (mPresenter != null) {
			mPresenter.attach(this, mModel);
		}
	}

	// 显示设置界面
	private void onShowResetSizeDialog() {
		// Hands the dialog the current night-mode flag and text size. Its callbacks come back to
		// this activity through SettingsListener.
		if (mConfig != null) {
			ArticleSettingsDialog dialog = new ArticleSettingsDialog
					(FindContentActivity.this, R.style.activity_dialog,
							mConfig.isChecked(), mConfig.getArticleTextSizeValue());
			dialog.setCanceledOnTouchOutside(true);
			dialog.setListener(this);
			dialog.show();
		}
	}

	// 加载新闻网页
	private void onWebViewUrlLoaded() {
		if (mArticleModel != null) {
			ArticleBean.ObjectDataBean dataBean = mArticleModel.getObjectData();
			if (dataBean != null) {
				String url = dataBean.getOutUrl();
				// TextUtils.isEmpty is true for both null and "", so both cases show the toast and
				// load nothing.
				if (TextUtils.isEmpty(url)) {
					ToastUtils.show("未获取到新闻信息");
				} else if (url != null) {
					if (url.startsWith("http")) {
						mNewsWebView.loadUrl(url);
					} else {
						mNewsWebView.loadUrl(Constants.ApiUrls.apiUrl + url);
					}
				} else {
					MessageUtils.show("加载失败");
				}
			}
		}
	}


	//设置数据到界面上去
	private void setData() {
		// Expects mArticleModel to be non-null. Its only caller assigns it just before the call.
		ArticleBean.ObjectDataBean dataBean = mArticleModel.getObjectData();
		if (dataBean != null) {
			// Only 1 means collected. Any other value shows the icon and count as not collected.
			int isCollection = mArticleModel.getObjectData().getIscollection();
			int collectState = mArticleModel.getObjectData().getCollection(); //收藏数量
			collectNumText.setText(String.valueOf(collectState));
			collectIcon.setActivated(isCollection == 1 ? true : false);
			collectNumText.setActivated(isCollection == 1 ? true : false);

			mCommentCount.setText(String.valueOf(dataBean.getCommentCount()));

			onWebViewUrlLoaded(); // url 加载url
		}
	}

	/**
	 * @param type 分享平台，为 null 时显示分享对话框
	 */
	private void showShare(MarathonShareFragment.ShareType type) {
		// A non-null type other than the three handled below builds the bean but shares nothing.
		if (mArticleModel != null) {
			ArticleBean.ObjectDataBean dataBean = mArticleModel.getObjectData();
			if (dataBean != null) {
				String url = dataBean.getOutUrl();
				if (TextUtils.isEmpty(url)) {
					ToastUtils.show("尚未获取到新闻信息");
				} else {
					// Share links prefix apiUrl only to a relative outUrl, as onWebViewUrlLoaded
					// does; an absolute outUrl is used as is.
					String shareUrl = url.startsWith("http") ? url : Constants.ApiUrls.apiUrl + url;
					// The share link, for example apiUrl + "/a/1.html" for a relative outUrl, goes
					// into the subtitle, siteUrl and url. The icon is always taken from apiUrl.
					MarathonSharebean.Builder bean = new MarathonSharebean.Builder()
							.title(getString(R.string.app_name))
							.subTitle("参加马拉松之余，不要忘记去周边走走，还可能有艳遇哦" + shareUrl)
							.icon(Constants.ApiUrls.apiUrl + "/static/images/qiang.png")//分享的时候显示的LOGO
							.site(getString(R.string.app_name))//分享出去后，显示的应用名
							.siteUrl(shareUrl)
							.url(shareUrl);
					if(type==null){
						MarathonShareFragment.getInstance(bean.build()).show(getSupportFragmentManager(), "show dialog");
					}else if(type == MarathonShareFragment.ShareType.WECHAT){
						ShareHelper.share(MarathonShareFragment.ShareType.WECHAT,
								MarathonShareFragment.convertModel2Params(bean.build()));
					}else if(type == MarathonShareFragment.ShareType.WECHAT_MOMMENTS){
						ShareHelper.share(MarathonShareFragment.ShareType.WECHAT_MOMMENTS,
								MarathonShareFragment.convertModel2Params(bean.build()));
					}else if(type == MarathonShareFragment.ShareType.SINA){
						ShareHelper.share(MarathonShareFragment.ShareType.SINA,
								MarathonShareFragment.convertModel2Params(bean.build()));
					}

				}
			}
		}
	}


	public void scrollToFinishActivity() {
		// The activity is made translucent first, so whatever lies beneath shows through while the
		// layout slides away.
		SwipeBackUtils.makeActivityTranslucent(this);
		getSwipeBackLayout().scrollToFinish();
	}

	@Override
	public void onEdgeTouch(int edgeFlag) {
		// A 20 ms buzz, started by vibrate with no delay.
		vibrate(20);
	}

	@Override
	public void onScrollOverThreshold() {
		vibrate(20);
	}

	@Override
	public void onScrollStateChange(int state, float scrollPercent) {

	}

	public void setSwipeBackEnable(boolean enable) {
		getSwipeBackLayout().setEnableGesture(enable);
	}

	public SwipeBackLayout getSwipeBackLayout() {
		return mHelper.getSwipeLayout();
	}


	public void hideSoftInput() {
		// Hides the keyboard for whichever view currently has focus. With no focused view, nothing
		// happens.
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		if (inputMethodManager != null) {
			View v = getCurrentFocus();
			if (v != null) {
				inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

	public void showSoftInput(final EditText editText) {
		Timer timer = new Timer();
		// Runs 300 ms later on the Timer's own background thread, not on the main thread. Each
		// call creates a new Timer.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(
						Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
			}
		}, 300L);
	}

	// 震动
	private void vibrate(long milliseconds) {
		Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		// In the pattern, the first value is the wait before vibrating and the second is the
		// length, so {0, 20} buzzes at once for 20 ms. A repeat index of -1 plays it once.
		long[] pattern = {
				0, milliseconds
		};
		vibrator.vibrate(pattern, -1);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		//intent,点击的时候跳到评论界面去
		Intent intent = new Intent();
		intent.setClass(this, AllCommentActivity.class);
		intent.putExtra("mArticleId", mArticleId);
		intent.putExtra("locations", locations);
		startActivity(intent);
	}

	@Override
	public void onCollectSuccess(int collectState) {
		// Does nothing if the article has not loaded yet. The local count is adjusted by +1 or -1
		// rather than fetched again, so it can drift from the server.
		ArticleBean.ObjectDataBean dataBean = mArticleModel != null ? mArticleModel.getObjectData() : null;
		if (dataBean != null) {
			dataBean.setIscollection(collectState);
			// The count is adjusted locally. For example, a count of 5 becomes 6 when collectState
			// is 1 and 4 for any other state.
			int state = collectState == 1 ? 1 : -1;
			dataBean.setCollection((dataBean.getCollection() + state));
			collectIcon.setActivated(collectState == 1 ? true : false);
			collectNumText.setActivated(collectState == 1 ? true : false);
			collectNumText.setText(String.valueOf(dataBean.getCollection()));
		}
	}

	@Override
	public void onShareSuccess() {

	}

	public void showLoading(String msg) {

	}

	public void stopLoading() {

	}

	@Override
	public void showErrorTip(String msg) {

	}

	@Override
	public void onThemeModeChange(boolean nightMode) {
		// Saves the new flag before repainting, so the choice persists for later screens that read
		// AppPrefs.
		if (mConfig != null) {
			// save app configuration
			mConfig.setIsChecked(nightMode);
			AppPrefs.saveAppConfig(this, mConfig);
			updateThemeMode();
		}
	}

	@Override
	public void onSeekValueChange(final int value) {
		// While the slider moves, the presenter gets false as the second argument.
		// onSeekValueChangeEnd passes true once the drag ends.
		mConfig.setArticleTextSizeValue(value);
		if (mPresenter != null) {
			mPresenter.applyConfig(mConfig, false);
		}
	}

	@Override
	public void onSeekValueChangeEnd(int value) {
		mConfig.setArticleTextSizeValue(value);
		if (mPresenter != null) {
			mPresenter.applyConfig(mConfig, true);
		}
	}

	@Override
	public void onWebTextSizeReset(WebSettings.TextSize textSize) {
		mNewsWebView.getSettings().setTextSize(textSize);
		// On API level 19 and below, the page is loaded again after the text size changes. Newer
		// levels keep the current page.
		if (mVersionCode <= 19) {
			onWebViewUrlLoaded();
		}
	}

	@Override
	public void onCommentListSuccess(List<ArticleCommentBean> datas) {
		// Appends to what the adapter already holds, so a repeated loadCommentList shows the
		// comments twice.
		mCommentAdapter.getComments().addAll(datas);
		mCommentAdapter.notifyDataSetChanged();
	}

	@Override
	public void onGetArticleSucess(ArticleBean articleModel) {
		// The model is stored before setData reads it. The comment and recommendation requests
		// start only after the article itself has arrived.
		mArticleModel = articleModel;
		setData();
		getData();
	}

	private void getData() {
		if (mPresenter != null) {
			mPresenter.loadCommentList(mArticleId); // 拉取文章的评论
		}
		if (mPresenter != null) {
			mPresenter.loadRecommendList(mArticleId); // 拉取文章的推荐
		}
	}

	@Override
	public void onAddCommentSuccess() {//评论
		// The sent comment is not added to the visible list. Only the input is cleared and the
		// keyboard hidden.
		ToastUtils.show("发送评论成功");
		hideSoftInput();
		newsWrite.setText("");
	}

	@Override
	public void onRecommendListSucess(List<ArticleRecommendBean> datas) {
		// Appends, like the comment list, so repeated requests add entries again.
		mRecommentNewsAdapter.getRecommends().addAll(datas);
		mRecommentNewsAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Location updates start on every create. Once onStop has stopped them, nothing here
		// restarts them, so locations keeps its last value.
		startAmap();
		// Has effect only once mConfig has been set by initView. onThemeModeChange calls this
		// again after each toggle.
		updateThemeMode();
	}

	private void updateThemeMode() {
		if (mConfig != null) {
			if (mConfig.isChecked()) { // 夜间模式
				// In night mode all four areas share one dark grey, and the float view is shown
				// over the content. Light mode hides the float view again.
				int nightMode = Color.parseColor("#515151");
				mRootView.setBackgroundColor(nightMode);
				mNewsWebView.setBackgroundColor(nightMode);
				mTitleBarLayout.setBackgroundColor(nightMode);
				mBottomSheetLayout.setBackgroundColor(nightMode);
				mNightFloatView.setVisibility(View.VISIBLE);
			} else { // light mode
				mRootView.setBackgroundColor(Color.WHITE);
				mNewsWebView.setBackgroundColor(Color.WHITE);
				mBottomSheetLayout.setBackgroundColor(Color.WHITE);
				mTitleBarLayout.setBackgroundColor(Color.WHITE);
				mNightFloatView.setVisibility(View.GONE);
			}
		}
	}

	private void startAmap() {
		aMapManager = LocationManagerProxy.getInstance(this);
		// Uses the "lbs" provider with a minimum interval of 2000 ms and a minimum distance of 10
		// m between updates.
		aMapManager.requestLocationUpdates(
				"lbs", 2000L, 10f, mAMapLocationListener);
	}

	@Override
	protected void onStop() {
		super.onStop();
		stopAmap();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		stopAmap();
	}

	/**
	 * onStop and onDestroy both call this. Because the field is set to null, the second call finds
	 * no manager and only repeats the null assignment.
	 */
	private void stopAmap() {
		if (aMapManager != null) {
			aMapManager.removeUpdates(mAMapLocationListener);
			aMapManager.destory();
		}
		aMapManager = null;
	}

	private AMapLocationListener mAMapLocationListener = new AMapLocationListener() {
		@Override
		public void onLocationChanged(Location location) {

		}

		@Override
		public void onLocationChanged(AMapLocation aMapLocation) {
			if (aMapLocation != null) {
				//获取到定位省份和城市
				String province = aMapLocation.getProvince();
				String city = aMapLocation.getCity();
				// Plain concatenation, so a null part becomes the text "null". For example, a
				// province "P" with a null city gives "Pnull".
				locations = province + city;
			}
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {

		}

		@Override
		public void onProviderEnabled(String provider) {

		}

		@Override
		public void onProviderDisabled(String provider) {

		}
	};

}
