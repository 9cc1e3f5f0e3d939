/*
 * Runs a daily shake-for-reward screen. onCreate posts the user's mobile and session id to fetch
 * the remaining shake count into static num. The accelerometer listener is registered only between
 * onResume and onPause. When num is positive and no draw request is pending, a shake posts a draw
 * request and vibrates; on success the returned count and award go into static fields and message
 * 0 makes mHandler redraw the result panel. Once the count has loaded and is zero or less, the
 * listener swaps to the no-shakes layout once.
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
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garvira.marathon.MainActivity;
import com.garvira.marathon.R;
import com.garvira.marathon.app.MyApplication;
import com.garvira.marathon.utils.HttpTool;
import com.garvira.marathon.utils.Httpjsonlisntener;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class Shake1Activity extends Activity implements View.OnClickListener, SensorListener {

	Vibrator vibrator;

	TextView mreturn, mtv1, mtv2;
	ImageView mClose;
	/**
	 * Static, so shared by every instance: num is the count from the opening request, strnum and
	 * paopaoPay hold the last draw's remaining count and award, which mHandler reads.
	 */
	public static int num = 0, strnum = 0, paopaoPay,code;
	public static int flag = 0;

	private SensorManager mSensorManager;

	private String sessionid, mobile;
	private sensorListener sensor;
	/**
	 * numLoaded stays false until the count response parses, so the default num of 0 cannot
	 * trigger the no-shakes layout early; noShakesShown limits that swap to once; shaking is true
	 * while a draw request is in flight.
	 */
	private boolean numLoaded = false, noShakesShown = false, shaking = false;
	private static RelativeLayout L = null, R1 = null;
	RequestParams params = null;

	/**
	 * Runs for message 0 sent after a successful draw and picks the panel by paopaoPay: zero shows
	 * the miss drawable and text, nonzero shows the win drawable with the award. Both branches put
	 * strnum in mtv2.
	 */
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			Resources r = getResources();

			if (paopaoPay == 0) {
				L.setBackgroundDrawable(r.getDrawable(R.drawable.shake3));
				R1.setVisibility(View.VISIBLE);
				R1.setBackgroundDrawable(r
						.getDrawable(R.drawable.shake3_1));
				mtv1.setText("很遗憾，没有摇到跑跑币哦！");
				mtv2.setText(new StringBuilder().append(strnum).toString());
			} else {
				L.setBackgroundDrawable(r
						.getDrawable(R.drawable.shake3));
				R1.setVisibility(View.VISIBLE);
				R1.setBackgroundDrawable(r
						.getDrawable(R.drawable.shake4_1));
				mtv1.setText("恭喜你，摇到"+paopaoPay+"个跑跑币！");

				mtv2.setText(new StringBuilder().append(strnum).toString());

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

		mreturn = (TextView) this.findViewById(R.id.shake1_return);
		mreturn.setOnClickListener(this);

		mtv1 = (TextView) this.findViewById(R.id.shake1_tv11);
		mtv2 = (TextView) this.findViewById(R.id.shake1_tv2);

		//获取每天摇一摇次数
		params = new RequestParams();
		// The mobile and session id come from MainActivity's static fields; the same pair is sent
		// again with every draw request.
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
					// A missing "num" key throws JSONException, which shows the toast and leaves
					// numLoaded false.
					num = response.getInt("num");
					numLoaded = true;
					Log.e("每天摇一摇次数", new StringBuilder().append(num).toString());
					mtv2.setText(new StringBuilder().append(num).toString());
				} catch (JSONException e) {
					Toast.makeText(Shake1Activity.this, "摇金币失败", Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Pairs with the unregister in onPause, so no readings arrive while the screen is in the
		// background.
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
			// shake2_return exists only after the swap to the no-shakes layout, where it is bound
			// to this listener.
			case R.id.shake2_return:
				this.finish();
				MyApplication.clearActivity(this);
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

	private class sensorListener implements SensorEventListener {
		@Override
		public void onAccuracyChanged(Sensor s, int accuracy) {
		}

		@Override
		public void onSensorChanged(SensorEvent event) {

			// 传入的参数sensorType是一个整数类型
			int sensorType = event.sensor.getType();

			// values[0]:X轴，values[1]：Y轴，values[2]：Z轴
			float[] values = event.values;
			
			if (num<=0) {
				// Both flags are needed: without numLoaded the default 0 would swap before the
				// server answers, and without noShakesShown every sensor event would call
				// setContentView again.
				if (numLoaded && !noShakesShown) {
					noShakesShown = true;
					Shake1Activity.this.setContentView(R.layout.activity_shake2);
					findViewById(R.id.shake2_return).setOnClickListener(Shake1Activity.this);
				}
			}
			if (num > 0){

			if (sensorType == Sensor.TYPE_ACCELEROMETER) {
				// Fires only if one axis on its own exceeds 15. For example (3, 16, 9) triggers
				// because |16| > 15, while a phone at rest reading about 9.8 on one axis does not.
				if (!shaking && (Math.abs(values[0]) > 15 || Math.abs(values[1]) > 15 || Math
						.abs(values[2]) > 15)) {

					// 获取是否中奖
					shaking = true;
					params = new RequestParams();
					params.put("mobile", MainActivity.mo);
					params.put("sessionid", MainActivity.sen);
					String stringurl2 = "http://203.0.113.10:9999/Running/app/other/yaoyiyao";
					

					HttpTool.postAsynchttp(Shake1Activity.this, params, "摇一摇",
							stringurl2, new Httpjsonlisntener() {
						@Override
						public void onFailed(int status, String resposeString) {
							// Clearing the flag on failure lets the next shake retry.
							shaking = false;
						}

						@Override
						public void Success(JSONObject response) {
							shaking = false;
							try {
								strnum = response.getInt("num");
								paopaoPay = response.getInt("paopaoPay");
								// The handler does the redraw using the strnum and paopaoPay just
								// stored.
								mHandler.sendEmptyMessage(0);

							} catch (JSONException e) {
								Toast.makeText(Shake1Activity.this,
										"摇金币失败", Toast.LENGTH_LONG)
										.show();
							}
						}

					});
					// Cycles through 0..4: the fifth increment takes it to 5, which resets it to
					// 0.
					flag++;
					if (flag > 4) {
						flag = 0;
					}

					// Vibrator pattern: wait 500 ms, then vibrate 500 ms; repeat index -1 plays it
					// once.
					long[] pattern = { 500, 500 };// 停止 开启
					vibrator.vibrate(pattern, -1);// index设为-1表示不重复

				}
			}
		 }

		}
	};
}
