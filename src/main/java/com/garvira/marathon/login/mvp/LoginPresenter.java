/*
 * Validates login input and runs the login request, turning the response code into view callbacks
 * and messages. Validation and login are separate steps, and login itself does no checks. The
 * subscriber is kept in the inherited subscriptions, and every view call is guarded against a null
 * view.
 */
package com.garvira.marathon.login.mvp;

import android.text.TextUtils;
import android.widget.Toast;

import com.garvira.marathon.R;
import com.garvira.marathon.common.core.MainApplication;
import com.garvira.marathon.common.utils.PhoneUtils;
import com.garvira.marathon.login.entities.LoginResponse;
import com.cyravia.base.rx.ContextSubscriber;
import com.cyravia.base.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

public class LoginPresenter extends LoginContract.Presenter {

	public boolean validateLoginInput(final String phone, String password) {
		if (view == null)
			return false;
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
			ToastUtils.showShort("请输入6-20位正确密码");
			return false;
		}

		return true;
	}

	public void login(final String phone, String password) {
		subscriptions.add(model.login(phone, password).subscribeWith(
				new ContextSubscriber<LoginResponse>(context, true) {
					protected void _onNext(LoginResponse response) {
						handleLoginResponse(response);
					}
					
					protected void _onError(String message) {
						ToastUtils.showShort("网络连接错误！");
						if (view != null) {
							view.loginFailed();
						}
					}

			protected void handleLoginResponse(LoginResponse response) {
				if (view != null) {
					// Code 1 is success; 411, 413, 414 and 415 each show their own string
					// resource, and any other code falls to the default case, which does nothing.
					switch (response.code) {
					case 1:
						MobclickAgent.onProfileSignOff();
				    	// The analytics profile id joins the phone and the sessionid with an
				    	// underscore, so phone P with session S gives P_S.
				    	MobclickAgent.onProfileSignIn(phone+"_"+response.sessionid);
				    	MainApplication.getInstance().clearUserProfile();
						view.loginSuccess();
						break;						
					case 411:
						Toast.makeText(context, R.string.code411, Toast.LENGTH_SHORT).show();
						break;
					case 413:
						Toast.makeText(context, R.string.code413, Toast.LENGTH_SHORT).show();
						break;
					case 414:
						Toast.makeText(context, R.string.code414, Toast.LENGTH_SHORT).show();
						break;
					case 415:
						Toast.makeText(context, R.string.code415, Toast.LENGTH_SHORT).show();
						break;
					default:
						break;
					}
				}
			}
		}));
	}
}
