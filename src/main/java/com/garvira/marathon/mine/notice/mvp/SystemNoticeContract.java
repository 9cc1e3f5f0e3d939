/*
 * Declares empty model, view and presenter types for the system notice screen on top of the shared
 * MVP base types.
 */
package com.garvira.marathon.mine.notice.mvp;

import com.cyravia.base.mvp.BasePresenter;
import com.cyravia.base.mvp.IModel;
import com.cyravia.base.mvp.IView;

public interface SystemNoticeContract {
    interface Model extends IModel {
    }

    interface View extends IView {
    }

    abstract class Presenter extends BasePresenter<View, Model> {
    }
}
