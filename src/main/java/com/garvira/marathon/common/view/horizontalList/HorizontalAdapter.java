/*
 * Supplies one TextView per string in its items list, with the string as the label.
 */
package com.garvira.marathon.common.view.horizontalList;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向列表的适配器：每项一个文字标签
 */
public class HorizontalAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> items = new ArrayList<String>();

    public HorizontalAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled TextView when one is passed; HorizontalListView always passes null, so
        // there each item gets a new one.
        TextView label = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        label.setText(items.get(position));
        return label;
    }
}
