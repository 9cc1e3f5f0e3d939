/*
 * Shows a pull-to-refresh list of nearby items for one event. It first fills the list with ten
 * empty placeholder rows. It then posts the event id from the launching intent, with the stored
 * user's phone and session, to a remote endpoint, and on success rebuilds the adapter from the
 * returned "aroundList" array. Tapping a row opens MarathonDetailsActivity with that row's event
 * id. Refresh and load-more only rebind or redraw the current listItems after a two-second delay,
 * then close the list's indicators through onLoad.
 */
package com.garvira.marathon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.garvira.marathon.adapter.AroundAdapter;
import com.garvira.marathon.utils.HttpTool;
import com.garvira.marathon.utils.Httpjsonlisntener;
import com.garvira.marathon.utils.SharePerferenceUtils;
import com.garvira.marathon.view.XListView;
import com.loopj.android.http.RequestParams;

import entity.UserEntry;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class AroundTravelActivity extends Activity implements XListView.IXListViewListener{

	public static final String KEY_NAME = "name";
	public static final String KEY_IMAGE_URL = "image_url";
	public static final String KEY_DESCRIPTION = "description";
	
	
	private XListView aroundListView=null;
	private AroundAdapter aroundListViewAdapter;
	
	private ArrayList<HashMap<String, String>>aroundlistItems;
	private ArrayList<HashMap<String,String>>listItems;
	private int start = 0;
	private static int refreshCnt = 0;
	private Handler mHandler;
	RequestParams params=null;
	private int []type;
	
	private UserEntry mUserEntry;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_marathon_details_1);
		geneItems();
		aroundListView=(XListView)this.findViewById(R.id.around_xlistview);
		aroundListView.setPullLoadEnable(true);
		aroundListView.setXListViewListener(this);
		mHandler = new Handler();
		
		
		// Ten empty maps let the list draw rows before the response arrives; listItems stays this
		// placeholder list until a successful parse replaces it.
		listItems=getlistItems();
		aroundListViewAdapter=new AroundAdapter(AroundTravelActivity.this, listItems);
		aroundListView.setAdapter(aroundListViewAdapter);
		aroundListView.setTextFilterEnabled(true);
		
		Intent intent=getIntent();
		// getExtras() returns null when the intent carries no extras, so this activity must be
		// started with an "event" extra or onCreate throws here.
		final String event=intent.getExtras().getString("event");
		
		mUserEntry=SharePerferenceUtils.getUser(this);
		
		params=new RequestParams();
		params.put("mobile", mUserEntry.getMobilePhone());
		params.put("sessionid", mUserEntry.getSessionId());
		params.put("event", event);
		params.put("module", "zhoubianyou");
		
		String strUrl = "http://app.example/Running/app/mls/getZhoubianyou";
		 
		HttpTool.postAsynchttp(AroundTravelActivity.this, params, "周边游", strUrl, new Httpjsonlisntener(){
				
			 

			@Override
			public void Success(JSONObject response) {
				
				try{
					ArrayList<HashMap<String, String>> songsList=new ArrayList<HashMap<String,String>>();
					JSONArray array=response.getJSONArray("aroundList");
					// One int per returned entry, indexed like the rows, rebuilt on every
					// successful response.
					type=new int[array.length()];
					for (int i=0;i<array.length();i++){
						JSONObject jb=(JSONObject)array.get(i);
						HashMap<String, String> map=new HashMap<String, String>();
						
						String name=jb.getString("name");
						String image=jb.getString("image");
						String description=jb.getString("description");
						String module=jb.getString("module");
						
						map.put(KEY_NAME, name);
						map.put(KEY_NAME, image);
						map.put("event", event);
						map.put(KEY_DESCRIPTION, description);
						// The server gives a relative image path, so the host prefix is prepended,
						// e.g. "/img/a.jpg" becomes the prefix followed by "/img/a.jpg".
						map.put(KEY_IMAGE_URL,"http://app.example/Running"+image);
						map.put(module, module);
						type[i]=jb.getInt("type");
						songsList.add(map);
					}
					
					// A new adapter replaces the placeholder one, and listItems is pointed at the
					// parsed list so a later refresh rebinds the real rows.
					aroundListViewAdapter=new AroundAdapter(AroundTravelActivity.this, songsList);
					 aroundListView.setAdapter(aroundListViewAdapter);
					listItems = songsList;
					
				} catch (Exception e) {
					e.printStackTrace();
					
				}
				
			
			
			}

			@Override
			public void onFailed(int status, String resposeString) {
			
			
			}
			
		});
		
		aroundListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@SuppressWarnings("unchecked")
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				HashMap<String, String> dataSource = (HashMap<String, String>)parent.getItemAtPosition(position);
				// Every row's map carries the same event copied from the launching intent, so any
				// tap forwards that one event id.
				String event=dataSource.get("event");
				
				Intent intent=new Intent(AroundTravelActivity.this,MarathonDetailsActivity.class);
				intent.putExtra("event", dataSource.get("event"));
				
				startActivity(intent);
				
			}
		});

	}
	
	private void geneItems() {
		ArrayList<HashMap<String,String>> listItems = new ArrayList<HashMap<String,String>>();
		for (int i = 1; i <= 10; ++i) {
			HashMap<String,String>map=new HashMap<String,String>();
			listItems.add(map);
		}
		
	}
	
	private ArrayList<HashMap<String, String>> getlistItems(){
		ArrayList<HashMap<String, String>>listItems=new ArrayList<HashMap<String,String>>();
		for (int i = 1; i <= 10; ++i) {
			HashMap<String,String>map=new HashMap<String,String>();
			listItems.add(map);
		}
		return listItems;
		
		
	}
	
	/**
	 * Must run after each refresh or load-more, or the header and footer indicators keep spinning.
	 */
	private void onLoad() {
		aroundListView.stopRefresh();
		aroundListView.stopLoadMore();
		aroundListView.setRefreshTime("刚刚");
	}
	@Override
	public void onRefresh() {
		// The handler was created on the UI thread, so run executes there after 2000 ms and may
		// touch the list view.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// refreshCnt is static and shared across instances; pre-increment means the first
				// refresh ever sets start to 1.
				start = ++refreshCnt;
				geneItems();
				aroundListViewAdapter = new AroundAdapter(AroundTravelActivity.this, listItems);
				aroundListView.setAdapter(aroundListViewAdapter);
				onLoad();
			}
		}, 2000);
		
	}
	@Override
	public void onLoadMore() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				
				geneItems();
				// The backing list is not changed here, so this only redraws the same rows.
				aroundListViewAdapter.notifyDataSetChanged();
				onLoad();
			}
		}, 2000);

	}
	
	public void onClick(View v) {
	}
}
