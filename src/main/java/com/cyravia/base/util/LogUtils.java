/*
 * Logs through Logger only while the static debug flag is true.
 */
package com.cyravia.base.util;

public class LogUtils {
    public static boolean debug = false;

    public static void log(String msg) {
        if (debug) {
            com.orhanobut.logger.Logger.d(msg);
        }
    }
}
