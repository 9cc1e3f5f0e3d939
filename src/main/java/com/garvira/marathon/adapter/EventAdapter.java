/*
 * Lists marathon entries, one per row, showing the event type, its date range, the full fee, the
 * fee after the PaopaoNum deduction, and the deduction itself. Android may pass in a convertView,
 * which is reused, but its child views are looked up again on each bind. onEventClick, reached
 * through EventAdapterClickListener, opens RegistrationScrollActivity with the entry in the extra
 * "event".
 */
package com.garvira.marathon.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvira.marathon.R;
import com.garvira.marathon.RegistrationScrollActivity;

import com.garvira.marathon.events.enroll.chooseuser.entities.MarathonEntry;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class EventAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater layoutInflater;

	private ArrayList<MarathonEntry> listItems = new ArrayList<>();

	/**
	 * The given list replaces the empty initial one and is kept by reference.
	 */
	public EventAdapter(Context context, ArrayList<MarathonEntry> listItems) {
		this.context = context;
		this.layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.listItems = listItems;
	}

	public void setListItems(ArrayList<MarathonEntry> listItems) {
		this.listItems = listItems;
	}

	@Override
	public int getCount() {
		return this.listItems.size();
	}

	@Override
	public MarathonEntry getItem(int position) {
		return listItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		MarathonEntry model = listItems.get(position);

		View vi = convertView;
		if (convertView == null) {
			vi = layoutInflater.inflate(R.layout.activity_choose_event_layout,
					null);
		}

		TextView eventname = (TextView) vi.findViewById(R.id.event_name);
		TextView eventtime = (TextView) vi.findViewById(R.id.event_time);
		TextView paymoney = (TextView) vi.findViewById(R.id.event_pay);
		TextView payfee = (TextView) vi.findViewById(R.id.event_money);
		TextView eventcoin = (TextView)vi.findViewById(R.id.event_coin);
		eventname.setText(model.getEventType());
		eventtime.setText(model.getStartDate() + "-" + model.getEndDate());
		// Each PaopaoNum unit counts as 0.01. A fee of 100 with PaopaoNum 500 gives 100 - 5.0 =
		// 95.0, shown as ￥95.0. The float is printed through String.valueOf, so the number of
		// decimal places is not fixed.
		String payMoney = String.valueOf(model.getFee().floatValue()
				- model.getPaopaoNum() * 0.01f);

		paymoney.setText("￥"+payMoney);
		payfee.setText("￥"+model.getFee());
		// The deduction uses the same 0.01 rate but is formatted with two decimals, thousands
		// grouping and half-up rounding, so PaopaoNum 123456 shows 1,234.56.
		DecimalFormat df = new DecimalFormat("#,##0.00");
		df.setRoundingMode(RoundingMode.HALF_UP);
		eventcoin.setText("你的跑跑币可抵"+df.format(model.getPaopaoNum() * 0.01)+"元");
		return vi;
	}

	/** Opens the registration form for the clicked entry, as a click on the list row does. */
	static void onEventClick(EventAdapter adapter, MarathonEntry model) {
		Intent intent = new Intent(adapter.context, RegistrationScrollActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("event", model);
		intent.putExtras(bundle);
		adapter.context.startActivity(intent);
	}
}
