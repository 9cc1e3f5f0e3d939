/*
 * Lets the user shake the phone to win coins. On create it binds views, loads the stored user and
 * asks the server how many shakes remain today, then shows that count or calls shakeCoinDay when
 * it is zero. While the screen is resumed, an accelerometer listener watches for any axis above
 * 19. A strong shake starts the hand animation, vibrates and posts a shake request. The reply
 * updates the remaining count and opens a result dialog with the coins won, and the last win feeds
 * the share text through the static paopaoPay.
 */
package com.garvira.marathon.shake;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.PlatformListFakeActivity;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;

import com.garvira.marathon.R;
import com.garvira.marathon.utils.HttpTool;
import com.garvira.marathon.utils.Httpjsonlisntener;
import com.garvira.marathon.utils.SharePerferenceUtils;
import com.garvira.marathon.view.ShakeResultDialog;
import com.loopj.android.http.RequestParams;

import entity.UserEntry;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShakeCoinActivity extends Activity implements View.OnClickListener,
		SensorListener {
	private static final String TAG = "TestSensorActivity";
	private SensorManager mSensorManager;
	private final static int SENSOR_SHAKE = 10;
	RequestParams params = null;
	/**
	 * Holds the coins from the latest shake reply; the share text reads it, so it shows 0 until a
	 * win arrives.
	 */
	public static int paopaoPay;
	public static int code;
	@Bind(R.id.back_button)
	ImageView mreturn;

	@Bind(R.id.shake1_share)
	ImageView shake1_share;

	@Bind(R.id.shake1_tv2)
	TextView mtv2;
	Vibrator vibrator;
	private ShakeResultDialog resultDialog;
	private animationListener sensor;
	@Bind(R.id.shake_hand_icon)
	ImageView shakeHandImg;
	private AnimationDrawable animationShakeDrawable;
	private UserEntry mUserEntry;
	/**
	 * Set when a shake request starts and cleared in both callbacks. While it is true, sensor
	 * samples are ignored, so one physical shake sends one request even though many samples exceed
	 * the threshold.
	 */
	private boolean isRequesting;

	public Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case SENSOR_SHAKE:
				break;
			default:
				break;
			}
		}
	};

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shake1);
		// Binding must come before initLayout, which sets listeners on the bound views.
		ButterKnife.bind(this);
		initLayout();
		// 获取用户
		mUserEntry = SharePerferenceUtils.getUser(this);
		mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		vibrator = (Vibrator) ShakeCoinActivity.this
				.getSystemService(Context.VIBRATOR_SERVICE);
		sensor = new animationListener();
		params = new RequestParams();
		params.put("mobile", mUserEntry.getMobilePhone());
		params.put("sessionid", mUserEntry.getSessionId());
		String stringurl = "http://app.runner-site.example/Running/app/other/yaoyiyaoNum";
		HttpTool.postAsynchttp(this, params, "获取摇一摇的数据", stringurl,
				new Httpjsonlisntener() {

					@Override
					public void Success(JSONObject response) {
						try {
							int num = response.getInt("num");
							// A negative count matches neither branch and leaves the layout's
							// default text.
							if (num > 0) {
								mtv2.setText("今日还有" + num + "次摇跑跑币的机会哦");
							}
							if (num == 0) {
								SharePerferenceUtils
										.shakeCoinDay(ShakeCoinActivity.this);
								mtv2.setText("今日摇跑跑币的机会已经用光啦，明天再来哦！");
							}
						} catch (JSONException e) {
							Toast.makeText(ShakeCoinActivity.this, "摇金币失败",
									Toast.LENGTH_LONG).show();
						}
					}

					@Override
					public void onFailed(int status, String resposeString) {

					}
				});

	}

	private void initLayout() {
		shake1_share.setOnClickListener(this);
		mreturn.setOnClickListener(this);
		// One dialog is built with placeholder values and reused; each shake result calls
		// setResult before show.
		resultDialog = new ShakeResultDialog(this, "--", -1);
	}

	@Override
	protected void onPause() {
		mSensorManager.unregisterListener(sensor);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The listener is registered only while resumed and removed in onPause, so shakes in the
		// background send no requests.
		mSensorManager.registerListener(sensor,
				mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_NORMAL);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		mSensorManager.unregisterListener(this);
		super.onDestroy();
		mHandler.removeMessages(0);
	}

	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.back_button:
			finish();
			break;
		case R.id.shake1_share:
			showShare();
			break;
		default:
			break;
		}
	}

	public void onAccuracyChanged(int arg0, int arg1) {

	}

	public void onSensorChanged(int arg0, float[] arg1) {

	}

	// ShareSDK分享
	private void showShare() {
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		oks.setTitle(getString(R.string.app_name));
		// The share text embeds the last win, e.g. after a 5-coin shake it includes 5.
		oks.setTitleUrl("我在跑跑马拉松yao" + paopaoPay + "跑跑币,快来和我摇一摇抢马拉松门票吧!http://runner-site.example/marathon.apk");
		oks.setText("我在跑跑马拉松yao" + paopaoPay + "跑跑币,快来和我摇一摇抢马拉松门票吧!http://runner-site.example/marathon.apk");
		oks.setUrl("http://runner-site.example/marathon.apk");
		oks.setComment("我在跑跑马拉松yao" + paopaoPay + "跑跑币,快来和我摇一摇抢马拉松门票吧!http://runner-site.example/marathon.apk");
		oks.setSite(getString(R.string.app_name));
		oks.setSiteUrl("http://runner-site.example/marathon.apk");
		oks.addHiddenPlatform(TencentWeibo.NAME);
		oks.setImageUrl("http://203.0.113.9:9999/Running/static/images/qiang.png");
		oks.setOnShareButtonClickListener(new PlatformListFakeActivity.OnShareButtonClickListener() {
			@Override
			public void onClick(View v,List<Object> checkPlatforms) {
				// Choices are matched by their toString text. If QZone is picked without a valid
				// client, this listener only shows a toast.
				String str = checkPlatforms.toString();
					if (str.contains("QZone")) {
						Platform platform = ShareSDK.getPlatform(QZone.NAME);
						if(!platform.isClientValid()){
							Toast.makeText(ShakeCoinActivity.this, "您需安装qq空间客户端,或者更新至最新版本!",
									Toast.LENGTH_SHORT).show();
						}
					}

		}});
		oks.show(this);
	}

	private void startShakeAnim() {

		// The first call takes the AnimationDrawable from the image background. Later calls put it
		// back, because stopShakeAmin replaced the background with a static drawable.
		if (animationShakeDrawable == null) {
			animationShakeDrawable = (AnimationDrawable) shakeHandImg
					.getBackground();
		} else {
			shakeHandImg.setBackgroundDrawable(animationShakeDrawable);
		}
		animationShakeDrawable.start();

	}

	private void stopShakeAmin() {
		// This does nothing before the first animation has started.
		if (animationShakeDrawable != null) {
			animationShakeDrawable.stop();
			shakeHandImg.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.shake_coin_center));
		}
	}

	private class animationListener implements SensorEventListener {

		@Override
		public void onAccuracyChanged(Sensor arg0, int arg1) {
		}

		@Override
		public void onSensorChanged(SensorEvent event) {
			float[] values = event.values;
			// The threshold of 19 is about twice gravity, so holding or tilting the phone never
			// triggers it. For example, readings (3, 21, 8) trigger on the y axis, while a resting
			// (0, 0, 9.8) does not.
			if (!isRequesting && (Math.abs(values[0]) > 19 || Math.abs(values[1]) > 19
					|| Math.abs(values[2]) > 19)) {
				isRequesting = true;
				startShakeAnim();
				// A fresh params object replaces the shared field, so this call sends only mobile
				// and session id.
				params = new RequestParams();
				params.put("mobile", mUserEntry.getMobilePhone());
				params.put("sessionid", mUserEntry.getSessionId());
				String stringurl2 = "http://app.runner-site.example/Running/app/other/yaoyiyao";
				HttpTool.postAsynchttp(ShakeCoinActivity.this, params, "摇一摇",
						stringurl2, new Httpjsonlisntener() {

							@Override
							public void Success(JSONObject response) {
								try {
									int strnum = response.getInt("num");
									if (strnum <= 0) {
										mtv2.setText("今日摇跑跑币的机会已经用光啦，明天再来哦！");
										SharePerferenceUtils
												.shakeCoinDay(ShakeCoinActivity.this);
									} else {
										mtv2.setText("今日还有" + strnum + "次摇跑跑币的机会哦");
									}
									// If paopaoPay is missing, the count text has already been
									// updated when the exception is thrown, so the toast appears
									// but no dialog does.
									paopaoPay = response
											.getInt("paopaoPay");
									Resources res = getResources();
									if (paopaoPay == 0) {
										resultDialog
												.setResult(2, "很遗憾，没有摇到跑跑币哦！");
										resultDialog.show();
									}
									if (paopaoPay != 0) {
										resultDialog.setResult(1, "恭喜你，摇到"
												+ paopaoPay + "个跑跑币！");
										resultDialog.show();
									}
								} catch (JSONException e) {
									Toast.makeText(ShakeCoinActivity.this,
											"摇金币失败", Toast.LENGTH_LONG).show();
								}
								// This runs after the try/catch even when parsing fails, so the
								// next shake can still be detected.
								stopShakeAmin();
								isRequesting = false;
							}

							@Override
							public void onFailed(int status,
									String resposeString) {
								// A failure resets the same state, so shaking keeps working after
								// a network error.
								stopShakeAmin();
								isRequesting = false;
							}
						});
				// The pattern waits 500 ms, then vibrates for 500 ms once (-1 means no repeat). It
				// starts when the request is sent, not when the reply arrives.
				long[] pattern = { 500, 500 };
				vibrator.vibrate(pattern, -1);
				Message msg = new Message();
				msg.what = SENSOR_SHAKE;
				mHandler.sendMessage(msg);
			}

		}

	}
}
