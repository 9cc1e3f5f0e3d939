/*
 * Holds one row of a news RecyclerView. The two-argument constructor makes the whole row clickable
 * and reports the row's adapter position to an optional NewsListAdaper.OnRecyclerClickListener;
 * the one-argument form adds no click handling. The position is read at tap time, so it stays
 * current after items move.
 */
package com.garvira.marathon.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class NewsViewHolder extends RecyclerView.ViewHolder {

    public NewsViewHolder(View itemView) {
        super(itemView);

    }

    protected NewsListAdaper.OnRecyclerClickListener mRecyclerListener;

    public NewsViewHolder(View itemView,final NewsListAdaper.OnRecyclerClickListener mRecyclerListener) {
        super(itemView);
        this.mRecyclerListener = mRecyclerListener;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mRecyclerListener!=null){
                    mRecyclerListener.onClickItem(getAdapterPosition());
                }
            }
        });
    }
}
