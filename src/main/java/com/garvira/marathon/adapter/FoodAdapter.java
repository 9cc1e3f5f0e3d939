package com.garvira.marathon.adapter;

import android.content.Context;
import android.widget.SimpleAdapter;

import com.garvira.marathon.R;

import java.util.List;
import java.util.Map;

/**
 * Food rows: picture (drawable id), name, date and view count, read from the map keys.
 */
public class FoodAdapter extends SimpleAdapter {

    public FoodAdapter(Context context, List<Map<String, Object>> listItems) {
        // Keys pair with view ids by position, e.g. timeView fills aroundlist_time and imageView
        // fills aroundlist_imageview.
        super(context, listItems, R.layout.list_aroundlistitem,
                new String[]{"imageView", "nameView", "timeView", "countView"},
                new int[]{R.id.aroundlist_imageview, R.id.aroundlist_name, R.id.aroundlist_time, R.id.aroundlist_viewcount});
    }
}
