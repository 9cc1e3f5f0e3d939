/*
 * Declares the registration contract. The view receives field-error tags, the code-request result
 * and the registration result. The model returns observables for requesting a verification code
 * and for registering with the phone, password and code.
 */
package com.garvira.marathon.login.mvp;

import com.garvira.marathon.common.entities.MarathonResponse;
import com.cyravia.base.mvp.BasePresenter;
import com.cyravia.base.mvp.IModel;
import com.cyravia.base.mvp.IView;

import io.reactivex.Observable;

public interface RegistationContract {

	public abstract static class Presenter extends
			BasePresenter<View, Model> {

	}

	public interface View extends IView {

		public void invidateErro(int tag);

		public void onGetCodeComplete(boolean isSuccess);

		public void onRegistComplete(boolean isSuccess);
	}

	public interface Model extends IModel {

		public Observable<MarathonResponse> getVerifyCode(String phoneNumber);

		public Observable<MarathonResponse> register(String phone, String password,
                                    String code);
	}
}
