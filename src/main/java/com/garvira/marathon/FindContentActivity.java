/*
 * Shows one article in a WebView, with its hot comments, related recommendations, a favourite
 * toggle, a comment box and share buttons, all driven by the NewsBriefItemEntry passed in the
 * launching Intent. onCreate builds the views and reads that entry, fills the counters, starts
 * AMap location updates, fires async POSTs for comments and recommendations, builds the font-size
 * and night-mode dialog, then paints the backgrounds. Every server call sends the stored user's
 * mobile and session id, and replies arrive through Httpjsonlisntener callbacks that append rows
 * to the list data and notify the adapters. The latest province and city from location updates are
 * kept in locations, sent with new comments and passed to the all-comments screen.
 */
package com.garvira.marathon;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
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
import com.garvira.marathon.adapter.CommentAdapter;
import com.garvira.marathon.adapter.RecommendAdapter;
import com.garvira.marathon.utils.HttpTool;
import com.garvira.marathon.utils.Httpjsonlisntener;
import com.garvira.marathon.utils.SharePerferenceUtils;
import com.garvira.marathon.utils.ToastUtil;
import com.garvira.marathon.view.CircleImageView;
import com.garvira.marathon.view.ListViewInScroll;
import com.garvira.marathon.view.SwipeBackLayout;
import com.loopj.android.http.RequestParams;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import entity.AppConfigEntity;
import entity.LocationEntry;
import entity.NewsBriefItemEntry;
import entity.UserEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 详情页
 */
public class FindContentActivity extends SwipeBackActivity implements View.OnClickListener, IWXAPIEventHandler, CompoundButton.OnCheckedChangeListener {

    String TAG = "FindContentActivity";

    ImageView imgmback, imgcollect, imgshare;
    TextView tvcollect, tvTotalcount, tvshare,
            tvWechatfriend, tvWechatfriends,
            tvSina, tvMore, tvSee;
    /**
     * Round button that scrolls the page back to the top in onClick.
     */
    CircleImageView mtop;
    /**
     * Shows the article page itself; getUrl loads it and the font dialog changes its text size.
     */
    WebView webview;
    ImageView wordSet;
    private SwipeBackLayout mSwipeBackLayout;

    RelativeLayout rcollect, rshare;
    RelativeLayout allComment;

    /**
     * Keys under which getData and getRecommend store each row's fields in the list maps.
     * KEY_CONTENTT and KEY_CONTENT hold the same text, so comment bodies and recommendation start
     * dates share the "content" key in their own rows.
     */
    public static final String KEY_TITLE = "title";
    public static final String KEY_CONTENTT = "content";
    public static final String KEY_IMAGE = "img";
    public static final String KEY_HIT = "hit";
    public static final String KEY_LOCATION = "location";
    public static final String KEY_NICK = "nick";
    public static final String KEY_CONTENT = "content";
    public static final String KEY_TIME = "time";
    public static final String KEY_COUNT = "count";
    public static final String KEY_IMAGE_URL = "imageurl";
    public static final String SCOPE = "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write";
    public static final int SINA_SHARE_WAY_TEXT = 1;
    public static final int SINA_SHARE_WAY_PIC = 2;
    public static final int SINA_SHARE_WAY_WEBPAGE = 3;
    // comment and recommendation list data
    private ArrayList<HashMap<String, String>> listItems;
    private ArrayList<HashMap<String, String>> listItemss;
    // adapters converting list items to views
    private CommentAdapter commentAdapter;
    private RecommendAdapter recommendAdapter;
    // the views showing the lists
    private ListViewInScroll commentListView;
    private ListViewInScroll recommendListView;

    /**
     * WeChat API handle, registered in onCreate and used only by wechatShare to send webpage
     * messages.
     */
    private IWXAPI msgApi;
    /**
     * Shared request parameters; Share, setCollect, getData, sendComment and getRecommend each
     * replace it with a fresh RequestParams before posting, so no call depends on what an earlier
     * one left here.
     */
    RequestParams params = null;
    /**
     * Article taken from the Intent in initView; almost every other method reads it, so initView
     * must run before initData, the requests and the share code.
     */
    NewsBriefItemEntry newsBriefItemEntry;
    private UserEntry mUserEntry;
    /**
     * Working copy of the favourite flag, seeded in initData. setCollect increments it on every
     * tap and writes only its value modulo 2 back to the entry, so 0 and 1 alternate even as this
     * field keeps growing.
     */
    int iscollection;
    boolean xiaoinit = true;

    /**
     * Bottom-sheet dialog holding the font-size SeekBar and the night-mode toggle; built once in
     * initDialog and shown from the word-set button.
     */
    private Dialog dialog;
    Switch mswitch;
    ToggleButton mtoggleButton;
    ScrollView scrollView;
    private SeekBar seekbar = null;
    EditText medtitext;
    Button msend;

    RelativeLayout mall, news_title, news_set, news_bottom;
    LinearLayout news_rhot, news_recommond;
    RelativeLayout news_r6;

