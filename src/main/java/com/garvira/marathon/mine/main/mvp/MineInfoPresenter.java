/*
 * Drives the personal-info screen. It loads the profile, uploads an avatar image and submits an
 * avatar path, reporting each outcome to the view when one is attached. Load and submit
 * subscriptions are kept in mRxManager, while the upload subscriber is handed straight to
 * PicUploader. Upload and submit are separate calls and nothing here chains them, so the caller
 * decides which path goes to modifyAvatar.
 */
package com.garvira.marathon.mine.main.mvp;

import com.garvira.marathon.common.core.MainApplication;
import com.garvira.marathon.common.core.oss.upload.PicUploader;
import com.garvira.marathon.common.utils.AppPrefs;
import com.garvira.marathon.mine.info.entities.UserProfileEntity;
import com.cyravia.base.bean.BaseResponse;
import com.cyravia.base.rx.ContextSubscriber;
import com.cyravia.base.rx.RxTransformers;
import com.cyravia.base.utils.ToastUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.concurrent.Callable;

public class MineInfoPresenter extends MineInfoContract.Presenter {
    public void loadUserProfile() {
        mRxManager.add(mModel.loadUserProfile().subscribeWith(new ContextSubscriber<UserProfileEntity>(mContext) {
            @Override
            protected void _onError(String message) {
            }

            @Override
            protected void _onNext(UserProfileEntity userProfile) {
                handleUserProfile(userProfile);
            }

            protected void handleUserProfile(UserProfileEntity userProfile) {
                if (mView != null) {
                    // Code 1 is the only success value. A null profile or any other code, for
                    // example 0, shows the profile from AppPrefs instead.
                    if (userProfile != null && userProfile.getCode() == 1) {
                        mView.showInfo(userProfile);
                    }else {
                        // fall back to the locally stored profile
                        mView.showInfo(AppPrefs.getUserProfile(MainApplication.getInstance()));
                    }
                }
            }
        }));
    }

    public void modifyAvatar(String avatarPath) {
        mRxManager.add(mModel.modifyAvatar(avatarPath).subscribeWith(new ContextSubscriber<BaseResponse>(mContext, true) {
            @Override
            protected void _onError(String message) {
                ToastUtils.show("网络错误，请检查网络！");
            }

            @Override
            protected void _onNext(BaseResponse response) {
                handleModifyResponse(response);
            }

            protected void handleModifyResponse(BaseResponse response) {
                // Success needs both an attached view and code 1, and it hands back the same
                // avatarPath that was sent. Every other case toasts the server's msg.
                if (mView != null && response.code == 1) {
                    mView.onModifyImgSuccess(avatarPath);
                } else {
                    ToastUtils.show(response.msg);
                }
            }
        }));
    }

    public void uploadAvatar(final String path) {
        // The first argument is the storage prefix for the image. The string PicUploader emits on
        // success is treated as the uploaded image's URL.
        PicUploader.upload("app/mls/personCompelete/", path, new ContextSubscriber<String>(mContext, true) {
            @Override
            protected void _onError(String message) {
                if(mView != null){
                    mView.onUploadFailed(message);
                }
            }

            @Override
            protected void _onNext(String s) {
                onUploadSuccess(s);
            }

            protected void onUploadSuccess(final String s) {
                // The uploaded string is re-emitted through fromCallable with the shared scheduler
                // transformer before the view is called. The callback then pairs the local path
                // with the returned URL, for example path /sdcard/a.jpg with the string the
                // uploader produced.
                Observable.fromCallable((Callable<String>) () -> {
                    return s;
                })
                        .compose(RxTransformers.applySchedulers())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                if (mView != null) {
                                    mView.onUploadImgSuccess(path, s);
                                }
                            }
                        });
            }
        });
    }
}
