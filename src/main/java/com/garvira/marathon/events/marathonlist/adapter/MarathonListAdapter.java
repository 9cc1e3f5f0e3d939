/*
 * Turns a list of events into rows showing the event name, a status text, a countdown, the match
 * day, an image and a reminder button. The status code (0 to 4) picks the text, the row background
 * and which date the countdown runs to. When a countdown ends, the status advances by one and the
 * list redraws, so the row moves into its next phase. The reminder button flips the entity's
 * remind flag, redraws, and reports the row to an optional listener. The list given to the
 * constructor or setEvents is kept by reference, not copied.
 */
package com.garvira.marathon.events.marathonlist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garvira.marathon.R;
import com.garvira.marathon.common.view.CountDownTimerView;
import com.garvira.marathon.events.marathonlist.entities.EventListItemEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MarathonListAdapter extends BaseAdapter {

	public interface ItemClickListener {
		/**
		 * The adapter itself only ever sends viewId 0x100, for the reminder button.
		 */
		void onClickItem(int position, int viewId);
	}

	private List<EventListItemEntity> mEvents = new ArrayList<>();
	private Context mContext;
	private LayoutInflater mInflater;
	private ItemClickListener mClickListener;

	/**
	 * A null list keeps the initial empty one.
	 */
	public MarathonListAdapter(Context context, List<EventListItemEntity> events) {
		this.mContext = context;
		mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (events != null) {
			mEvents = events;
		}
	}

	private void toggleRemind(EventListItemEntity event) {
		// Flips 0 to 1 and 1 to 0, e.g. (1 + 1) % 2 = 0; a value of 2 would become 1.
		event.setRemind((event.getRemind() + 1) % 2);
		notifyDataSetChanged();

	}

	/**
	 * Codes outside 0 to 4 give an empty string.
	 */
	private String getStatusText(int state) {
		String text = "";
		switch (state) {
			case 0:
				text = "报名未开始";
				break;
			case 1:
				text = "报名进行中";
				break;
			case 2:
				text = "即将开赛";
				break;
			case 3:
				text = "赛事进行中";
				break;
			case 4:
				text = "赛事已完成";
				break;
		}
		return text;
	}

	@Override
	public int getCount() {
		return mEvents == null ? 0 : mEvents.size();
	}

	public EventListItemEntity getEvent(int i) {
		return mEvents.get(i);
	}

	public List<EventListItemEntity> getEvents() {
		return mEvents;
	}

	/**
	 * A null list is ignored; no redraw is triggered, so the caller must call
	 * notifyDataSetChanged.
	 */
	public void setEvents(List<EventListItemEntity> events) {
		if (events != null) {
			mEvents = events;
		}
	}

	public void setClickListener(ItemClickListener listener) {
		mClickListener = listener;
	}

	@Override
	public Object getItem(int i) {
		return getEvent(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int i, View view, ViewGroup viewGroup) {
		// Recycled row views are reused, so every widget is set again on each call.
		final EventListItemEntity entity = mEvents.get(i);
		if (null == view) {
			view = mInflater.inflate(R.layout.list_marathonitem, null);
		}
		TextView title = (TextView) view.findViewById(R.id.title);
		TextView content = (TextView) view.findViewById(R.id.artist);
		TextView status = (TextView) view.findViewById(R.id.status);
		LinearLayout layout = (LinearLayout) view.findViewById(R.id.status_bottom_layout);
		final CountDownTimerView time = (CountDownTimerView) view.findViewById(R.id.time);
		ImageView img = (ImageView) view.findViewById(R.id.list_image);
		final Button btn = (Button) view.findViewById(R.id.warn);
		// A new listener per bind captures this row's entity and position, replacing the one from
		// the row previously shown in this view.
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (view instanceof Button) {
					toggleRemind(entity);
					if (mClickListener != null) {
						mClickListener.onClickItem(i, 0x100);
					}
				}
			}
		});
		int state = entity.getStatus();
		status.setText(getStatusText(state));
		// States 1 and 3 get the first background; every other state gets the second.
		layout.setBackgroundResource(state == 1 || state == 3 ? R.drawable.shape_marathon_background : R.drawable.shape_marathon_background2);
		//0报名未开始
		if (state == 0) {
			time.setVisibility(View.VISIBLE);
			// State 0 counts to the registration start, state 1 to the registration end, and state
			// 2 to the match start.
			time.setEndData(entity.getStartDate());
		}
		//1报名进行中
		else if (state == 1) {
			time.setVisibility(View.VISIBLE);
			time.setEndData(entity.getEndDate());
		}
		//2即将开赛
		else if (state == 2) {
			time.setVisibility(View.VISIBLE);
			time.setEndData(entity.getMatchStartDate());
		}
		//3开赛中
		//4 已经结束
		else {
			// States 3, 4 and any other code hide the countdown.
			time.setVisibility(View.GONE);
		}

		if (time.getVisibility() != View.GONE) {
			time.setOnTimeEndCallBack(new CountDownTimerView.OnTimeEndListener() {
				@Override
				public void onTimeEnd() {
					// Posting through the view runs the update on the UI thread; e.g. status 0
					// becomes 1, and the row then counts to the end date.
					time.post(new Runnable() {
						@Override
						public void run() {
							entity.setStatus(entity.getStatus() + 1);
							notifyDataSetChanged();
						}
					});
				}
			});
		}

		// INVISIBLE rather than GONE keeps the button's space in the row for states other than 0.
		btn.setVisibility(state == 0 ? View.VISIBLE : View.INVISIBLE);
		int remind = entity.getRemind();
		// A remind value of 0 shows the first background with "开报提醒", and 1 shows the second
		// background with "取消提醒".
		btn.setBackgroundResource(remind == 1 ? R.drawable.shape_marathon_background2 : R.drawable.shape_marathon_background);
		btn.setText(remind == 0 ? "开报提醒" : "取消提醒");
		title.setText(entity.getName());
		// On a ParseException the content text is not set during this bind.
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
			Date date = sdf.parse(entity.getMatchStartDate());
			// Only the month and day of the match start are shown.
			SimpleDateFormat format = new SimpleDateFormat("MM月dd日");
			content.setText("竞赛时间:" + format.format(date));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		Glide.with(mContext).load(entity.getImage()).into(img);
		return view;
	}
}
