package com.cyravia.base.utils;

/**
 * Same toasts as com.cyravia.base.util.ToastUtils, under the package most callers import.
 */
public class ToastUtils extends com.cyravia.base.util.ToastUtils {

    public static void showToast(String message) {
        // Passes message unchanged to the inherited showShort.
        showShort(message);
    }
}
