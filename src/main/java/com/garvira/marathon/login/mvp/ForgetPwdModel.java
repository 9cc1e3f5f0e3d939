package com.garvira.marathon.login.mvp;

import com.garvira.marathon.common.api.ApiClient;
import com.garvira.marathon.common.entities.MarathonResponse;
import com.cyravia.base.rx.RxTransformers;

import io.reactivex.q;

/**
 * Passes calls to the API service, with RxTransformers.ioToMain() applied to both requests.
 */
public class ForgetPwdModel implements ForgetPwdContract.Model {

	public ForgetPwdModel() {
		
	}

	@Override
	public q<MarathonResponse> getVerifyCode(String phoneNumber) {
		return ApiClient.getApiService().getVerifyCode(phoneNumber)
				.a(RxTransformers.ioToMain());
	}

	@Override
	public q<MarathonResponse> resetPassword(String phone, String password,
			String code) {
		return ApiClient.getApiService().resetPassword(phone, password, code).a(RxTransformers.ioToMain());
	}
	
}
