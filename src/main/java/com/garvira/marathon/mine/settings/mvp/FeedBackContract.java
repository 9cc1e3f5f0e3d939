/*
 * Groups the MVP types for sending feedback. The model submits feedback and returns an Observable
 * of the server response. The view receives two success callbacks, one after images are uploaded
 * and one after the feedback reaches the server.
 */
package com.garvira.marathon.mine.settings.mvp;

import com.garvira.marathon.common.entities.MarathonResponse;
import com.cyravia.base.mvp.BasePresenter;
import com.cyravia.base.mvp.IModel;
import com.cyravia.base.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

public class FeedBackContract
{
  public static abstract class Presenter extends BasePresenter<FeedBackContract.View, FeedBackContract.Model>
  {
  }

  public static abstract interface Model
          extends IModel
  {
    public abstract Observable<MarathonResponse> submitFeedback(String content, String phone, int index);
  }

  public static abstract interface View
          extends IView
  {

    /**
     * Gets the result list that the image uploader returns.
     */
    public abstract void upLoadImgsSuccess(List<String> ossUploadImageResult);

    public abstract void upLoadToServerSuccess();
  }
}
