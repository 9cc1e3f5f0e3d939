/*
 * Registration screen that collects a phone number, password and SMS code, and hands each button
 * press to a presenter. The presenter reports back through the View callbacks. A successful code
 * request starts a 60-second countdown that locks the code button, and a successful registration
 * closes the screen. The presenter is attached in onCreate and detached in onDestroy, so clicks
 * rely on that order.
 */
package com.garvira.marathon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.garvira.marathon.app.AppConfig;
import com.garvira.marathon.login.mvp.RegistationContract;
import com.garvira.marathon.login.mvp.RegistationModel;
import com.garvira.marathon.login.mvp.RegistationPresenter;
import com.garvira.marathon.service.domain.CommonResult;
import com.loopj.android.http.RequestParams;

/**
 * 
 * 文件名：Enroll.java
 * 描述：注册页面
 */
public class Enroll extends Activity implements OnClickListener, RegistationContract.View{
	private Button mCode,mEnroll;
	private EditText mPhone,mPassword,mVerification;
	private String mobile,password,identify_code;
	private TimeCount time;
	private String sessionid;
	private int code;
	RequestParams params = null;
	TextView mreturn;
	/**
	 * Message codes that pick which branch of the handler runs and what type msg.obj must carry.
	 */
	private final int SEND_MESSAGE = 0x0110;
	private final int ENROLL_IS_SUCCESS = 0x0120;
	private Handler handler = null;
	private RegistationPresenter mPresenter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.enroll);
		initView();
		mPresenter = new RegistationPresenter();
		mPresenter.attach(this, new RegistationModel());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mPresenter.detach();
	}
	private void initView(){
		// Ticks once per second for 60 seconds; integer division in onTick turns 59500 ms left
		// into "59".
		time = new TimeCount(60000,1000);
		mCode = (Button) findViewById(R.id.button_code);
		mEnroll=(Button) findViewById(R.id.enroll_button);
		
		mPhone=(EditText) findViewById(R.id.editText_mobile);
		mPassword=(EditText) findViewById(R.id.editText_passwd);
		mVerification=(EditText) findViewById(R.id.editText_code);
		
		mreturn=(TextView) findViewById(R.id.enroll_return);
		findViewById(R.id.button_code).setOnClickListener(this);
		findViewById(R.id.enroll_button).setOnClickListener(this);
		mreturn.setOnClickListener(this);
	}
	protected void initData() {
		this.initHandler();//初始化后台程序处理器
	}
	
	private void initHandler() {
		handler = new Handler(){
			public void handleMessage(Message msg) {
				//接收消息
				switch (msg.what) {
					case SEND_MESSAGE:
						// Unboxing a null msg.obj here would throw a NullPointerException.
						Boolean is = (Boolean)msg.obj;
						if(is){
							Toast.makeText(Enroll.this, "短信已发送，请注意查收", Toast.LENGTH_LONG).show();
						}else{
							Toast.makeText(Enroll.this, "发送短信失败", Toast.LENGTH_LONG).show();
						}
						
						break;
					case ENROLL_IS_SUCCESS:
						CommonResult enrollResult = (CommonResult)msg.obj;
						Boolean isSuccess = enrollResult.isSuccess();
						if(isSuccess){
							Toast.makeText(Enroll.this, "注册成功", Toast.LENGTH_LONG).show();
							// The entered number is cached before finish() so it is stored even
							// though the screen closes.
							AppConfig.cachePhoneNum(Enroll.this, mPhone.getText().toString());
							Enroll.this.finish();
						}else{
							// On failure the screen stays open and the server's reason is appended
							// to the message.
							Toast.makeText(Enroll.this, "注册失败:" + enrollResult.reason, Toast.LENGTH_LONG).show();
						}		
						break;
				}
			}
		};	
	}
	@Override
	public void onClick(View v) {
		params = new RequestParams();
			//读取手机号码	
				mobile = mPhone.getText().toString();
				switch (v.getId()) {
					case R.id.enroll_return:
						finish();
						break;
					//进行获取短信验证码
					case R.id.button_code:
						// The presenter checks the number and only asks the server for a valid one.
						mPresenter.sendVerifyCode(mobile);
						break;
					case R.id.enroll_button:
						password=mPassword.getText().toString();
						identify_code=mVerification.getText().toString();
						// submitRegistration runs only when validateRegistInput returns true, so
						// invalid input never reaches submission.
						if (mPresenter.validateRegistInput(mobile, password, identify_code)) {
							mPresenter.submitRegistration(mobile, password, identify_code);
						}
						break;
				}
			
		}

	@Override
	public void invidateErro(int tag) {
		// 1 phone, 2 password, 3 code: the flagged field takes the focus.
		(tag == 1 ? mPhone : tag == 2 ? mPassword : mVerification).requestFocus();
	}

	@Override
	public void onGetCodeComplete(boolean isSuccess) {
		if (isSuccess) {
			// Starting the countdown makes onTick lock the button until onFinish unlocks it.
			time.start();
			mCode.setBackgroundResource(R.color.zhuce);
		}
	}

	@Override
	public void onRegistComplete(boolean isSuccess) {
		// Registration is opened from the login screen, which shows again to log in.
		if (isSuccess) {
			finish();
		}
	}

	/**
	 * The loading and error callbacks are empty, so presenter calls to them change nothing on
	 * screen.
	 */
	@Override
	public void showLoading(String title) {
	}

	@Override
	public void stopLoading() {
	}

	@Override
	public void showErrorTip(String msg) {
	}

	class TimeCount extends CountDownTimer{

		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			mCode.setText("重新获取验证码");
			mCode.setBackgroundResource(R.color.red);
			mCode.setClickable(true);
		}
		@Override
		public void onTick(long millisUntilFinished) {
			// Clickability is reset on every tick, and only onFinish turns it back on.
			mCode.setClickable(false);
			mCode.setText(millisUntilFinished /1000+"秒后再次发送");
		}
		
	}
}
