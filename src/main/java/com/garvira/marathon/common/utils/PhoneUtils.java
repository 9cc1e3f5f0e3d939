/*
 * Checks the format of a mobile number; null or empty input returns false before the pattern runs.
 */
package com.garvira.marathon.common.utils;

import android.text.TextUtils;

/**
 * 手机号工具
 */
public class PhoneUtils {

    /**
     * 11 digits starting with 1, e.g. "13800000000".
     */
    public static boolean isValidPhone(String phone) {
        return !TextUtils.isEmpty(phone) && phone.matches("^1[0-9]{10}$");
    }
}
