/*
 * Owns the OSSClient used for uploads and keeps it in step with the STS token. On construction it
 * builds the client from a token cached in AppPrefs, or first fetches one through TokenInfoModel.
 * refetchToken fetches a new token, caches it and replaces the client. Each path stores the token
 * in OssConfig before creating the client, because the credential provider reads it from there.
 */
package com.garvira.marathon.common.core.oss;

import com.alibaba.sdk.android.oss.OSSClient;
import com.garvira.marathon.common.core.MainApplication;
import com.garvira.marathon.common.utils.AppPrefs;

/**
 * oss上传模块资源管理器
 */

public class OssTokenManager {

    private TokenInfoModel mModel;
    private TokenModel mToken;
    /**
     * Read directly by PicUploadUtils. It stays null while the first fetch is pending or after
     * that fetch failed, and in that case uploads fetch a token before their first attempt.
     */
    public OSSClient mOss;

    public OssTokenManager() {
        if (mModel == null) {
            mModel = new TokenInfoModel(MainApplication.getInstance());
        }

        initOss();
    }

    /**
     * 初始化oss
     */
    public void initOss() {

        // A cached token is used without checking its expiration; a stale token is caught during
        // upload by the InvalidAccessKeyId retry in PicUploadUtils.
        mToken = AppPrefs.getOssToken();//获取存储有的token,若存在，省token请求

        if (mToken == null) {//本地之前无有效token时，网络请求
            // A failed first fetch is dropped silently here, so mOss stays null until refetchToken
            // succeeds.
            mModel.loadTokenInfo(new ResponseListener<TokenModel>() {
                @Override
                public void onFailed(String msg) {
                }

                @Override
                public void onSuccess(TokenModel tokenModel) {
                    mToken = tokenModel;

                    AppPrefs.saveOssToken(tokenModel);//保存token到本地
                    OssConfig.setmTokenModel(mToken);
                    mOss = new OSSClient(MainApplication.getInstance(), OssConfig.getEndPoint(), OssConfig.getOssCredentialProvider(),OssConfig.getCofig());
                }
            });

        } else {//存在本地token
            OssConfig.setmTokenModel(mToken);
            mOss = new OSSClient(MainApplication.getInstance(), OssConfig.getEndPoint(), OssConfig.getOssCredentialProvider(),OssConfig.getCofig());
        }

    }

    /**
     * 获取最新的token
     */
    public void refetchToken(OnTokenFetchCallBack callBack) {

        mModel.loadTokenInfo(new ResponseListener<TokenModel>() {
            @Override
            public void onFailed(String msg) {
                if (callBack!=null){
                    callBack.onFailed();
                }
            }

            @Override
            public void onSuccess(TokenModel tokenModel) {

                AppPrefs.saveOssToken(tokenModel);//保存token到本地
                OssConfig.setmTokenModel(tokenModel);

                mOss = new OSSClient(MainApplication.getInstance(), OssConfig.getEndPoint(), OssConfig.getOssCredentialProvider(),OssConfig.getCofig());

                if (callBack!=null){
                    callBack.onSuccess();
                }
            }
        });
    }

}
