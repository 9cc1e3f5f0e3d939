/*
 * Binds each row of a list of string maps to a row view with four text fields, reusing a recycled
 * view when the list hands one back. The row map is read by fixed keys, and the pay-flag value is
 * turned into a sign before display. The list is kept by reference, so getCount, getItem and
 * getView all read the caller's list by position.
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

public class My_paopao_Adapter extends BaseAdapter {
	private Context context;// 运行上下文
	private LayoutInflater layoutInflater;
	/**
	 * Each map is one row. Its values are read under the keys list_name, list_num, list_date and
	 * list_payFalg.
	 */
	private ArrayList<HashMap<String, String>> listItems;
	public ImageLoader imageLoader;// 自己的ImageLoader对象
	protected SharedPreferences group_sp;

	// 构造函数
	public My_paopao_Adapter(Context context,
			ArrayList<HashMap<String, String>> listItems) {
		this.context = context;
		layoutInflater = (LayoutInflater) context
				.getSystemService((Context.LAYOUT_INFLATER_SERVICE));
		this.listItems = listItems;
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
		// The id is just the position, so a row's id changes whenever rows before it are added or
		// removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 自定义视图
		View vi = convertView;
		// A new row is inflated only when no recycled view is given. All four texts are set again
		// below, so a reused view keeps no text from its old row.
		if (convertView == null) {
			vi = layoutInflater.inflate(R.layout.list_my_paopao, null);
		}

		// 获取控件对象

		TextView list_name = (TextView) vi.findViewById(R.id.list_name);
		TextView list_num = (TextView) vi.findViewById(R.id.list_num);
		TextView list_date = (TextView) vi.findViewById(R.id.list_date);
		TextView list_payFalg = (TextView) vi.findViewById(R.id.list_payFalg);

		// 获取该行数据
		HashMap<String, String> song = new HashMap<String, String>();
		song = listItems.get(position);
		// 设置控件集到convertView
		{list_name.setText(song.get("list_name"));
		list_num.setText(song.get("list_num"));
		list_date.setText(song.get("list_date"));
		list_payFalg.setText(song.get("list_payFalg"));
// The flag is checked on the text just set: "0" shows "+", "1" shows "-", and any other value,
// such as "2", stays as given.
if(list_payFalg.getText().toString().equals("0")){
	list_payFalg.setText("+");
}else if(list_payFalg.getText().toString().equals("1")){
	list_payFalg.setText("-");
}
		}

		return vi;
	}

	public final class ListItemView { // 自定义控件集合
		public ImageView imageView;
	}
}
