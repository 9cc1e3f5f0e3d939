/*
 * Declares the guide list roles: a view receiving the guide items, a model fetching them for an
 * event id, and an abstract presenter binding both.
 */
package com.garvira.marathon.events.marathondetail.guides.mvp;

import com.garvira.marathon.events.marathondetail.guides.beans.GuideInfoBean;
import com.cyravia.base.mvp.BasePresenter;
import com.cyravia.base.mvp.IModel;
import com.cyravia.base.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

/**
 * 指南fragment - 契约类
 *
 */
public interface MarathonGuideContract {
    interface View extends IView {
        void onLoadInfo(List<GuideInfoBean> items);
    }

    interface Model extends IModel {
        Observable<List<GuideInfoBean>> fetchGuides(String eventId);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

    }
}
