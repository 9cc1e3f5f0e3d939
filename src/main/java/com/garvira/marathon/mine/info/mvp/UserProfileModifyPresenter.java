/*
 * Drives the two profile-edit actions. uploadAvatar sends a local file through PicUploader under a
 * fixed folder and reports the resulting URL to the view. saveProfile sends one field through the
 * model and reports success only when the response code is 1. Every view callback checks mView
 * first, because the view may be gone by the time a result arrives.
 */
package com.garvira.marathon.mine.info.mvp;

import com.garvira.marathon.common.core.oss.upload.PicUploader;
import com.cyravia.base.bean.BaseResponse;
import com.cyravia.base.rx.ContextSubscriber;
import com.cyravia.base.rx.RxTransformers;

import io.reactivex.Observable;

import java.util.concurrent.Callable;

public class UserProfileModifyPresenter extends UserProfileModifyContract.Presenter
{
    public void uploadAvatar(final String filePath)
    {
        PicUploader.upload("app/mls/personCompelete/", filePath, new ContextSubscriber<String>(mContext, true)
        {
            @Override
            protected void _onError(String message)
            {
                // The uploader's error text is passed straight through to the view.
                if(mView != null) mView.onUploadFailed(message);
            }

            @Override
            protected void _onNext(String url)
            {
                publishUrl(url);
            }

            protected void publishUrl(final String url)
            {
                // Re-emits the URL through ioToMain before calling the view. The view callback
                // therefore follows that transformer's scheduling rather than the thread the
                // uploader delivers on.
                Observable.fromCallable((Callable<String>) () -> url).compose(RxTransformers.ioToMain())
                .subscribe(imageUrl ->
                {
                    // Passes the original local filePath along with the remote URL, so the view
                    // can match the result to the file.
                    if(mView != null) mView.onUploadImgSuccess(filePath, imageUrl);
                });
            }
        });
    }

    public void saveProfile(final String key, final Object value)
    {
        // The request goes out when subscribeWith attaches the subscriber below.
        Observable<BaseResponse> observable = mModel.requestProfileUpdate(key, value);
        ContextSubscriber<BaseResponse> subscriber = new ContextSubscriber<BaseResponse>(mContext, true)
        {
            @Override
            protected void _onError(String message)
            {

            }

            @Override
            protected void _onNext(BaseResponse response)
            {
                onSaved(response);
            }

            protected void onSaved(BaseResponse response)
            {
                // Only code 1 counts as success. Any other code, and any error routed to the empty
                // _onError, produces no view callback.
                if(response.code == 1 && mView != null)
                {
                    mView.onModifySuccess(key, value);
                }
            }
        };
        // The disposable is handed to mRxManager, which then holds this subscription.
        mRxManager.add(observable.subscribeWith(subscriber));
    }
}
