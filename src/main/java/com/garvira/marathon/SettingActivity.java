/*
 * Settings screen with three toggles, for push, notification sound and vibration, whose state is
 * loaded from and saved to the AppConfigEntity kept by SharePerferenceUtils. The push toggle stops
 * JPush, or starts it again with the user's mobile number as alias. The sound and vibrate toggles
 * rebuild JPush notification builder 1 with the matching defaults. Other rows open the
 * change-password, feedback and update screens, and the exit row asks for confirmation, clears the
 * stored user and returns to MainActivity. A MessageReceiver for MESSAGE_RECEIVED_ACTION is
 * registered in onCreate and unregistered in onDestroy, and isForeground is true only between
 * onResume and onPause.
 */
package com.garvira.marathon;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.InstrumentedActivity;
import cn.jpush.android.api.JPushInterface;

import com.garvira.marathon.utils.PopViewUtils;
import com.garvira.marathon.utils.SharePerferenceUtils;

import entity.AppConfigEntity;
import entity.UserEntry;

public class SettingActivity extends InstrumentedActivity implements
		CompoundButton.OnCheckedChangeListener, View.OnClickListener 
{
	ToggleButton TogBtn_push, TogBtn_voice, TogBtn_shake;
	private RelativeLayout rl_changepd, rl_feedback, rl_update, rl_exit;
	ImageView back;
	TextView biaoti, tv;
	Intent intent;
	Boolean init=true;
	// for receive customer msg from jpush server
	private MessageReceiver mMessageReceiver;
	/**
	 * Action and extra keys that MessageReceiver matches and reads from incoming broadcasts.
	 */
	public static final String MESSAGE_RECEIVED_ACTION = "com.garvira.marathon.MESSAGE_RECEIVED_ACTION";
	public static final String KEY_TITLE = "title";
	public static final String KEY_MESSAGE = "message";
	public static final String KEY_EXTRAS = "extras";
	public static boolean isForeground = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		initView();
		setListenser();
		registerMessageReceiver();
	}
 

	private void initView() {
		TogBtn_push = (ToggleButton) findViewById(R.id.mTogBtn1);
		TogBtn_voice = (ToggleButton) findViewById(R.id.mTogBtn3);
		TogBtn_shake = (ToggleButton) findViewById(R.id.mTogBtn4);

		rl_changepd = (RelativeLayout) findViewById(R.id.relativeLayout_setting6);
		rl_feedback = (RelativeLayout) findViewById(R.id.relativeLayout_setting7);
		rl_update = (RelativeLayout) findViewById(R.id.relativeLayout_setting8);
		rl_exit = (RelativeLayout) findViewById(R.id.relativeLayout_setting9);

		back = (ImageView) findViewById(R.id.setting_back11);
		tv = (TextView)findViewById(R.id.hahaha);
	}

	private void setListenser() {
		AppConfigEntity appConfigEntity = SharePerferenceUtils
				.getSettingConfig(SettingActivity.this);

		TogBtn_push.setOnCheckedChangeListener(this);
		TogBtn_voice.setOnCheckedChangeListener(this);
		TogBtn_shake.setOnCheckedChangeListener(this);

		// Listeners are attached first, so any toggle whose stored value differs from its current
		// state fires onCheckedChanged here. That saves the config again and, for push, repeats
		// the JPush calls.
		TogBtn_push.setChecked(appConfigEntity.isPushEnable());
		TogBtn_voice.setChecked(appConfigEntity.isAudioEnable());
		TogBtn_shake.setChecked(appConfigEntity.isShakeEnable());

		rl_update.setOnClickListener(this);
		rl_exit.setOnClickListener(this);
		rl_changepd.setOnClickListener(this);
		rl_feedback.setOnClickListener(this);
		back.setOnClickListener(this);
		tv.setOnClickListener(this);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		// Re-reads the stored config on every change, so only the flag for the toggled button
		// changes and the other two are saved as they were.
		AppConfigEntity appConfigEntity = SharePerferenceUtils
				.getSettingConfig(SettingActivity.this);

		AudioManager audioManager = (AudioManager) this
				.getSystemService(Context.AUDIO_SERVICE);
		
		// A new builder is made on each change, and its status bar icon is set to mine_collect.
		BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(this );
		builder.statusBarDrawable = R.drawable.mine_collect;
        
		switch (buttonView.getId()) {
		case R.id.mTogBtn1:
			appConfigEntity.setIsPushEnable(isChecked);
			// Turning push off stops JPush. Turning it on starts it, sets the alias to the stored
			// user's mobile number and resumes push.
			if (isChecked == false) {
				JPushInterface.stopPush(MainApplication.getApplication()
						.getApplicationContext()); 
			} else {

				JPushInterface.init(MainApplication.getApplication()
						.getApplicationContext());

				UserEntry userEntry = SharePerferenceUtils.getUser(this);

				JPushInterface.setAlias(this, userEntry.getMobilePhone(), null);
				JPushInterface.resumePush(MainApplication.getApplication()
						.getApplicationContext());
				init = false;
			}
			break;
		case R.id.mTogBtn3:
			appConfigEntity.setIsAudioEnable(isChecked);
			if (isChecked == true) {
				builder.notificationDefaults = Notification.DEFAULT_SOUND;
			}
			break;
		case R.id.mTogBtn4:
			appConfigEntity.setIsShakeEnable(isChecked);
			if (isChecked == true) {
				builder.notificationDefaults = Notification.DEFAULT_VIBRATE;
			}
			break;
		}
		if (buttonView.getId() == R.id.mTogBtn3 || buttonView.getId() == R.id.mTogBtn4) {
			// This replaces whatever the switch set, combining both toggles. With sound on and
			// vibrate off the value is DEFAULT_SOUND. With both on it is DEFAULT_SOUND |
			// DEFAULT_VIBRATE. With both off it is 0. The result is registered as builder id 1.
			builder.notificationDefaults = (TogBtn_voice.isChecked() ? Notification.DEFAULT_SOUND : 0) | (TogBtn_shake.isChecked() ? Notification.DEFAULT_VIBRATE : 0);
			JPushInterface.setPushNotificationBuilder(1, builder);
		}
		// Runs for every toggle, push included, so each change is saved at once.
		SharePerferenceUtils.saveSettingConfig(this, appConfigEntity);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.setting_back11:
			finish();
			break;
		case R.id.relativeLayout_setting6:
			intent = new Intent(SettingActivity.this, changepd_Activity.class);
			startActivity(intent);
			break;
		case R.id.relativeLayout_setting7:
			intent = new Intent(SettingActivity.this, FeedBackActivity.class);
			startActivity(intent);
			break;
		case R.id.relativeLayout_setting8:
			intent = new Intent(SettingActivity.this, UpdateActivity.class);
			startActivity(intent);
			break;
		case R.id.relativeLayout_setting9:
			// The callback ignores which item was tapped, so any item in the popup quits.
			PopViewUtils.showQuitPopView(SettingActivity.this,
					findViewById(R.id.bottom_base_view),
					new PopViewUtils.PopViewOnItemClickListener() {
						@Override
						public void onClickItem(String item) {
							quit();
						}
					});
			break;
		}
	}

	/**
	 * Clears the stored user before starting MainActivity, then finishes this screen so back does
	 * not return here.
	 */
	private void quit() {
		Intent intent = new Intent(SettingActivity.this, MainActivity.class);
		SharePerferenceUtils.clearUserInfo(SettingActivity.this);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onResume() {
		isForeground = true;
		super.onResume();
	}

	@Override
	protected void onPause() {
		isForeground = false;
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// The receiver is created in onCreate, so the null check covers a destroy that happens
		// before registration.
		if (mMessageReceiver != null) {
			unregisterReceiver(mMessageReceiver);
		}
		super.onDestroy();
	}

	public void registerMessageReceiver() {
		mMessageReceiver = new MessageReceiver();
		IntentFilter filter = new IntentFilter();
		// Priority only affects ordered broadcasts, where it lets this receiver run before
		// receivers with lower priority.
		filter.setPriority(1000);
		filter.addAction(MESSAGE_RECEIVED_ACTION);
		registerReceiver(mMessageReceiver, filter);
	}

	private void setCostomMsg(String msg) {
		if (null != tv) {
		}
	}

	public class MessageReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// The filter already limits this receiver to MESSAGE_RECEIVED_ACTION. This check also
			// ignores any other action sent to it directly.
			if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
				String messge = intent.getStringExtra(KEY_MESSAGE);
				String extras = intent.getStringExtra(KEY_EXTRAS);
				StringBuilder showMsg = new StringBuilder();
				// Builds text such as "message : hi\nextras : {}\n". A missing extra appears as
				// "null".
				showMsg.append(KEY_MESSAGE + " : " + messge + "\n");
				showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
				 

				setCostomMsg(showMsg.toString());
				setCostomMsg(showMsg.toString());
			}
		}
	}
}
