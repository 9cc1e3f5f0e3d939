/*
 * Lists the articles around an event for one module and opens an article when a row is tapped. It
 * reads event and module from the intent, titles the screen by module, and posts the user's
 * credentials with event, module and page number to the article list endpoint. Each entry of the
 * returned eventList becomes a string map appended to the list the adapter shows. A tap passes
 * that row's name, counts and link path, with the same event and module, to AroundContentActivity.
 * pageNo stays 1 here, so only the first page is fetched.
 */
package com.garvira.marathon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.TextView;

import com.garvira.marathon.adapter.AroundListAdapter;
import com.garvira.marathon.utils.HttpTool;
import com.garvira.marathon.utils.Httpjsonlisntener;
import com.garvira.marathon.utils.SharePerferenceUtils;
import com.garvira.marathon.view.ListViewInScroll;
import com.loopj.android.http.RequestParams;

import entity.UserEntry;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class AroundListActivity extends Activity implements View.OnClickListener {

	private ListViewInScroll aroundListItemView;
	/**
	 * Map keys under which each row's values are stored for the adapter.
	 */
	public static final String KEY_IMAGE_URL = "image_url";
	public static final String KEY_NAME = "name";
	public static final String KEY_HITS = "hits";
	private AroundListAdapter aroundListItemViewAdapter;
	/**
	 * The same list instance is handed to the adapter, so adding to it and then notifying is
	 * enough to refresh the rows.
	 */
	private ArrayList<HashMap<String, String>> listItems;
	TextView mtitle, mreturn;
	private int pageNo = 1;
	public static final String KEY_STARTDATE = "startDate";
	private UserEntry mUserEntry;
	RequestParams params = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_aroundlist);
		mUserEntry = SharePerferenceUtils.getUser(this);
		aroundListItemView = (ListViewInScroll) findViewById(R.id.fragment_around_xlistview);
		listItems = new ArrayList<HashMap<String, String>>();
		aroundListItemViewAdapter = new AroundListAdapter(this, listItems);
		aroundListItemView.setAdapter(aroundListItemViewAdapter);
		aroundListItemView.setTextFilterEnabled(true);
		mtitle = (TextView) findViewById(R.id.aroundlist_title1);
		// 周边游列表信息
		HttpTool_();

		aroundListItemView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Each row is a map built in HttpTool_, so the keys read below are the ones stored
				// there.
				HashMap<String, String> map = (HashMap<String, String>) parent
						.getItemAtPosition(position);
				Intent intent = getIntent();
				String event = intent.getStringExtra("event");
				String module = intent.getStringExtra("module");
				Intent data = new Intent(AroundListActivity.this,
						AroundContentActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("event", event);
				bundle.putString("module", module);
				bundle.putString("name", map.get("name"));
				// Counts go on as decimal strings, and AroundContentActivity parses them back to
				// ints.
				bundle.putString("likes", map.get("likes"));
				bundle.putString("collection", map.get("collection"));
				bundle.putString("share", map.get("share"));
				bundle.putString("outUrl", map.get("outUrl"));
				data.putExtras(bundle);
				startActivity(data);
			}

		});
		mreturn = (TextView) findViewById(R.id.aroundlist_return);
		mreturn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	@Override
	public void onClick(View v) {

	}

	private void HttpTool_() {
		Intent intent = getIntent();
		// 周边游列表信息
		String event = intent.getStringExtra("event");
		String module = intent.getStringExtra("module");
		// The module extra must be present, because equals is called on it; any module other than
		// these three leaves the title as the layout set it.
		if (module.equals("meishi")) {
			mtitle.setText("美食");
		}
		if (module.equals("wanle")) {
			mtitle.setText("玩乐");
		}
		if (module.equals("jiudian")) {
			mtitle.setText("酒店");
		}
		params = new RequestParams();
		params.put("mobile", mUserEntry.getMobilePhone());
		params.put("sessionid", mUserEntry.getSessionId());
		params.put("event", event);
		params.put("module", module);
		params.put("pageNo", pageNo);
		String strUrl = "http://app.runner.example/Running/app/mls/articleList";

		HttpTool.postAsynchttp(AroundListActivity.this, params, "周边游内容列表",
				strUrl, new Httpjsonlisntener() {

					@Override
					public void Success(JSONObject response) {
						try {
							ArrayList<HashMap<String, String>> songsList = new ArrayList<HashMap<String, String>>();
							JSONArray array = response.getJSONArray("eventList");
							for (int i = 0; i < array.length(); i++) {
								JSONObject jb = (JSONObject) array.get(i);
								HashMap<String, String> map = new HashMap<String, String>();
								String name = jb.getString("name");
								String image = jb.getString("image");

								// hits is stored with a prefix for display, while the counts below
								// are stored as plain numbers.
								int hits = jb.getInt("hits");
								String startDate = jb.getString("startDate");

								int likes = jb.getInt("likes");
								int collection = jb.getInt("collection");
								int share = jb.getInt("share");
								String outUrl = jb.getString("outUrl");
								map.put("likes", "" + likes);
								map.put("collection", "" + collection);
								map.put("share", "" + share);
								map.put("outUrl", outUrl);

								map.put(KEY_NAME, name);
								map.put(KEY_HITS, "浏览  " + hits);
								map.put(KEY_STARTDATE, startDate);

								map.put(KEY_IMAGE_URL, image);
								map.put(KEY_NAME, name);
								// The page is collected into a separate list first, so a field
								// missing from any entry drops the whole page rather than showing
								// part of it.
								songsList.add(map);
							}
							// 将列表数据信息添加到adapter中
							listItems.addAll(songsList);
							aroundListItemViewAdapter.notifyDataSetChanged();
						} catch (Exception e) {
							e.printStackTrace();
						}

					}

					// Failures are ignored and leave the list empty.
					@Override
					public void onFailed(int status, String resposeString) {

					}
				});
	}
}
