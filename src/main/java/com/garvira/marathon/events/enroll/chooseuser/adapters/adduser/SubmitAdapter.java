/*
 * Adds one submit-button row to a vlayout DelegateAdapter list. Tapping the button posts an
 * ActionEvent with action code 1, the holder's adapter position and EnrollAddPeoplesActivity's
 * class name to the default EventBus. The adapter holds no data, so bindViewHolder has nothing to
 * set and the row looks as its layout defines it.
 */
package com.garvira.marathon.events.enroll.chooseuser.adapters.adduser;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.garvira.marathon.R;
import com.garvira.marathon.events.enroll.chooseuser.activity.EnrollAddPeoplesActivity;
import com.garvira.marathon.events.enroll.chooseuser.adapters.ActionEvent;

import org.greenrobot.eventbus.EventBus;

public class SubmitAdapter extends DelegateAdapter.Adapter {

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A plain linear helper with no margin or divider height set here.
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper(1, getItemCount());
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_enroll_submit, parent, false));
    }

    public void bindViewHolder(ViewHolder holder, int position) {

    }


    @Override
    public int getItemCount() {
        // Fixed at one row regardless of any data, so the button is always present.
        return 1;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.submit_btn)
        Button mSubmitBtn;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.submit_btn)
        public void onClickView(View view) {
            // The class name travels with the event, and the receiving side decides what to do
            // with it. Posting does not check whether any subscriber exists.
            EventBus.getDefault().post(new ActionEvent(getAdapterPosition(), 1, EnrollAddPeoplesActivity.class.getName()));
        }
    }
}
