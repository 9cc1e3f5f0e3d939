/*
 * Uploads local images and videos to OSS, with object keys built from an account id and the
 * current time. Each upload builds a PutObjectRequest. If the shared client is missing, a token is
 * fetched first; otherwise the upload is tried at once, and on an InvalidAccessKeyId error the
 * token is refreshed and the upload tried one more time. Single uploads report to a public
 * UpLoadListener. uploadMultiPic instead uses the private UpLoadCallBack to chain its uploads one
 * after another and collect their object keys.
 */
package com.garvira.marathon.common.core.oss.upload;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.garvira.marathon.common.core.MainApplication;
import com.garvira.marathon.common.core.oss.OnTokenFetchCallBack;
import com.garvira.marathon.common.core.oss.OssConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * 上传工具类
 */

public class PicUploadUtils {

    /**
     * 上传图片回调
     */
    public interface UpLoadListener {
        /**
         * 上传完成
         */
        void onSuccess(PutObjectRequest request, PutObjectResult result);

        /**
         * 上传进度
         */
        void onUploadProgress(PutObjectRequest request, long currentSize, long totalSize);

        /**
         * 上传错误
         */
        void onFailed();
    }

    /**
     * complete receives object keys, not full URLs, in the order of the input paths; onErro fires
     * at the first failed upload.
     */
    public interface MutiUpLoadListener {
        void complete(List<String> url);

        void onErro();
    }

    /**
     * Links one finished upload to the next in uploadMultiPic; both call sites of onComplete pass
     * 0 as index and the object key as url.
     */
    private interface UpLoadCallBack {
        void onComplete(int index, String url);

        void onErro();
    }

    /**
     * @param accountId 用户Id
     * @param filePath  本地文件路径
     * @param listener  上传结果回调
     */
    public static void uploadSinglePic(String dir, String accountId, String filePath, UpLoadListener listener) {
        // With no batch callback, progress, success and failure all go to listener alone.
        upLoadPic(dir, accountId, filePath, 0, listener, null);
    }

    public static void uploadMultiPic(String dir, String accountId, List<String> filePaths, MutiUpLoadListener upLoadListener) {
        // A null or empty list returns at once and calls neither listener method.
        if (filePaths == null || filePaths.isEmpty()) {
            return;
        }

        // A one-element array, so the anonymous callback can change it; it counts finished uploads
        // and also serves as the index of the next path.
        final int[] position = {0};
        final String[] sources = filePaths.toArray(new String[0]);
        // This list itself, not a copy, is handed to complete once every path is done.
        final List<String> result = new ArrayList<>(sources.length);

        UpLoadCallBack callBack = new UpLoadCallBack() {
            @Override
            public void onComplete(int index, String url) {
                // The url of the upload that just finished is added next, so result keeps source
                // order. With 3 paths, keys are added at position 1, 2 and 3, and complete fires at
                // 3.
                position[0]++;
                if (position[0] < sources.length) {
                    result.add(url);
                    upLoadPic(dir, accountId, sources[position[0]], position[0], null, this);
                }

                if (position[0] == sources.length) {
                    result.add(url);
                    upLoadListener.complete(result);
                }
            }

            @Override
            public void onErro() {
                // The chain stops here: the remaining paths are never uploaded, and the keys
                // gathered so far are not reported.
                upLoadListener.onErro();
            }
        };

        // Starts the chain; each later upload is started from onComplete of the one before it.
        upLoadPic(dir, accountId, sources[0], 0, null, callBack);
    }

