/*
 * Static helpers that parse and format dates with caller-supplied SimpleDateFormat patterns. Bad
 * input gives an empty string or null instead of an exception.
 */
package com.garvira.marathon.common.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    public static int currentMonth() {
        // Calendar.MONTH counts from 0, so adding 1 gives a value from 1 to 12; March yields 3.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static String formatMillis(long mills, String format) {
        Date date = new Date(mills);
        String d = "";
        if(date != null) {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            d = sdf.format(date);
        }
        return d;
    }

    /**
     * Parses with srcFormat, then formats with desFormat. For example, "12-31" read as "MM-dd" and
     * written as "dd/MM" gives "31/12"; empty or unparsable input gives an empty string.
     */
    public static String reformatDate(String date, String srcFormat, String desFormat) {
        Date d = parseDate(date, srcFormat);
        String k = "";
        if(d != null) {
            k = formatDate(d, desFormat);
        }
        return k;
    }

    public static String formatDate(Date date, String desFormat) {
        String d = "";
        if(date != null) {
            SimpleDateFormat sdf = new SimpleDateFormat(desFormat);
            d = sdf.format(date);
        }
        return d;
    }

    /**
     * Returns null for null or empty text, and also, after printing the stack trace, for any parse
     * error or invalid pattern.
     */
    public static Date parseDate(String sDate, String srcFormat) {
        Date date = null;
        if (!TextUtils.isEmpty(sDate)) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(srcFormat);
                date = sdf.parse(sDate);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return date;
    }

    /**
     * 计算日期所在年份到今年相差的年数，解析失败返回0
     */
    public static int yearsSince(String srcBirthday, String srcFormat) {
        int year = 0;
        Date date = parseDate(srcBirthday, srcFormat);
        if(date == null) {
            return year;
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int yearOrigin  = cal.get(Calendar.YEAR);
        // Only the year fields are compared, so a date in the previous calendar year yields 1 even
        // if it was only days ago.
        int yearCurrent = Calendar.getInstance().get(Calendar.YEAR);
        return yearCurrent - yearOrigin;
    }
}
