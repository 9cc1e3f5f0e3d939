/*
 * Adapts PicUploadUtils to ContextSubscriber. It uploads one or several images under the account
 * taken from getSessionAndMobile()[0], then pushes the result as onNext followed by onComplete, or
 * calls onError on failure. Single uploads emit a full URL; batch uploads emit bare object keys.
 */
package com.garvira.marathon.common.core.oss.upload;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.garvira.marathon.common.core.Constants;
import com.garvira.marathon.common.core.MainApplication;
import com.cyravia.base.rx.ContextSubscriber;

import java.util.List;

public class PicUploader {

    /**
     * 传单张图片
     *
     * @param dir     保存的图片命名空间
     * @param picPath 图片的本地地址
     */
    public static void upload(String dir, final String picPath, final ContextSubscriber subscriber) {
        // Index 0 is the same entry that TokenInfoModel sends as the second argument of the token
        // request.
        String sessionAndMobile[] = MainApplication.getInstance().getSessionAndMobile();
        PicUploadUtils.uploadSinglePic(dir, sessionAndMobile[0], picPath, new PicUploadUtils.UpLoadListener() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                subscriber.onNext(Constants.OSS_BASE_IMAGEURL + request.getObjectKey());
                subscriber.onComplete();
            }

            // Progress is dropped; subscribers see only the final result.
            @Override
            public void onUploadProgress(PutObjectRequest request, long currentSize, long totalSize) {


            }

            @Override
            public void onFailed() {
                // onError gets null, so subscribers receive no cause.
                subscriber.onError(null);
            }
        });

    }

    /**
     * 传多张图片
     */
    public static void uploadMuti(String dir, final List<String> images, final ContextSubscriber<List<String>> subscriber) {

        String sessionAndMobile[] = MainApplication.getInstance().getSessionAndMobile();
        // A null or empty list makes uploadMultiPic return at once, so the subscriber gets no
        // event at all.
        PicUploadUtils.uploadMultiPic(dir, sessionAndMobile[0], images, new PicUploadUtils.MutiUpLoadListener() {
            @Override
            public void complete(List<String> objectKey) {
                subscriber.onNext(objectKey);
                subscriber.onComplete();
            }

            @Override
            public void onErro() {
                subscriber.onError(null);
            }
        });
    }
}
