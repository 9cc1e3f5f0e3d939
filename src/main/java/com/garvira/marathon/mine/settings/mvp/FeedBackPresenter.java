/*
 * Runs the two steps of sending feedback. sendFeedback submits the text through the model and
 * tells the view only when the response reports success. uploadImages sends the image paths to
 * PicUploader under the feedback folder prefix. It then passes the returned list to the view
 * through an Observable that goes through the shared scheduler transformer. Failed calls have
 * empty error handlers, so the view gets no callback for them.
 */
package com.garvira.marathon.mine.settings.mvp;

import com.garvira.marathon.common.core.oss.upload.PicUploader;
import com.garvira.marathon.common.entities.MarathonResponse;
import com.cyravia.base.rx.ContextSubscriber;
import com.cyravia.base.rx.RxTransformers;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.Callable;

public class FeedBackPresenter extends FeedBackContract.Presenter
{
  public void sendFeedback(String content, String phone, int index)
  {
    // The subscription is kept in disposables so that it can be disposed together with the
    // presenter's other work.
    disposables.add(((FeedBackContract.Model)model).submitFeedback(content, phone, index)
            .subscribeWith(new ContextSubscriber<MarathonResponse>(context, true)
                    {
                      protected void _onError(String errorMsg)
                      {
                      }

                      protected void _onNext(MarathonResponse data)
                      {
                        handleResponse(data);
                      }

                      protected void handleResponse(MarathonResponse response)
                      {
                        // The response can arrive after the view is gone, so a null view gets no
                        // callback, and neither does a response that is not successful.
                        if ((FeedBackPresenter.this.view != null) && (response.success()))
                        {
                          ((FeedBackContract.View)FeedBackPresenter.this.view).upLoadToServerSuccess();
                        }
                      }
                    }));
  }

  public void uploadImages(List<String> images)
  {
    // The prefix sets the remote folder for the uploaded images. The subscriber gets the list of
    // upload results.
    PicUploader.uploadMuti("app/inter/feedback/", images, new ContextSubscriber<List<String>>(context, true)
    {
      protected void _onError(String errorMsg) {
      }

      protected void _onNext(List<String> result) {
        onImagesUploaded(result);
      }

        protected void onImagesUploaded(final List<String> result) {
            // Deliver the success callback through the scheduler transformer
            Observable.fromCallable(new Callable()
            {
                @Override
                public Object call() throws Exception {
                    return "";
                }
            }).compose(RxTransformers.applySchedulers())
                    .subscribe(new Consumer<String>() {
                        // The check is repeated here because the view may have been detached while
                        // the upload was running.
                        public void notifyImagesSuccess(String o) throws Exception {
                            if(FeedBackPresenter.this.view != null) {
                                ((FeedBackContract.View) FeedBackPresenter.this.view).upLoadImgsSuccess(result);
                            }
                        }

                        @Override
                        public void accept(String o) throws Exception {
                            notifyImagesSuccess(o);
                        }
                    });

        }

    });
  }
}
