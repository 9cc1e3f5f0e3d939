/*
 * Rewrites image URLs from the storage host to the image-processing host and appends a resize
 * suffix; any URL that does not contain OssConfig.OSS_BASE_IMAGEURL comes back unchanged.
 */
package com.garvira.marathon.common.core.oss;

import android.support.annotation.NonNull;
import android.text.TextUtils;

/**
 * 图片处理工具
 */

public class OSSImageProcessTool {

    public static String getSquareImg(int expected, @NonNull String oldUrl) {
        if (TextUtils.isEmpty(oldUrl)) {

        }
        if (oldUrl.contains(OssConfig.OSS_BASE_IMAGEURL)) {
            oldUrl = oldUrl.replace(OssConfig.OSS_BASE_IMAGEURL, OssConfig.OSS_BASE_IMAGEURL_SPECIAL);
            oldUrl = oldUrl.concat("@" + expected + "h_" + expected + "w_1e_1c");
        }
        return oldUrl;
    }

    public static String getBiggestSquereImg(@NonNull String oldUrl){
        String result = oldUrl;
        if (TextUtils.isEmpty(oldUrl)) {
            return oldUrl;
        }
        if (oldUrl.contains(OssConfig.OSS_BASE_IMAGEURL)) {
            oldUrl = oldUrl.replace(OssConfig.OSS_BASE_IMAGEURL, OssConfig.OSS_BASE_IMAGEURL_SPECIAL);
            result = oldUrl.concat("@2048h_2048w_1e_1c");
        }
        return result;
    }

    public static String getHeadImg(@NonNull String oldUrl) {
        if (TextUtils.isEmpty(oldUrl)) {
            return oldUrl;
        }
        if (oldUrl.contains(OssConfig.OSS_BASE_IMAGEURL)) {
            oldUrl = oldUrl.replace(OssConfig.OSS_BASE_IMAGEURL, OssConfig.OSS_BASE_IMAGEURL_SPECIAL);
            oldUrl = oldUrl.concat("@" + 100 + "h_" + 100 + "w_1e_1c");
        }
        return oldUrl;
    }
}
