/*
 * Backs a list widget with notification records, inflating a row layout once per recycled view and
 * filling its title, subtitle, unread dot, icon and image on each getView call. Row views are
 * cached in a ViewHolder stored as the view's tag, so a reused row skips the id lookups. Images
 * are fetched with Glide from the icon and image strings of each record.
 */
package com.garvira.marathon.mine.notice.adapter;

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
import com.garvira.marathon.common.activity.entities.NotifyInfoBean;

import java.util.ArrayList;
import java.util.List;

public class NoticeAdapter extends BaseAdapter {
    /**
     * getNotices hands out this same list rather than a copy, so items added or removed through it
     * change what getCount and getView report.
     */
    private List<NotifyInfoBean> notices = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;

    public NoticeAdapter(Context context) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public List<NotifyInfoBean> getNotices() {
        return notices;
    }

    @Override
    public int getCount() {
        return notices.size();
    }

    @Override
    public Object getItem(int position) {
        return notices.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so after a removal the same record gets a different id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NotifyInfoBean noticeEntity = notices.get(position);
        ViewHolder viewHolder;
        // A null convertView means no row is available for reuse; otherwise the row was built here
        // earlier and already carries its holder as a tag.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.list_noticeitem, parent, false);
            viewHolder = new ViewHolder(convertView);
            //add viewHolder to the convertView
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.mTitle.setText(noticeEntity.getTitle());
        viewHolder.mSubTitle.setText(noticeEntity.getSubTitle());
        // Only a flag of 0 shows the dot; any other value, such as 1, hides it with INVISIBLE,
        // which keeps its space in the row layout.
        viewHolder.mRedDot.setVisibility(noticeEntity.getFlag() == 0 ? View.VISIBLE : View.INVISIBLE);
        String icon = noticeEntity.getIcon();
        String image = noticeEntity.getImage();
        // Both images are loaded on every bind, including reused rows, so the new request replaces
        // the picture left from the row's previous item.
        Glide.with(convertView.getContext())
                .load(icon)
                .into(viewHolder.mIcon);
        Glide.with(convertView.getContext())
                .load(image)
                .centerCrop()
                .into(viewHolder.mImageView);
        return convertView;
    }
    static class ViewHolder {
        @Bind(R.id.icon)
        ImageView mIcon;
        @Bind(R.id.title)
        TextView mTitle;
        @Bind(R.id.subTitle)
        TextView mSubTitle;
        @Bind(R.id.image)
        ImageView mImageView;
        @Bind(R.id.red_dot)
        View mRedDot;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
