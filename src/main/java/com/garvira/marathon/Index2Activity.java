/*
 * Hosts a race detail screen with three tabs, each backed by a fragment shown in one container,
 * plus a return button and a share button. onCreate finds the views and wires every click to
 * onClick, opens the first tab, then reads the race extras from the launching Intent. Each tab
 * click restyles the three tab labels and hands a new fragment to startFragmentAdd, which swaps it
 * in under a tag equal to its class name. Sharing builds a link from the "outUrl" extra and opens
 * the ShareSDK one-key share panel.
 */
package com.garvira.marathon;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.PlatformListFakeActivity;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;

import com.garvira.marathon.app.MyApplication;
import com.garvira.marathon.fragment.FragmentAround;
import com.garvira.marathon.fragment.FragmentMatch;
import com.garvira.marathon.fragment.FragmentReview;
import com.cyravia.base.utils.NetworkUtils;

import java.util.List;

/*
 * activity 1.FragmentMatch 2.FragmentReview 3.FragmentAround
 */
public class Index2Activity extends FragmentActivity implements View.OnClickListener {
	// 声明控件
	TextView mname, mmatch, mreview, maround, mreturn;
	/**
	 * Copied from the launching Intent in onCreate; half and full must be present there, since
	 * toString() is called on them and a null would throw.
	 */
	String event, name, half, full, mini;
	// 声明fragment的管理者对象
	private FragmentManager fragmentManager;
	LinearLayout layout;
	// 声明分享按钮控件
	ImageView share;
	String status;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or the window feature request is rejected.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_index2);
		layout = (LinearLayout) findViewById(R.id.lLayout111);
		// initView has to run before initData, because initData styles the tab labels it looks up.
		initView();
		initData();
		Intent intent = getIntent();
		event = intent.getStringExtra("event");
		name = intent.getStringExtra("name");
		half = intent.getStringExtra("half");
		full = intent.getStringExtra("full");
		mini = intent.getStringExtra("mini");
		// Writes the values back into this activity's own Intent, so later getIntent() calls see
		// the same extras.
		intent.putExtra("event", event);
		intent.putExtra("half", half.toString());
		intent.putExtra("full", full.toString());
		intent.putExtra("mini", mini);
		mname = (TextView) findViewById(R.id.matchname_tv1);
		mname.setText(name);

	}

	/**
	 * 初始化数据.
	 * 
	 */
	private void initData() {
		// Both branches open the first tab the same way; the offline branch only adds a short
		// toast (duration 0 is Toast.LENGTH_SHORT) first.
		if (NetworkUtils.isNetworkAvailable(this)) {
			startFragmentAdd(new FragmentMatch());
			// Disabling the selected tab means a second tap on it fires no click, so the same
			// fragment is not stacked again.
			mmatch.setEnabled(false);
			mmatch.setTextColor(getResources().getColor(R.color.white));
			mmatch.setBackgroundColor(-65536);
			mreview.setBackgroundColor(-1);
			maround.setBackgroundColor(-1);
			layout.setBackground(getResources().getDrawable(
					R.drawable.txt_sharp));
		} else {
			Toast.makeText(this, "当前网络不可用", 0).show();
			startFragmentAdd(new FragmentMatch());
			mmatch.setEnabled(false);
			mmatch.setTextColor(getResources().getColor(R.color.white));
			mmatch.setBackgroundColor(-65536);
			mreview.setBackgroundColor(-1);
			maround.setBackgroundColor(-1);
			layout.setBackground(getResources().getDrawable(
					R.drawable.txt_sharp));
		}

	}

	/**
	 * 初始化控件.
	 * 
	 */
	private void initView() {
		mmatch = (TextView) findViewById(R.id.match);
		mmatch.setOnClickListener(this);
		mreview = (TextView) findViewById(R.id.review);
		mreview.setOnClickListener(this);
		maround = (TextView) findViewById(R.id.around);
		maround.setOnClickListener(this);
		mreturn = (TextView) findViewById(R.id.match_return);
		mreturn.setOnClickListener(this);
		share = (ImageView) findViewById(R.id.match_share_index2);
		share.setOnClickListener(this);
	}

	/**
	 * 页面切换
	 * 
	 * @param fragment
	 */
	private void startFragmentAdd(Fragment fragment) {
		// The tag and the back stack entry name are both the fragment's class name, which is what
		// lets a later call for the same class find and pop it.
		fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		Fragment to_fragment = fragmentManager.findFragmentByTag(fragment
				.getClass().getName());
		// If this class is already shown or stacked, its entry is popped inclusively. That also
		// pops every entry above it, so Match → Review → Match leaves one Match entry instead of
		// three. popBackStack is asynchronous, so the loop's count does not shrink while it runs.
		if (to_fragment != null) {
			for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
				FragmentManager.BackStackEntry entry = fragmentManager
						.getBackStackEntryAt(i);
				if (fragment.getClass().getName().equals(entry.getName())) {
					fragmentManager.popBackStack(entry.getName(),
							FragmentManager.POP_BACK_STACK_INCLUSIVE);
				}
			}
		}
		fragmentTransaction.addToBackStack(fragment.getClass().getName());
		fragmentTransaction.replace(R.id.linearLayout_index2, fragment,
				fragment.getClass().getName()).commitAllowingStateLoss();
	}

	@Override
	public void onClick(View v) {
		// The three tab cases follow one pattern: disable the chosen tab and whiten its text,
		// re-enable the other two with gray text, recolor the backgrounds, then show that tab's
		// fragment.
		switch (v.getId()) {
		// 返回
		case R.id.match_return:
			finish();
			// Besides finishing, the activity passes itself to MyApplication.clearActivity.
			MyApplication.clearActivity(this);
			break;
		// 分享
		case R.id.match_share_index2:
			showShare();
			break;
		// 比赛详情
		case R.id.match:
			mmatch.setEnabled(false);
			mreview.setEnabled(true);
			maround.setEnabled(true);
			mmatch.setTextColor(getResources().getColor(R.color.white));
			mreview.setTextColor(getResources().getColor(R.color.gray2));
			maround.setTextColor(getResources().getColor(R.color.gray2));
			mmatch.setBackgroundColor(-65536);
			mreview.setBackgroundColor(-1);
			maround.setBackgroundColor(-1);
			layout.setBackground(getResources().getDrawable(
					R.drawable.txt_sharp));
			startFragmentAdd(new FragmentMatch());
			break;
		// 点评
		case R.id.review:
			mreview.setEnabled(false);
			mmatch.setEnabled(true);
			maround.setEnabled(true);
			mreview.setTextColor(getResources().getColor(R.color.white));
			mmatch.setTextColor(getResources().getColor(R.color.gray2));
			maround.setTextColor(getResources().getColor(R.color.gray2));
			mreview.setBackgroundColor(-65536);
			mmatch.setBackgroundColor(-1);
			maround.setBackgroundColor(-1);
			layout.setBackground(getResources().getDrawable(
					R.drawable.txt_sharp));
			startFragmentAdd(new FragmentReview());
			break;
		// 周边
		case R.id.around:
			maround.setEnabled(false);
			mmatch.setEnabled(true);
			mreview.setEnabled(true);
			maround.setTextColor(getResources().getColor(R.color.white));
			mmatch.setTextColor(getResources().getColor(R.color.gray2));
			mreview.setTextColor(getResources().getColor(R.color.gray2));
			maround.setBackgroundColor(-65536);
			mmatch.setBackgroundColor(-1);
			mreview.setBackgroundColor(-1);
			layout.setBackground(getResources().getDrawable(
					R.drawable.txt_sharp));
			startFragmentAdd(new FragmentAround());
			break;
		}

	}

	/**
	 * 分享
	 */
	private void showShare() {
		// If the extra is absent, Java string concatenation puts the text "null" into every link
		// built below.
		String outUrl = getIntent().getStringExtra("outUrl");
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		// 在自动授权时可以禁用SSO方式
		oks.disableSSOWhenAuthorize();
		oks.addHiddenPlatform(TencentWeibo.NAME);
		oks.addHiddenPlatform(TencentWeibo.NAME);
		//qq空间-标题
		oks.setTitle(getString(R.string.app_name));
		//qq空间-跳转页面地址
		oks.setTitleUrl("http://203.0.113.10:9999"+outUrl);
		//qq空间-内容
		oks.setText("参加马拉松之余，不要忘记去周边走走，还可能有艳遇哦http://203.0.113.10:9999"+outUrl);
		oks.setUrl("http://203.0.113.10:9999"+outUrl) ;
		
		oks.setComment("参加马拉松之余，不要忘记去周边走走，还可能有艳遇哦http://203.0.113.10:9999"+outUrl);
		oks.setSite(getString(R.string.app_name));
		oks.setSiteUrl("http://203.0.113.10:9999"+outUrl);
		// 分享图片地址
		oks.setImageUrl("http://203.0.113.10:9999/Running/static/images/qiang.png");
		oks.setOnShareButtonClickListener(new PlatformListFakeActivity.OnShareButtonClickListener() {

			@Override
			public void onClick(View v, List<Object> object) {
				// The chosen platforms are matched by searching their string form for "QZone"
				// rather than by comparing objects.
				String string = object.toString();
				boolean QQ = string.contains("QZone");
				if (QQ) {
					Platform QQ_ = ShareSDK.getPlatform(QZone.NAME);
					boolean ClientValid = QQ_.isClientValid();
					// Only shows a warning; nothing here cancels the share when the QZone client
					// is missing or outdated.
					if (!ClientValid) {
						Toast.makeText(Index2Activity.this,
								"您需安装qq空间客户端,或者更新至最新版本!", Toast.LENGTH_SHORT)
								.show();
					}

				}
			}
		});
		oks.show(this);
	}
}
