package com.garvira.marathon.common.view;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toast shown with the given context.
 */
public class ToastUtils {

    /**
     * Call from the main thread, because Toast.makeText needs a thread with a Looper.
     */
    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
