package com.garvira.marathon.common.utils;

import android.text.TextUtils;
import android.util.Patterns;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 报名信息校验：手机号、邮箱、身份证号
 */
public class ValidateUtils {
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CODES = "10X98765432";

    public static boolean isMobile(String value) {
        return PhoneUtils.isValidPhone(value);
    }

    public static boolean isEmail(String value) {
        return !TextUtils.isEmpty(value) && Patterns.EMAIL_ADDRESS.matcher(value).matches();
    }

    public static boolean hasDigit(String value) {
        return value != null && value.matches(".*\\d.*");
    }

    /**
     * 18 characters: 17 digits (the 7th to 14th a valid date) and the check character of the
     * GB 11643 weights; 15 digits (old cards) with a valid yyMMdd date.
     */
    public static boolean isIdCard(String cardId) {
        if (cardId == null) {
            return false;
        }
        String id = cardId.toUpperCase();
        if (id.matches("^\\d{15}$")) {
            return isDate("19" + id.substring(6, 12));
        }
        if (!id.matches("^\\d{17}[0-9X]$") || !isDate(id.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return ID_CHECK_CODES.charAt(sum % 11) == id.charAt(17);
    }

    /**
     * "男" for an odd sequence digit (17th of 18, 15th of 15), "女" for an even one; null for an
     * invalid number.
     */
    public static String getSexFromIdCard(String cardId) {
        if (!isIdCard(cardId)) {
            return null;
        }
        char c = cardId.length() == 18 ? cardId.charAt(16) : cardId.charAt(14);
        return (c - '0') % 2 == 1 ? "男" : "女";
    }

    private static boolean isDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        try {
            return format.parse(yyyyMMdd) != null;
        } catch (ParseException e) {
            return false;
        }
    }
}
