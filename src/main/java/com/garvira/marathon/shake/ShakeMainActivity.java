/*
 * Shake screen: while it is resumed, an accelerometer listener treats any axis reading above 12 in
 * magnitude as a shake. On each shake it advances a shared counter, vibrates once and sends an
 * empty message to a handler. The handler then sets the backgrounds of the upper and lower halves
 * and two texts according to the counter. The listener is registered in onResume and removed in
 * onPause and onDestroy. The return view closes the screen and passes it to
 * MyApplication.clearActivity.
 */
package com.garvira.marathon.shake;

import android.app.Activity;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvira.marathon.R;
import com.garvira.marathon.app.MyApplication;

@SuppressWarnings("deprecation")
public class ShakeMainActivity extends Activity implements View.OnClickListener
		,SensorListener {
	private SensorManager mSensorManager;

	/**
	 * Counter advanced on each shake and read by mHandler; being static, it keeps its value across
	 * instances of this screen.
	 */
	public static int flag = 0;

	private sensorListener sensor;
	
	Vibrator vibrator;

	private static LinearLayout L = null;// 摇奖的上半部分
	private static RelativeLayout R1 = null;// 摇奖的下半部分
	private static int shakeCount = 0;

	TextView mreturn;
	TextView mtv1;
	TextView mtv2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shake_main);

		L = (LinearLayout) findViewById(R.id.L);
		R1 = (RelativeLayout) findViewById(R.id.R);
		getResources();


		mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		//获得振动器服务
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		// One listener instance is kept so that the same object can be registered in onResume and
		// unregistered in onPause and onDestroy.
		sensor = new sensorListener();
		
		mreturn = (TextView)findViewById(R.id.shake_return);
		mreturn.setOnClickListener(this);

		mtv1 = (TextView) findViewById(R.id.shake3_tv1);
		mtv2 = (TextView) findViewById(R.id.shake3_tv3);

	}

	/**
	 * Ignores the message content and reads flag when the message is handled, so several quick
	 * shakes before it runs show only the latest flag value.
	 */
	public Handler mHandler = new Handler() {

		@SuppressWarnings("deprecation")
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Resources r = getResources();
			// Only 0 and 1 have cases, so shakes that leave flag at 2 or 3 vibrate but leave the
			// display unchanged.
			switch (flag) {

			case 0:
				ShakeMainActivity.L.setBackgroundDrawable(r
						.getDrawable(R.drawable.shake3));
				ShakeMainActivity.R1.setBackgroundDrawable(r
						.getDrawable(R.drawable.shake3_1));
				mtv1.setText("你没有摇到，我摇到了");
				mtv2.setText("2000");
				break;
			case 1:
				ShakeMainActivity.L.setBackgroundDrawable(r
						.getDrawable(R.drawable.shake3));
				ShakeMainActivity.R1.setBackgroundDrawable(r
						.getDrawable(R.drawable.shake4_1));
				mtv1.setText("恭喜你，摇到300个跑跑币");
				mtv2.setText("5000");
				break;
			}
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		mSensorManager.registerListener(
				sensor,
				mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_NORMAL);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Shake detection, and with it vibration, stops whenever the screen is not in the
		// foreground.
		mSensorManager.unregisterListener(sensor);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mSensorManager.unregisterListener(sensor);
		// Drops pending messages with code 0, the only code this class sends, so none reaches the
		// views after destruction.
		mHandler.removeMessages(0);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.shake_return:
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
	public void onSensorChanged(int sensor, float[] values) {
		
	}
	
	/**
	 * 手机摇晃检测
	 */
	private class sensorListener implements SensorEventListener {

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {

		}

		@Override
		public void onSensorChanged(SensorEvent event) {

			int sensortype = event.sensor.getType();
			float[] values = event.values;
			if (sensortype == Sensor.TYPE_ACCELEROMETER) {
				// A reading counts as a shake when any single axis exceeds 12 in magnitude; for
				// example, (3, -13, 2) passes through the y axis, while (5, 5, 9) does not.
				if (((Math.abs(values[0]) > 12 ||// 一般在这三个方向的加速感应基本是10
						Math.abs(values[1]) > 12 || Math.abs(values[2]) > 12))) {

					//选择的图片个数
					flag++;
					// Starting from 0, successive shakes give flag values 1, 2, 3, 0, 1 and so on.
					if(flag > 3){
						flag = 0;
					}
					
					//两个数的数组,表示，延迟500毫秒，开始震动500毫秒
					long[] pattern = {500,500};
					//只震动一次,index=-1
					vibrator.vibrate(pattern, -1);
					// Code 0 is the one onDestroy removes; the handler chooses the display from
					// flag, not from the message.
					mHandler.sendEmptyMessage(0);

				}

			}

		}

	}

}
