/*
 * Holds the central OSS settings: bucket names, base URLs, the endpoint and client tuning, plus
 * the one shared TokenModel from which credential providers are built. OssTokenManager sets the
 * model with setmTokenModel and then builds an OSSClient from getEndPoint,
 * getOssCredentialProvider and getCofig, so the model must be set first.
 */
package com.garvira.marathon.common.core.oss;

import android.net.Uri;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;

/**
 * oss上传配置
 */

public class OssConfig {
    /**
     * Static and shared by every caller; it starts as an empty TokenModel whose fields are all
     * null until setmTokenModel replaces it.
     */
    private static TokenModel mTokenModel = new TokenModel();

    public static final String OSS_IMG_BUCKET = "marathon-image";
    public static final String OSS_VIDEO_BUCKET = "marathon-video";
    public static final String OSS_BASE_IMAGEURL = "http://photos.storage.example/";
    public static final String OSS_BASE_IMAGEURL_SPECIAL = "http://photos.imgproc.example/";
    public static final String OSS_BASE_VIDEOURL = "http://clips.storage.example/";
    public static final String OSS_ENDPOINT = "oss-cn-beijing.aliyuncs.com";

    public static final String IMG_ENDPOINT = "img-cn-beijing.aliyuncs.com";

    /**
     * Each call returns a new configuration object, so changing these values affects only clients
     * built afterwards.
     */
    public static ClientConfiguration getCofig(){
        ClientConfiguration cfg = new ClientConfiguration();
        cfg.setConnectionTimeout(15 * 1000); // 连接超时
        cfg.setSocketTimeout(15 * 1000); // socket超时
        cfg.setMaxConcurrentRequest(5); // 最大并发请求数
        cfg.setMaxErrorRetry(2); // 失败后最大重试次数
        cfg.setIpWithHeader(Uri.parse(getEndPoint()).getHost()); // 终端是 IP 时的 Host 头
        return cfg;
    }

    public static String getOssImgBucket() {
        return OSS_IMG_BUCKET;
    }

    public static String getOssVideoBucket() {
        return OSS_VIDEO_BUCKET;
    }

    public static String getEndPoint() {
        // A setting, so a replacement server can take the uploads.
        return System.getProperty("marathon.ossEndpoint", OSS_ENDPOINT);
    }

    /**
     * Reads the token fields at the moment of the call, so a provider keeps the credentials of
     * whatever model was set before it was built.
     */
    public static OSSCredentialProvider getOssCredentialProvider() {
        return new OSSStsTokenCredentialProvider(mTokenModel.getAccessKeyId(), mTokenModel.getAccessKeySecret(), mTokenModel.getSecurityToken());
    }

    public static void setmTokenModel(TokenModel model){
        mTokenModel = model;
    }
}
