/*
 * Feeds a RecyclerView with the rows of an enrollment payment screen: one event row, one row per
 * registered user, one row per additional fee, then one closing row with pay details. With more
 * than two users the user block can collapse to two rows. The collapsible and expanded flags
 * decide the row count, the view type of each position and the header count that offsets fee
 * positions. onCreateViewHolder and onBindViewHolder share the view type numbers 1 to 4.
 * buildPayInfo turns the shared record into an order carrying the final price.
 */
package com.garvira.marathon.events.enroll.pays.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.garvira.marathon.R;
import com.garvira.marathon.events.enroll.pays.entities.AliPayOrderInfo;
import com.garvira.marathon.events.enroll.pays.entities.EnrollRecordEntity;

import java.util.List;
import java.util.Locale;

@SuppressWarnings("unchecked")
public class EnrollPayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ExpandControl {


    /**
     * Created once from the constructor's context and reused for every row layout.
     */
    private LayoutInflater inflater;

    /**
     * May be null: then getItemCount is 0 and buildPayInfo returns null, but the row helpers
     * expect it to be set.
     */
    private EnrollRecordEntity record;

    /**
     * Starts collapsed, so a record with more than two users first shows only two user rows.
     */
    private boolean expanded = false;

    /**
     * True only when the record has more than two users; set in the constructor and in setRecord.
     */
    private boolean collapsible = false;

    public EnrollPayAdapter(Context context, EnrollRecordEntity entity) {
        record = entity;
        if (record != null) {
            List<EnrollRecordEntity.UserBean> list = entity.getList();
            if (list != null) {
                collapsible = list.size() > 2;
            }
        }
        inflater = LayoutInflater.from(context);
    }

    /**
     * Unchecked cast: the view type picks both the holder class built in onCreateViewHolder and
     * the cast target in onBindViewHolder, so the two must stay in step.
     */
    private <T extends RecyclerView.ViewHolder> T castHolder(RecyclerView.ViewHolder holder) {
        return (T) holder;
    }

    public AliPayOrderInfo buildPayInfo(String orderTradeNo) {
        AliPayOrderInfo info = null;
        if (record != null) {
            info = new AliPayOrderInfo();
            // Example: totalFee 100.0, totalPay 500 and coins on gives 100 - 5.0, formatted as
            // "95.00"; with coins off the full fee is used. Locale.CHINA keeps a dot as the
            // decimal separator.
            info.price = String.format(Locale.CHINA, "%.2f", record.getTotalFee() - (record.usePaopaoCoin ? record.totalPay * 0.01 : 0));
            // The body is the event name followed by the price text; the subject is the name with
            // a fixed suffix.
            info.body = record.getEventName() + info.price;
            info.subject = record.getEventName() + "报名";
            info.orderTradeNo = orderTradeNo;
        }
        return info;
    }

    public void togglePaopaoCoin() {
        if (record != null) {
            record.usePaopaoCoin = !record.usePaopaoCoin;
        }
        // Redraws every row after the flag flips, even when there is no record.
        notifyDataSetChanged();
    }

    public void setPayWay(int payWay) {
        if (record != null) {
            record.payWay = payWay;
        }
    }

    /**
     * Recomputes collapsible but keeps the current expanded flag and sends no change notification.
     */
    public void setRecord(EnrollRecordEntity record) {
        this.record = record;
        if (this.record != null) {
            List<EnrollRecordEntity.UserBean> list = record.getList();
            if (list != null) {
                collapsible = list.size() > 2;
            }
        }
    }

    public EnrollRecordEntity.AdditionsBean getAdditionItem(int position) {
        int index = position - getHeaderCount();
        // Returns null for positions before the first fee row or past the last one; record must be
        // set.
        return index >= 0 && index < record.getAdditions().size() ? record.getAdditions().get(index) : null;
    }

    public EnrollRecordEntity getRecord() {
        return record;
    }

