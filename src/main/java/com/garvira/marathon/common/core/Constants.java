/*
 * Holds server and image base URLs as mutable statics. Each is read once from a system property
 * when the class loads, with a built-in fallback. A later write changes the value for all code
 * that reads the field afterwards.
 */
package com.garvira.marathon.common.core;

import com.garvira.marathon.common.core.oss.OssConfig;

/**
 * 全局常量。服务器地址是设置项：可用系统属性 marathon.apiUrl / marathon.htmlUrl 指向别的服务器，
 * 运行中也可改写（不带结尾的 "/"）；上传图片的访问地址 marathon.ossImageUrl、marathon.enrollImageUrl 同样（带结尾的 "/"）
 */
public class Constants {

    public static String HTML_BASE_URL = System.getProperty("marathon.htmlUrl", "http://app.runner.example/Running");

    /**
     * Without the property, the OSS image base is OssConfig.OSS_BASE_IMAGEURL.
     */
    public static String OSS_BASE_IMAGEURL = System.getProperty("marathon.ossImageUrl", OssConfig.OSS_BASE_IMAGEURL);

    public static String ENROLL_BASE_IMAGEURL = System.getProperty("marathon.enrollImageUrl", "http://image-bucket.example/");

    public static class ApiUrls {
        public static String apiUrl = System.getProperty("marathon.apiUrl", "http://app.runner.example/Running");
    }
}
