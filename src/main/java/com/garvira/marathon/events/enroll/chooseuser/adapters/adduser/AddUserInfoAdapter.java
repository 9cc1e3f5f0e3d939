/*
 * Supplies a single tappable row to a vlayout DelegateAdapter list. A tap posts an ActionEvent
 * with position 0 and action code 2, naming EnrollAddPeoplesActivity, on the default EventBus. The
 * row shows only what its layout defines, and the visible flag decides whether the row exists at
 * all.
 */
package com.garvira.marathon.events.enroll.chooseuser.adapters.adduser;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.garvira.marathon.R;
import com.garvira.marathon.events.enroll.chooseuser.activity.EnrollAddPeoplesActivity;
import com.garvira.marathon.events.enroll.chooseuser.adapters.ActionEvent;

import org.greenrobot.eventbus.EventBus;

public class AddUserInfoAdapter extends DelegateAdapter.Adapter {

    /**
     * Backs getItemCount: true gives one row, false gives none.
     */
    private boolean visible = true;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper(1, getItemCount());
        layoutHelper.setDividerHeight(1);
        // Only the bottom margin is set, to 15, leaving space below this row.
        layoutHelper.setMargin(0, 0, 0, 15);
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        bindViewHolder(viewHolder, position);
    }

    @Override
    public int getItemCount() {
        return visible ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }


    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_add_user, parent, false);
        return new ViewHolder(itemView);
    }


    /**
     * Left empty because the row has no data to set.
     */
    public void bindViewHolder(ViewHolder holder, int position) {

    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.root_view)
        public void onClickView(View v) {
            // The position is fixed at 0 instead of being read from the holder, which fits an
            // adapter that has at most one row.
            EventBus.getDefault().post(new ActionEvent(0, 2, EnrollAddPeoplesActivity.class.getName()));
        }
    }
}
