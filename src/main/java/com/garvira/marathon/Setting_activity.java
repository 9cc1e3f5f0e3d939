/*
 * Runs a settings screen whose toggles switch the JPush service on and off and choose whether push
 * notifications sound or vibrate, and whose rows open the password, feedback and update screens or
 * end the app. onCreate binds the views first, then attaches this activity as the one listener for
 * every toggle and row, then registers a broadcast receiver that stays registered until onDestroy.
 * The init flag carries push state from one toggle event to the next, and the static isForeground
 * tracks whether the screen is resumed.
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
import com.garvira.marathon.login.activity.ForgetPwdActivity;
import com.garvira.marathon.mine.settings.FeedBackActivity;
import com.garvira.marathon.common.activity.UpdateActivity;

public class Setting_activity extends InstrumentedActivity implements CompoundButton.OnCheckedChangeListener, android.view.View.OnClickListener {
	ToggleButton TogBtn_push;
	ToggleButton TogBtn_voice;
	ToggleButton TogBtn_shake;
	private RelativeLayout rl_changepd;
	private RelativeLayout rl_feedback;
	private RelativeLayout rl_update;
	private RelativeLayout rl_exit;
	ImageView back;
	TextView biaoti;
	TextView tv;
	Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		// Views must be found before setListenser runs, because it calls a method on every field
		// that initView fills.
		initView();
		setListenser();
		// Registering here pairs with the unregisterReceiver call in onDestroy, so a receiver
		// exists for the whole life of the screen.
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
		tv = (TextView) findViewById(R.id.hahaha);
	}

	private void setListenser() {
		TogBtn_push.setOnCheckedChangeListener(this);
		TogBtn_voice.setOnCheckedChangeListener(this);
		TogBtn_shake.setOnCheckedChangeListener(this);
		rl_update.setOnClickListener(this);
		rl_exit.setOnClickListener(this);
		rl_changepd.setOnClickListener(this);
		rl_feedback.setOnClickListener(this);
		back.setOnClickListener(this);
		tv.setOnClickListener(this);
	}

	/**
	 * Starts true, is cleared when push is resumed and is set again when push is stopped, so
	 * JPushInterface.init runs on the first push toggle and again after every switch-off.
	 */
	Boolean init = true;

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
		
		// Set the icon for custom push notification.
		 	BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(this);
	        builder.statusBarDrawable = R.drawable.mine_collect;
	        
		switch (buttonView.getId()) {
		case R.id.mTogBtn1:
			if(init){
			JPushInterface.init(getApplicationContext());
			}
			if (!isChecked) {
				// 关闭推送功能
				JPushInterface.stopPush(this.getApplicationContext());
				init =true;
			} else {
				// 开启推送功能
				JPushInterface.setAlias( this, MainActivity.mo, null );
				JPushInterface.resumePush(this.getApplicationContext());
				init =false;
			}
			break;
		case R.id.mTogBtn3:
			 // Sound
            if (isChecked ) { 
                builder.notificationDefaults = Notification.DEFAULT_SOUND;
            }
            break;
		case R.id.mTogBtn4:
			// 震动提示
			if (isChecked ) {
				builder.notificationDefaults = Notification.DEFAULT_VIBRATE;
			}
			break;
		default:
			break;
		}
		if (buttonView.getId() == R.id.mTogBtn3 || buttonView.getId() == R.id.mTogBtn4) {
			// Both toggles are read together, so changing one keeps the other's setting. With
			// sound on and vibrate off this gives DEFAULT_SOUND | 0, which is DEFAULT_SOUND. With
			// both on it gives DEFAULT_SOUND | DEFAULT_VIBRATE, and with both off it gives 0. The
			// result is then registered as builder id 1.
			builder.notificationDefaults = (TogBtn_voice.isChecked() ? Notification.DEFAULT_SOUND : 0) | (TogBtn_shake.isChecked() ? Notification.DEFAULT_VIBRATE : 0);
			JPushInterface.setPushNotificationBuilder(1, builder);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回
		case R.id.setting_back11:
			finish();
			break;
		// 修改密码
		case R.id.relativeLayout_setting6:
			intent = new Intent(this, ForgetPwdActivity.class);
			startActivity(intent);
			break;
		// 反馈
		case R.id.relativeLayout_setting7:
			intent = new Intent(this, FeedBackActivity.class);
			startActivity(intent);
			break;
		// 版本更新
		case R.id.relativeLayout_setting8:
			intent = new Intent(this, UpdateActivity.class);
			startActivity(intent);
			break;
		// 退出
		case R.id.relativeLayout_setting9:

			// Exit starts MainActivity, finishes this screen and then ends the app's process.
			intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			finish();
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);
			onDestroy();
			break; 
		}
	}
	@Override
    protected void onResume() {
        // Static, so other code can read it without a reference to this activity. It is true only
        // between onResume and onPause.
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
		unregisterReceiver(mMessageReceiver);
		super.onDestroy();
	}
	// for receive customer msg from jpush server
	private MessageReceiver mMessageReceiver;
	public static final String MESSAGE_RECEIVED_ACTION = "com.garvira.marathon.MESSAGE_RECEIVED_ACTION";
	public static final String KEY_TITLE = "title";
	public static final String KEY_MESSAGE = "message";
	public static final String KEY_EXTRAS = "extras";
	public static boolean isForeground = false;
	public class MessageReceiver extends BroadcastReceiver {
		@Override 
		public void onReceive(Context context, Intent intent) {
			// Only broadcasts carrying MESSAGE_RECEIVED_ACTION are handled. A missing message or
			// extras string is added to the text as "null" by string concatenation.
			if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
				String messge = intent.getStringExtra(KEY_MESSAGE);
				String extras = intent.getStringExtra(KEY_EXTRAS);
				StringBuilder showMsg = new StringBuilder();
				showMsg.append("message : " + messge + "\n");
				showMsg.append("extras : " + extras + "\n");
				setCostomMsg(showMsg.toString());
				setCostomMsg(showMsg.toString());
			}
		}
	}
	public void registerMessageReceiver() {
		mMessageReceiver = new MessageReceiver();
		IntentFilter filter = new IntentFilter();
		// The high priority places this receiver ahead of lower-priority receivers when the action
		// arrives as an ordered broadcast.
		filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
		filter.addAction(MESSAGE_RECEIVED_ACTION);
		registerReceiver(mMessageReceiver, filter);
	}
	private void setCostomMsg(String msg) { 
	}
}
