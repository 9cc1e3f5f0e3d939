/*
 * Lists a user's enrollment details as rows of two kinds, chosen by each value's type field. Type
 * 0 gives a label-and-text row, and type 1 gives a row whose ImageContainerLayout receives the
 * value string. getItemViewType reads that type, onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder casts the holder back to the same kind, so a value's type must not change
 * between creation and binding. setValues swaps the list reference without notifying observers, so
 * a refresh has to follow it.
 */
package com.garvira.marathon.events.enrollrecord.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvira.marathon.R;
import com.garvira.marathon.events.enrollrecord.entities.EnrollUserValue;
import com.garvira.marathon.events.enrollrecord.widget.ImageContainerLayout;

import java.util.ArrayList;
import java.util.List;

public class EnrollRecordUserInfosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts as an empty list and is never set to null, because setValues ignores null.
     */
    private List<EnrollUserValue> values;
    private LayoutInflater inflater;

    public EnrollRecordUserInfosAdapter() {
        values = new ArrayList<>();
    }

    public void setValues(List<EnrollUserValue> values) {
        if (values != null) {
            // The caller's list is stored itself rather than copied, so later changes to it appear
            // on the next bind.
            this.values = values;
        }
    }

    @Override
    public int getItemCount() {
        return values == null ? 0 : values.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The value's type code is returned unchanged and serves as the RecyclerView view type
        // used by both create and bind.
        int type = values.get(position).type;
        return type;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        EnrollUserValue value = values.get(position);
        switch (type) {
            case 0: {
                TextViewHolder textHolder = (TextViewHolder) holder;
                // Only the first row shows the top divider and the top space. Later rows make the
                // divider INVISIBLE, which keeps its height, but make the spacer GONE, which
                // removes it.
                textHolder.mDividerTop.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
                textHolder.mLabelName.setText(value.keyName);
                textHolder.mValueText.setText(value.value);
                textHolder.mTopSpace.setVisibility((position == 0) ? View.VISIBLE : View.GONE);
            }
            break;
            case 1: {
                ImageViewHolder imageHolder = (ImageViewHolder) holder;
                // The whole value string is handed to the container's setDatas.
                imageHolder.mContainer.setDatas(value.value);
            }
            break;
            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is cached from the first parent's context and reused for both row layouts.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0: {
                holder = new TextViewHolder(inflater.inflate(R.layout.item_enroll_record_user_info_text,
                        parent, false));
            }
            break;
            case 1: {
                holder = new ImageViewHolder(inflater.inflate(R.layout.item_enroll_record_user_info_img,
                        parent, false));
            }
            break;
            default:
                break;
        }
        return holder;
    }

    public static class TextViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.label)
        TextView mLabelName;

        @Bind(R.id.value_text)
        TextView mValueText;

        @Bind(R.id.divider_top)
        View mDividerTop;

        @Bind(R.id.divider_bottom)
        View mDividerBtm;

        @Bind(R.id.top_space)
        View mTopSpace;

        public TextViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.container)
        ImageContainerLayout mContainer;

        public ImageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
