/*
 * Fills each row with a name, start date, view count and image from one HashMap per item. It reads
 * the keys "name", "startDate", "hits" and "image_url". Rows are reused when offered, and their
 * views are found by id on every bind. Images load through Glide from a fixed host plus the item's
 * path, with a placeholder until they arrive.
 */
package com.garvira.marathon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garvira.marathon.R;

import java.util.ArrayList;
import java.util.HashMap;

public class AroundListAdapter extends BaseAdapter {
    private Context context; // 运行上下文
    private ArrayList<HashMap<String, String>> listItems; // 信息集合
    private LayoutInflater layoutInflater; // 视图容器

    public AroundListAdapter(Context context,
                             ArrayList<HashMap<String, String>> data) {
        this.context = context;
        layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        listItems = data;
    }

    @Override
    public int getCount() {
        return listItems.size();
    }

    @Override
    public Object getItem(int position) {
        return listItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a null convertView causes inflation; a recycled row is refilled in place, so every
        // field below must be set on each call to overwrite the previous item's values.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.list_aroundlistitem, null);
        }
        // A new holder per call, not kept in the row's tag.
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.name = (TextView) convertView.findViewById(R.id.aroundlist_name);
        viewHolder.startDate = (TextView) convertView.findViewById(R.id.aroundlist_time);
        viewHolder.hits = (TextView) convertView.findViewById(R.id.aroundlist_viewcount);
        viewHolder.image = (ImageView) convertView.findViewById(R.id.aroundlist_imageview);

        HashMap<String, String> map = new HashMap<String, String>();
        map = listItems.get(position);
        // A missing key yields null, which TextView shows as empty text.
        viewHolder.name.setText(map.get("name"));
        viewHolder.startDate.setText(map.get("startDate"));
        viewHolder.hits.setText(map.get("hits"));
        String url = map.get("image_url");
        String imageUrl = "http://app.runclub.example" + url;
        Glide.with(context).load(imageUrl).placeholder(R.drawable.default_place_holder).into(viewHolder.image);

        return convertView;
    }

    static class ViewHolder {
        TextView name;
        TextView startDate;
        TextView hits;
        ImageView image;
    }
}
