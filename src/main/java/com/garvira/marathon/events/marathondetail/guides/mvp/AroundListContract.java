/*
 * Declares the roles for the paged surrounding list: a view that gets either a list or an error
 * message, a model fetching one page for an event and module, and an abstract presenter binding
 * them.
 */
package com.garvira.marathon.events.marathondetail.guides.mvp;

import com.garvira.marathon.events.marathondetail.guides.beans.AroundInfoBean;
import com.cyravia.base.mvp.BasePresenter;
import com.cyravia.base.mvp.IModel;
import com.cyravia.base.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

/**
 * 周边列表 - 契约类
 *
 */
public interface AroundListContract {
    interface View extends IView{
        /**
         * 加载周边列表
         */
        void onLoadInfo(List<AroundInfoBean> infoBeans);

        /**
         * 加载列表失败
         * @param errMsg 错误信息
         */
        void onLoadInfoFailed(String errMsg);
    }

    interface Model extends IModel {
        /**
         * 周边列表
         */
        Observable<List<AroundInfoBean>> fetchAround(String eventId,String module,int page);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

    }
}
