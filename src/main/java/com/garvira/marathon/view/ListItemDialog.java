/*
 * Adapts SexPickerDialog to the OnSelectDelegate callback. The constructor wraps the delegate in a
 * SelectListener that forwards each chosen position and item text unchanged.
 */
package com.garvira.marathon.view;

import android.content.Context;

import com.garvira.marathon.common.view.SexPickerDialog;

/**
 * List dialog under its older name, whose listener was called OnSelectDelegate.
 */
public class ListItemDialog extends SexPickerDialog {

    public interface OnSelectDelegate {
        void onSelect(int position, String item);
    }

    public ListItemDialog(Context context, String title, String[] items, final OnSelectDelegate delegate) {
        super(context, title, items, new SelectListener() {
            @Override
            public void onSelected(int position, String value) {
                delegate.onSelect(position, value);
            }
        });
    }
}
