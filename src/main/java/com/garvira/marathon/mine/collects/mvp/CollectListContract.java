/*
 * Defines the collection screen's three roles: the view receives a loaded page or the position of
 * a removed entry, the model fetches a page by number or removes an entry by article id, and the
 * presenter joins the two.
 */
package com.garvira.marathon.mine.collects.mvp;

import com.garvira.marathon.common.entities.MarathonResponse;
import com.garvira.marathon.mine.collects.entities.CollectListBean;
import com.cyravia.base.mvp.BasePresenter;
import com.cyravia.base.mvp.IModel;
import com.cyravia.base.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

public interface CollectListContract {

    interface View extends IView {
        void onCollectSuccess(List<CollectListBean> collects);
        void onRemoveCollectSuccess(int position);
    }

    interface Model extends IModel {
        Observable<List<CollectListBean>> getCollectList(int pageNum);
        Observable<MarathonResponse> removeCollect(String articleId);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

    }

}
