/*
 * Groups the detail screen's view, model and presenter types, which add nothing beyond their base
 * types.
 */
package com.garvira.marathon.events.marathondetail.main.mvp;

import com.cyravia.base.mvp.BasePresenter;
import com.cyravia.base.mvp.IModel;
import com.cyravia.base.mvp.IView;

public interface MarathonDetailContract {
	 public interface View extends IView {
	 }

	 public interface Model extends IModel {
	 }

	 /**
	  * Fixes BasePresenter's view and model types to this contract's View and Model.
	  */
	 abstract  class Presenter extends BasePresenter<View,Model> {

	}
}
