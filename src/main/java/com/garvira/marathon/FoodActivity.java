/*
 * Shows a pull-to-load list of twenty fixed food rows through FoodAdapter, while a separate list
 * of sign-up state strings decides which taps open MarathonDetailsActivity. onCreate fills that
 * string list, wires the list view and its listener, then sets FoodAdapter as the adapter.
 * onLoadMore later appends to the string list from a delayed handler post and ends the loading
 * state.
 */
package com.garvira.marathon;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.garvira.marathon.adapter.FoodAdapter;
import com.garvira.marathon.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FoodActivity extends Activity implements XListView.IXListViewListener {
	
	
	/**
	 * 自定义XListView
	 */
	private XListView mListView = null;
	/**
	 * Each entry is matched to a row by position minus one; it grows by ten on every load-more, so
	 * after one load it holds twenty.
	 */
	private ArrayList<String> items = new ArrayList<String>();
	private int start = 0;
	private static int refreshCnt = 0;

	private ArrayAdapter<String> mAdapter;
	private Handler mHandler;

	private FoodAdapter listViewAdapter;
	private List<Map<String, Object>> listItems;
	protected SharedPreferences group_sp;
	private ImageView mimg;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_food);
		
		
		
		//模拟初始化数据
		geneItems();

		//获取自定义的XListView
		mListView = (XListView)findViewById(R.id.food_xListView);
		mListView.setPullLoadEnable(true);

		mListView.setAdapter(mAdapter);
		mListView.setXListViewListener(this);

		// onLoadMore posts through this handler, so it relies on onCreate having run first.
		mHandler = new Handler();
		
		
				listItems = getlistItems();
				listViewAdapter = new FoodAdapter(
						this,
						listItems
						);

				mListView.setAdapter(listViewAdapter);
				mListView.setTextFilterEnabled(true);
				mListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		        {
		            @Override
		            public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
		            {
		            	// Position 0 is skipped and the rest shift down by one: position 3 reads
		            	// items.get(2), and positions past the list's end are ignored instead of
		            	// throwing.
		            	if(position >= 1 && position - 1 < items.size() && items.get(position-1).equals("报名进行中"))
		            	{
		            		Intent intent = new Intent(FoodActivity.this, MarathonDetailsActivity.class);
							startActivity(intent);
		            	}
		            }

					
		        });
	
				

	}

	/**
	 * 模拟初始化数据
	 */
	private void geneItems() {
		for (int i = 0; i != 10; ++i) {
			items.add("报名进行中");
		}
	}
    /**
     * Builds twenty identical maps under the keys imageView, nameView, timeView and countView,
     * which are handed to the adapter as its rows.
     */
    private List<Map<String, Object>> getlistItems() {
		
		List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();
		for (int i = 1; i <= 20; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("imageView", R.drawable.phone);
			map.put("nameView", "烤肉色拉拌");
			map.put("timeView", "06月30日");
			map.put("countView", "浏览 12");
			listItems.add(map);
		}
		return listItems;
		

	}

	/**
	 * 停止加载更多
	 */
	private void onLoad() {
		mListView.stopLoadMore();
	}

	/**
	 * 下拉刷新，不做处理
	 */
	@Override
	public void onRefresh() {
	}

	/**
	 * 加载更多数据
	 */
	@Override
	public void onLoadMore() {
		// After 2000 ms on the main-thread handler, ten more entries are appended, mAdapter is
		// refreshed only if it is set, and the loading footer is stopped.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				geneItems();
				if (mAdapter != null) {
					mAdapter.notifyDataSetChanged();
				}
				onLoad();
			}
		}, 2000);
	}


}