    /**
     * 上传
     */
    private static void upLoadPic(String dir, String accountId, String filePath, int index, final UpLoadListener listener, final UpLoadCallBack callBack) {
        // dir is prepended as is, with no separator; with dir "feed/" and account "42", the key is
        // "feed/42/" followed by the time in yyyy_MM_dd_hh_mm_ss_SSS and ".jpg".
        PutObjectRequest put = new PutObjectRequest(OssConfig.getOssImgBucket(), dir + getImageObjectKey(accountId), filePath);
        // 设置上传过程回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Batch uploads pass a null listener, so they report no progress.
                if (listener != null) {
                    listener.onUploadProgress(request, currentSize, totalSize);
                }
            }
        });
        if (getOssClient() == null) {//获取失败或初次未初始化成功，主动拉取token再重试
            fetchTokenAndUpload(put, listener, callBack);
        } else {
            uploadRetryIfInvalideToken(put, listener, callBack);
        }
    }

    /**
     * Same flow as upLoadPic, but it writes to the video bucket with a ".mp4" key, and a caller
     * may pass both a listener and a batch callback.
     */
    public static void uploadSingleVideo(String dir, String accountId, String filePath, final UpLoadListener listener, final UpLoadCallBack callBack) {
        PutObjectRequest put = new PutObjectRequest(OssConfig.getOssVideoBucket(), dir + getVideoObjectKey(accountId), filePath);
        // 设置上传过程回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                if (listener != null) {
                    listener.onUploadProgress(request, currentSize, totalSize);
                }
            }
        });
        if (getOssClient() == null) {//获取失败或初次未初始化成功，主动拉取token再重试
            fetchTokenAndUpload(put, listener, callBack);
        } else {
            uploadRetryIfInvalideToken(put, listener, callBack);
        }
    }

    /**
     * Null when the application has no OssTokenManager or when its mOss has not been built yet.
     */
    private static OSSClient getOssClient() {
        return MainApplication.getInstance().getOssTokenManager() != null ? MainApplication.getInstance().getOssTokenManager().mOss : null;
    }

    /**
     * After the refresh, the request goes to uploadFileIgnoreResult, which does not refresh again,
     * so one request makes at most two upload attempts.
     */
    private static void fetchTokenAndUpload(final PutObjectRequest put, final UpLoadListener listener, final UpLoadCallBack callBack) {
        // A failed fetch is reported to the listener and the callback.
        MainApplication.getInstance().getOssTokenManager().refetchToken(new OnTokenFetchCallBack() {
            @Override
            public void onSuccess() {
                uploadFileIgnoreResult(put, listener, callBack);
            }

            @Override
            public void onFailed() {
                notifyFailed(listener, callBack);
            }
        });
    }

    /**
     * Reports one failure to whichever of the two receivers is non-null.
     */
    private static void notifyFailed(UpLoadListener listener, UpLoadCallBack callBack) {
        if (listener != null) {
            listener.onFailed();
        }
        if (callBack != null) {
            callBack.onErro();
        }
    }

    /**
     * Only an InvalidAccessKeyId service error leads to a fetch and a retry; any other failure is
     * reported to the listener and the callback.
     */
    private static void uploadRetryIfInvalideToken(final PutObjectRequest put, final UpLoadListener listener, final UpLoadCallBack callBack) {
        // Uses whatever client the manager holds at this moment, so later calls pick up a client
        // that refetchToken has replaced.
        MainApplication.getInstance().getOssTokenManager().mOss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                if (listener != null) {
                    listener.onSuccess(request, result);
                }

                if (callBack != null) {
                    // The object key is passed, not a URL; callers that want a full URL must add
                    // the base themselves.
                    callBack.onComplete(0, request.getObjectKey());
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // A client exception is only logged; when there is no service exception, the code
                // falls through to notifyFailed below.
                if (clientExcepion != null) {
                    clientExcepion.printStackTrace();
                }

                // token失效时切回主线程重新拉取token后再上传
                if (serviceException != null && TextUtils.equals("InvalidAccessKeyId", serviceException.getErrorCode())) {
                    // The empty string emitted here is only a trigger; accept ignores it.
                    Observable.fromCallable(new Callable<Object>() {
                        @Override
                        public Object call() throws Exception {
                            return "";
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object obj) throws Exception {
                            fetchTokenAndUpload(put, listener, callBack);
                        }
                    });
                } else {
                    // Any other service error, or a client error on its own, ends the upload
                    // without a retry.
                    notifyFailed(listener, callBack);
                }
            }
        });
    }

    /**
     * Second attempt after a token refresh: failures go to the listener and to the batch callback.
     */
    private static void uploadFileIgnoreResult(final PutObjectRequest put, final UpLoadListener listener, final UpLoadCallBack callBack) {
        MainApplication.getInstance().getOssTokenManager().mOss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                if (listener != null) {
                    listener.onSuccess(request, result);
                }

                if (callBack != null) {
                    callBack.onComplete(0, request.getObjectKey());
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // The failure is reported before logging, and no further retry is made.
                notifyFailed(listener, callBack);
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }

            }
        });
    }

    /**
     * The time is formatted in the device's default time zone, with hh as the 12-hour hour and SSS
     * as milliseconds.
     */
    private static String getImageObjectKey(String guuId) {
        Date date = new Date((new Date()).getTime());
        SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy_MM_dd_hh_mm_ss_SSS");
        return guuId + "/" + dataFormat.format(date) + ".jpg";
    }

    /**
     * Same key layout as for images, but ending in ".mp4".
     */
    private static String getVideoObjectKey(String guuId) {
        Date date = new Date((new Date()).getTime());
        SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy_MM_dd_hh_mm_ss_SSS");
        return guuId + "/" + dataFormat.format(date) + ".mp4";
    }

}
