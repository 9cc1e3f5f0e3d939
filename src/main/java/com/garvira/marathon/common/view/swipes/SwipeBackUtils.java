/*
 * Makes an activity's window translucent by calling Activity's non-public convertToTranslucent
 * method through reflection. makeActivityTranslucent picks the form by SDK level. From Lollipop
 * on, the two-argument form takes the activity's current ActivityOptions, which are read with the
 * private getActivityOptions. Before that, the single-argument form is used. Both look up the
 * listener parameter type by scanning Activity's nested classes and pass null as the listener.
 * Every failure is swallowed, so the activity then stays as it was.
 */
package com.garvira.marathon.common.view.swipes;

import android.app.Activity;
import android.app.ActivityOptions;
import android.os.Build;

import java.lang.reflect.Method;

/**
 * Related Utils tool class
 */
public class SwipeBackUtils {

    /**
     * Make the Activity translucent
     */
    public static void makeActivityTranslucent(Activity activity) {
        // LOLLIPOP is API 21, the level from which the ActivityOptions argument is passed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            makeTranslucentLollipop(activity);
        } else {
            makeTranslucentLegacy(activity);
        }
    }

    /**
     * On the transparent operation before the Android5.0
     */
    public static void makeTranslucentLegacy(Activity activity) {
        try {
            Class<?>[] classes = Activity.class.getDeclaredClasses();
            Class<?> translucentConversionListenerClazz = null;
            // No break is used, so if several nested class names match, the last match is used as
            // the parameter type.
            for (Class<?> clazz : classes) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = clazz;
                }
            }
            Method method = Activity.class.getDeclaredMethod("convertToTranslucent",
                    translucentConversionListenerClazz);
            method.setAccessible(true);
            // Passes a single null listener, so no callback reports when the conversion finishes.
            method.invoke(activity, new Object[] {
                    null
            });
        } catch (Throwable t) {
        }
    }

    /**
     * On the transparent operation after the Android5.0
     */
    private static void makeTranslucentLollipop(Activity activity) {
        try {
            // The local name aside, this reads the activity's options, which are passed to the
            // two-argument conversion below.
            Method convertToTranslucent = Activity.class.getDeclaredMethod("getActivityOptions");
            convertToTranslucent.setAccessible(true);
            Object options =  convertToTranslucent.invoke(activity);

            Class<?>[] classes = Activity.class.getDeclaredClasses();
            Class<?> translucentConversionListenerClazz = null;
            for (Class<?> clazz : classes) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = clazz;
                }
            }
            Method method = Activity.class.getDeclaredMethod("convertToTranslucent",
                    translucentConversionListenerClazz,ActivityOptions.class);
            method.setAccessible(true);
            // Passes null for the listener and the options just read.
            method.invoke(activity, null, options);
        } catch (Throwable t) {
        }
    }
}
