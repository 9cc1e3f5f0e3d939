/*
 * Shows a message as a short toast through the base library's ToastUtils.
 */
package com.garvira.marathon.common.utils;

import com.cyravia.base.util.ToastUtils;

/**
 * 提示消息
 */
public class MessageUtils {

    public static void show(String message) {
        ToastUtils.showShort(message);
    }
}
