/*
 * Adapts a list of AroundInfoBean to rows showing the name, start date and view count, plus an
 * image loaded by Glide. The list is held by reference: getItems returns it so callers can append
 * to it, and setItems swaps it, so callers call notifyDataSetChanged after either. Row views are
 * reused through a view holder stored in each view's tag.
 */
package com.garvira.marathon.events.marathondetail.guides.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garvira.marathon.R;
import com.garvira.marathon.events.marathondetail.guides.beans.AroundInfoBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AroundInfoAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;

    /**
     * Never null: it starts empty, and both the constructor and setItems ignore a null list.
     */
    private List<AroundInfoBean> items = new ArrayList<>();

    public AroundInfoAdapter(Context context, ArrayList<AroundInfoBean> items) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (items != null) {
            this.items = items;
        }
    }

    /**
     * There is no bounds check, so the position must lie between 0 and getCount() - 1.
     */
    public AroundInfoBean getBean(int position) {
        return items.get(position);
    }

    public List<AroundInfoBean> getItems() {
        return items;
    }

    public void setItems(List<AroundInfoBean> items) {
        if (items != null) {
            this.items = items;
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getBean(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, and AroundListActivity uses them to index back into items.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AroundInfoViewHolder viewHolder;
        if (convertView == null) {
            // Inflating with a null parent means the layout params of the row layout's root are
            // not applied.
            convertView = inflater.inflate(R.layout.list_aroundlistitem, null);
            viewHolder = new AroundInfoViewHolder();
            viewHolder.name = (TextView)convertView.findViewById(R.id.aroundlist_name);
            viewHolder.time = (TextView)convertView.findViewById(R.id.aroundlist_time);
            viewHolder.viewCount = (TextView)convertView.findViewById(R.id.aroundlist_viewcount);
            viewHolder.image = (ImageView)convertView.findViewById(R.id.aroundlist_imageview);
            convertView.setTag(viewHolder);
        } else {
            // A recycled view already carries its holder in the tag, so findViewById runs only
            // once per inflated row.
            viewHolder = (AroundInfoViewHolder) convertView.getTag();
        }

        AroundInfoBean bean = items.get(position);
        viewHolder.name.setText(bean.name);
        viewHolder.time.setText(bean.startDate);
        // Locale.CHINA fixes the digit formatting. For example, hits of 12 shows the views label
        // followed by 12.
        viewHolder.viewCount.setText(String.format(Locale.CHINA, "浏览:%d", bean.hits));

        // Glide shows the placeholder until the image arrives. Loading into a reused ImageView
        // replaces its earlier request, so a recycled row does not show the previous image.
        Glide.with(context)
                .load(bean.image)
                .placeholder(R.drawable.default_place_holder)
                .into(viewHolder.image);

        return convertView;
    }

    static class AroundInfoViewHolder {
        ImageView image;
        TextView name;
        TextView time;
        TextView viewCount;
    }

}
