package com.garvira.marathon.login.mvp;

import com.garvira.marathon.common.api.ApiClient;
import com.garvira.marathon.common.entities.MarathonResponse;
import com.cyravia.base.rx.RxTransformers;

import io.reactivex.q;

/**
 * Passes calls to the API service, using the same verify-code request as ForgetPwdModel. Both
 * calls are wrapped with RxTransformers.ioToMain().
 */
public class RegistationModel implements RegistationContract.Model {	

	@Override
	public q<MarathonResponse> getVerifyCode(String phoneNumber) {
		return ApiClient.getApiService().getVerifyCode(phoneNumber).a(RxTransformers.ioToMain());
	}

	@Override
	public q<MarathonResponse> register(String phone,
			String password, String code) {
		return ApiClient.getApiService().register(phone, password, code).a(RxTransformers.ioToMain());
	}

}
