/*
 * Turns a list of MarathonEntryBean into rows of price and availability text. The activity creates
 * the adapter with an empty list, replaces the list through setEntries, and reads rows back with
 * getEntry. getView recycles rows through a ViewHolder kept in each view's tag. For each bound
 * entry it computes the coin discount and the remaining payable amount.
 */
package com.garvira.marathon.events.enroll.entrylist.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvira.marathon.R;
import com.garvira.marathon.events.enroll.entrylist.entities.MarathonEntryBean;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class EntryListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<MarathonEntryBean> entries = new ArrayList<>();

    public EntryListAdapter(Context context,ArrayList<MarathonEntryBean> cities) {
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The given list is held by reference, so changes the caller makes to it show after the
        // next redraw.
        this.entries = cities;
    }

    public MarathonEntryBean getEntry(int position) {
        return entries.get(position);
    }

    public void setEntries(List<MarathonEntryBean> list) {
        if (list != null) {
            this.entries = list;
        }
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public Object getItem(int position) {
        return (Object)getEntry(position);
    }

    @Override
    public long getItemId(int position) {
        // Row id equals position. The activity's onItemClick relies on this to pass the id
        // straight to getEntry.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MarathonEntryBean bean = entries.get(position);
        EntryListAdapter.ViewHolder holder = null;
        // A row is inflated and given a new holder only when there is no view to reuse. Reused
        // views already carry their holder in the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_choose_event_layout, null);
            holder = new EntryListAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (EntryListAdapter.ViewHolder)convertView.getTag();
        }

        holder.eventname.setText(bean.getName());
        holder.eventtime.setText(bean.getMatchStartDate() + "-" +bean.getMatchEndDate());
        holder.payfee.setText("￥" + String.valueOf(bean.getFee()));

        if (bean.getIsFull() == 1) {
            holder.enroll.setText("名额已满");
            holder.enroll.setBackgroundResource(R.color.gray2);
        }else {
            holder.enroll.setText("报名");
            holder.enroll.setBackgroundResource(R.color.choose_event_button_color);
        }

        DecimalFormat format = new DecimalFormat("#,##0.00");
        format.setRoundingMode(RoundingMode.HALF_UP);
        // paopaoPay is divided by 100 and shown with two decimals, rounding half up. For example,
        // 1250 becomes 12.50.
        holder.eventcoin.setText("你的跑跑币可抵" + format.format(bean.getPaopaoPay() * 0.01) + "元");

        // The payable amount is fee minus that discount, with no floor at zero. Fee 100.0 with
        // paopaoPay 1250 gives 87.50, while fee 10.0 with paopaoPay 1500 gives -5.00.
        double pay = bean.getFee() - bean.getPaopaoPay() * 0.01f;
        String paypay = String.valueOf(format.format(pay));
        holder.paymoney.setText("￥" + paypay);

        return convertView;
    }

    static class ViewHolder{
        @Bind(R.id.event_name)
        TextView eventname;
        @Bind(R.id.event_time)
        TextView eventtime;
        @Bind(R.id.event_pay)
        TextView paymoney;//待支付
        @Bind(R.id.event_money)
        TextView payfee;//支付费用
        @Bind(R.id.event_coin)
        TextView eventcoin;//跑跑币可抵金额
        @Bind(R.id.event_enroll)
        TextView enroll;//报名

        public ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }

}
