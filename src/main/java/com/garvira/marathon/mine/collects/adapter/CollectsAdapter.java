/*
 * Feeds a list of collected articles to a list view, one row per entry. The list passed in is held
 * by reference and read on every getCount, getItem and getView call, and setData swaps it and asks
 * the view to redraw. Rows are recycled through a holder kept in the view's tag, so inflation and
 * view lookup happen only when no old row is offered.
 */
package com.garvira.marathon.mine.collects.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.garvira.marathon.R;
import com.garvira.marathon.mine.collects.entities.CollectListBean;

import java.util.List;

public class CollectsAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<CollectListBean> list;
    private Context context;

    public CollectsAdapter(Context context, List<CollectListBean> list){
        this.context = context;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.list = list;
    }

    public void setData(List<CollectListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the row position, so it changes whenever entries shift.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CollectListBean collect = list.get(i);
        ViewHolder viewHolder;
        // A null view means there is no row to reuse; the new holder is tagged onto it so a later
        // call with this view takes the else branch.
        if (view == null) {
            view = inflater.inflate(R.layout.list_collect_item, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.tv1Collect.setText(collect.getName());
        viewHolder.tv4Collect.setText(collect.getModule());
        viewHolder.tv3Collect.setText(collect.getStartDate());
        viewHolder.tv2Collect.setText("浏览: " + collect.getHits());
        String image = "";
        // A leading bar is stripped before loading, so "|a.jpg" becomes "a.jpg"; any other value
        // is used unchanged.
        if (collect.getImage().startsWith("|")){
            image = collect.getImage().substring(1).toString();
        } else {
            image = collect.getImage();
        }
        // The placeholder shows until the image arrives, which also hides a recycled row's older
        // picture while the new one loads.
        Glide.with(context).load(image).placeholder(R.drawable.default_place_holder).into(viewHolder.imgCollect);
        return view;
    }

    static class ViewHolder {
        @Bind(R.id.img_collect)
        ImageView imgCollect;
        @Bind(R.id.tv3_collect)
        TextView tv3Collect;
        @Bind(R.id.tv2_collect)
        TextView tv2Collect;
        @Bind(R.id.tv1_collect)
        TextView tv1Collect;
        @Bind(R.id.tv4_collect)
        TextView tv4Collect;

        ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }
}
