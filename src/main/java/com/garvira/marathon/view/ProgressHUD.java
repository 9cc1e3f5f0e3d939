/*
 * Offers two static helpers. show builds a titleless dialog with a progress spinner and, when
 * given, a message below it, then displays the dialog and returns it so the caller can dismiss it.
 * showWhiteTips shows a short toast centred on the screen.
 */
package com.garvira.marathon.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Small modal spinner with an optional message, and a centred tip.
 */
public class ProgressHUD extends Dialog {

    public ProgressHUD(Context context) {
        super(context);
    }

    public static ProgressHUD show(Context context, CharSequence message, boolean indeterminate,
                                   boolean cancelable, OnCancelListener cancelListener) {
        ProgressHUD dialog = new ProgressHUD(context);
        // requestWindowFeature has to come before setContentView further down, or the platform
        // throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(indeterminate);
        layout.addView(progressBar);
        // A null or empty message adds no text view, so the spinner stands alone.
        if (!TextUtils.isEmpty(message)) {
            TextView messageView = new TextView(context);
            messageView.setText(message);
            layout.addView(messageView);
        }
        dialog.setContentView(layout);
        dialog.setCancelable(cancelable);
        // A null listener is accepted here; the cancelable flag above decides whether back or an
        // outside tap can cancel.
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
        return dialog;
    }

    public static void showWhiteTips(Context context, String tips) {
        Toast toast = Toast.makeText(context, tips, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
