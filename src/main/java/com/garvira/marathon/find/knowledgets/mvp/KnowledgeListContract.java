/*
 * Declares the knowledge-list MVP pieces: a model that returns one page of brief news items
 * wrapped in a response, a view that receives that list, and an empty abstract presenter base that
 * ties the two together.
 */
package com.garvira.marathon.find.knowledgets.mvp;

import com.garvira.marathon.news.main.entities.NewsBriefItemEntry;
import com.cyravia.base.bean.BaseResponse;
import com.cyravia.base.mvp.BasePresenter;
import com.cyravia.base.mvp.IModel;
import com.cyravia.base.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

public interface KnowledgeListContract {
    interface Model extends IModel{
        Observable<BaseResponse<List<NewsBriefItemEntry>>> fetchKnowledgeList(int page);
    }
    interface View extends IView{
        void loadSuccess(List<NewsBriefItemEntry> entries);
    }

    abstract class Presenter extends BasePresenter<View,Model>{

    }
}
