/*
 * Supplies a vlayout DelegateAdapter with exactly one row that shows the label string passed to
 * the constructor. It uses the same linear layout helper settings as CommentsAdapter. The text is
 * fixed at construction and is applied on every bind.
 */
package com.garvira.marathon.news.article.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.garvira.marathon.R;

public class LabelAdapter extends DelegateAdapter.Adapter{

    /**
     * Only the constructor sets this, so every bind shows the same text.
     */
    private String label = "";

    public LabelAdapter(String label) {
        this.label = label;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.label_text)
        TextView mLabelView;
        public ViewHolder(View itemView) {

            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setLabelText(String label){
            mLabelView.setText(label);
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Because getItemCount always returns 1, this helper always manages a single row.
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper(1, getItemCount());
        layoutHelper.setMargin(12, 20, 12, 0);
        return layoutHelper;
    }

    public void bindViewHolder(ViewHolder holder, int position) {
        // The position is ignored; the single row always shows the constructor's label.
        holder.setLabelText(label);
    }

    public ViewHolder createLabelViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_label_for_comments, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        // The count does not depend on the label, so the row appears even when the label is empty.
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createLabelViewHolder(parent, viewType);
    }

}
