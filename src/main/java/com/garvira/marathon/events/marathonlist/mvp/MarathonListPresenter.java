/*
 * Connects the marathon list view to its model: each public method subscribes to the matching
 * model Observable, adds the subscription to the inherited disposables, and forwards results to
 * the view only while a view is attached. Only the event query reports errors or missing data to
 * the view; option and reminder failures are ignored.
 */
package com.garvira.marathon.events.marathonlist.mvp;

import android.support.v4.util.Pair;

import com.garvira.marathon.events.marathonlist.entities.EventsListResult;
import com.cyravia.base.rx.ContextSubscriber;

import java.util.List;

public class MarathonListPresenter extends MarathonListContract.Presenter {

    public void loadProvinces(String selectedProvince) {
        disposables.add(model.loadProvinces(selectedProvince).subscribeWith(new ContextSubscriber<List<String>>(context) {
            @Override
            protected void _onNext(List<String> strings) {
                showProvinces(strings);
            }

            protected void showProvinces(List<String> provinces) {
                if (provinces != null && view != null) {
                    view.showAllProvinces(provinces);
                }
            }

            @Override
            protected void _onError(String message) {

            }
        }));
    }

    /**
     * type is captured so the view receives it with the options and can tell which popup they
     * belong to.
     */
    public void loadPopList(String selectedText, final int type) {
        disposables.add(model.loadFilterOptions(selectedText, type).subscribeWith(new ContextSubscriber<List<String>>(context) {
            @Override
            protected void _onNext(List<String> strings) {
                showPopList(strings);
            }

            protected void showPopList(List<String> optionArray) {
                if (optionArray != null && view != null) {
                    view.showPopList(new Pair<>(optionArray, type));
                }
            }

            @Override
            protected void _onError(String message) {

            }
        }));
    }

    /**
     * isNewQuery is passed unchanged to showAllMarathons together with the page of events and the
     * total count from the result.
     */
    public void loadMarathons(final boolean isNewQuery, String status, String type, String area, String month, int start, int limit, String clientid) {
        disposables.add(model.queryMarathons(status, type, area, month, start, limit, clientid).subscribeWith(new ContextSubscriber<EventsListResult>(context, isNewQuery) {
            @Override
            protected void _onNext(EventsListResult result) {
                showMarathons(result);
            }

            @Override
            protected void _onError(String message) {
                if (view != null) {
                    view.onLoadDataFailed();
                }
            }

            protected void showMarathons(EventsListResult result) {
                // A null result or event list counts as a failure, like an error, so the view gets
                // onLoadDataFailed in both cases.
                if (view != null && result != null && result.eventList != null) {
                    view.showAllMarathons(isNewQuery, result.eventList, result.count);
                } else {
                    if (view != null) {
                        view.onLoadDataFailed();
                    }
                }
            }
        }));
    }

    /**
     * The response data and any error are discarded.
     */
    public void submitAction(String eid, int type) {
        disposables.add(model.submitAction(eid, type).subscribeWith(new ContextSubscriber<Object>(context) {
            @Override
            protected void _onNext(Object o) {

            }

            @Override
            protected void _onError(String message) {

            }
        }));
    }
}
