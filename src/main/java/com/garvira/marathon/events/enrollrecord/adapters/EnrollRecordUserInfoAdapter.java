/*
 * Supplies a vlayout delegate adapter that lists the enrolled users of one order. It inflates each
 * row and hands binding to EnrollRecordUserHolder, which receives the adapter itself. While
 * collapsed it shows at most two users. toggleExpanded flips the shared expanded flag and calls
 * notifyDataSetChanged, so getItemCount then reports the full size. The order number, event name
 * and event id are only stored here and read back through getters.
 */
package com.garvira.marathon.events.enrollrecord.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.garvira.marathon.R;
import com.garvira.marathon.events.enrollrecord.entities.EnrollUserInfoBean;

import java.util.ArrayList;
import java.util.List;

public class EnrollRecordUserInfoAdapter extends DelegateAdapter.Adapter<EnrollRecordUserHolder> implements Expandable {

    private LayoutInflater inflater;
    /**
     * Starts empty, so a null list passed to the constructor leaves getItemCount at zero instead
     * of failing.
     */
    private List<EnrollUserInfoBean> users = new ArrayList<>();

    /**
     * Changing this flag outside toggleExpanded does not refresh the list, because only
     * toggleExpanded calls notifyDataSetChanged.
     */
    public boolean expanded = false;

    private String outTradeNo;
    private String eventName;
    private String eventId;

    public EnrollRecordUserInfoAdapter(List<EnrollUserInfoBean> users, String outTradeNo, String eventName, String eventId) {
        if (users != null) {
            this.users = users;
        }
        this.outTradeNo = outTradeNo;
        this.eventName = eventName;
        this.eventId = eventId;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Uses a zero divider height and passes the current item count, which is the capped count
        // while collapsed.
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper(0, getItemCount());
        return layoutHelper;
    }

    @Override
    public EnrollRecordUserHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (inflater == null) {
            // The inflater is created from the first parent's context and reused for every later
            // row.
            inflater = LayoutInflater.from(viewGroup.getContext());
        }
        View view = inflater.inflate(R.layout.item_enroll_record_user_info, viewGroup, false);

        EnrollRecordUserHolder holder = new EnrollRecordUserHolder(view, this);
        return holder;
    }

    @Override
    public void onBindViewHolder(EnrollRecordUserHolder viewHolder, int i) {
        // While collapsed, getItemCount caps the positions, so only users 0 and 1 are bound.
        viewHolder.bindUserInfo(users.get(i), i);
    }

    @Override
    public int getItemCount() {
        // only the first two users are shown until the list is expanded
        return users.size() > 2 && !expanded ? 2 : users.size();
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getEventName() {
        return eventName;
    }

    public String getEventId() {
        return eventId;
    }

    public List<EnrollUserInfoBean> getUsers() {
        return users;
    }

    @Override
    public boolean hasMoreUsers() {
        // True only when there are more than two users, the same threshold at which getItemCount
        // starts capping.
        return users.size() > 2;
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public int getTotalCount() {
        return users.size();
    }

    @Override
    public void toggleExpanded() {
        // notifyDataSetChanged makes the list re-query getItemCount: with four users, two shown
        // rows become four, and toggling again brings it back to two.
        expanded = !expanded;
        notifyDataSetChanged();
    }
}
