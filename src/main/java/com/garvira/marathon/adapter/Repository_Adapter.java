/*
 * Knowledge-base list adapter. SimpleAdapter fills the three text views from each row map under
 * the Repository_Activity keys. getView then loads the row's IMG url into the image view with
 * Glide, showing a placeholder until the image arrives.
 */
package com.garvira.marathon.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import com.bumptech.glide.Glide;
import com.garvira.marathon.R;
import com.garvira.marathon.Repository_Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Knowledge-base rows: title, date and view count, with the article image.
 */
public class Repository_Adapter extends SimpleAdapter {

    private Context context;

    public Repository_Adapter(Context context, ArrayList<HashMap<String, String>> data) {
        super(context, data, R.layout.list_aroundlistitem,
                new String[]{Repository_Activity.BIAOTI, Repository_Activity.RIQI, Repository_Activity.LIULAN},
                new int[]{R.id.aroundlist_name, R.id.aroundlist_time, R.id.aroundlist_viewcount});
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // Each row map must contain the IMG key; if it is missing, get() returns null and
        // toString() throws.
        String image = ((Map<?, ?>) getItem(position)).get(Repository_Activity.IMG).toString();
        // This runs on every bind, including recycled convertViews, so each row's image view is
        // always given a request for its own row's image.
        Glide.with(context).load(image).placeholder(R.drawable.default_place_holder)
                .into((ImageView) view.findViewById(R.id.aroundlist_imageview));
        return view;
    }
}
