/*
 * Shows a list of KVEntry labels as centered text cells and keeps one position highlighted. The
 * highlighted cell gets white text and the activated state. A tap reports its position and entry
 * to OnLabelSelectedListener. setEntries and setSelectedPosition each call notifyDataSetChanged,
 * so the visible cells bind again with the new data. A null list counts as zero items, so the
 * adapter can be attached before any data arrives.
 */
package com.garvira.marathon.news.main.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvira.marathon.R;
import com.garvira.marathon.common.entities.KVEntry;
import com.garvira.marathon.common.utils.DensityUtils;

import java.util.List;

/**
 * 标签总集adapter
 */
public class ModuleLabelAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Checked against each bound position in getView; an int field starts at 0, so the first label
	 * is highlighted until a position is set. Nothing checks the range: a value outside the list
	 * highlights no cell.
	 */
	private int selectedPosition;

	private OnLabelSelectedListener listener;

	private List<KVEntry> entries;

	public void setSelectedPosition(int position) {
		this.selectedPosition = position;
		notifyDataSetChanged();
	}

	public void setOnItemSelectedListener(OnLabelSelectedListener listener) {
		this.listener = listener;
	}

	public ModuleLabelAdapter(Context context, List<KVEntry> entries) {
		this.context = context;
		this.entries = entries;
	}

	public void setEntries(List<KVEntry> entries) {
		this.entries = entries;
		notifyDataSetChanged();
	}

	/**
	 * Indexes the current list directly, so a null list or an out-of-range position throws;
	 * getCount keeps the list view from asking in either case.
	 */
	public KVEntry getEntry(int position) {
		return entries.get(position);
	}

	@Override
	public int getCount() {
		return entries == null ? 0 : entries.size();
	}

	@Override
	public Object getItem(int position) {
		return getEntry(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so ids do not follow an entry when setEntries reorders the list.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LabelViewHolder holder;
		// Only a brand-new cell is built and styled here; a recycled cell keeps that setup and
		// only gets its text, position and highlight rebound below.
		if (convertView == null) {
			final int verPadding = DensityUtils.dp2px(context, 2);
			int height = DensityUtils.dp2px(context, 30);
			TextView tv = new TextView(context);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			tv.setLayoutParams(new AbsListView.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, height));
			tv.setGravity(Gravity.CENTER);
			tv.setPadding(0, verPadding, 0, verPadding);
			tv.setBackgroundResource(R.drawable.selector_label_bg);
			tv.setClickable(true);
			// The click listener is attached only when the view is first made; it reads the
			// position stored in the holder on each bind, so a recycled view reports its current
			// position.
			tv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (listener != null) { 
						// Reads entries at click time, so a list swapped by setEntries is indexed
						// with the bound position.
						int pos = ((LabelViewHolder) v.getTag()).position;
						listener.onSelected(pos, entries.get(pos));
					}
				}
			});
			holder = new LabelViewHolder(tv);
			// The holder rides on the view's tag, so both the recycling branch and the click
			// listener can reach the label and its bound position.
			tv.setTag(holder);
			convertView = tv;
		} else {
			holder = (LabelViewHolder) convertView.getTag();
		}

		String label = entries.get(position).getValue();
		holder.label.setText(label);
		holder.position = position;

		// Both branches set the color and the activated flag, because a recycled cell may still
		// carry the previous highlight.
		if (position == selectedPosition) {
			holder.label.setTextColor(context.getResources().getColor(
					R.color.white));
			holder.label.setActivated(true);
		} else {
			holder.label.setTextColor(context.getResources().getColor(
					R.color.black));
			holder.label.setActivated(false);
		}

		return convertView;
	}

	/**
	 * Caches the TextView and the position last bound to it, which the click listener reads.
	 */
	static class LabelViewHolder {

		public LabelViewHolder(TextView label) {
			this.label = label;
		}

		TextView label;
		int position;
	}

	/**
	 * Receives the tapped label's position and its entry from the list as it stands at click time.
	 */
	public interface OnLabelSelectedListener {
		public void onSelected(int position, KVEntry entry);
	}
}
