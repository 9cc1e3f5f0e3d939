/*
 * Backs the registration screen: it checks the phone before requesting a verification code,
 * validates the phone, password and code, and then submits the registration. Each subscriber goes
 * into the inherited subscriptions. Responses become toasts and boolean callbacks on the view when
 * the view is not null. submitRegistration repeats none of the checks, so validateRegistInput is
 * the gate.
 */
package com.garvira.marathon.login.mvp;

import android.text.TextUtils;

import com.garvira.marathon.R;
import com.garvira.marathon.common.entities.MarathonResponse;
import com.garvira.marathon.common.utils.PhoneUtils;
import com.cyravia.base.rx.ContextSubscriber;
import com.cyravia.base.util.ToastUtils;

public class RegistationPresenter extends RegistationContract.Presenter {

	public void sendVerifyCode(String phoneNumber) {
		if (TextUtils.isEmpty(phoneNumber)) {
			ToastUtils.showShort("手机号码不能为空");
			return;
		} else if (!PhoneUtils.isValidPhone(phoneNumber)) {
			ToastUtils.showShort("请输入正确的手机号码！");
			return;
		}
		subscriptions.add(model.getVerifyCode(phoneNumber).subscribeWith(
				new ContextSubscriber<MarathonResponse>(context, true) {
					protected void _onNext(MarathonResponse response) {
						handleCodeResponse(response);
					}

					protected void _onError(String message) {
					}

					protected void handleCodeResponse(MarathonResponse response) {
						if (view != null) {
							// Code 1 means the message was sent; any other code reports false.
							if (response.code == 1) {
								ToastUtils.showShort("短信已发送,请注意查收!");
								view.onGetCodeComplete(true);
							} else {
								ToastUtils.showShort("获取验证码失败!");
								view.onGetCodeComplete(false);
							}
						}
					}
				}));
	}

	public boolean validateRegistInput(String phone, String password,
			String code) {
		if (view == null)
			return false;
		// Tags follow the field: 1 for either phone failure, 2 for an empty or out-of-range
		// password, and 3 for an empty code; the first failing check wins.
		if (TextUtils.isEmpty(phone)) {
			ToastUtils.showShort("手机号码为空！");
			view.invidateErro(1);
			return false;
		} else if (!PhoneUtils.isValidPhone(phone)) {
			view.invidateErro(1);
			ToastUtils.showShort("请输入正确的手机号码！");
			return false;
		} else if (TextUtils.isEmpty(password)) {
			view.invidateErro(2);
			ToastUtils.showShort("密码不能为空！");
			return false;
		} else if (password.length() < 6 || password.length() > 20) {
			view.invidateErro(2);
			ToastUtils.showShort("请输入6-20位正确密码！");
			return false;
		} else if (TextUtils.isEmpty(code)) {
			view.invidateErro(3);
			ToastUtils.showShort("验证码不能为空！");
			return false;
		}

		return true;
	}

	public void submitRegistration(String phone, String password, String code) {
		subscriptions.add(model.register(phone, password, code).subscribeWith(
				new ContextSubscriber<MarathonResponse>(context, true) {
					protected void _onNext(MarathonResponse response) {
						handleRegistResponse(response);
					}

					protected void _onError(String message) {
						if (view != null) {
							view.onRegistComplete(false);
						}
					}

					protected void handleRegistResponse(MarathonResponse response) {
						if (view != null) {
							// Codes 409 and 410 map to the string resources code409 and code410,
							// and only success passes true.
							if (response.code == 1) {
								ToastUtils.showShort("恭喜您注册成功!");
								view.onRegistComplete(true);
							} else if (response.code == 409) {
								ToastUtils.showShort(R.string.code409);
								view.onRegistComplete(false);
							} else if (response.code == 410) {
								ToastUtils.showShort(R.string.code410);
								view.onRegistComplete(false);
							}
						}
					}
				}));
	}

}
