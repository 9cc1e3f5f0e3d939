package com.garvira.marathon.common.view.wheel.adapters;

import android.content.Context;

/**
 * Wheel items taken from an array; each item shows its toString().
 */
public class ArrayWheelAdapter<T> {

    private T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items.length;
    }

    public CharSequence getItemText(int index) {
        // An out-of-range index or a null item gives an empty string instead of throwing.
        if (index >= 0 && index < items.length && items[index] != null) {
            return items[index].toString();
        }
        return "";
    }
}
