/*
 * Shows a list of CommentEntry objects as rows with an avatar, nickname, location, time, text, a
 * like toggle and nested parent comments. getView recycles rows through a ViewHolder kept in each
 * row's tag and fills it from the entry. It also attaches click listeners that report back through
 * the Handler given to the constructor. A like click first flips the entry's zan flag and redraws
 * the list, then sends the entry to the Handler. A click on a nested floor sends that parent entry
 * instead.
 */
package com.garvira.marathon.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import com.garvira.marathon.view.CircleImageView;
import com.garvira.marathon.view.SubCommmentsLayout;

import entity.CommentEntry;
import entity.UserEntry;

import java.util.List;

public class AllCommentsAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    private List<CommentEntry> listItems;
    private UserEntry mUserEntry;
    public Handler mHandler;
    protected SharedPreferences group_sp;

    public AllCommentsAdapter(Context context, List<CommentEntry> data, Handler handler) {
        this.context = context;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        listItems = data;
        mHandler = handler;
    }

    /**
     * Only swaps the list reference; the caller must call notifyDataSetChanged for the ListView to
     * redraw with the new data.
     */
    public void setListItems(List<CommentEntry> data) {
        this.listItems = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows instead of failing.
        return listItems == null ? 0 : listItems.size();
    }

    @Override
    public CommentEntry getItem(int position) {
        return listItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CommentEntry model = listItems.get(position);
        ViewHolder viewHolder;
        // A null convertView means no row is free for reuse, so a new row is inflated and its
        // holder stored as the tag; a reused row keeps its earlier holder.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.list_hotcommentitem, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Listeners are set again on every bind because a recycled row's holder may still point to
        // an older entry.
        viewHolder.coment_praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetPraise(model);
                onClickItem(model, 256);
            }
        });
        int status = model.getZan();
        viewHolder.coment_praise.setBackgroundResource(status == 0 ? R.drawable.zan : R.drawable.zanclick);
        // The count shown is the stored likes plus the local like. With likes 5, zan 0 shows 5 and
        // zan 1 shows 6, so toggling changes only the display.
        viewHolder.comment_praisecount.setText(status == 0 ? model.getLikes() + "" : (model.getLikes() + 1) + "");

        String nick = model.getNick();
        if (TextUtils.isEmpty(nick)) {
            viewHolder.comment_nick.setText("匿名");
        } else {
            viewHolder.comment_nick.setText(nick);
        }
        String location = model.getLocation();
        // Only null falls back to the fixed label; an empty location string is shown as empty
        // text. The nickname check above, by contrast, treats empty as missing too.
        if (location != null) {
            viewHolder.comment_location.setText(location);
        } else {
            viewHolder.comment_location.setText("火星网友");
        }
        viewHolder.comment_time.setText(model.getCreateDate());
        viewHolder.comment_content.setText(model.getContent());
        /**
         * 获取头像地址
         */
        Glide.with(context).load("http://app.runclub.example/Running" + model.getImage()).into(viewHolder.headImage);

        List<CommentEntry> parents = model.getParentList();
        if (parents != null && parents.size() > 0) {
            viewHolder.subCommmentsLayout.setVisibility(View.VISIBLE);
            viewHolder.subCommmentsLayout.setData(parents);
        } else {
            viewHolder.subCommmentsLayout.setVisibility(View.GONE);
        }
        viewHolder.subCommmentsLayout.setOnSelectFloorDelegate(new SubCommmentsLayout.OnSelectFloorDelegate() {
            @Override
            public void onSelect(int floor) {
                // floor indexes into the entry's parent list, which is read at click time, not
                // when the row was bound.
                CommentEntry sub = model.getParentList().get(floor);
                onClickItem(sub, 257);
            }
        });

        return convertView;
    }

    /**
     * what is 256 for a like click and 257 for a nested-floor click; obj carries the entry, and
     * arg1 is 258 for both.
     */
    private void onClickItem(CommentEntry entry, int what) {
        Message msg = mHandler.obtainMessage();
        msg.what = what;
        msg.obj = entry;
        msg.arg1 = 258;
        mHandler.sendMessage(msg);
    }

    private void resetPraise(CommentEntry entry) {
        int status = entry.getZan();

        // Flips 0 to 1 and 1 to 0; any other value maps by parity, so 2 becomes 1. The notify
        // below rebinds the visible rows so the icon and count follow the new flag.
        status = (status + 1) % 2;
        entry.setZan(status);
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @Bind(R.id.hotcomment_img)
        CircleImageView headImage;
        @Bind(R.id.hotcomment_nick)
        TextView comment_nick;
        @Bind(R.id.hotcomment_praisecount)
        TextView comment_praisecount;
        @Bind(R.id.hotcomment_address)
        TextView comment_location;
        @Bind(R.id.hotcomment_time)
        TextView comment_time;
        @Bind(R.id.hotcomment_content)
        TextView comment_content;
        @Bind(R.id.hotcomment_praise)
        ImageView coment_praise;
        @Bind(R.id.sub_comments)
        SubCommmentsLayout subCommmentsLayout;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public final class ListItemView { // 自定义控件集合
        public ImageView imageView;
    }
}
