/*
 * Handles two actions of the submission screen: sending the form through the model, and uploading
 * a list of local pictures through PicUploader. Each result comes back to a ContextSubscriber
 * subclass whose _onNext casts the item and hands it to a helper. The helper calls the view only
 * while mView is set. The form subscription is kept in mDisposables with the presenter's other
 * subscriptions.
 */
package com.garvira.marathon.find.consults.mvp;

import com.garvira.marathon.common.core.oss.upload.PicUploader;
import com.garvira.marathon.common.entities.MarathonResponse;
import com.cyravia.base.rx.ContextSubscriber;
import com.cyravia.base.rx.RxTransformers;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.Callable;

public class CooperatePresenter extends CooperateContract.Presenter {
    public void loadCooperate(String name, String phone, String email,
                              String theme, String content,int type) {
        mDisposables.add(mModel.requestCooperate(name, phone, email, theme, content ,type)
                .subscribeWith(new ContextSubscriber<Object>(mContext) {
                    @Override
                    protected void _onNext(Object o) {
                        // The subscriber is typed Object, so the item is cast back to
                        // MarathonResponse, the only type the model's Observable emits.
                        onCooperateSuccess((MarathonResponse) o);
                    }

                    @Override
                    protected void _onError(String message) {
                    }

                    protected void onCooperateSuccess(MarathonResponse signLogin) {
                        if (mView != null) {
                            // Only a response whose success() is true reaches the view; any other
                            // response causes no view call.
                            if (signLogin.success()) {
                                mView.onLoadSuccess();
                            }
                        }
                    }
                }));
    }

    public void uploadPictures(List<String> mutilist) {
        // The pictures are uploaded under the remote folder prefix given here, and the result
        // arrives as an Object.
        PicUploader.uploadMuti("app/inter/partner/", mutilist, new ContextSubscriber(mContext, true) {
            @Override
            protected void _onNext(Object o) {
                // The emitted item is cast to the list of uploaded results that is passed on to
                // the view.
                notifyUploaded((List<String>) o);
            }

            @Override
            protected void _onError(String message) {
            }

            protected void notifyUploaded(final List<String> mutilist) {
                // The Callable's value is ignored; the Observable exists only to send the view
                // call through applySchedulers, so upLoadMuti runs on whatever scheduler that
                // transformer observes on.
                Observable.fromCallable(new Callable<String>() {
                    @Override
                    public String call() throws Exception {
                        return "";
                    }
                }).compose(RxTransformers.<String>applySchedulers()).subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // The view is checked again when the value is delivered, because it may
                        // have detached while the call was pending.
                        if (mView != null) {
                            mView.upLoadMuti(mutilist);
                        }
                    }
                });
            }
        });
    }

}
