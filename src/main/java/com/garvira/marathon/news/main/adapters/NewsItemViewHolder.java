/*
 * Base RecyclerView holder that, when built with a listener, turns a tap anywhere on the item view
 * into onClickItem with the holder's adapter position. The one-argument constructor registers no
 * click handling.
 */
package com.garvira.marathon.news.main.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 新闻列表ViewHolder基类,用于封装列表点击事件
 */
class  NewsItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * Kept so subclasses can report other clicks to the same listener.
     */
    protected NewsListAdaper.OnItemClickListener listener;

    public NewsItemViewHolder(View itemView) {
        super(itemView);
    }

	public NewsItemViewHolder(View itemView, final NewsListAdaper.OnItemClickListener listener) {
		super(itemView);
        this.listener = listener;
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (listener != null) {
					// The position is read at tap time, so it follows inserts and removals after
					// binding.
					listener.onClickItem(getAdapterPosition());
				}
			}
		});
	}
}
