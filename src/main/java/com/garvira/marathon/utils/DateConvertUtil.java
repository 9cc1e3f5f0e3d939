/*
 * Converts between date strings, Date objects and second counts for display. parse and format
 * create a new SimpleDateFormat on each call. covertFormat, getMonth and getAge build on parse, so
 * an empty or unparseable string gives an empty string or zero instead of an exception. The two
 * second-count converters share formatDoubleBit for zero-padded fields.
 */
package com.garvira.marathon.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateConvertUtil {

    public static Date parse(String strDate, String pattern) {
        Date date = null;
        if (!TextUtils.isEmpty(strDate)) {
            try {
                SimpleDateFormat df = new SimpleDateFormat(pattern);
                // Parse failures are caught and printed, so callers get null just as they do for
                // empty input.
                date = df.parse(strDate);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return date;
    }

    public static String format(Date date, String pattern) {
        String returnValue = "";
        if (date != null) {
            SimpleDateFormat df = new SimpleDateFormat(pattern);
            returnValue = df.format(date);
        }
        return returnValue;
    }

    public static String covertFormat(String strDate, String nowPattern, String resultPattern) {
        Date date = parse(strDate, nowPattern);
        return  date != null ? DateConvertUtil.format(date, resultPattern) : "";
    }

    public static String getNow() {
        Calendar  calendar=Calendar.getInstance();
        SimpleDateFormat  simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * 秒数转成mm'ss"的格式,eg:300 -->05'00"，超过3600秒返回00'00"
     */
    public static String convertSecondToMinType(int secondSum) {
        String result = "";
        // Exactly 3600 still goes through the arithmetic and yields 60'00".
        if (secondSum > 3600) {
            result = "00'00\"";
        } else {
            int min = secondSum / 60;
            // This is the remainder after whole minutes; 125 gives min 2 and second 5, shown as
            // 02'05".
            int second = secondSum - min * 60;
            result = formatDoubleBit(min) + "'" + formatDoubleBit(second) + "\"";
        }
        return result;
    }
    /**
     * 秒数转成hh:mm:ss格式的字符串
     */
    public static  String convertSecondDoubelColonType(int secondSum) {
        int hour = secondSum / 3600;
        // For example, 3725 gives hour 1, min (3725-3600)/60 = 2 and second 5, so the result is
        // 01:02:05. Hours above 99 simply print more digits.
        int min = (secondSum - hour * 3600) / 60;
        int second = secondSum - hour * 3600 - min * 60;
        return formatDoubleBit(hour) + ":" + formatDoubleBit(min) + ":" + formatDoubleBit(second);
    }

    private static String formatDoubleBit(int value) {
        return String.format("%02d", value);
    }

    /**
     * 获取月份
     */
    public static int getMonth(String strDate, String nowPattern) {
        Date date = parse(strDate, nowPattern);
        Calendar  calendar=Calendar.getInstance();
        if (date == null) {
            return 0;
        }
        calendar.setTime(date);
        // Calendar.MONTH counts from 0, so one is added to give 1 to 12; unparseable input returns
        // 0 instead.
        return calendar.get(Calendar.MONTH) + 1;
    }

    /**
     * 获取年龄
     */
    public static int getAge(String strDate, String nowPattern) {
        Date date = parse(strDate, nowPattern);
        Calendar  calendar=Calendar.getInstance();
        if (date == null) {
            return 0;
        }
        calendar.setTime(date);
        Calendar nowCalendar = Calendar.getInstance();
        // Only the year fields are subtracted, so a birthday later in the current year still
        // counts as passed.
        int age = nowCalendar.get(Calendar.YEAR) - calendar.get(Calendar.YEAR);
        return age;
    }

}
