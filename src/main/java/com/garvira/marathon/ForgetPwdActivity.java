package com.garvira.marathon;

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

import com.garvira.marathon.app.AppConfig;
import com.garvira.marathon.service.domain.CommonResult;
import com.garvira.marathon.utils.HttpTool;
import com.garvira.marathon.utils.Httpjsonlisntener;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPwdActivity extends Activity implements View.OnClickListener {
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
	private final int SEND_MESSAGE = 0x0110;
	private final int MODIFY_IS_SUCCESS = 0x0120;
	private String sessionid;
	private String mobile;
	private String password;
	private String identify_code;
	private String password2;
	private Handler handler = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_forget_pwd);
		initView();
	}

	private void initView() {
		// Sixty-second countdown with one-second ticks. onTick shows whole seconds left, for
		// example 59000 ms gives "59秒后再次发送".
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
					// MODIFY_IS_SUCCESS messages must carry a CommonResult in obj, and
					// SEND_MESSAGE messages a Boolean. A wrong type throws ClassCastException.
					CommonResult modifyResult = (CommonResult) msg.obj;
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

			params = new RequestParams();
			mobile = mPhone.getText().toString();
			// The number must be exactly 11 characters before a code is requested. Otherwise only
			// a toast is shown.
			if (!TextUtils.isEmpty(mobile) && mPhone.length() == 11) {
				params.put("mobile", mobile);
				String stringurl1 = "https://api.marathonapp.example/Running/basic/user/identify";
				HttpTool.postAsynchttp(ForgetPwdActivity.this, params, "获取验证码", stringurl1, new Httpjsonlisntener() {

					@Override
					public void Success(JSONObject response) {
						try {
							// The button turns grey and the countdown starts only when the
							// response carries an integer "code". A response without it shows the
							// failure toast instead.
							code = response.getInt("code");
							mCode.setBackgroundResource(R.color.zhuce);
							time.start();
						} catch (JSONException e) {
							Toast.makeText(ForgetPwdActivity.this, "获取验证码失败", Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onFailed(int status, String resposeString) {

					}

				});
			} else {
				Toast.makeText(ForgetPwdActivity.this, "请输入正确手机号码", Toast.LENGTH_SHORT).show();
			}

			break;
		case R.id.submit_button:
			boolean cancel = false;
			View focusView = null;
			password = mPassword.getText().toString();
			password2 = mPassword2.getText().toString();
			mobile = mPhone.getText().toString();
			identify_code = mVerification.getText().toString();

			// 判断手机号
			if (TextUtils.isEmpty(mobile)) {
				Toast.makeText(ForgetPwdActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
				focusView = mPhone;
				cancel = true;
			} else if (mPhone.length() != 11) {
				Toast.makeText(ForgetPwdActivity.this, "请输入正确手机号", Toast.LENGTH_SHORT).show();
				focusView = mPhone;
				cancel = true;
			} else if (mPhone.length() == 11) {
				// 判断密码
				if (TextUtils.isEmpty(password)) {
					Toast.makeText(ForgetPwdActivity.this, "请输入密码", Toast.LENGTH_SHORT).show();
					focusView = mPassword;
					cancel = true;
				} else if (mPassword.length() < 6 || mPassword.length() > 20) {
					Toast.makeText(ForgetPwdActivity.this, "请输入6-12位正确密码", Toast.LENGTH_SHORT).show();
					focusView = mPassword;
					cancel = true;
				} else if (mPassword.length() < 6 || mPassword.length() > 20) {
				} else if (TextUtils.isEmpty(password2)) {
					Toast.makeText(ForgetPwdActivity.this, "请输入确认密码", Toast.LENGTH_SHORT).show();
					focusView = mPassword2;
					cancel = true;
				} else if (!password2.equals(password)) {
					Toast.makeText(ForgetPwdActivity.this, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
					focusView = mPassword2;
					cancel = true;

				}
			}

			// Every branch that sets cancel also sets focusView, so it is non-null here.
			if (cancel) {
				// 检查表单时，一旦遇到无效项，就聚焦到该项上
				focusView.requestFocus();
			} else {
				// 两次输入的密码一致,进行检测
				if (params == null) {
					params = new RequestParams();
				}
				params.put("mobile", mobile);
				params.put("password", password);
				params.put("identify_code", identify_code);
				String stringurl2 = "https://api.marathonapp.example/Running/basic/user/forgetPassword";
				HttpTool.postAsynchttp(ForgetPwdActivity.this, params, "忘记密码", stringurl2, new Httpjsonlisntener() {

					@Override
					public void Success(JSONObject response) {
						try {
							code = response.getInt("code");
							// Only 409 and 1 produce feedback. Any other code leaves the screen
							// unchanged with no message.
							if (code == 409) {
								Toast.makeText(ForgetPwdActivity.this, R.string.code409, Toast.LENGTH_SHORT).show();
							} else if (code == 1) {
								Toast.makeText(ForgetPwdActivity.this, "找回密码成功", Toast.LENGTH_SHORT).show();
								Intent intent = new Intent(ForgetPwdActivity.this, MainActivity.class);
								// MainActivity receives the server code, which is 1 on this path.
								intent.putExtra("code", code);
								startActivity(intent);
								finish();
							}
						} catch (JSONException e) {
							Toast.makeText(ForgetPwdActivity.this, "找回密码失败", Toast.LENGTH_LONG).show();
						}
					}

					@Override
					public void onFailed(int status, String resposeString) {

					}

				});
			}
			break;
		}
	}

	/* 定义一个倒计时的内部类 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			mCode.setText("点击获取验证码");
			mCode.setBackgroundResource(R.color.red);
			mCode.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			// Clickable is reset on every tick, so the button stays disabled until onFinish
			// re-enables it.
			mCode.setClickable(false);
			mCode.setText(millisUntilFinished / 1000 + "秒后再次发送");
		}
	}
}
