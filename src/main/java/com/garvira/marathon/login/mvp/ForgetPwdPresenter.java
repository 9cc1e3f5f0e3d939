/*
 * Drives the password-reset screen: it checks the phone before asking the model for a verification
 * code, validates the whole reset form, and submits the reset. Each request's subscriber is added
 * to the inherited subscriptions. Each result becomes a toast plus a boolean callback on the view,
 * skipped when the view is null. submitNewPassword runs no checks of its own, so callers run
 * validateResetInput first.
 */
package com.garvira.marathon.login.mvp;

import android.text.TextUtils;

import com.garvira.marathon.common.entities.MarathonResponse;
import com.garvira.marathon.common.utils.PhoneUtils;
import com.cyravia.base.rx.ContextSubscriber;
import com.cyravia.base.util.ToastUtils;

public class ForgetPwdPresenter extends ForgetPwdContract.Presenter {

	public void sendVerifyCode(String phoneNumber) {
		if (TextUtils.isEmpty(phoneNumber)) {
			ToastUtils.showShort("手机号码不能为空!");
			return;
		}
		if (!PhoneUtils.isValidPhone(phoneNumber)) {
			ToastUtils.showShort("请输入正确的手机号码!");
			return;
		}
		subscriptions.add(model.getVerifyCode(phoneNumber).subscribeWith(
				new ContextSubscriber<MarathonResponse>(context, true) {
					protected void _onNext(MarathonResponse response) {
						handleCodeResponse(response);
					}

					protected void _onError(String message) {
						if (view != null) {
							view.onGetCodeComplete(false);
						}
					}

			protected void handleCodeResponse(MarathonResponse response) {
				if (view != null) {
					// Only code 1 counts as success; any other code, and any error through
					// _onError, reports false to the view.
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

	public void submitNewPassword(String phone, String password, String code) {
		subscriptions.add(model.resetPassword(phone, password, code).subscribeWith(
				new ContextSubscriber<MarathonResponse>(context, true) {
					protected void _onNext(MarathonResponse response) {
						handleResetResponse(response);
					}

					protected void _onError(String message) {
						if (view != null) {
							view.onModifyComplete(false);
						}
					}

					protected void handleResetResponse(MarathonResponse response) {
						if (view != null) {
							// Codes 409 and 411 get fixed messages; any other code that is not 1
							// shows the server's msg text.
							if (response.code == 1) {
								ToastUtils.showShort("密码修改成功，请用新密码登录");
								view.onModifyComplete(true);
							} else if (response.code == 409) {
								ToastUtils.showShort("验证码错误");
								view.onModifyComplete(false);
							} else if (response.code == 411) {
								ToastUtils.showShort("用户不存在");
								view.onModifyComplete(false);
							} else {
								ToastUtils.showShort(response.msg);
								view.onModifyComplete(false);
							}
						}
					}
				}));
	}

	public boolean validateResetInput(String phone, String password,
			String confirmPwd, String code) {
		if (view == null)
			return false;
		// Checks run in order and stop at the first failure; for example, a bad phone with an
		// empty code reports only tag 1.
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
		} else if (TextUtils.isEmpty(confirmPwd)) {
			view.invidateErro(3);
			ToastUtils.showShort("再次输入密码不能为空！");
			return false;
		} else if (password.length() < 6 || password.length() > 20
				|| confirmPwd.length() < 6 || confirmPwd.length() > 20) {
			view.invidateErro(2);
			ToastUtils.showShort("请输入6-20位正确密码!");
			return false;
		} else if (!TextUtils.equals(password, confirmPwd)) {
			ToastUtils.showShort("两次输入密码不一致!");
			return false;
		} else if (TextUtils.isEmpty(code)){
			ToastUtils.showShort("输入验证码不能为空");
			return false;
		}

		return true;
	}
}
