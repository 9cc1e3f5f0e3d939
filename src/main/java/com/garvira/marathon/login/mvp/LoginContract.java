/*
 * Declares the login contract. The view is told of success, failure and field-error tags, and the
 * model's login call returns an observable LoginResponse for a user name and password.
 */
package com.garvira.marathon.login.mvp;

import com.garvira.marathon.login.entities.LoginResponse;
import com.cyravia.base.mvp.BasePresenter;
import com.cyravia.base.mvp.IModel;
import com.cyravia.base.mvp.IView;

import io.reactivex.Observable;

public interface LoginContract {

	public abstract class Presenter extends BasePresenter<View, Model> {

	}

	public interface View extends IView {

		public void loginSuccess();

		public void loginFailed();

		public void invidateErro(int tag);
	}

	public interface Model extends IModel {

		public Observable<LoginResponse> login(String userName, String password);
	}
}
