/*
 * Declares the password-reset contract. The view is told about field-error tags, the result of a
 * code request and the result of a reset. The model returns observables for requesting a
 * verification code and for resetting a password with the phone, the new password and the code.
 */
package com.garvira.marathon.login.mvp;

import com.garvira.marathon.common.entities.MarathonResponse;
import com.cyravia.base.mvp.BasePresenter;
import com.cyravia.base.mvp.IModel;
import com.cyravia.base.mvp.IView;

import io.reactivex.Observable;

public interface ForgetPwdContract {

    public abstract static class Presenter extends BasePresenter<View, Model> {

	}

	public interface View extends IView {

		public void invidateErro(int tag);
		
		public void onGetCodeComplete(boolean isSuccess);

        public void onModifyComplete(boolean isSuccess);
	}

	public interface Model extends IModel {

		public Observable<MarathonResponse> getVerifyCode(String phoneNumber);		

		public Observable<MarathonResponse> resetPassword(String phone, String password,
				String code);
	}
}
