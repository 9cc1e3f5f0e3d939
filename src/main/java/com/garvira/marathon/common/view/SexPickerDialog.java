package com.garvira.marathon.common.view;

import android.content.Context;

import com.garvira.marathon.common.view.picker.ListPickerDialog;

import java.util.Arrays;

/**
 * Bottom list dialog over a fixed array of labels; the chosen index and label go to the
 * SelectListener.
 */
public class SexPickerDialog extends ListPickerDialog {

    public SexPickerDialog(Context context, String title, String[] items, final SelectListener listener) {
        // Arrays.asList wraps the array, so items must not be null.
        super(context, Arrays.asList(items), title, new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String value) {
                // With no listener, choosing an entry does nothing beyond what the dialog does
                // itself.
                if (listener != null) {
                    listener.onSelected(position, value);
                }
            }
        });
    }

    public interface SelectListener {
        void onSelected(int position, String value);
    }
}
