/*
 * Reads the app's manifest meta-data under the key JPUSH_APPKEY and returns it as the channel
 * code, falling back to the constant CODE_001 when the lookup yields nothing.
 */
package com.garvira.marathon.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class AppInfoUtils {

    /**
     * 获取渠道号
     */
    public static String getChannelCode(Context context){
        String code = getMeta(context,"JPUSH_APPKEY");
        // TextUtils.isEmpty treats both null and "" as empty, so the fallback covers a failed
        // lookup, an absent key and a blank value.
        if(TextUtils.isEmpty(code)){
            code = "CODE_001";
        }
        return code;
    }

    private static String getMeta(Context context, String key) {
        ApplicationInfo appInfo;
        String value= null;
        try {
            appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);

            // Bundle.getString returns null when the key is absent or its value is not a String.
            value =appInfo.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }
}
