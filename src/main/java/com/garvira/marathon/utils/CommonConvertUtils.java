/*
 * Maps sex codes to labels: 0 gives 女 and 1 gives 男, and any other code gives an empty string.
 * Going back, any other label, null included, gives -1.
 */
package com.garvira.marathon.utils;

import android.text.TextUtils;

public class CommonConvertUtils {

    /**
     * 0-女；1-男
     */
    public static String getSex(int sex) {
        String sexString = "";
        if (sex == 0) {
            sexString = "女";
        } else if (sex == 1) {
            sexString = "男";
        }
        return sexString;
    }

    public static int getSexInt(String sex) {
        return TextUtils.equals(sex, "女") ? 0 : (TextUtils.equals(sex, "男") ? 1 : -1);
    }
}
