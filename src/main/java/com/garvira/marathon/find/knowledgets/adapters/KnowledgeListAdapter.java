/*
 * Supplies rows for the article list from an in-memory list of NewsBriefItemEntry: the activity
 * replaces that list with setEntries or appends through getEntries, then notifies the list view.
 * getView reuses row views through a ViewHolder stored as each view's tag, and fills in the name,
 * hit count, start date and image of the entry.
 */
package com.garvira.marathon.find.knowledgets.adapters;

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
import com.garvira.marathon.news.main.entities.NewsBriefItemEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * 百科小助手列表适配器
 */
public class KnowledgeListAdapter extends BaseAdapter {

    /**
     * Starts empty so that getCount and getView work before any data arrives.
     */
    private List<NewsBriefItemEntry> entries = new ArrayList<>();
    private LayoutInflater inflater;

    public List<NewsBriefItemEntry> getEntries() {
        if(entries == null){
            entries = new ArrayList<>();
        }
        return entries;
    }

    public NewsBriefItemEntry getEntry(int position) {
        return entries.get(position);
    }

    public void setEntries(List<NewsBriefItemEntry> entries) {
        // A null list is ignored, so the previous entries stay instead of being cleared.
        if(entries != null) {
            // The caller's list is stored as given, so later changes the caller makes to it appear
            // in the adapter.
            this.entries = entries;
        }
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public Object getItem(int position) {
        return getEntry(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, which the activity's click handler uses as an index into
        // entries.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(inflater == null) {
            // The inflater is created once from the first parent's context and reused for every
            // later row.
            inflater = LayoutInflater.from(parent.getContext());
        }
        ViewHolder holder;
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.list_repository, parent, false);
            holder = new ViewHolder(convertView);
            // Storing the holder as the tag lets a recycled convertView skip the lookups by id.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        NewsBriefItemEntry entry = getEntry(position);
        holder.biaoti.setText(entry.name);
        // For example, a hits value of 120 shows as 浏览: 120.
        holder.liulan.setText("浏览: " + entry.hits);
        holder.riqi.setText(entry.startDate);
        // Glide shows the placeholder drawable until the image loads, and loading into the
        // holder's ImageView replaces any earlier request made for a recycled row.
        Glide.with(parent.getContext()).load(entry.image).placeholder(R.drawable.default_place_holder).into(holder.img);
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv1_reposi)
        TextView biaoti;
        @Bind(R.id.tv2_reposi)
        TextView liulan;
        @Bind(R.id.tv3_reposi)
        TextView riqi;
        @Bind(R.id.img_reposi)
        ImageView img;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
