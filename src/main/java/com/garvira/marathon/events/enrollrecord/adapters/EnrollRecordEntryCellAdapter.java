/*
 * Supplies a single-row section to a vlayout DelegateAdapter that shows one enrollment record:
 * event name, start time, entrant name, event status text, and an enabled state driven by payment
 * status. onCreateViewHolder inflates the row through createHolder, and onBindViewHolder fills it
 * from the constructor's record through bindView. Tapping the row posts an ActionEvent on the
 * default EventBus with type 1 and the list activity's class name.
 */
package com.garvira.marathon.events.enrollrecord.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.garvira.marathon.R;
import com.garvira.marathon.common.utils.DateUtils;
import com.garvira.marathon.events.enroll.chooseuser.adapters.ActionEvent;
import com.garvira.marathon.events.enrollrecord.activity.EnrollRecordListActivity;
import com.garvira.marathon.events.enrollrecord.entities.EnrollRecordBean;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class EnrollRecordEntryCellAdapter extends DelegateAdapter.Adapter {

    /**
     * Record shown by the only row; when it is null, bindView leaves the row's views as they are.
     */
    private EnrollRecordBean enrollRecord;
    private LayoutInflater inflater;

    public EnrollRecordEntryCellAdapter(EnrollRecordBean enrollRecord) {
        this.enrollRecord = enrollRecord;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Lays the section out as a linear list with a divider height of 1 and an item count taken
        // from getItemCount, which keeps the helper and the adapter in step at 1.
        return new LinearLayoutHelper(1, getItemCount());
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        // The inflater is created once from the first parent's context and reused for later
        // holders.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        View view = inflater.inflate(R.layout.item_enroll_record_marathon, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.event_name)
        TextView mEventNameView;

        @Bind(R.id.entry_name)
        TextView mEntryNameView;

        @Bind(R.id.entry_time)
        TextView mEntryTimeView;

        @Bind(R.id.entry_status)
        TextView mEntryStatusView;

        @Bind(R.id.entry_container)
        RelativeLayout mEntryContainer;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.root_view})
        public void onClickView(View v) {
            switch (v.getId()) {
                // The position is read at click time, so it follows the row if items shift. Type 1
                // marks an entry-cell click, while user rows post type 2.
                case R.id.root_view:
                    //BUS发送点击Click事件
                    EventBus.getDefault().post(new ActionEvent(getAdapterPosition(), 1,
                            EnrollRecordListActivity.class.getName()));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 报名状态：
     * 0. 报名已结束
     * 1. 报名进行中
     * 2. 赛事未开始
     * 3. 赛事进行中
     * 4. 赛事已结束
     * 5. 赛事已取消
     */
    public String getEventStatusText(int status) {
        // Codes outside 0 to 5, for example 6 or -1, return this empty string, so the status view
        // shows nothing.
        String text = "";
        switch (status) {
            case 0:
                text = "报名已结束";
                break;
            case 1:
                text = "报名进行中";
                break;
            case 2:
                text = "赛事未开始";
                break;
            case 3:
                text = "赛事进行中";
                break;
            case 4:
                text = "赛事已结束";
                break;
            case 5:
                text = "赛事已取消";
                break;
            default:
                break;
        }
        return text;
    }

    public void bindView(ViewHolder holder, int position) {
        // With no record the views keep whatever text they already hold.
        if (enrollRecord == null) return;
        holder.mEventNameView.setText(enrollRecord.eventName);
        // new Date reads matchStartDate as milliseconds since the epoch. The result is then
        // formatted as year-month-day hours:minutes.
        holder.mEntryTimeView.setText(DateUtils.formatDate(new Date(enrollRecord.matchStartDate),
                "yyyy-MM-dd HH:mm"));
        // The entrant name is set only when entry exists; otherwise the view keeps its previous
        // text.
        if (enrollRecord.entry != null) {
            holder.mEntryNameView.setText(enrollRecord.entry.name);
        }
        holder.mEntryStatusView.setText(getEventStatusText(enrollRecord.eventStatus));
        // payStatus 1 disables the container and any other value enables it; state-based
        // backgrounds or children can react to that flag.
        holder.mEntryContainer.setEnabled(enrollRecord.payStatus == 1 ? false : true);
    }

    public EnrollRecordBean getEnrollRecord() {
        return enrollRecord;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindView((ViewHolder) holder, position);
    }

}
