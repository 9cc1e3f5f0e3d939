/*
 * Supplies comment rows to a list widget from a list of ArticleCommentBean. Each row is inflated
 * once, given a ViewHolder whose fields ButterKnife binds, and reused later through the view's
 * tag. getView then writes one bean's nick, likes, location, date, content and image into that
 * holder. The constructor keeps the given list itself rather than copying it.
 */
package com.garvira.marathon.news.main.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.garvira.marathon.R;
import com.garvira.marathon.common.view.CircleImageView;
import com.garvira.marathon.news.article.entities.ArticleCommentBean;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Starts as an empty list so getCount returns 0 when the constructor receives null.
	 */
	private List<ArticleCommentBean> comments = new ArrayList<ArticleCommentBean>();
	private Context context;
	
	public CommentAdapter(Context context, List<ArticleCommentBean> comments) {
		this.context = context;
		this.inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		if (comments!=null) {
			this.comments = comments;
		}
	}
	
	/**
	 * Returns the very list getCount and getView read, so items added through it are counted on
	 * the next pass.
	 */
	public List<ArticleCommentBean> getComments() {
		return comments;
	}
	
	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so an item's id changes when earlier items are inserted
		// or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ArticleCommentBean commentBean =  comments.get(position);
		ViewHolder holder;
		// A null convertView means no row can be recycled; a recycled row already carries its
		// holder in its tag, which skips the view lookups.
		if (convertView==null) {
			convertView = inflater.inflate(R.layout.list_commentitem, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder)convertView.getTag();
		}
		
		holder.commentNick.setText(commentBean.getNick());
		// Appends a fixed suffix to the like count, so 5 likes shows as "5人评论".
		holder.commentCount.setText(commentBean.getLikes()+"人评论");
		holder.commentAddress.setText(commentBean.getLocation());
		holder.commentTime.setText(commentBean.getCreateDate());
		holder.commentContent.setText(commentBean.getContent());
		String ImgUri = commentBean.getImage();
		// Every call starts a fresh load, so a recycled row gets its current bean's image, cropped
		// to fill the round view.
		Glide.with(context).load(ImgUri).centerCrop().into(holder.commentImg);
		return convertView;
	}
	
	static class ViewHolder {
		@Bind(R.id.comment_img)
		CircleImageView commentImg;
		@Bind(R.id.comment_nick)
		TextView commentNick;
		@Bind(R.id.comment_count)
		TextView commentCount;
		@Bind(R.id.comment_address)
		TextView commentAddress;
		@Bind(R.id.comment_time)
		TextView commentTime;
		@Bind(R.id.comment_content)
		TextView commentContent;
		@Bind(R.id.rl1)
		RelativeLayout rl1;
		ViewHolder(View view){
			ButterKnife.bind(this,view);
		}
	}
	
}
