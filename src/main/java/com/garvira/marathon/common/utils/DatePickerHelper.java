package com.garvira.marathon.common.utils;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.a_2;

import java.util.Calendar;
import java.util.Date;

public class DatePickerHelper {

    /**
     * Shows a date-only picker for a birthday, opening on date, or on the current day when date is
     * null.
     */
    public static void showBirthdayPicker(Context context, Date date, a_2.b listener) {
        Calendar selectedDate = Calendar.getInstance();
        if (date != null) {
            selectedDate.setTime(date);
        }
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 is January; the earliest selectable day is January
        // 1 of 1920.
        startDate.set(1920, 0, 1);
        // The range ends at the current time, so no future date can be chosen.
        Calendar endDate = Calendar.getInstance();

        a_2 pvTime = new a_2.a(context, listener)
                .a(new boolean[]{true, true, true, false, false, false})
                .b( "取消")
                .a( "确定")
                .g( 16)
                .f( 18)
                .c( "选择出生日期")
                .c( true)
                .b( true)
                .e(Color.BLACK)
                .a( Color.RED)
                .b(Color.RED)
                .d( Color.WHITE)
                .c( Color.WHITE)
                .a(selectedDate)
                .a(startDate, endDate)
                .a("年", "月", "日", "时", "分", "秒")
                .d(true)
                .a(false)
                .a(2.0F)
                .a();

        pvTime.e();
    }
}
