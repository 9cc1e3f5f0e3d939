/*
 * Sends the login request through the shared API service. When the login succeeds, it stores the
 * session before the response reaches subscribers.
 */
package com.garvira.marathon.login.mvp;

import com.garvira.marathon.common.api.ApiClient;
import com.garvira.marathon.common.core.MainApplication;
import com.garvira.marathon.common.utils.AppPrefs;
import com.garvira.marathon.login.entities.LoginResponse;
import com.garvira.marathon.mine.info.entities.UserProfileEntity;
import com.cyravia.base.rx.RxTransformers;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class LoginModel implements LoginContract.Model {

	@Override
	public Observable<LoginResponse> login(final String userName, final String password) {
		return ApiClient.getApiService().login(userName, password)
				.map(new Function<LoginResponse, LoginResponse>() {

					@Override
					public LoginResponse apply(LoginResponse response)
							throws Exception {
						// Persist the session of a successful login
						if (response.code == 1) {								
							// The profile pairs the returned sessionid with the user name passed
							// in, not with the response's mobile field; other codes pass through
							// unchanged and nothing is saved.
							AppPrefs.saveUserProfile(
									MainApplication.getInstance(),
									new UserProfileEntity(response.sessionid, userName));
						}
						return response;
					}
				}).compose(RxTransformers.ioToMain());
	}
}
