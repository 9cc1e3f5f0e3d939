/*
 * Implements the reset model by passing each call straight to the shared API service from
 * ApiClient. Each result is composed with RxTransformers.ioToMain() before it is returned.
 */
package com.garvira.marathon.login.mvp;

import com.garvira.marathon.common.api.ApiClient;
import com.garvira.marathon.common.entities.MarathonResponse;
import com.cyravia.base.rx.RxTransformers;

import io.reactivex.Observable;

public class ForgetPwdModel implements ForgetPwdContract.Model {

	public ForgetPwdModel() {
		
	}

	@Override
	public Observable<MarathonResponse> getVerifyCode(String phoneNumber) {
		// The code request uses the identifyUser endpoint, the same one the registration model
		// calls.
		return ApiClient.getApiService().identifyUser(phoneNumber)
				.compose(RxTransformers.ioToMain());
	}

	@Override
	public Observable<MarathonResponse> resetPassword(String phone, String password,
			String code) {
		return ApiClient.getApiService().forgetPassword(phone, password, code).compose(RxTransformers.ioToMain());
	}
	
}
