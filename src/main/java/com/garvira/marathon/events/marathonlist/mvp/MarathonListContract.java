/*
 * Declares the three roles of the marathon list screen: the Model turns filter selections into
 * option lists and event queries as Observables, the Presenter subscribes to them, and the View
 * receives option lists, a page of events with a total count, or a failure signal.
 */
package com.garvira.marathon.events.marathonlist.mvp;

import android.support.v4.util.Pair;

import com.garvira.marathon.events.marathonlist.entities.EventListItemEntity;
import com.garvira.marathon.events.marathonlist.entities.EventsListResult;
import com.cyravia.base.mvp.BasePresenter;
import com.cyravia.base.mvp.IModel;
import com.cyravia.base.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

public interface MarathonListContract {

    interface Model extends IModel {

        Observable<List<String>> loadProvinces(String selectedProvince);

        Observable<List<String>> loadFilterOptions(String selectedText, int popIndex);

        Observable<EventsListResult> queryMarathons(String status, String type, String area, String month, int start, int limit, String clientid);

        Observable<Object> submitAction(String action, int type);
    }

    interface View extends IView {

        void showAllProvinces(List<String> provinces);

        /**
         * The Integer in the pair is the index of the filter popup the options belong to.
         */
        void showPopList(Pair<List<String>, Integer> event);

        void showAllMarathons(boolean isNewQuery, List<EventListItemEntity> eventList, int totalCnt);

        void onLoadDataFailed();
    }

    abstract class Presenter extends BasePresenter<View, Model> {
    }
}
