/*
 * Drives the user-info screen. It uploads a picture and hands the resulting URL to the view,
 * checks identity-card details against the sex and birthday fields, and submits the form through
 * the model. Each result reaches the view only while mView is non-null, so outcomes that arrive
 * after the view is gone are dropped.
 */
package com.garvira.marathon.events.enroll.inputinfo.mvp;

import android.text.TextUtils;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.garvira.marathon.common.core.Constants;
import com.garvira.marathon.common.core.MainApplication;
import com.garvira.marathon.common.core.oss.upload.PicUploadUtils;
import com.garvira.marathon.common.entities.NextResponse;
import com.garvira.marathon.common.utils.DateUtils;
import com.garvira.marathon.common.utils.ValidateUtils;
import com.cyravia.base.utils.ToastUtils;
import com.cyravia.base.rx.ContextSubscriber;
import com.cyravia.base.rx.RxTransformers;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public class InputUserInfoPresenter extends InputUserInfoContract.Presenter {

    private void uploadToOss(final String key, final String filePath, final ContextSubscriber<String> subscriber) {
        PicUploadUtils.uploadSinglePic("app/mls/enroll/Android/", MainApplication.getInstance().getSessionAndMobile()[0], filePath, new
                PicUploadUtils
                        .UpLoadListener() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // The public URL is the picture host (Constants.ENROLL_BASE_IMAGEURL) plus
                        // the object key that the upload wrote.
                        subscriber.onNext(Constants.ENROLL_BASE_IMAGEURL + request.getObjectKey());
                        subscriber.onComplete();
                    }

                    // Progress callbacks are ignored, so the view gets no upload progress.
                    @Override
                    public void onUploadProgress(PutObjectRequest request, long currentSize, long totalSize) {

                    }

                    @Override
                    public void onFailed() {
                        // The error carries a null throwable, and the view is told separately, on
                        // the main thread as on success, because subscriber error handling here
                        // does nothing.
                        subscriber.onError(null);
                        AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                            @Override
                            public void run() {
                                if (null != mView) {
                                    mView.onUpdaloadFailed();
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Returns null for a null map. Otherwise it returns a map from field name to false for each
     * field that failed; fields that passed are absent, so an empty map means no problem was
     * found. The checks run only when cardType is "身份证", and each failure also shows a toast.
     */
    public Map<String, Boolean> validateUserInfo(Map<String, String> itemMap) {

        Map<String, Boolean> validateResult = null;

        if (null != itemMap) {
            validateResult = new HashMap<>();
            String idType = itemMap.get("cardType");
            String cardId = itemMap.get("cardId");
            String birthday = itemMap.get("birthday");
            String sex = itemMap.get("sex");
            if (TextUtils.equals(idType, "身份证")) {
                if (!ValidateUtils.isIdCard(cardId)) {
                    ToastUtils.showToast("身份证号有误！");
                    validateResult.put("cardId", false);
                } else {
                    // Compares sex with the value derived from the card number. On a mismatch,
                    // both cardId and sex are marked and the birthday check is skipped.
                    if (!TextUtils.equals(sex, ValidateUtils.getSexFromIdCard(cardId))) {
                        ToastUtils.showToast("性别与身份证不符！");
                        validateResult.put("cardId", false);
                        validateResult.put("sex", false);
                    } else if (!TextUtils.isEmpty(birthday)) {
                        Date birthDate = DateUtils.parseDate(cardId.substring(6, 14), "yyyyMMdd");
                        Date currentDate = DateUtils.parseDate(birthday, "yyyy-MM-dd");
                        if (birthDate.getTime() != currentDate.getTime()) {
                            ToastUtils.showToast("出生日期输入有误！");
                            validateResult.put("cardId", false);
                            validateResult.put("birthday", false);
                        }
                    }
                }
            }
        }
        return validateResult;
    }

    /**
     * The subscriber's onNext re-emits the URL through a one-item Observable with
     * RxTransformers.applySchedulers. The view callback therefore runs on that transform's
     * observing scheduler, and it receives the URL together with the key and path passed here.
     */
    public void uploadPic(final String key, final String filePath) {

        uploadToOss(key, filePath, new ContextSubscriber<String>(mContext, true) {

            @Override
            protected void _onNext(String url) {
                emitUrl(url);
            }

            @Override
            protected void _onError(String message) {

            }

            protected void emitUrl(final String url) {

                Observable.fromCallable(new Callable<String>() {
                    @Override
                    public String call() throws Exception {
                        return url;
                    }
                }).compose(RxTransformers.applySchedulers()).subscribe(new Consumer<String>() {

                    @Override
                    public void accept(String url) throws Exception {
                        onUrlReady(url);
                    }

                    void onUrlReady(String url) {
                        if (null != mView) {
                            mView.onUploadPicSuccess(key, filePath, url);
                        }
                    }
                });
            }
        });
    }

    /**
     * Submits through the model and keeps the subscription in mSubscriptions. A response counts as
     * success only when code is 1 and data is non-null, and the data string then goes to
     * saveUserSuccess. Any other response toasts the server message and calls saveFailed with an
     * empty string.
     */
    public void saveUserInfo(String personId, Map<String, String> paramsMap) {
        // mModel is cast to the contract's Model type to reach submitUserInfo.
        mSubscriptions.add(((InputUserInfoContract.Model) mModel).submitUserInfo(personId, paramsMap).subscribeWith
                (new ContextSubscriber<NextResponse<String>>(mContext, true) {

                    @Override
                    protected void _onNext(NextResponse<String> response) {
                        onSaveResponse(response);
                    }

                    @Override
                    protected void _onError(String message) {

                    }

                    protected void onSaveResponse(NextResponse<String> response) {
                        if (null != mView) {
                            if (response.code == 1 && null != response.data) {
                                mView.saveUserSuccess(response.data);
                            } else {
                                ToastUtils.showToast(response.msg);
                                mView.saveFailed("");
                            }
                        }
                    }
                }));
    }
}
