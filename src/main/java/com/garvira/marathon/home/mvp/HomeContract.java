/*
 * Defines the home screen's MVP contract. The view has no callbacks, and the model only reports
 * the saved push switch.
 */
package com.garvira.marathon.home.mvp;

import com.cyravia.base.mvp.BasePresenter;
import com.cyravia.base.mvp.IModel;
import com.cyravia.base.mvp.IView;

/**
 * 首页契约类
 */
public interface HomeContract {
    interface View extends IView {
    }

    interface Model extends IModel {
        /**
         * 设置中保存的推送开关
         */
        boolean isPushEnable();
    }

    abstract class Presenter extends BasePresenter<View, Model> {
    }
}