    public int getPayWay() {
        // -1 stands for no record.
        return record != null ? record.payWay : -1;
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Collapsing from n users removes the n-2 rows after position 2 and redraws the two users that
     * stay visible. Expanding inserts those n-2 rows again and redraws from position 1.
     */
    @Override
    public void toggleExpanded() {
        expanded = !expanded;
        // 展开或折叠以后，通知数据发生了变化，刷新UI
        if (expanded) {
            // 展开了
            notifyItemRangeInserted(3, record.getList().size() - 2);
            // Example: with 5 users, positions 3 to 5 come back and positions 1 to 5 are redrawn.
            notifyItemRangeChanged(1, record.getList().size());
        } else {
            notifyItemRangeRemoved(3, record.getList().size() - 2);
            notifyItemRangeChanged(1, 2);
        }
    }

    @Override
    public int getUserCount() {
        // Assumes record is set.
        return record.getList().size();
    }

    @Override
    public int getHeaderCount() {
        // Counts the rows before the first fee: the event row plus all users, or 3 when collapsed.
        // Example: 5 users gives 6 expanded and 3 collapsed.
        return !collapsible ? record.getList().size() + 1 : expanded ? record.getList().size() + 1 : 3;
    }

    @Override
    public int getItemCount() {
        // Counts the event row, users, fees and the closing row; collapsed shows only two users,
        // hence fees + 4. Example: 5 users and 2 fees gives 9 expanded and 6 collapsed.
        return record == null ? 0 : !collapsible ? record.getList().size() + 2 + record.getAdditions().size() : expanded ? record.getList().size() + 2 + record.getAdditions().size() : record.getAdditions().size() + 4;
    }

    @Override
    public int getItemViewType(int position) {
        // The middle test holds only when collapsible and not expanded. Collapsed, positions 1 and
        // 2 are users and 3 to fees + 2 are fees. Otherwise users fill 1 to n and fees fill n + 1
        // to n + fees. The position after the fees gets type 4.
        return position == 0 ? 1 : (collapsible && (!collapsible || !expanded)) ? position > 0 && position < 3 ? 2 : position > 2 && position < record.getAdditions().size() + 3 ? 3 : 4 : position > 0 && position < record.getList().size() + 1 ? 2 : position >= record.getList().size() + 1 && position < record.getList().size() + record.getAdditions().size() + 1 ? 3 : 4;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 1:
                MarathonInfoViewHolder marathonHolder = castHolder(holder);
                marathonHolder.bindEnrollRecord(record);
                break;
            case 2:
                // Users start at position 1, so position 1 binds the first user.
                EnrollRecordEntity.UserBean user = record.getList().get(position - 1);
                UserInfoViewHolder userHolder = castHolder(holder);
                userHolder.bindUser(user, position);
                break;
            case 3:
                // Subtracting the header count maps the first fee row to index 0 in both collapsed
                // and expanded layouts.
                EnrollRecordEntity.AdditionsBean fee = record.getAdditions().get(position - getHeaderCount());
                FeeViewHolder feeHolder = castHolder(holder);
                feeHolder.bindAddition(fee, position);
                break;
            case 4:
                OtherInfoViewHolder infoHolder = castHolder(holder);
                // The flag is true when there are no fee rows above the closing row.
                infoHolder.bindPayInfo(record.getAdditions().size() == 0, record);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types outside 1 to 4 give null; getItemViewType produces only these four.
        return viewType == 1 ? new MarathonInfoViewHolder(inflater.inflate(R.layout.item_enroll_pay_marathon, parent, false)) : viewType == 2 ? new UserInfoViewHolder(inflater.inflate(R.layout.item_enroll_pay_user_info, parent, false), this) : viewType == 3 ? new FeeViewHolder(inflater.inflate(R.layout.item_enroll_pay_fee, parent, false), this) : viewType == 4 ? new OtherInfoViewHolder(inflater.inflate(R.layout.item_enroll_pay_other_info, parent, false)) : null;
    }
}
