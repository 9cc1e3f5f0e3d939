/*
 * Loads event info through the model, passes it to the view, and maps status codes to button
 * labels. The subscription is registered with mRxManager. Each emitted item is cast to
 * MarathonInfoEntity and forwarded only when both it and the view are non-null.
 */
package com.garvira.marathon.events.marathondetail.detail.mvp;

import com.garvira.marathon.events.marathondetail.detail.entities.MarathonInfoEntity;
import com.cyravia.base.rx.ContextSubscriber;

public class MarathonIntroducePresenter extends MarathonIntroduceContract.Presenter {

    public void loadInfo(String eventId) {

        mRxManager.add(mModel.getMarathonInfo(eventId)
                .subscribeWith(new ContextSubscriber(mContext) {
                    @Override
                    protected void _onNext(Object data) {
                        handleInfo((MarathonInfoEntity) data);
                    }


                    @Override
                    protected void _onError(String message) {

                    }

                    protected void handleInfo(MarathonInfoEntity info) {

                        if (info == null || MarathonIntroducePresenter.this.mView == null)
                            return;
                        MarathonIntroducePresenter.this.mView.onLoadInfo(info);
                    }

                }));


    }

    public String getStatusText(int status) {
        String statusText = "";
        // Codes 0 to 4 map to the five labels, and any other value returns an empty string; for
        // example, 1 gives 报名进行中.
        switch (status) {
            case 0:
                statusText = "报名未开始";
                break;
            case 1:
                statusText = "报名进行中";
                break;
            case 2:
                statusText = "即将开赛";
                break;
            case 3:
                statusText = "赛事进行中";
                break;
            case 4:
                statusText = "赛事已完成";
                break;
        }
        return statusText;
    }

}
