/*
 * Shows a year-month-day picker for a birthday. It starts at the given date, or today when the
 * date is null, and allows choices from the first day of 1920 up to the current moment.
 */
package com.garvira.marathon.common.utils;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.TimePickerView;

import java.util.Calendar;
import java.util.Date;

public class DatePickerHelper {

    public static void showBirthdayPicker(Context context, Date date, TimePickerView.OnTimeSelectListener listener) {
        Calendar selectedDate = Calendar.getInstance();
        if (date != null) {
            selectedDate.setTime(date);
        }
        Calendar startDate = Calendar.getInstance();
        // Month index 0 is January in Calendar; endDate stays at the current time, so future dates
        // cannot be chosen.
        startDate.set(1920, 0, 1);
        Calendar endDate = Calendar.getInstance();

        // The six setType flags and six labels are positional (year, month, day, hour, minute,
        // second), so only the first three columns appear. The chosen date is delivered through
        // listener.
        TimePickerView pvTime = new TimePickerView.Builder(context, listener)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText( "取消")
                .setSubmitText( "确定")
                .setContentSize( 16)
                .setTitleSize( 18)
                .setTitleText( "选择出生日期")
                .setOutSideCancelable( true)
                .isCyclic( true)
                .setTitleColor(Color.BLACK)
                .setSubmitColor( Color.RED)
                .setCancelColor(Color.RED)
                .setTitleBgColor( Color.WHITE)
                .setBgColor( Color.WHITE)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)
                .isDialog(false)
                .setLineSpacingMultiplier(2.0F)
                .build();

        pvTime.show();
    }
}
