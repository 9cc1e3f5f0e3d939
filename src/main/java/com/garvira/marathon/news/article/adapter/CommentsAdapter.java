/*
 * Feeds a vlayout DelegateAdapter with a vertical list of comment rows, each filled from a
 * CommentEntry. The commentType given to the constructor passes to every holder at creation. It
 * decides which action code the holder posts on the default EventBus when the praise icon or the
 * row is tapped. Each event carries the holder's adapter position and AllCommentActivity's class
 * name, and the listener acts on it. The comment list can be replaced through setComments, but the
 * caller must trigger the refresh.
 */
package com.garvira.marathon.news.article.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bumptech.glide.Glide;
import com.garvira.marathon.R;
import com.garvira.marathon.common.view.CircleImageView;
import com.garvira.marathon.common.view.SubCommmentsLayout;
import com.garvira.marathon.events.enroll.chooseuser.adapters.ActionEvent;
import com.garvira.marathon.news.article.activity.AllCommentActivity;
import com.garvira.marathon.news.main.entities.CommentEntry;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommentsAdapter extends DelegateAdapter.Adapter {

    private List<CommentEntry> comments = new ArrayList<>();

    /**
     * 1 makes holders post codes 2 (praise) and 4 (comment); any other value posts 1 and 3.
     */
    private int commentType = 1;

    public CommentsAdapter(List<CommentEntry> comments, int commentType) {
        this.commentType = commentType;
        if (comments != null) {
            this.comments = comments;
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // The helper takes a divider height of 1 and the item count at the moment of creation.
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper(1, getItemCount());
        // Margins are left, top, right, bottom.
        layoutHelper.setMargin(12, 20, 12, 0);
        return layoutHelper;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.hotcomment_img) CircleImageView headImage;
        @Bind(R.id.hotcomment_nick) TextView comment_nick;
        @Bind(R.id.hotcomment_praisecount) TextView comment_praisecount;
        @Bind(R.id.hotcomment_address) TextView comment_location;
        @Bind(R.id.hotcomment_time) TextView comment_time;
        @Bind(R.id.hotcomment_content) TextView comment_content;
        @Bind(R.id.hotcomment_praise) ImageView coment_praise;
        @Bind(R.id.sub_comments) SubCommmentsLayout subCommmentsLayout;
        /**
         * Copied from the adapter when the holder is created; it does not change afterwards.
         */
        private int commentType;

        public ViewHolder(View itemView, int commentType) {

            super(itemView);
            this.commentType = commentType;
            ButterKnife.bind(this, itemView);
        }

        public void bindData(CommentEntry item) {

            int zan = item.getZan();
            coment_praise.setBackgroundResource(zan == 0 ? R.drawable.zan : R.drawable.zanclick);
            // A non-zero zan marks a local like, so one is added to the server count: likes 5 with
            // zan 1 shows "6", with zan 0 it shows "5".
            comment_praisecount.setText(zan == 0 ? "" + item.getLikes() : "" + (item.getLikes() + 1));

            String nick = item.getNick();
            if (TextUtils.isEmpty(nick)) {
                // Null and empty nicknames both get the anonymous label.
                comment_nick.setText("匿名");
            } else {
                comment_nick.setText(nick);
            }

            String location = item.getLocation();
            // Only null falls back to the default location text; an empty string shows as blank.
            if (location != null) {
                comment_location.setText(location);
            } else {
                comment_location.setText("火星网友");
            }

            comment_time.setText(item.getCreateDate());
            comment_content.setText(item.getContent());
            Glide.with(itemView.getContext())
                    .load(item.getImage())
                    .into(headImage);

            List<CommentEntry> parentList = item.getParentList();
            // The block is set to GONE explicitly when there are no parent comments, so a recycled
            // holder does not keep an earlier row's sub-comments.
            if (parentList != null && parentList.size() > 0) {
                subCommmentsLayout.setVisibility(View.VISIBLE);
                subCommmentsLayout.setData(parentList);
            } else {
                subCommmentsLayout.setVisibility(View.GONE);
            }

        }

        /**
         * 点击点赞
         */
        @OnClick(R.id.hotcomment_praise)
        public void onPraise() {
            if (commentType == 1) {
                // The position is read at click time, so it follows the row even after items above
                // it have moved.
                EventBus.getDefault().post(new ActionEvent(getAdapterPosition(), 2, AllCommentActivity.class.getName()));
            } else {
                EventBus.getDefault().post(new ActionEvent(getAdapterPosition(), 1, AllCommentActivity.class.getName()));
            }
        }

        /**
         * 点击评论
         */
        @OnClick(R.id.root_layout)
        public void toComment() {
            if (commentType == 1) {
                EventBus.getDefault().post(new ActionEvent(getAdapterPosition(), 4, AllCommentActivity.class.getName()));
            } else {
                EventBus.getDefault().post(new ActionEvent(getAdapterPosition(), 3, AllCommentActivity.class.getName()));
            }
        }

    }

    public void bindViewHolder(ViewHolder holder, int position) {
        // The position indexes comments directly, so it must be below getItemCount.
        holder.bindData(comments.get(position));
    }

    /**
     * Null is ignored and the old list kept; no change notification is sent here.
     */
    public void setComments(List<CommentEntry> comments) {
        if (comments != null) {
            this.comments = comments;
        }
    }

    public List<CommentEntry> getComments() {
        return comments;
    }

    public ViewHolder createCommentViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_hotcommentitem, parent, false);
        ViewHolder holder = new ViewHolder(view, commentType);
        return holder;
    }

    @Override
    public int getItemCount() {
        return comments == null ? 0 : comments.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever produces this ViewHolder.
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCommentViewHolder(parent, viewType);
    }

}
