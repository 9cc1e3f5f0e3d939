/*
 * Implements the registration model as thin delegation to the shared API service: identifyUser for
 * the verification code and register for the account. Each call is composed with
 * RxTransformers.ioToMain() before it is returned.
 */
package com.garvira.marathon.login.mvp;

import com.garvira.marathon.common.api.ApiClient;
import com.garvira.marathon.common.entities.MarathonResponse;
import com.cyravia.base.rx.RxTransformers;

import io.reactivex.Observable;

public class RegistationModel implements RegistationContract.Model {	

	@Override
	public Observable<MarathonResponse> getVerifyCode(String phoneNumber) {
		return ApiClient.getApiService().identifyUser(phoneNumber).compose(RxTransformers.ioToMain());
	}

	@Override
	public Observable<MarathonResponse> register(String phone,
			String password, String code) {
		return ApiClient.getApiService().register(phone, password, code).compose(RxTransformers.ioToMain());
	}

}
