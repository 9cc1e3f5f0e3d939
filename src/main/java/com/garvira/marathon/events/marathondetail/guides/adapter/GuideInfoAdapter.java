/*
 * Adapts a list of GuideInfoBean to rows that each show a single image, loaded by Glide with a
 * placeholder. The list is kept by reference and swapped by setItems, which ignores null, so
 * callers call notifyDataSetChanged after a swap. Rows are reused through a holder stored in each
 * view's tag.
 */
package com.garvira.marathon.events.marathondetail.guides.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garvira.marathon.R;
import com.garvira.marathon.events.marathondetail.guides.beans.GuideInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 赛事指南 - 列表适配器
 */
public class GuideInfoAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;

    /**
     * Never null: it is empty by default and is never replaced with null.
     */
    private List<GuideInfoBean> items = new ArrayList<>();

    public GuideInfoAdapter(Context context, List<GuideInfoBean> items) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (items != null) {
            this.items = items;
        }
    }

    public GuideInfoBean getBean(int position) {
        return items.get(position);
    }

    public void setItems(List<GuideInfoBean> items) {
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
        // Ids equal positions, so an id can be passed straight to getBean.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GuideInfoViewHolder viewHolder;
        if (convertView == null) {
            // With a null parent, the layout params of the row layout's root are not applied.
            convertView = inflater.inflate(R.layout.list_arounditem, null);
            viewHolder = new GuideInfoViewHolder();
            viewHolder.image = (ImageView) convertView.findViewById(R.id.around_image);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GuideInfoViewHolder) convertView.getTag();
        }

        GuideInfoBean bean = getBean(position);
        // Loading into the same ImageView makes Glide drop its previous load, so a recycled row
        // does not briefly show an old image.
        Glide.with(context)
                .load(bean.image)
                .placeholder(R.drawable.default_place_holder)
                .into(viewHolder.image);
        return convertView;
    }

    static class GuideInfoViewHolder {
        ImageView image;
    }

}
