/*
 * Sends feedback to the API along with the mobile number and session id of the user profile held
 * by the application. The returned Observable has the shared scheduler transformer applied.
 */
package com.garvira.marathon.mine.settings.mvp;

import com.garvira.marathon.common.api.ApiClient;
import com.garvira.marathon.common.core.MainApplication;
import com.garvira.marathon.common.entities.MarathonResponse;
import com.cyravia.base.rx.RxTransformers;

import io.reactivex.Observable;

public class FeedBackModel
  implements FeedBackContract.Model
{
  public Observable<MarathonResponse> submitFeedback(String content, String phone, int index)
  {
    // The service takes phone before content, the reverse of this method's parameter order. A user
    // profile must already be present.
    return ApiClient.getApiService().submitFeedback(MainApplication.getInstance().getUserProfile().getMobile()
            , MainApplication.getInstance().getUserProfile().getSessionid(), phone, content, index).compose(RxTransformers.applySchedulers());
  }
}
