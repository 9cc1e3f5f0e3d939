/*
 * Runs a daily shake-for-reward screen with sharing. onCreate fetches the remaining count: if it
 * is positive the count is shown; if it is zero the screen switches to the no-shakes layout and
 * the sensor is unregistered. While no request is pending, an accelerometer reading above 19 on
 * any axis posts a draw request, vibrates and sends a SENSOR_SHAKE message. The draw callback
 * updates the result panel directly from the returned award and remaining count, and switches to
 * the no-shakes layout when that count is zero or less. The share button opens a ShareSDK one-key
 * share whose text includes the award held in static paopaoPay.
 */
package com.garvira.marathon.shake;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.res.Resources;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.PlatformListFakeActivity;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;

import com.garvira.marathon.MainActivity;
import com.garvira.marathon.R;
import com.garvira.marathon.app.MyApplication;
import com.garvira.marathon.utils.HttpTool;
import com.garvira.marathon.utils.Httpjsonlisntener;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Shake3Activity extends Activity implements View.OnClickListener,
		SensorListener {

	Vibrator vibrator;

	TextView mreturn, mtv1, mtv2;
	ImageView mClose,shake1_share;
	/**
	 * Static and shared across instances. The callbacks read counts into locals named num and
	 * strnum that shadow these fields; only paopaoPay is written here, and showShare reads it.
	 */
	public static int num = 0, strnum = 0, paopaoPay,code;
	public static int flag = 0;

	private SensorManager mSensorManager;

	private String sessionid, mobile;
	private sensorListener sensor;
	private static RelativeLayout L = null, R1 = null;
	RequestParams params = null;
	/**
	 * True from a triggering shake until its draw request reports success or failure, so one shake
	 * burst sends only one request.
	 */
	private boolean requesting = false;

	private static final String TAG = "TestSensorActivity";
	/**
	 * The what value of the message sent after each triggering shake.
	 */
	private static final int SENSOR_SHAKE = 10;

	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case SENSOR_SHAKE:
				

				break;
			}

		};

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shake1);
		mSensorManager = (SensorManager) this
				.getSystemService(Context.SENSOR_SERVICE);
		vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);

		sensor = new sensorListener();

		L = (RelativeLayout) findViewById(R.id.L);
		R1 = (RelativeLayout) findViewById(R.id.R);

		getResources();
		
		shake1_share = (ImageView) findViewById(R.id.shake1_share);
		shake1_share.setOnClickListener(this);

		mreturn = (TextView) this.findViewById(R.id.shake1_return);
		mreturn.setOnClickListener(this);

		mtv1 = (TextView) this.findViewById(R.id.shake1_tv11);
		mtv2 = (TextView) this.findViewById(R.id.shake1_tv2);

		//获取每天摇一摇次数
		params = new RequestParams();
		params.put("mobile", MainActivity.mo);
		params.put("sessionid", MainActivity.sen);
		String stringurl = "http://203.0.113.10:9999/Running/app/other/yaoyiyaoNum";
		
		HttpTool.postAsynchttp(this, params, "摇一摇", stringurl,
				new Httpjsonlisntener() {
			@Override
			public void onFailed(int status, String resposeString) {
			}

			@Override
			public void Success(JSONObject response) {
				try {
					// This local hides the static num, which therefore stays 0.
					int num = response.getInt("num");
					// A positive count shows the remaining-chances text and a zero count swaps
					// layouts. A negative value matches neither branch and leaves the initial
					// layout as it is.
					if(num>0){
					mtv2.setText("今日还有"+num+"次摇跑跑币的机会哦");
					}
					if(num==0){
						Shake3Activity.this.setContentView(R.layout.activity_shake2);
						findViewById(R.id.shake2_return).setOnClickListener(Shake3Activity.this);
						// Stops readings, so no draw can fire from this layout until onResume
						// registers the listener again.
						mSensorManager.unregisterListener(sensor);
					}
				} catch (JSONException e) {
					Toast.makeText(Shake3Activity.this, "摇金币失败", Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Pairs with the unregister in onPause, so no shakes are detected while the screen is in
		// the background.
		mSensorManager.registerListener(sensor,
				mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_UI);
	}

	@Override
	protected void onPause() {
		mSensorManager.unregisterListener(sensor);
		super.onPause();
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

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
			case R.id.shake1_return:
			case R.id.shake2_return:
				finish();
				MyApplication.clearActivity(this);
				break;
			// shake1_share exists only in the activity_shake1 layout set in onCreate.
			case R.id.shake1_share:
				showShare();
				break;
			default:
				break;
		}
	}

	@Override
	public void onAccuracyChanged(int sensor, int accuracy) {

	}

	@Override
	public void onSensorChanged(int sensorType, float[] values) {

	}
	

	
	
	
	/**
     *
     * 功 能:  分享
     * 参 数:
     * 返 回:   void
     */
    private void showShare() {
        // The SDK is initialised before OnekeyShare is built and shown.
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title标题
        oks.setTitle(this.getString(R.string.app_name));
        // titleUrl是标题的网络链接
        oks.setTitleUrl("我在跑跑马拉松yao" + paopaoPay + "跑跑币,快来和我摇一摇抢马拉松门票吧!http://a.app.qq.com/o/simple.jsp?pkgname=com.garvira.marathon");
        // text是分享文本
        oks.setText("我在跑跑马拉松yao" + paopaoPay + "跑跑币,快来和我摇一摇抢马拉松门票吧!http://a.app.qq.com/o/simple.jsp?pkgname=com.garvira.marathon");
        // url是分享链接
        oks.setUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.garvira.marathon");
        // comment是我对这条分享的评论
        oks.setComment("我在跑跑马拉松yao" + paopaoPay + "跑跑币,快来和我摇一摇抢马拉松门票吧!http://a.app.qq.com/o/simple.jsp?pkgname=com.garvira.marathon");
        // site是分享此内容的网站名称
        oks.setSite(this.getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.garvira.marathon");
        // 隐藏的平台
        oks.addHiddenPlatform(TencentWeibo.NAME);

        //image分享网络图片
		oks.setImageUrl("http://203.0.113.10:9999/Running/static/images/qiang.png");
        // The chosen platforms are matched by their string form containing "QZone". If that client
        // is not valid the code only shows a warning toast and cancels nothing itself.
        oks.setOnShareButtonClickListener(new PlatformListFakeActivity.OnShareButtonClickListener() {
            @Override
            public void onClick(View view, List<Object> checkPlatforms) {

            	if (checkPlatforms.toString().contains("QZone")) {
                    Platform qzone = ShareSDK.getPlatform(QZone.NAME);
                    if (!qzone.isClientValid()) {
                        Toast.makeText(Shake3Activity.this, "您需安装qq空间客户端,或者更新至最新版本!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        oks.show(this);
    }

	// 摇动检测
	private class sensorListener implements SensorEventListener {
		@Override
		public void onAccuracyChanged(Sensor s, int accuracy) {
		}

		@Override
		public void onSensorChanged(SensorEvent event) {

			// The type is read but not used; every event is treated as accelerometer data because
			// only the accelerometer is registered in onResume.
			event.sensor.getType();

			// values[0]:X轴，values[1]：Y轴，values[2]：Z轴
			float[] values = event.values;
			{

			
				// Any single axis must exceed 19, so (20, 0, 9.8) triggers while a resting phone
				// does not; requesting blocks a second request during the same burst.
				if ((Math.abs(values[0]) > 19 || Math.abs(values[1]) > 19 || Math
						.abs(values[2]) > 19) && !requesting) {
					requesting = true;

					// 获取是否中奖
					params = new RequestParams();
					params.put("mobile", MainActivity.mo);
					params.put("sessionid", MainActivity.sen);
					String stringurl2 = "http://203.0.113.10:9999/Running/app/other/yaoyiyao";
					

					HttpTool.postAsynchttp(Shake3Activity.this, params, "摇一摇",
							stringurl2, new Httpjsonlisntener() {
						@Override
						public void onFailed(int status, String resposeString) {
							requesting = false;
						}

						@Override
						public void Success(JSONObject response) {
							// The flag is cleared before parsing, so a JSON failure still allows
							// another shake.
							requesting = false;
							try {
								int strnum = response.getInt("num");
// When the remaining count is zero or less, the no-shakes layout goes up and readings stop; the
// award handling below still runs.
if(strnum<=0){
	Shake3Activity.this.setContentView(R.layout.activity_shake2);
	findViewById(R.id.shake2_return).setOnClickListener(Shake3Activity.this);
	mSensorManager.unregisterListener(sensor);
	
								}
								// A missing "paopaoPay" key throws JSONException after any layout
								// swap above, and the toast is shown.
								paopaoPay = response.getInt("paopaoPay");

								Resources r = getResources();

								// The two separate checks cover zero and nonzero awards: a miss
								// uses the shake3_1 drawable, a win uses shake4_1 with the award;
								// both show the remaining count.
								if (paopaoPay == 0) {
									L.setBackgroundDrawable(r.getDrawable(R.drawable.shake3));
									R1.setVisibility(View.VISIBLE);
									R1.setBackgroundDrawable(r
											.getDrawable(R.drawable.shake3_1));
									mtv1.setText("很遗憾，没有摇到跑跑币哦！");
									mtv2.setText("今日还有"+strnum+"次摇跑跑币的机会哦");
								} 
								if (paopaoPay != 0) {
									L.setBackgroundDrawable(r
											.getDrawable(R.drawable.shake3));
									R1.setVisibility(View.VISIBLE);
									R1.setBackgroundDrawable(r
											.getDrawable(R.drawable.shake4_1));
									mtv1.setText("恭喜你，摇到"+paopaoPay+"个跑跑币！");

									mtv2.setText("今日还有"+strnum+"次摇跑跑币的机会哦");

								}
							
								


							} catch (JSONException e) {
								Toast.makeText(Shake3Activity.this,
										"摇金币失败", Toast.LENGTH_LONG)
										.show();
							}
						}

					});
					
					// Vibrator pattern: wait 500 ms, then vibrate 500 ms; repeat index -1 plays it
					// once.
					long[] pattern = { 500, 500 };// 停止 开启
					vibrator.vibrate(pattern, -1);// index设为-1表示不重复

					Message msg = new Message();
					msg.what = SENSOR_SHAKE;
					// Sent right after the request is started, before its result arrives.
					mHandler.sendMessage(msg);

				}
			}

		}
	};

}
