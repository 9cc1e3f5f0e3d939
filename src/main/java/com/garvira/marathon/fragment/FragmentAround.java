/*
 * Shows "zhoubianyou" module entries. When the view is created, it posts the stored user's mobile
 * and session id, plus the host activity's "event" extra, to getZhoubianyou. Each eventList item
 * becomes a map of image URL and module, appended to the list that the adapter displays. Tapping a
 * row opens AroundListActivity with the event and that row's module. The user must be loaded in
 * onCreate before onCreateView builds the request.
 */
package com.garvira.marathon.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.garvira.marathon.events.marathondetail.guides.activity.AroundListActivity;
import com.garvira.marathon.R;
import com.garvira.marathon.adapter.AroundAdapter;
import com.garvira.marathon.app.Constants;
import com.garvira.marathon.utils.HttpTool;
import com.garvira.marathon.utils.Httpjsonlisntener;
import com.garvira.marathon.utils.SharePerferenceUtils;
import com.garvira.marathon.common.view.ListViewInScroll;
import com.loopj.android.http.RequestParams;

import entity.UserEntry;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 周边游Fragment
 * 
 */
public class FragmentAround extends Fragment {


	private AroundAdapter aroundListViewAdapter;
	private ArrayList<HashMap<String, String>> listItems;
	private ListViewInScroll aroundListView;
	public static final String KEY_IMAGE_URL = "image_url";
	/**
	 * Loaded in onCreate because onCreateView reads its mobile and session id for the request.
	 */
	private UserEntry mUserEntry;
	RequestParams params = null;
	/**
	 * getStringExtra returns null when the host intent carries no "event" extra.
	 */
	private String event = null;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mUserEntry = SharePerferenceUtils.getUser(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// 与fragment对应的layout
		View view = inflater.inflate(R.layout.fragment_around, container, false);
		aroundListView = (ListViewInScroll) view.
				findViewById(R.id.fragment_around_listview);
		// The adapter is given this list object, and the response callback adds to it rather than
		// replacing it.
		listItems = new ArrayList<HashMap<String, String>>();
		aroundListViewAdapter = new AroundAdapter(getActivity(), listItems);
		aroundListView.setAdapter(aroundListViewAdapter);
		aroundListView.setTextFilterEnabled(true);
		event = getActivity().getIntent().getStringExtra("event");
		String module = "zhoubianyou";
		params = new RequestParams();
		params.put("mobile",mUserEntry.getMobilePhone());
		params.put("sessionid", mUserEntry.getSessionId());
		params.put("event",event);
		params.put("module", module);
		String strUrl = Constants.URL.BASE_URL + "/app/mls/getZhoubianyou";
		
		// The request is asynchronous, so the view is returned with an empty list that fills only
		// when Success runs.
		HttpTool.postAsynchttp(getActivity(),params,"周边游",strUrl,new Httpjsonlisntener() {
			
			@Override
			public void onFailed(int status, String resposeString) {
				
			}
			
			@Override
			public void Success(JSONObject response) {
				try {
					
					// Items are gathered here first, so a missing key in any item throws before
					// addAll and leaves listItems unchanged.
					ArrayList<HashMap<String, String>> songsList = new ArrayList<HashMap<String, String>>();	
					
						// getJSONArray throws if eventList is absent or not an array, and the
						// catch below then skips the update.
						JSONArray array = response.getJSONArray("eventList");
						
						for (int i = 0; i < array.length(); i++) {
							JSONObject jb = (JSONObject) array.get(i);
							HashMap<String, String> map1 = new HashMap<String, String>();
								
							// For example, {"image":"a.jpg","module":"m1"} becomes
							// {image_url=a.jpg, module=m1}, and the click handler later reads the
							// "module" key.
							String image = jb.getString("image");
							String module = jb.getString("module");
								
							map1.put(KEY_IMAGE_URL, image);
							map1.put("module", module);
								
							songsList.add(map1);
						}	
						// Appends rather than replaces, so each successful response adds rows
						// after the existing ones.
						listItems.addAll(songsList);
					
					// Must follow addAll so the list view redraws with the new rows.
					aroundListViewAdapter.notifyDataSetChanged();
					} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		});
		
		
		
		aroundListView.setOnItemClickListener(new OnItemClickListener() {

			

			@SuppressWarnings("unchecked")
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The cast depends on the adapter returning, for each position, the HashMap built
				// in Success.
				HashMap<String, String> dataSource=(HashMap<String, String>) parent.getItemAtPosition(position);
				
				
				// Re-read from the host intent at click time, so the value passed on matches that
				// intent.
				event = getActivity().getIntent().getStringExtra("event");
				
				Intent intent = new Intent(getActivity(),AroundListActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("event", event);
				// Passes the tapped row's module, which Success stored under the "module" key.
				bundle.putString("module", dataSource.get("module"));
				intent.putExtras(bundle);
				startActivity(intent);
				
				
				
			}
			
		});
		return view;
	}

}
