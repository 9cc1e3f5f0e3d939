/*
 * Hosts the four bottom tabs of the main screen and swaps one fragment per tab into a single
 * container. Each tab handler marks its own button selected (disabled, red text, highlighted icon)
 * and resets the other three to enabled, black and plain icons. It then hands a new fragment to
 * startFragmentAdd, which keys both tags and back-stack entries by the fragment's class name.
 * Startup always opens the marathon tab, an incoming intent naming MainActivity switches back to
 * it, and the back key becomes a press-twice-within-two-seconds exit.
 */
package com.garvira.marathon;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.garvira.marathon.fragment.FragmentMarathon;
import com.garvira.marathon.find.main.FindFragment;
import com.garvira.marathon.fragment.FragmentMySet;
import com.garvira.marathon.news.main.fragments.FragmentNews;
import com.cyravia.base.utils.NetworkUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

public class IndexActivity extends FragmentActivity implements View.OnClickListener {
	private RadioGroup radioGroup_main;
	private RadioButton radioButton_main_marathon; // 马拉松
	private RadioButton radioButton_main_mine;// 我的
	private RadioButton radioButton_main_relatedknowledge; // 相关知识
	private RadioButton radioButton_main_consult;// 资讯
	/**
	 * Reassigned on every startFragmentAdd call, which is its only reader.
	 */
	private FragmentManager fragmentManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_index);
		initView();
		initData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with MobclickAgent.onPause in onPause, so the analytics library sees each period
		// the activity spends in the foreground.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Runs when an intent is delivered again to this running instance. Only the exact simple
		// name of MainActivity switches tabs, and a missing extra leaves the current tab as it is.
		String result = intent.getStringExtra("className");
		if (!TextUtils.isEmpty(result) && TextUtils.equals(result, MainActivity.class.getSimpleName())) {
			swictchMarathon();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void initView() {
		radioButton_main_marathon = (RadioButton) findViewById(R.id.radioButton_main_marathon);
		radioButton_main_marathon.setOnClickListener(this);

		radioButton_main_relatedknowledge = (RadioButton) findViewById(R.id.radioButton_main_relatedknowledge);
		radioButton_main_relatedknowledge.setOnClickListener(this);

		radioButton_main_consult = (RadioButton) findViewById(R.id.radioButton_main_consult);
		radioButton_main_consult.setOnClickListener(this);

		radioButton_main_mine = (RadioButton) findViewById(R.id.radioButton_main_mine);
		radioButton_main_mine.setOnClickListener(this);

		radioGroup_main = (RadioGroup) findViewById(R.id.radioGroup_main);
		// Sets the tab bar to 8% of the screen height, cast down to whole pixels: a 1920 px tall
		// screen gives 153.6, stored as 153.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		ViewGroup.LayoutParams lp = radioGroup_main.getLayoutParams();
		lp.height = (int) (dm.heightPixels * 0.08);
		radioGroup_main.setLayoutParams(lp);
	}

	private void initData() {
		initNetwork();
	}

	/* 判断网络是否可用 */
	private void initNetwork() {
		// Both branches open the marathon tab and lock its button. The available branch also sets
		// the highlighted icon, and the other branch shows a short toast instead.
		if (NetworkUtils.isNetworkAvailable(IndexActivity.this)) {
			// network available
			startFragmentAdd(new FragmentMarathon());
			radioButton_main_marathon.setEnabled(false);
			radioButton_main_marathon.setTextColor(getResources().getColor(R.color.red));
			radioButton_main_marathon.setCompoundDrawablesWithIntrinsicBounds(null,
					getResources().getDrawable(R.drawable.matchclick), null, null);
		} else {
			// network not available...
			Toast.makeText(IndexActivity.this, "当前网络不可用", Toast.LENGTH_SHORT).show();
			startFragmentAdd(new FragmentMarathon());
			radioButton_main_marathon.setEnabled(false);
			radioButton_main_marathon.setTextColor(getResources().getColor(R.color.red));
		}
	}

	/**
	 * If a fragment of this class is already attached, every back-stack entry under its class name
	 * is popped together with all entries above it before the new one is pushed. As a result,
	 * repeated taps on one tab do not pile up copies of it.
	 */
	private void startFragmentAdd(Fragment fragment) {
		fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		Fragment to_fragment = fragmentManager.findFragmentByTag(fragment.getClass().getName());
		if (to_fragment != null) {
			for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
				FragmentManager.BackStackEntry entry = fragmentManager.getBackStackEntryAt(i);
				if (fragment.getClass().getName().equals(entry.getName())) {
					fragmentManager.popBackStack(entry.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
				}
			}
		}
		fragmentTransaction.addToBackStack(fragment.getClass().getName());
		// replace removes whatever fragment sits in linearLayout_show. commitAllowingStateLoss
		// lets the switch go through even after the activity's state has been saved, for example
		// when onNewIntent arrives, at the cost of losing this change if that state is restored.
		fragmentTransaction.replace(R.id.linearLayout_show, fragment, fragment.getClass().getName())
				.commitAllowingStateLoss();
	}

	/**
	 * Shared by the marathon tab click and onNewIntent, so both paths leave the buttons in the
	 * same state.
	 */
	private void swictchMarathon() {
		radioButton_main_marathon.setEnabled(false);
		radioButton_main_relatedknowledge.setEnabled(true);
		radioButton_main_consult.setEnabled(true);
		radioButton_main_mine.setEnabled(true);
		radioButton_main_marathon.setTextColor(getResources().getColor(R.color.red));
		radioButton_main_marathon.setCompoundDrawablesWithIntrinsicBounds(null,
				getResources().getDrawable(R.drawable.matchclick), null, null);
		radioButton_main_relatedknowledge.setTextColor(getResources().getColor(R.color.black));
		radioButton_main_consult.setTextColor(getResources().getColor(R.color.black));
		radioButton_main_mine.setTextColor(getResources().getColor(R.color.black));
		radioButton_main_relatedknowledge.setCompoundDrawablesWithIntrinsicBounds(null,
				getResources().getDrawable(R.drawable.search), null, null);
		radioButton_main_consult.setCompoundDrawablesWithIntrinsicBounds(null,
				getResources().getDrawable(R.drawable.news), null, null);
		radioButton_main_mine.setCompoundDrawablesWithIntrinsicBounds(null,
				getResources().getDrawable(R.drawable.mine), null, null);
		startFragmentAdd(new FragmentMarathon());
	}

	@Override
	public void onClick(View v) {
		// The other three cases repeat this pattern for their own button. The tapped button is
		// disabled so it cannot be tapped again while selected, and each switch builds a fresh
		// fragment instance.
		switch (v.getId()) {
		case R.id.radioButton_main_marathon:
			swictchMarathon();
			break;
		case R.id.radioButton_main_consult:
			radioButton_main_consult.setEnabled(false);
			radioButton_main_marathon.setEnabled(true);
			radioButton_main_relatedknowledge.setEnabled(true);
			radioButton_main_mine.setEnabled(true);
			radioButton_main_consult.setTextColor(getResources().getColor(R.color.red));
			radioButton_main_consult.setCompoundDrawablesWithIntrinsicBounds(null,
					getResources().getDrawable(R.drawable.news_click), null, null);
			radioButton_main_marathon.setTextColor(getResources().getColor(R.color.black));
			radioButton_main_relatedknowledge.setTextColor(getResources().getColor(R.color.black));
			radioButton_main_mine.setTextColor(getResources().getColor(R.color.black));
			radioButton_main_marathon.setCompoundDrawablesWithIntrinsicBounds(null,
					getResources().getDrawable(R.drawable.match), null, null);
			radioButton_main_relatedknowledge.setCompoundDrawablesWithIntrinsicBounds(null,
					getResources().getDrawable(R.drawable.search), null, null);
			radioButton_main_mine.setCompoundDrawablesWithIntrinsicBounds(null,
					getResources().getDrawable(R.drawable.mine), null, null);
			startFragmentAdd(new FragmentNews());
			break;
		case R.id.radioButton_main_relatedknowledge:
			radioButton_main_relatedknowledge.setEnabled(false);
			radioButton_main_marathon.setEnabled(true);
			radioButton_main_consult.setEnabled(true);
			radioButton_main_mine.setEnabled(true);
			radioButton_main_relatedknowledge.setTextColor(getResources().getColor(R.color.red));
			radioButton_main_relatedknowledge.setCompoundDrawablesWithIntrinsicBounds(null,
					getResources().getDrawable(R.drawable.searchclick), null, null);
			radioButton_main_marathon.setTextColor(getResources().getColor(R.color.black));
			radioButton_main_consult.setTextColor(getResources().getColor(R.color.black));
			radioButton_main_mine.setTextColor(getResources().getColor(R.color.black));
			radioButton_main_marathon.setCompoundDrawablesWithIntrinsicBounds(null,
					getResources().getDrawable(R.drawable.match), null, null);
			radioButton_main_consult.setCompoundDrawablesWithIntrinsicBounds(null,
					getResources().getDrawable(R.drawable.news), null, null);
			radioButton_main_mine.setCompoundDrawablesWithIntrinsicBounds(null,
					getResources().getDrawable(R.drawable.mine), null, null);
			startFragmentAdd(new FindFragment());
			break;
		case R.id.radioButton_main_mine:
			radioButton_main_mine.setEnabled(false);
			radioButton_main_marathon.setEnabled(true);
			radioButton_main_relatedknowledge.setEnabled(true);
			radioButton_main_consult.setEnabled(true);
			radioButton_main_mine.setTextColor(getResources().getColor(R.color.red));
			radioButton_main_mine.setCompoundDrawablesWithIntrinsicBounds(null,
					getResources().getDrawable(R.drawable.mineclick), null, null);
			radioButton_main_marathon.setTextColor(getResources().getColor(R.color.black));
			radioButton_main_relatedknowledge.setTextColor(getResources().getColor(R.color.black));
			radioButton_main_consult.setTextColor(getResources().getColor(R.color.black));
			radioButton_main_marathon.setCompoundDrawablesWithIntrinsicBounds(null,
					getResources().getDrawable(R.drawable.match), null, null);
			radioButton_main_relatedknowledge.setCompoundDrawablesWithIntrinsicBounds(null,
					getResources().getDrawable(R.drawable.search), null, null);
			radioButton_main_consult.setCompoundDrawablesWithIntrinsicBounds(null,
					getResources().getDrawable(R.drawable.news), null, null);
			startFragmentAdd(new FragmentMySet());
			break;
		}
	}

	/**
	 * Static, so the armed state is shared by every instance and outlives recreation of this
	 * activity within the same process. It is also written from the Timer's background thread.
	 */
	private static Boolean isExit = false;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitBy2Click(); // 调用双击退出函数
		}
		// Returns false for every key; a back press has already gone to exitBy2Click by this
		// point.
		return false;
	}

	/**
	 * 双击退出函数
	 */
	private void exitBy2Click() {
		// The first press arms the flag and shows a hint, and a second press while it is still
		// armed ends the app. For example, presses at 0 s and 1.5 s exit, while presses at 0 s and
		// 2.5 s only show the hint twice, because the timer cleared the flag at 2 s.
		if (isExit == false) {
			isExit = true; // 准备退出
			Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
			// Each arming press creates a new Timer, with its own thread, that fires once.
			Timer tExit = new Timer();
			tExit.schedule(new TimerTask() {
				@Override
				public void run() {
					isExit = false; // 取消退出
				}
			}, 2000); // 2秒后取消退出状态

		} else {
			// Finishes the activity and then ends the whole process.
			finish();
			System.exit(0);
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}
}
