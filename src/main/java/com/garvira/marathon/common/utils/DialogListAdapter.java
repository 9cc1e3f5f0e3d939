/*
 * Feeds a string array to a list dialog, one text row per item. It reuses row views through a
 * ViewHolder kept in each view's tag and gives the last row a rounded background.
 */
package com.garvira.marathon.common.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvira.marathon.R;

/**
 * 弹窗列表Adapter
 */
public class DialogListAdapter extends BaseAdapter {

    private String[] items;
    private Context context;

    public DialogListAdapter(Context context, String[] items) {
        this.context = context;
        this.items = items;
    }

    public String getItemText(int position) {
        return items[position];
    }

    @Override
    public int getCount() {
        // A null array counts as empty, so the list shows no rows.
        return items == null ? 0 : items.length;
    }

    @Override
    public Object getItem(int position) {
        return getItemText(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // A row is inflated only when no recycled view is passed in. Its holder is stored as
            // the tag so later reuse skips the view lookup.
            convertView = LayoutInflater.from(context).inflate(R.layout.dialog_list_item_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.textView.setText(items[position]);
        // The background is set on every bind because a recycled view may come from another
        // position. Only the final row gets the rounded selector; with 3 items, that is position
        // 2.
        if (position == items.length - 1) {
            convertView.setBackgroundResource(R.drawable.selector_common_list_item_with_radius);
        } else {
            convertView.setBackgroundResource(R.drawable.selector_common_list_item);
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.title)
        TextView textView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
