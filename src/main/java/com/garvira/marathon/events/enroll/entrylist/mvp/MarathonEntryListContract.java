/*
 * Declares the entry-list screen's roles: the model yields lists of entries as an Observable for a
 * user type and name, and the view receives either the loaded list or a failure message.
 */
package com.garvira.marathon.events.enroll.entrylist.mvp;

import com.garvira.marathon.events.enroll.entrylist.entities.MarathonEntryBean;
import com.cyravia.base.mvp.BasePresenter;
import com.cyravia.base.mvp.IModel;
import com.cyravia.base.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

public interface MarathonEntryListContract {
    interface Model extends IModel {
        Observable<List<MarathonEntryBean>> fetchEntries(int userType, String name);
    }

    interface View extends IView {
        void onLoadSuccess(List<MarathonEntryBean> entries);
        void onLoadFailed(String message);
    }

    /**
     * Binds the view and model types that the entry-list presenter works with.
     */
    abstract class Presenter extends BasePresenter<MarathonEntryListContract.View, MarathonEntryListContract.Model> {
    }
}