    float version; // 记录系统版本
    /**
     * Last font step chosen by the SeekBar listener, from 1 (smallest) to 5 (largest); it starts
     * at 1 to match the first band.
     */
    int fontSize = 1;
    private int start = 0;
    private int pageNo = 1;
    /**
     * Favourite action sent with the last setCollect request: 1 to add, 0 to remove. The reply
     * callback reads this field rather than a local copy, so it reflects the most recent tap when
     * the reply arrives.
     */
    int status = 0;
    private static int refreshCnt = 0;
    AppConfigEntity appConfigEntity;
    Button news_collect1;
    public static boolean LIST = false;
    public static String IMG = KEY_IMAGE;

    /**
     * Province followed by city from the latest AMap fix; stays null until the first fix arrives,
     * in which case sendComment uses a fixed placeholder.
     */
    private String locations;

    // 新浪分享
    private static String sinaAppKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newsdetail);
        mUserEntry = SharePerferenceUtils.getUser(this);
        mSwipeBackLayout = getSwipeBackLayout();
        mSwipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.
                EDGE_LEFT);

        // Creates the WeChat API object and registers the app id with it; wechatShare depends on
        // this having run before any share button is tapped.
        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        msgApi.registerApp("YOUR_WECHAT_APP_ID");

        // Order matters: initView reads the Intent entry and finds every view, initData fills the
        // counters from that entry, and getData and getRecommend need the entry's article id.
        // initDialog loads appConfigEntity, which updateBackgrund reads, so initDialog must come
        // before the background update.
        initView();
        initData();
        startAmap();
        getData();
        getRecommend();
        initDialog();

        // 根据夜间模式设置背景
        updateBackgrund();

        // 判断系统版本
        String vsn = Build.VERSION.RELEASE.substring(0, Math.min(3, Build.VERSION.RELEASE.length()));
        // Keeps at most the first three characters of the release string, so "5.1.1" becomes "5.1"
        // and "10" stays "10". The font listener compares this float against 4.4 to decide whether
        // to reload the page after changing the text size.
        version = Float.parseFloat(vsn);
    }

    // 全站字体大小pop弹窗
    private void initDialog() {
        // Inflates the font and night-mode panel and wraps it in a dialog as wide as the screen
        // and as tall as its content.
        View view = getLayoutInflater().inflate(R.layout.set_popwindown, null);
        dialog = new Dialog(FindContentActivity.this, R.style.activity_dialog);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        seekbar = (SeekBar) view.findViewById(R.id.seekbar);

        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.popupwindowAnimation_ChoeAddImage);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Setting y to the full display height pushes the dialog to the bottom edge of the screen,
        // so it opens like a bottom sheet with the chosen animation.
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // Applies the edited position and size to the dialog window; without this the x, y, width
        // and height changes above would not be used.
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);

        // Loads the saved settings that hold the night-mode flag; onCheckedChanged updates and
        // saves this same object.
        appConfigEntity = SharePerferenceUtils.getSettingConfig(this);

        seekbar.setOnSeekBarChangeListener(new OnSeekBarChangeListenerImp());

        // 夜间模式
        mtoggleButton = (ToggleButton) view.findViewById(R.id.news_mTogBtn1);
        // The listener is attached before setChecked, so when the saved state is on, the toggle
        // flips from unchecked and onCheckedChanged runs at once. That saves the config again and
        // repaints the backgrounds, which works only because initView has already found those
        // views.
        mtoggleButton.setOnCheckedChangeListener(this);
        mtoggleButton.setChecked(appConfigEntity.isChecked());
    }

    private void initView() {
        // Reads the stored user whose mobile and session id go into every request; onCreate has
        // already loaded it, and this reloads it.
        mUserEntry = SharePerferenceUtils.getUser(this);

        Intent intent = getIntent();
        // getExtras() is used without a null check, so the activity must be started with extras
        // holding a Serializable NewsBriefItemEntry under this key.
        newsBriefItemEntry = (NewsBriefItemEntry) intent.getExtras().getSerializable("newsBriefItemEntry");
        imgmback = (ImageView) findViewById(R.id.news_back);
        imgmback.setOnClickListener(this);

        rcollect = (RelativeLayout) findViewById(R.id.news_rcollect);
        rcollect.setOnClickListener(this);
        imgcollect = (ImageView) findViewById(R.id.news_collect);
        imgcollect.setOnClickListener(this);
        tvcollect = (TextView) findViewById(R.id.news_collects);
        rshare = (RelativeLayout) findViewById(R.id.news_rshare);
        rshare.setOnClickListener(this);
        imgshare = (ImageView) findViewById(R.id.news_share);
        tvshare = (TextView) findViewById(R.id.news_shares);
        tvTotalcount = (TextView) findViewById(R.id.news_totalcount);

        webview = (WebView) findViewById(R.id.news_detail);
        WebSettings settings = webview.getSettings();
        // JavaScript is on for the article page; wide viewport plus overview mode fits the page to
        // the screen width, and SINGLE_COLUMN lays the text out to that width.
        settings.setJavaScriptEnabled(true);
        // 放大和缩小
        settings.setSupportZoom(true);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webview.getSettings().setLoadWithOverviewMode(true);

        mHandler = new Handler();

        commentListView = (ListViewInScroll) findViewById(R.id.news_commentlistview);
        // Both list views share their backing lists with their adapters, so the network callbacks
        // only need to add rows and call notifyDataSetChanged.
        listItems = new ArrayList<HashMap<String, String>>();
        commentAdapter = new CommentAdapter(
                this,
                listItems
        );
        commentListView.setAdapter(commentAdapter);
        commentListView.setTextFilterEnabled(true);

        commentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Any comment row opens the full comment screen for this article with the current
                // location, whatever row was tapped.
                HashMap<String, String> map = (HashMap<String, String>) parent.getItemAtPosition(position);
                Intent intent = new Intent();
                intent.setClass(FindContentActivity.this, AllCommentActivity.class);
                intent.putExtra("articleId", newsBriefItemEntry.getArticalId());
                intent.putExtra("locations", locations);
                startActivity(intent);
            }
        });

        recommendListView = (ListViewInScroll) findViewById(R.id.news_articlelistview);
        listItemss = new ArrayList<HashMap<String, String>>();
        recommendAdapter = new RecommendAdapter(
                this,
                listItemss
        );
        recommendListView.setAdapter(recommendAdapter);
        recommendListView.setTextFilterEnabled(true);
        recommendListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Opens the tapped recommendation in ArticleDetailActivity; articleId travels in a
                // Bundle and the other values as plain extras, all read from the row map built by
                // getRecommend.
                HashMap<String, String> map = (HashMap<String, String>) parent.getItemAtPosition(position);
                Intent intent = new Intent();
                intent.setClass(FindContentActivity.this, ArticleDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("articleId", map.get("articleId"));
                intent.putExtra("collection", map.get("collection"));
                intent.putExtra("outUrl", map.get("outUrl"));
                intent.putExtra("commentCount", map.get("commentCount"));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // Loads the article page; it needs the WebView and newsBriefItemEntry, which are both set
        // above.
        getUrl();

        tvWechatfriend = (TextView) findViewById(R.id.news_Wechatfriend);
        tvWechatfriend.setOnClickListener(this);
        tvWechatfriends = (TextView) findViewById(R.id.news_Wechatfriends);
        tvWechatfriends.setOnClickListener(this);
        tvSina = (TextView) findViewById(R.id.news_Sina);
        tvSina.setOnClickListener(this);
        tvMore = (TextView) findViewById(R.id.news_More);
        tvMore.setOnClickListener(this);

        // The comment header row; tapping it opens the full comment list the same way the see-more
        // text does.
        allComment = (RelativeLayout) findViewById(R.id.news_r5);
        allComment.setOnClickListener(this);

        wordSet = (ImageView) findViewById(R.id.news_wordSet);
        wordSet.setOnClickListener(this);
        msend = (Button) findViewById(R.id.news_send);
        msend.setOnClickListener(this);

        mall = (RelativeLayout) findViewById(R.id.news_rall);
        news_title = (RelativeLayout) findViewById(R.id.news_rl1);
        news_rhot = (LinearLayout) findViewById(R.id.news_r3);
        news_recommond = (LinearLayout) findViewById(R.id.news_r4);
        news_bottom = (RelativeLayout) findViewById(R.id.news_r6);
        news_set = (RelativeLayout) findViewById(R.id.news_set);
        news_r6 = (RelativeLayout) findViewById(R.id.news_r6);
        medtitext = (EditText) findViewById(R.id.news_write);
        tvSee = (TextView) findViewById(R.id.news_seeMore);
        tvSee.setOnClickListener(this);
        mtop = (CircleImageView) findViewById(R.id.go_top);
        mtop.setOnClickListener(this);
        scrollView = (ScrollView) findViewById(R.id.news_scroll);

        // 震动事件
        mSwipeBackLayout.addSwipeListener(new SwipeBackLayout.SwipeListener() {

            @Override
            public void onScrollStateChange(int state, float scrollPercent) {
            }

            @Override
            public void onEdgeTouch(int edgeFlag) {
                // Gives a short 20 ms buzz when a swipe-back starts from the left edge and again
                // when the drag passes the close threshold.
                vibrate(20);
            }

            @Override
            public void onScrollOverThreshold() {
                vibrate(20);
            }

        });
    }

    private void vibrate(long milliseconds) {
        // The pattern {0, milliseconds} means no initial delay followed by one buzz of the given
        // length; repeat index -1 plays it once.
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        long[] pattern = {0, milliseconds};
        vibrator.vibrate(pattern, -1);
    }

    private void initData() {
        Intent intent = getIntent();
        // Shows the favourite count and colours the star from the entry's flag: 0 gives the plain
        // icon with gray text, any other value the filled icon with red text. setCollect later
        // parses this text, so it must stay a plain integer.
        int collection = newsBriefItemEntry.getCollection();
        tvcollect.setText("" + collection);

        iscollection = newsBriefItemEntry.getIscollection();
        if (iscollection == 0) {
            imgcollect.setBackgroundDrawable(getResources().getDrawable(R.drawable.around_collect));
            tvcollect.setTextColor(this.getResources().getColor(R.color.darkgray));
        } else {
            imgcollect.setBackgroundDrawable(getResources().getDrawable(R.drawable.around_collectclick));
            tvcollect.setTextColor(this.getResources().getColor(R.color.red));
        }

        int commentCount = newsBriefItemEntry.getCommentCount();
        tvTotalcount.setText("" + commentCount);
    }

    @SuppressWarnings("static-access")
    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.news_send:
                String content = medtitext.getText().toString();
                // Blank input only shows a toast; sendComment reads the box again itself, so the
                // text is not passed along.
                if (content == null || content.equals("")) {
                    ToastUtil.showMessage("请输入内容");
                } else {
                    sendComment();
                }
                break;
            case R.id.news_back:
                finish();
                break;
            case R.id.news_collect:
                setCollect();
                break;
            case R.id.news_rshare:
                // The share counter is posted as soon as the share UI opens, not when sharing
                // finishes, so cancelled shares are also counted; the same holds for the WeChat,
                // Sina and more buttons below.
                showShare();
                Share();
                break;
            case R.id.news_r5:
                Intent intentall = new Intent();
                intentall.setClass(this, AllCommentActivity.class);
                intentall.putExtra("articleId", newsBriefItemEntry.getArticalId());
                intentall.putExtra("locations", locations);
                startActivity(intentall);
                break;
            case R.id.news_wordSet:

                // Opens the bottom font and night-mode dialog built in initDialog.
                dialog.show();

                break;
            case R.id.news_Wechatfriend:
                // Flag 0 sends to a WeChat chat; flag 1 below posts to the WeChat timeline.
                wechatShare(0);
                Share();
                break;
            case R.id.news_Wechatfriends:
                wechatShare(1);
                Share();
                break;
            case R.id.news_Sina:
                sinaShare(this, SinaWeibo.NAME);
                Share();
                break;
            case R.id.news_More:
                showShare();
                Share();
                break;
            case R.id.news_seeMore:
                Intent intentmore = new Intent();
                intentmore.setClass(this, AllCommentActivity.class);
                intentmore.putExtra("articleId", newsBriefItemEntry.getArticalId());
                intentmore.putExtra("locations", locations);
                startActivity(intentmore);
                break;
            case R.id.go_top:
                // Scrolls the outer ScrollView to its top; it then falls into default, which does
                // nothing.
                scrollView.fullScroll(View.FOCUS_UP);
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        switch (buttonView.getId()) {
            case R.id.news_mTogBtn1:
                // Saves the new night-mode choice straight away and repaints, so the setting
                // persists even if the activity closes right after.
                appConfigEntity.setIsChecked(isChecked);
                SharePerferenceUtils.saveSettingConfig(this, appConfigEntity);
                updateBackgrund();
                break;
            default:
                break;
        }
    }

    // 根据夜间模式改变背景颜色
    private void updateBackgrund() {
        // Night mode paints the main areas and the WebView black; otherwise each area gets its own
        // colour resource. Only the containers change, not the article text colour.
        if (appConfigEntity.isChecked()) {
            mall.setBackgroundColor(Color.BLACK);
            news_title.setBackgroundColor(Color.BLACK);
            news_rhot.setBackgroundColor(Color.BLACK);
            news_recommond.setBackgroundColor(Color.BLACK);
            news_bottom.setBackgroundColor(Color.BLACK);
            webview.setBackgroundColor(Color.BLACK);
        } else {
            mall.setBackgroundColor(getResources().getColor(R.color.enroll_color));
            news_title.setBackgroundColor(getResources().getColor(R.color.news_title));
            news_rhot.setBackgroundColor(getResources().getColor(R.color.news_list));
            news_recommond.setBackgroundColor(getResources().getColor(R.color.news_list));
            news_bottom.setBackgroundColor(getResources().getColor(R.color.news_bottom));
            webview.setBackgroundColor(getResources().getColor(R.color.news_title));
        }
    }

    // 分享统计
    private void Share() {
        // Posts one share event for this article. A reply code other than 1 shows the server's
        // msg, a reply without code or msg shows a failure toast, and network failures are
        // ignored.
        params = new RequestParams();
        params.put("mobile", mUserEntry.getMobilePhone());
        params.put("sessionid", mUserEntry.getSessionId());
        params.put("articleId", newsBriefItemEntry.getArticalId());

        String strShare = "http://app.racenews.example/Running/app/mls/fenxiang";
        HttpTool.postAsynchttp(this, params, "分享", strShare, new Httpjsonlisntener() {

            @Override
            public void Success(JSONObject response) {
                try {
                    int code = response.getInt("code");
                    String msg = response.getString("msg");
                    if (code != 1) {
                        Toast.makeText(FindContentActivity.this, msg, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(FindContentActivity.this, "分享失败", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int status, String resposeString) {

            }
        });
    }

    private void showShare() {
        String outUrl = newsBriefItemEntry.getOutUrl();

        // ShareSDK must be initialised before OnekeyShare is built; the same title, text, link and
        // image are set for all platforms, with Tencent Weibo hidden from the list.
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        oks.addHiddenPlatform(TencentWeibo.NAME);

        // title标题，印象笔记、邮箱、信息、微信、人人网和QQ空间使用
        oks.setTitle(getString(R.string.app_name));

        // titleUrl是标题的网络链接，QQ和QQ空间等使用
        oks.setTitleUrl("http://app.racenews.example/Running" + outUrl);

        // 给微信friendscircle设置的文字描述
        oks.setText("参加马拉松之余，不要忘记去周边走走，还可能有艳遇哦http://app.racenews.example/Running" + outUrl);

        // url在微信、微博，Facebook等平台中使用
        oks.setUrl("http://app.racenews.example/Running" + outUrl);

        // comment是我对这条分享的评论，仅在人人网和QQ空间使用
        oks.setComment("参加马拉松之余，不要忘记去周边走走，还可能有艳遇哦http://app.racenews.example/Running" + outUrl);

        // site是分享此内容的网站名称，仅在QQ空间使用
        oks.setSite(getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址，仅在QQ空间使用
        oks.setSiteUrl("http://app.racenews.example/Running" + outUrl);

        oks.setImageUrl("http://203.0.113.9:9999/Running/static/images/qiang.png");

        // 选择QQ空间时检查客户端是否可用
        oks.setOnShareButtonClickListener(new PlatformListFakeActivity.OnShareButtonClickListener() {
            @Override
            public void onClick(View v, List<Object> checkPlatforms) {
                // Matches QZone by searching the selected platform list's string form; if the QQ
                // zone client is missing or outdated it only warns with a toast.
                if (checkPlatforms.toString().contains("QZone")) {
                    Platform platform = ShareSDK.getPlatform(QZone.NAME);
                    if (!platform.isClientValid()) {
                        Toast.makeText(FindContentActivity.this, "您需安装qq空间客户端,或者更新至最新版本!", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });


        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
            }

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // onComplete sets xiaoinit to true and onCancel sets it to false; onError leaves
                // it as it was.
                xiaoinit = true;
            }

            @Override
            public void onCancel(Platform platform, int i) {
                xiaoinit = false;
            }
        });
        oks.show(this);
    }

    // 分享到新浪微博
    public void sinaShare(final Context context, final String platform) {
        // Builds the same share content as showShare, but with silent mode on and the given
        // platform set as the target, so the platform list is skipped when a name is passed; a
        // null platform leaves the target unset.
        ShareSDK.initSDK(context);
        OnekeyShare oks = new OnekeyShare();

        oks.setTitle(context.getString(R.string.app_name));
        String outUrl = newsBriefItemEntry.getOutUrl();

        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        oks.addHiddenPlatform(TencentWeibo.NAME);

        // title标题，印象笔记、邮箱、信息、微信、人人网和QQ空间使用
        oks.setTitle(getString(R.string.app_name));

        // titleUrl是标题的网络链接，QQ和QQ空间等使用
        oks.setTitleUrl("http://app.racenews.example/Running" + outUrl);

        // 给微信friendscircle设置的文字描述
        oks.setText("参加马拉松之余，不要忘记去周边走走，还可能有艳遇哦http://app.racenews.example/Running" + outUrl);

        // url在微信、微博，Facebook等平台中使用
        oks.setUrl("http://app.racenews.example/Running" + outUrl);

        // comment是我对这条分享的评论，仅在人人网和QQ空间使用
        oks.setComment("参加马拉松之余，不要忘记去周边走走，还可能有艳遇哦http://app.racenews.example/Running" + outUrl);

        // site是分享此内容的网站名称，仅在QQ空间使用
        oks.setSite(getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址，仅在QQ空间使用
        oks.setSiteUrl("http://app.racenews.example/Running" + outUrl);

        oks.setImageUrl("http://203.0.113.9:9999/Running/static/images/qiang.png");

        oks.setSilent(true);
        if (platform != null) {
            oks.setPlatform(platform);
        }

        // 在自动授权时可以禁用SSO方式
        oks.disableSSOWhenAuthorize();

        // The customise callback is empty, so the content set above is shared unchanged.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
            }
        });

        oks.show(context);
    }

    // 微信平台分享
    private void wechatShare(int flag) {
        // Shares the article as a WeChat webpage message whose link and description both use the
        // entry's outUrl.
        String outUrl = newsBriefItemEntry.getOutUrl();

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "http://app.racenews.example/Running" + outUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = getString(R.string.app_name);
        msg.description = "参加马拉松之余，不要忘记去周边走走，还可能有艳遇哦http://app.racenews.example/Running" + outUrl;
        // Uses a bundled drawable as the message thumbnail, so no network image is fetched for
        // WeChat.
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.qiang);
        msg.setThumbImage(thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request's transaction id, so two taps
        // within the same millisecond would share it.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // Any flag other than 0 selects the timeline scene, so 1 and every other value post to the
        // timeline.
        req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        msgApi.sendReq(req);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // No response code gets special handling; every result falls to the empty default.
        switch (resp.errCode) {
            default:
                break;
        }
    }


    private void setCollect() {
        // Starts from the count on screen, not from the entry, so repeated taps build on the last
        // shown value.
        int collection1 = Integer.parseInt(tvcollect.getText().toString());

        // Example: count 12 with flag 0 shows 13 in red and sends status 1; the flag becomes 1, so
        // the next tap shows 12 in gray and sends status 0. A flag outside 0 and 1 changes nothing
        // on screen and resends the previous status.
        if (newsBriefItemEntry.getIscollection() == 0) {
            imgcollect.setBackgroundDrawable(getResources().getDrawable(R.drawable.around_collectclick));
            tvcollect.setText("" + (collection1 + 1));
            tvcollect.setTextColor(this.getResources().getColor(R.color.red));
            status = 1;
        } else if (newsBriefItemEntry.getIscollection() == 1) {
            imgcollect.setBackgroundDrawable(getResources().getDrawable(R.drawable.around_collect));
            tvcollect.setText("" + (collection1 - 1));
            tvcollect.setTextColor(this.getResources().getColor(R.color.darkgray));
            status = 0;
        }
        // With iscollection starting at 0 the writes go 1, 0, 1 (from 1, 2, 3 modulo 2), keeping
        // the entry's flag in step with the icon.
        newsBriefItemEntry.setIscollection(++iscollection % 2);

        params = new RequestParams();
        params.put("mobile", mUserEntry.getMobilePhone());
        params.put("sessionid", mUserEntry.getSessionId());


        // The UI has already changed before this request; a failed request or a non-1 code leaves
        // the new icon and count on screen without rolling back.
        params.put("status", status);
        params.put("articleId", newsBriefItemEntry.getArticalId());

        String strUrl = "http://app.racenews.example/Running/app/mls/shoucang";
        HttpTool.postAsynchttp(this, params, "收藏", strUrl, new Httpjsonlisntener() {

            @Override
            public void Success(JSONObject response) {
                try {
                    int code = response.getInt("code");
                    if (code == 1) {
                        // Only code 1 shows a toast, chosen by status; other codes show nothing.
                        if (FindContentActivity.this.status == 1) {
                            ToastUtil.showMessage("收藏成功");
                        } else if (FindContentActivity.this.status == 0) {
                            ToastUtil.showMessage("取消收藏成功");
                        }
                    }
                } catch (JSONException e) {
                    Toast.makeText(FindContentActivity.this, "收藏失败", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int status, String resposeString) {

            }
        });
    }

    /**
     * Requests this article's comments and appends the hot comments to the comment list.
     */
    private void getData() {
        params = new RequestParams();
        params.put("mobile", mUserEntry.getMobilePhone());
        params.put("sessionid", mUserEntry.getSessionId());

        params.put("articleId", newsBriefItemEntry.getArticalId());

        String strUrl = "http://app.racenews.example/Running/app/mls/commentList";
        HttpTool.postAsynchttp(this, params, "评论列表", strUrl, new Httpjsonlisntener() {

            @Override
            public void Success(JSONObject response) {
                try {
                    // Rows are built into a local list and added to listItems only after the whole
                    // array parses. If any row lacks a field, getString or getInt throws and the
                    // whole batch is dropped.
                    ArrayList<HashMap<String, String>> songsList = new ArrayList<HashMap<String, String>>();

                    // Only the hotList array is read from the reply; any other arrays in it are
                    // ignored.
                    JSONArray array = response.getJSONArray("hotList");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jb = (JSONObject) array.get(i);
                        HashMap<String, String> map1 = new HashMap<String, String>();
                        String nick = jb.getString("nick");
                        // An empty nick is replaced by the fixed anonymous label, so every row has
                        // a nick value.
                        if (!nick.equals("")) {
                            map1.put("nick", nick);
                        }
                        if (nick.equals("")) {
                            map1.put("nick", "匿名");
                        }
                        String location = jb.getString("location");
                        String createDate = jb.getString("createDate");
                        String content = jb.getString("content");
                        String image = jb.getString("image");
                        int likes = jb.getInt("likes");

                        map1.put(KEY_LOCATION, location);
                        map1.put(KEY_TIME, createDate);
                        map1.put(KEY_CONTENT, content);
                        // Likes arrive as a number and are stored as text, since every row map
                        // holds only strings.
                        map1.put(KEY_COUNT, likes + "");
                        map1.put(KEY_IMAGE_URL, image);

                        songsList.add(map1);

                    }
                    // Appends rather than replaces, so calling getData again would show the same
                    // comments twice.
                    listItems.addAll(songsList);
                    commentAdapter.notifyDataSetChanged();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int status, String resposeString) {

            }
        });
    }

    /**
     * 添加评论功能
     */
    public void sendComment() {
        // Posts the text box as a new comment with the current province and city.
        String content = medtitext.getText().toString();
        params = new RequestParams();
        params.put("mobile", mUserEntry.getMobilePhone());
        params.put("sessionid", mUserEntry.getSessionId());

        // Before the first location fix, locations is null and a fixed placeholder name is sent
        // instead.
        if (locations != null) {
            params.put("location", locations);
        } else {
            params.put("location", "火星网友");
        }

        params.put("parentId", "");
        params.put("content", content);
        params.put("articleId", newsBriefItemEntry.getArticalId());

        String strUrl = "http://app.racenews.example/Running/app/mls/comment";
        HttpTool.postAsynchttp(this, params, "评论", strUrl, new Httpjsonlisntener() {

            @Override
            public void Success(JSONObject response) {
                try {
                    int code = response.getInt("code");
                    String msg = response.getString("msg");
                    // On success the keyboard is hidden and the box cleared, but the new comment
                    // is not added to the list shown here; every reply shows the server's msg.
                    if (code == 1) {
                        Toast.makeText(FindContentActivity.this, msg, Toast.LENGTH_LONG).show();
                        hideSoftInput();
                        medtitext.setText("");
                    } else {
                        Toast.makeText(FindContentActivity.this, msg, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int status, String resposeString) {

            }
        });
    }

    private void getUrl() {
        // The WebView gets the base address plus outUrl; a null outUrl shows a load-failure toast
        // and leaves the page blank. The font listener calls this again to reload the page.
        String outUrl = newsBriefItemEntry.getOutUrl();
        if (outUrl != null) {
            webview.loadUrl("http://app.racenews.example" + outUrl);
        } else {
            ToastUtil.showMessage("加载失败");
        }
    }


    /**
     * Requests articles related to this one and appends them to the recommendation list.
     */
    private void getRecommend() {
        params = new RequestParams();
        params.put("mobile", mUserEntry.getMobilePhone());
        params.put("sessionid", mUserEntry.getSessionId());

        params.put("articleId", newsBriefItemEntry.getArticalId());

        String strUrl = "http://app.racenews.example/Running/app/mls/articleRelation";
        HttpTool.postAsynchttp(this, params, "相关推荐", strUrl, new Httpjsonlisntener() {

            @Override
            public void Success(JSONObject response) {
                try {
                    ArrayList<HashMap<String, String>> songsList = new ArrayList<HashMap<String, String>>();

                    // Each eventList entry must carry every field read below; one missing field
                    // throws and drops the whole batch, as in getData.
                    JSONArray array = response.getJSONArray("eventList");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jb = (JSONObject) array.get(i);
                        HashMap<String, String> map1 = new HashMap<String, String>();
                        int code = jb.getInt("code");
                        String name = jb.getString("name");
                        // The start date is stored under KEY_CONTENTT, the key the recommendation
                        // rows use for their body text.
                        String content = jb.getString("startDate");
                        int hits = jb.getInt("hits");
                        String outUrl = jb.getString("outUrl");
                        String articleId = jb.getString("articleId");
                        int likes = jb.getInt("likes");

                        String image = jb.getString("image");
                        // The image field may hold several addresses joined by "|"; only the first
                        // is kept, so "a.jpg|b.jpg" gives "a.jpg", and a field without "|" is kept
                        // whole.
                        String[] imageUrl = image.split("\\|");

                        map1.put(KEY_TITLE, name);
                        map1.put(KEY_CONTENTT, content);
                        map1.put(KEY_HIT, hits + "");
                        map1.put(KEY_IMAGE, imageUrl[0]);
                        map1.put("outUrl", outUrl);
                        map1.put("articleId", articleId);
                        map1.put("likes", "" + likes);

                        songsList.add(map1);

                    }
                    listItemss.addAll(songsList);
                    recommendAdapter.notifyDataSetChanged();

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailed(int status, String resposeString) {

            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops location updates when the screen is hidden; nothing shown here restarts them, so
        // locations keeps its last value.
        stopAmap();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // stopAmap runs again here; its null check and the reset of aMapManager make this second
        // call do nothing.
        stopAmap();
    }

    private LocationManagerProxy aMapManager;
    private LocationEntry mLocationEntry;
    private Handler mHandler;

    private void startAmap() {
        // Requests updates from the "lbs" provider with a 2000 ms minimum interval and 10 m
        // minimum distance, delivered to mAMapLocationListener.
        aMapManager = LocationManagerProxy.getInstance(this);
        aMapManager.requestLocationUpdates(
                "lbs", 2000, 10, mAMapLocationListener);
    }

    private void stopAmap() {
        // Removes the listener before destroying the proxy, then clears the field so a repeat call
        // skips both steps.
        if (aMapManager != null) {
            aMapManager.removeUpdates(mAMapLocationListener);
            aMapManager.destory();
        }
        aMapManager = null;
    }

    /**
     * Only the AMapLocation overload does any work; the plain Location callback and the provider
     * status callbacks are left empty.
     */
    private AMapLocationListener mAMapLocationListener = new AMapLocationListener() {

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {
        }

        @Override
        public void onProviderEnabled(String s) {
        }

        @Override
        public void onProviderDisabled(String s) {
        }

        @Override
        public void onLocationChanged(Location location) {
        }

        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                // Joins province and city with no separator, so province "P" and city "C" give
                // "PC". A null fix leaves the previous value in place.
                locations = aMapLocation.getProvince() + aMapLocation.getCity();
            }
        }
    };

    public void hideSoftInput() {
        // Hides the keyboard for whichever view has focus; with no focused view it does nothing.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            View view = this.getCurrentFocus();
            if (view != null)
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void showSoftInput(final EditText editText) {
        // Waits 300 ms before asking for the keyboard; the request runs on the Timer's own
        // background thread, not the UI thread.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager m = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                m.showSoftInput(editText, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 300);
    }

    /**
     * Maps SeekBar progress to five WebView text sizes in bands of 20: 2–20 smallest, 21–40
     * smaller, 41–60 normal, 61–80 larger, 81–100 largest. Progress 0 or 1 matches no band and
     * changes nothing.
     */
    private class OnSeekBarChangeListenerImp implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // The progress argument is ignored and the bar is read again; for example, progress 55
            // falls in the third band, so fontSize becomes 3 and the text size becomes NORMAL.
            int i = seekBar.getProgress();
            if (1 < i && 20 >= i) {
                // fontSize is always at least 1 here, so the increment followed by the clamp
                // always leaves it at exactly 1 and case 1 always runs.
                fontSize++;
                if (fontSize > 1)
                    fontSize = 1;
                switch (fontSize) {
                    case 1:
                        webview.getSettings().setTextSize(WebSettings.TextSize.SMALLEST);
                        // On releases whose first three characters parse to at most 4.4, the page
                        // is reloaded after the size change by calling getUrl again.
                        if (version <= 4.4) {
                            getUrl();
                        }
                        break;
                    default:
                        break;
                }
            }
            if (20 < i && 40 >= i) {
                // fontSize is always at least 1 here, so the increment followed by the clamp
                // leaves it at 2 and case 2 always runs.
                fontSize++;
                if (fontSize > 2)
                    fontSize = 2;
                switch (fontSize) {
                    case 2:
                        webview.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
                        if (version <= 4.4) {
                            getUrl();
                        }
                        break;
                    default:
                        break;
                }
            }
            if (40 < i && 60 >= i) {
                // From this band on, fontSize is set directly, so the clamp and switch always take
                // the one matching case.
                fontSize = 3;
                if (fontSize > 3)
                    fontSize = 3;
                switch (fontSize) {
                    case 3:
                        webview.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
                        if (version <= 4.4) {
                            getUrl();
                        }
                        break;

                    default:
                        break;
                }
            }
            if (60 < i && 80 >= i) {
                fontSize = 4;
                if (fontSize > 4)
                    fontSize = 4;
                switch (fontSize) {
                    case 4:
                        webview.getSettings().setTextSize(WebSettings.TextSize.LARGER);
                        if (version <= 4.4) {
                            getUrl();
                        }
                        break;
                    default:
                        break;
                }
            }
            if (80 < i && 100 >= i) {
                fontSize = 5;
                if (fontSize > 5)
                    fontSize = 5;
                switch (fontSize) {
                    case 5:
                        webview.getSettings().setTextSize(WebSettings.TextSize.LARGEST);
                        if (version <= 4.4) {
                            getUrl();
                        }
                        break;

                    default:
                        break;
                }

            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Repeats the same band mapping when the finger lifts, so the final position is
            // applied again and, on the older releases, the page is reloaded once more.
            int i = seekBar.getProgress();
            if (1 < i && 20 >= i) {
                fontSize++;
                if (fontSize > 1)
                    fontSize = 1;
                switch (fontSize) {
                    case 1:
                        webview.getSettings().setTextSize(WebSettings.TextSize.SMALLEST);
                        if (version <= 4.4) {
                            getUrl();
                        }
                        break;
                    default:
                        break;
                }
            }
            if (20 < i && 40 >= i) {
                fontSize++;
                if (fontSize > 2)
                    fontSize = 2;
                switch (fontSize) {
                    case 2:
                        webview.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
                        if (version <= 4.4) {
                            getUrl();
                        }
                        break;
                    default:
                        break;
                }
            }
            if (40 < i && 60 >= i) {
                fontSize = 3;
                if (fontSize > 3)
                    fontSize = 3;
                switch (fontSize) {
                    case 3:
                        webview.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
                        if (version <= 4.4) {
                            getUrl();
                        }
                        break;

                    default:
                        break;
                }
            }
            if (60 < i && 80 >= i) {
                fontSize = 4;
                if (fontSize > 4)
                    fontSize = 4;
                switch (fontSize) {
                    case 4:
                        webview.getSettings().setTextSize(WebSettings.TextSize.LARGER);
                        if (version <= 4.4) {
                            getUrl();
                        }
                        break;
                    default:
                        break;
                }
            }
            if (80 < i && 100 >= i) {
                fontSize = 5;
                if (fontSize > 5)
                    fontSize = 5;
                switch (fontSize) {
                    case 5:
                        webview.getSettings().setTextSize(WebSettings.TextSize.LARGEST);
                        if (version <= 4.4) {
                            getUrl();
                        }
                        break;

                    default:
                        break;
                }

            }
        }
    }
}
