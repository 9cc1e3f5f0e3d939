/*
 * Runs the update check: loadUpdateInfo subscribes to the model, adds the subscription to
 * rxManager and hands each UpdateInfo to dispatchUpdateInfo; errors reach an empty _onError, so
 * the view then hears nothing.
 */
package com.garvira.marathon.common.activity.mvp;

import com.garvira.marathon.common.activity.entities.UpdateInfo;
import com.cyravia.base.rx.ContextSubscriber;

public class UpdatePresenter extends UpdateContract.Presenter {

    public void loadUpdateInfo(){
        rxManager.add(model.fetchUpdateInfo().subscribeWith(new ContextSubscriber(this.context) {
            @Override
            protected void _onError(String message) {

            }

            @Override
            protected void _onNext(Object data) {
                UpdateInfo info = (UpdateInfo) data;
                dispatchUpdateInfo(info);
            }
        }));
    }

    protected void dispatchUpdateInfo(UpdateInfo info){
        // Guards against a detached view, so a late result is dropped.
        if (view!=null)
         view.loadSuccess(info);
    }
}
