/*
 * Shows a focusable popup holding a ListView of MenuItem titles. A tap on a row hands that
 * MenuItem to the registered OnMenuItemClickListener and then closes the popup. setMenuItems
 * supplies the rows through MenuAdapter and should be called before the popup is shown, because
 * the list has no adapter until then.
 */
package com.garvira.marathon.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvira.marathon.R;

import java.util.List;

public class PopupMenuTime extends PopupWindow {
	ListView mListView;
	OnMenuItemClickListener onMenuItemClickListener;

	public static interface OnMenuItemClickListener {
		public void onMenuItemClick(MenuItem item);
	}

	public OnMenuItemClickListener getOnMenuItemClickListener() {
		return onMenuItemClickListener;
	}

	public void setOnMenuItemClickListener(
			OnMenuItemClickListener onMenuItemClickListener) {
		this.onMenuItemClickListener = onMenuItemClickListener;
	}

	public PopupMenuTime(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.popup_menu_time, null);
		mListView = (ListView) view.findViewById(R.id.list_view);
		// The popup is dismissed after any tap on a non-null item, even when no listener is set.
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				MenuItem item = (MenuItem) parent.getItemAtPosition(pos);
				if (item != null) {
					if(onMenuItemClickListener != null)
					onMenuItemClickListener.onMenuItemClick(item);
					dismiss();

				}
			}
		});

		setContentView(view);
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focus plus a non-null background lets the window take key input and close on touches
		// outside it.
		setFocusable(true);
		setBackgroundDrawable(new BitmapDrawable());
	}

	public void setMenuItems(List<MenuItem> menuItems) {
		mListView.setAdapter(new MenuAdapter(mListView.getContext(), menuItems));
	}

	public void setSelection(int pos) {
		mListView.setSelection(pos);
	}

	private class MenuAdapter extends ArrayAdapter<MenuItem> {
		public MenuAdapter(Context context, java.util.List<MenuItem> objects) {
			// The resource ids of 0 are never inflated, because getView builds every row from
			// list_item_menu itself.
			super(context, 0, 0, objects);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows are reused, so only new rows are inflated; each row shows the item's
			// title resource in text1.
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(
						R.layout.list_item_menu, null);
			}
			MenuItem item = this.getItem(position);
			TextView tv = (TextView) convertView.findViewById(R.id.text1);
			tv.setText(item.titleResId);
			return convertView;
		}
	}

	public static class MenuItem {
		public int titleResId;
		public int iconResId;

		public MenuItem(int titleResId, int iconResId) {
			this.titleResId = titleResId;
			this.iconResId = iconResId;
		}
	}
}
