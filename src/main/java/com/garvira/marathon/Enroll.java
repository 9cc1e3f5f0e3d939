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
import com.garvira.marathon.service.domain.CommonResult;
import com.garvira.marathon.utils.HttpTool;
import com.garvira.marathon.utils.Httpjsonlisntener;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 文件名：Enroll.java
 * 描述：注册页面
 */
public class Enroll extends Activity implements OnClickListener{
	private Button mCode,mEnroll;
	private EditText mPhone,mPassword,mVerification;
	private String mobile,password,identify_code;
	private TimeCount time;
	private String sessionid;
	private int code;
	RequestParams params = null;
	TextView mreturn;
	private final int SEND_MESSAGE = 0x0110;
	private final int ENROLL_IS_SUCCESS = 0x0120;
	private Handler handler = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.enroll);
		initView();
		

		
	}
	private void initView(){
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
							AppConfig.cachePhoneNum(Enroll.this, mPhone.getText().toString());
							Enroll.this.finish();
						}else{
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
						if( !TextUtils.isEmpty(mobile)&&mPhone.length()==11){
							time.start();
							mCode.setBackgroundResource(R.color.zhuce);
							params.put("mobile", mobile);
							String stringurl1 = "http://app.runner-service.example/Running/basic/user/identify";
							HttpTool.postAsynchttp(Enroll.this, params, "获取验证码", stringurl1, new Httpjsonlisntener() {
								
								@Override
								public void onFailed(int status, String resposeString) {
									
									
								}
								
								@Override
								public void Success(JSONObject response) {
									try {
										code = response.getInt("code");
									} catch (JSONException e) {
										Toast.makeText(Enroll.this, "获取验证码失败", Toast.LENGTH_SHORT).show();
									}
									
									
								}
							});
							
						}else{
							Toast.makeText(Enroll.this, "请输入正确手机号码", Toast.LENGTH_SHORT).show();
						}
						break;
					case R.id.enroll_button:
						password=mPassword.getText().toString();
						identify_code=mVerification.getText().toString();
						
						boolean cancel = false;
						View focusView = null;
						if(TextUtils.isEmpty(mobile)){
							Toast.makeText(Enroll.this, "请输入手机号", Toast.LENGTH_SHORT).show();
							focusView = mPhone;
							cancel = true;
						}else if(mPhone.length()!=11){
							Toast.makeText(Enroll.this, "请输入正确手机号", Toast.LENGTH_SHORT).show();
							focusView=mPhone;
							cancel=true;
						}else if (mPhone.length()==11) {
								if(TextUtils.isEmpty(password))
								{	
									Toast.makeText(Enroll.this, "请输入密码", Toast.LENGTH_SHORT).show();
									focusView=mPassword;
									cancel=true;
								}
								else if(mPassword.length()<6||mPassword.length()>20)
								{
									Toast.makeText(Enroll.this, "请输入6-12位正确密码", Toast.LENGTH_SHORT).show();
									focusView=mPassword;
									cancel=true;
								}
								else if(mPassword.length()>=6||mPassword.length()<=20)
								{
									if(TextUtils.isEmpty(identify_code))
									{
										Toast.makeText(Enroll.this, "验证码不能为空", Toast.LENGTH_SHORT).show();
										focusView = mVerification;
										cancel = true;
									}else if (mVerification.length()!=6) {
										Toast.makeText(Enroll.this, "验证码错误", Toast.LENGTH_SHORT).show();
										focusView = mVerification;
										cancel = true;
									}
								 }
						}

						if(cancel){
									focusView.requestFocus();
						}else{
							params.put("mobile", mobile);
							params.put("password", password);
							params.put("identify_code", identify_code);
							String stringurl2 = "http://app.runner-service.example/Running/basic/user/reg";
							HttpTool.postAsynchttp(Enroll.this, params, "注册", stringurl2, new Httpjsonlisntener() {
								
								@Override
								public void onFailed(int status, String resposeString) {
									
									
								}
								
								@Override
								public void Success(JSONObject response) {
									try {
										code = response.getInt("code");
										if (code ==409) {
											Toast.makeText(Enroll.this, R.string.code409, Toast.LENGTH_SHORT).show();
										}else if (code==410) {
											Toast.makeText(Enroll.this, R.string.code410, Toast.LENGTH_SHORT).show();
										}
										else if (code==1) {
											Toast.makeText(Enroll.this, R.string.enroll_progress_success, Toast.LENGTH_SHORT).show();
											Intent intent = new Intent(Enroll.this,MainActivity.class);
											intent.putExtra("code", code);
											startActivity(intent);
											finish();
										}
									} catch (JSONException e) {
										Toast.makeText(Enroll.this, "注册失败", Toast.LENGTH_LONG).show();
									}
									
								}
							});
						
						}
						
						break;
				}
			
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
			mCode.setClickable(false);
			mCode.setText(millisUntilFinished /1000+"秒后再次发送");
		}
		
	}
}
