/*
 * Renders coin records from string maps keyed by list_name, list_num, list_date and list_payFalg
 * into four text views of a reused or freshly inflated row. The list_payFalg value is turned into
 * a sign: "0" shows "+", "1" shows "-", and any other value is shown as it is.
 */
package com.garvira.marathon.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvira.marathon.R;
import com.garvira.marathon.utils.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

public class MyPaopaoCoinAdapter extends BaseAdapter {

	private Context context;//运行上下文
	private ArrayList<HashMap<String, String>> listItems;//信息集合
	public ImageLoader imageLoader;
	private LayoutInflater layoutInflater;
	protected SharedPreferences group_sp;

	public MyPaopaoCoinAdapter(Context context,
			ArrayList<HashMap<String, String>> listItems) {
		this.context = context;
		this.layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.listItems = listItems;
		// The loader is given the application context rather than the context passed in.
		imageLoader = new ImageLoader(context.getApplicationContext());
	}

	@Override
	public int getCount() {
		return listItems.size();
	}

	@Override
	public Object getItem(int position) {
		return listItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		if (convertView == null) {
			vi = layoutInflater.inflate(R.layout.list_my_paopao, null);// 调用布局
		}

		TextView list_name = (TextView) vi.findViewById(R.id.list_name);// 姓名
		TextView list_num = (TextView) vi.findViewById(R.id.list_num);// 号码
		TextView list_date = (TextView) vi.findViewById(R.id.list_date);
		TextView list_payFalg = (TextView) vi.findViewById(R.id.list_payFalg);

		HashMap<String, String> song = new HashMap<String, String>();

		// Each bind reads the row's own map; a missing key leaves its text view empty, since
		// setText of null clears the text.
		song = listItems.get(position);
		list_name.setText(song.get("list_name"));
		list_num.setText(song.get("list_num"));
		list_date.setText(song.get("list_date"));
		list_payFalg.setText(song.get("list_payFalg"));

		// The sign is decided from the text just set on the view, so a null map value, which shows
		// as empty, matches neither case and stays empty.
		if (list_payFalg.getText().toString().equals("0")) {
			list_payFalg.setText("+");

		} else if (list_payFalg.getText().toString().equals("1")) {
			list_payFalg.setText("-");
		}
		return vi;
	}

	public final class ListItemView {
		public ImageView imageView;

	}
}
