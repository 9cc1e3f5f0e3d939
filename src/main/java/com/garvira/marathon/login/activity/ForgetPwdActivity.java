/*
 * Runs the password-reset screen as the view side of a presenter pattern: onCreate binds the
 * fields and attaches a ForgetPwdPresenter with a new ForgetPwdModel, and onDestroy detaches it.
 * Button taps pass the raw field text to the presenter. The ForgetPwdContract.View callbacks
 * invidateErro, onGetCodeComplete and onModifyComplete carry the results back to the screen. A
 * successful code request starts a sixty-second countdown on the code button, and a successful
 * reset returns to MainActivity.
 */
package com.garvira.marathon.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.garvira.marathon.MainActivity;
import com.garvira.marathon.R;
import com.garvira.marathon.app.AppConfig;
import com.garvira.marathon.login.mvp.ForgetPwdContract;
import com.garvira.marathon.login.mvp.ForgetPwdModel;
import com.garvira.marathon.login.mvp.ForgetPwdPresenter;
import com.garvira.marathon.service.domain.CommonResult;
import com.loopj.android.http.RequestParams;

public class ForgetPwdActivity extends Activity implements View.OnClickListener, ForgetPwdContract.View {
	private CheckBox mCheckBox;
	private ImageView mReturn;
	private EditText mPhone;
	private EditText mPassword;
	private EditText mPassword2;
	private Button mCode;
	private Button mSubmit;
	private TimeCount time;
	private EditText mVerification;
	private int code;
	RequestParams params = null;
	/**
	 * Message codes for the handler built in initHandler: SEND_MESSAGE carries a Boolean send
	 * result and MODIFY_IS_SUCCESS carries a CommonResult.
	 */
	private final int SEND_MESSAGE = 0x0110;
	private final int MODIFY_IS_SUCCESS = 0x0120;
	private String sessionid;
	private String mobile;
	private String password;
	private String identify_code;
	private String password2;
	/**
	 * Stays null until initData runs initHandler.
	 */
	private Handler handler = null;
	private ForgetPwdPresenter mPresenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_forget_pwd);
		initView();
		mPresenter = new ForgetPwdPresenter();
		mPresenter.attach(this, new ForgetPwdModel());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mPresenter.detach();
	}

	private void initView() {
		// Counts sixty seconds in one-second ticks. It is built before mCode is looked up, which
		// works because its callbacks read mCode only after start.
		time = new TimeCount(60000, 1000);// 构造CountDownTimer对象
		mCode = (Button) findViewById(R.id.forget_btn_getpwd);
		mSubmit = (Button) findViewById(R.id.submit_button);
		mReturn = (ImageView) findViewById(R.id.forget_return);
		mPhone = (EditText) findViewById(R.id.forget_etphone);
		mPassword = (EditText) findViewById(R.id.forget_etpassword);
		mPassword2 = (EditText) findViewById(R.id.forget_etcfpassword);
		mVerification = (EditText) findViewById(R.id.forget_code);

		findViewById(R.id.forget_return).setOnClickListener(this);
		findViewById(R.id.submit_button).setOnClickListener(this);
		findViewById(R.id.forget_btn_getpwd).setOnClickListener(this);

	}

	protected void initData() {
		initHandler();
	}

	private void initHandler() {
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case SEND_MESSAGE:
					Boolean is = (Boolean) msg.obj;
					if (is) {
						Toast.makeText(ForgetPwdActivity.this, "短信已发送，请注意查收", Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(ForgetPwdActivity.this, "发送短信失败", Toast.LENGTH_LONG).show();
					}
					break;
				case MODIFY_IS_SUCCESS:
					CommonResult modifyResult = (CommonResult) msg.obj;
					// On success the typed phone number is cached through AppConfig; on failure
					// the result's reason is appended to the toast.
					Boolean isSuccess = modifyResult.isSuccess();
					if (isSuccess) {
						Toast.makeText(ForgetPwdActivity.this, "找回密码成功", Toast.LENGTH_LONG).show();
						// 缓存用户手机号
						AppConfig.cachePhoneNum(ForgetPwdActivity.this, mPhone.getText().toString());
					} else {
						Toast.makeText(ForgetPwdActivity.this, "修改失败:" + modifyResult.reason, Toast.LENGTH_LONG).show();
					}
					break;
				}
			}
		};
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.forget_return:
			finish();
			break;
		case R.id.forget_btn_getpwd:
			mobile = mPhone.getText().toString();
			// The presenter checks the number and only asks the server for a valid one.
			mPresenter.sendVerifyCode(mobile);
			break;
		case R.id.submit_button:
			password = mPassword.getText().toString();
			password2 = mPassword2.getText().toString();
			mobile = mPhone.getText().toString();
			identify_code = mVerification.getText().toString();

			// Nothing is submitted unless the presenter accepts all four fields.
			if (mPresenter.validateResetInput(mobile, password, password2, identify_code)) {
				mPresenter.submitNewPassword(mobile, password, identify_code);
			}
			break;
		}
	}

	/**
	 * Any tag other than 1 or 2, such as 0, also moves the focus to the confirm field.
	 */
	@Override
	public void invidateErro(int tag) {
		// 1 phone, 2 password, 3 confirm field: the flagged field takes the focus.
		(tag == 1 ? mPhone : tag == 2 ? mPassword : mPassword2).requestFocus();
	}

	@Override
	public void onGetCodeComplete(boolean isSuccess) {
		// Only a successful request recolours the button and starts the countdown, which keeps the
		// button unclickable until it ends.
		if (isSuccess) {
			mCode.setBackgroundResource(R.color.zhuce);
			time.start();
		}
	}

	@Override
	public void onModifyComplete(boolean isSuccess) {
		// Hands extra code 1 to MainActivity, then finishes so that back does not return to this
		// screen.
		if (isSuccess) {
			Intent intent = new Intent(ForgetPwdActivity.this, MainActivity.class);
			// An open login screen below is reused rather than stacked.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("code", 1);
			startActivity(intent);
			finish();
		}
	}

	@Override
	public void showLoading(String title) {
	}

	@Override
	public void stopLoading() {
	}

	@Override
	public void showErrorTip(String msg) {
	}

	/* 定义一个倒计时的内部类 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			// Restores the label, the red background and the clickability that onTick and
			// onGetCodeComplete changed.
			mCode.setText("点击获取验证码");
			mCode.setBackgroundResource(R.color.red);
			mCode.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			mCode.setClickable(false);
			// Shows whole seconds remaining, rounded down: 45300 ms left shows 45.
			mCode.setText(millisUntilFinished / 1000 + "秒后再次发送");
		}
	}
}
