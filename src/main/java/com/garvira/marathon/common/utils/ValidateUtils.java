package com.garvira.marathon.common.utils;

import android.text.TextUtils;
import android.util.Patterns;

import com.garvira.marathon.utils.IdcardUtils;

/**
 * 报名信息校验：手机号、邮箱、身份证号
 */
public class ValidateUtils {

    public static boolean isMobile(String value) {
        return PhoneUtils.isValidPhone(value);
    }

    public static boolean isEmail(String value) {
        return !TextUtils.isEmpty(value) && Patterns.EMAIL_ADDRESS.matcher(value).matches();
    }

    public static boolean hasDigit(String value) {
        // True when at least one 0-9 digit appears anywhere; null gives false.
        return value != null && value.matches(".*\\d.*");
    }

    public static boolean isIdCard(String cardId) {
        return IdcardUtils.validateCard(cardId);
    }

    /**
     * "男" for an odd sequence digit (the 17th), "女" for an even one; null for an invalid number.
     */
    public static String getSexFromIdCard(String cardId) {
        if (!isIdCard(cardId)) {
            return null;
        }
        // Index 16 is the 17th character and only its parity counts, e.g. '3' gives 男.
        return (cardId.charAt(16) - '0') % 2 == 1 ? "男" : "女";
    }
}
