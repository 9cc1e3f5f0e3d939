/*
 * Converts between the Chinese gender labels and integer codes: female "女" is 0 and male "男" is 1.
 * Parsing returns -1 for any other text, and formatting returns an empty string for any other
 * code.
 */
package com.garvira.marathon.common.utils;

import android.text.TextUtils;

public class GenderUtils {
    public static int parseGender(String gender) {
        int g = -1;
        if (TextUtils.equals(gender, "女")) {
            g = 0;
        } else if (TextUtils.equals(gender, "男")) {
            g = 1;
        }
        return g;
    }

    public static String formatGender(int gender) {
        String g = "";
        if (gender == 0) {
            g = "女";
        } else if(gender == 1) {
            g = "男";
        }

        return g;
    }
}
