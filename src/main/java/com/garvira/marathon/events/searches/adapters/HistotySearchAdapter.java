/*
 * Lists saved search-history strings in a RecyclerView, with an optional extra row that holds a
 * clear-history button. getItemCount and getItemViewType agree that the row at index
 * history.size() is the button (type 1) and every earlier row is an entry (type 0).
 * onCreateViewHolder inflates a layout for each type and routes clicks to the listener.
 * onBindViewHolder fills only entry rows. A null history list counts as empty.
 */
package com.garvira.marathon.events.searches.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvira.marathon.R;

import java.util.List;

public class HistotySearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private List<String> history;
	private Context context;
	private OnHistoryActionListener listener;
	private boolean showClearButton = true;

	public HistotySearchAdapter(List<String> history, Context context, boolean showClearButton) {
		this.history = history;
		this.context = context;
		this.showClearButton = showClearButton;
	}

	public void setListener(OnHistoryActionListener listener) {
		this.listener = listener;
	}

	@Override
	public int getItemCount() {
		// With the button shown, three entries give a count of 4 and a null list gives 1, the
		// button alone. Without it the count is just the list size, so the type-1 index is never
		// reached.
		return showClearButton ? (history == null ? 1 : history.size() + 1) : (history == null ? 0 : history
				.size());
	}

	@Override
	public int getItemViewType(int position) {
		// the position right after the last history entry holds the clear button
		return (position == (history == null ? 0 : history.size())) ? 1 : 0;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The clear-button row has no text to bind, so positions at or past the list size are
		// skipped.
		if (history != null && position < history.size()) {
			TextView contentTextView = ((HistoryItemViewHolder) holder).contentTextView;
			contentTextView.setText(history.get(position));
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder viewHolder = null;
		if (viewType == 0) {
			View newsItemView = LayoutInflater.from(context).inflate(R.layout.fragment_search_history_item, parent,
					false);
			newsItemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						// The keyword is read back from the row's displayed text and trimmed, not
						// taken from history, so the handler needs no adapter position.
						String keywords = ((TextView) v.findViewById(R.id.content)).getText().toString().trim();
						listener.onItemClick(keywords);
					}
				}
			});
			viewHolder = new HistoryItemViewHolder(newsItemView);

		} else if (viewType == 1) {
			View clearView = LayoutInflater.from(context).inflate(R.layout.textview_clear_history_layout, parent, false);
			clearView.findViewById(R.id.clear_history_button).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onClearHistoryClick();
					}
				}
			});
			viewHolder = new ClearHistoryViewHolder(clearView);
		}
		return viewHolder;
	}

	static class HistoryItemViewHolder extends RecyclerView.ViewHolder {
		@Bind(R.id.content)
		TextView contentTextView;

		public HistoryItemViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(HistoryItemViewHolder.this, itemView);
		}
	}

	static class ClearHistoryViewHolder extends RecyclerView.ViewHolder {
		public ClearHistoryViewHolder(View itemView) {
			super(itemView);
		}
	}

	public interface OnHistoryActionListener {

		void onItemClick(String content);

		void onClearHistoryClick();
	}
}
