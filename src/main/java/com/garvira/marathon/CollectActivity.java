/*
 * Shows a paged, pull-to-refresh list of the user's collected items, fetched from a remote list
 * endpoint and appended to listItems, which backs Collect_Adapter. onCreate wires the XListView,
 * requests page 1, opens CollectContentActivity with a row's fields on tap, and on long press asks
 * for confirmation before posting a removal request. onRefresh and onLoadMore each wait two
 * seconds on mHandler, set pageNo and call httpTool_ again. The request is asynchronous, so rows
 * arrive later in its Success callback. Every request carries mobile and sessionid from
 * mUserEntry.
 */
package com.garvira.marathon;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import com.garvira.marathon.adapter.Collect_Adapter;
import com.garvira.marathon.utils.HttpTool;
import com.garvira.marathon.utils.Httpjsonlisntener;
import com.garvira.marathon.view.XListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CollectActivity extends BaseAppActivity implements View.OnClickListener,XListView.IXListViewListener{

	/**
	 * Static, so the count keeps rising across instances of this activity; each refresh increments
	 * it and copies it into start.
	 */
	private static int refreshCnt = 0;
	public static ArrayList<HashMap<String, String>> list = null;
	/**
	 * These values are the map keys written in httpTool_. The item click handler reads the same
	 * keys as string literals, so a renamed value here must also be renamed there.
	 */
	public static String NAME = "name";
	public static String IMG = "img";
	public static String MODULE = "module";
	public static String STARTDATE = "startdate";
	public static String HITS = "hits";
	public static String COLLECTIONID = "collectionId";
	public static String ARTICLEID = "articleId";
	public static String KEY1 = "outUrl";
	public static String KEY2 = "likes";
	public static String KEY3= "share";
	public static String KEY4= "collection";
	Collect_Adapter collect_Adapter;
	RequestParams params,params1;
	ImageView mimg;
	private XListView mListView;
	private Handler mHandler;
	private int start = 0;
	/**
	 * Page numbers start at 1. onRefresh resets this to 1, and onLoadMore increments it before
	 * fetching.
	 */
	private int pageNo = 1;
	/**
	 * The adapter holds this same list instance. It must be changed in place with clear and addAll
	 * rather than replaced, or the adapter would keep showing the old rows.
	 */
	private ArrayList<HashMap<String, String>> listItems;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collect);
		
		mListView = (XListView) findViewById(R.id.collect_xlistview);
		mListView.setPullLoadEnable(true);
		mListView.setXListViewListener(this);
		mHandler = new Handler();

		listItems = new ArrayList<HashMap<String, String>>();

		collect_Adapter = new Collect_Adapter(this, listItems);
		mListView.setAdapter(collect_Adapter);
		mListView.setTextFilterEnabled(true);
		// Starts loading page 1. The list stays empty until the asynchronous response is parsed.
		httpTool_();
		
		mimg = (ImageView) findViewById(R.id.back_collect1);
		mimg.setOnClickListener(this);
		
		
		mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			
			@Override
			public boolean onItemLongClick(final AdapterView<?> parent, View view,
					final int position, long id) {
					AlertDialog dialog = new AlertDialog.Builder(CollectActivity.this)
			        .setTitle("取消收藏")
			        .setMessage("是否取消收藏")
			        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
			                    public void onClick(DialogInterface dialog, int which) {
			                    	// The articleId is read from the map behind the pressed row.
			                    	// It is the only item field sent to the removal endpoint.
			                    	String articleId=((HashMap<String, String>)parent.getItemAtPosition
			                    			(position)).get("articleId");
			                    	String urlString="http://app.runclub.example/Running/app/mls/remove";
			                    	params1 = new RequestParams();
			            			params1.put("mobile",mUserEntry.getMobilePhone());
			            			params1.put("sessionid", mUserEntry.getSessionId());
			            			params1.put("articleId", articleId);
			            			HttpTool.postAsynchttp(CollectActivity.this, params1, "取消收藏", urlString, new Httpjsonlisntener() {
										
										@Override
										public void onFailed(int status, String resposeString) {
										}
										
										@Override
										public void Success(JSONObject response) {
											try {
												int code=response.getInt("code");
												String msg=response.getString("msg");
												Log.d("code", code+"");
												Log.d("msg", msg+"");
												// Only code 1 counts as success. The row is not
												// removed from listItems, so it stays visible until
												// the list is reloaded, as the toast says.
												if(code==1) {
													Toast.makeText(CollectActivity.this, "取消收藏成功,重新进入即可获取最新数据", 0).show();
													collect_Adapter.notifyDataSetChanged();
												}
											
											} catch (JSONException e) {
												e.printStackTrace();
											}
											
										}
									});
			                    	
			                        
			                    }
			            })
			            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
			                    public void onClick(DialogInterface dialog, int which) {
			            
			                    }
			            })   
			            .create();
			    
			    	dialog.show(); 
					// Returning true consumes the long press, so the item click listener does not
					// also fire.
					return true;
			}
		});
		
		
		 mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

		 @Override
		 public void onItemClick(AdapterView<?> parent, View view, int
		 position, long id) {
		 // A row with a missing key yields null values in the Bundle rather than an error.
		 HashMap<String, String> map = (HashMap<String, String>)
		 parent.getItemAtPosition(position);
		
		
		 Intent intent = new Intent(CollectActivity.this,
		 CollectContentActivity.class); Bundle bundle = new Bundle();
		
		 String module = (String) map.get("module");
		
		
		 String name = (String) map.get("name");
		 String likes =(String) map.get("likes");
		 String collection = (String) map.get("collection");
		 String share = (String) map.get("share");
		 String outUrl = (String) map.get("outUrl");
		 String articleId = (String) map.get("articleId");
		 bundle.putString("module", module);
		 bundle.putString("name", name);
		 bundle.putString("likes", likes);
		 bundle.putString("collection", collection);
		 bundle.putString("share", share);
		 bundle.putString("outUrl", outUrl);
		 bundle.putString("articleId", articleId);
		 intent.putExtras(bundle);
		 startActivity(intent);
		
		 }
		 });
		

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_collect1:
			this.finish();
			onDestroy();
			break;
		}
	}
	@Override
	public void onRefresh() {
		// The delay runs on the thread that created mHandler, which is the UI thread in onCreate,
		// so touching listItems and the adapter here is allowed.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				start = ++refreshCnt;
				pageNo = 1;
				// Clearing first makes the reloaded page 1 replace the old rows instead of
				// following them. Until the response arrives, the list shows empty.
				listItems.clear();
				httpTool_();
				collect_Adapter.notifyDataSetChanged();
				// The refresh indicator stops right away, not when the response arrives.
				onLoad();
			}
		}, 2000);
	}

	@Override
	public void onLoadMore() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// For example, after the first load pageNo is 1, so the first load-more requests
				// page 2 and appends its rows below page 1.
				pageNo++;
				httpTool_();
				collect_Adapter.notifyDataSetChanged();
				onLoad();
			}
		}, 2000);
	}

	/**
	 * Resets both the pull-down header and the load-more footer, whichever was active, and sets
	 * the last-refresh label.
	 */
	private void onLoad() {
		mListView.stopRefresh();
		mListView.stopLoadMore();
		//文字显示
		mListView.setRefreshTime("刚刚");
	}
	/**
	 * pageNo is read at call time, so callers must set it before calling. Each call builds a fresh
	 * RequestParams.
	 */
	private void httpTool_() {
		String url ="http://app.runclub.example/Running/app/mls/shoucangList";
		params = new RequestParams();
		params.put("mobile", mUserEntry.getMobilePhone());
		params.put("sessionid", mUserEntry.getSessionId());
		params.put("pageNo", pageNo);
		HttpTool.postAsynchttp(CollectActivity.this, params,
				"收藏", url, new Httpjsonlisntener() {

					@Override
					public void Success(JSONObject response) {
						try {
							// The values are not used. A missing field here is swallowed, so the
							// list parsing below still runs.
							response.getInt("code");
							response.getString("msg");
						} catch (JSONException e) {
						}
						try {
							// Rows are gathered here first and added only after the whole array
							// parses. A missing eventList, or any missing field in one entry,
							// throws and drops the whole page.
							ArrayList<HashMap<String, String>> songsList = new ArrayList<HashMap<String, String>>();
							JSONArray array = response.getJSONArray("eventList");
							for (int i = 0; i < array.length(); i++) {
								JSONObject jb = (JSONObject) array.get(i);
								HashMap<String, String> map = new HashMap<String, String>();
								String sname = jb.getString("name");
								String simage = jb.getString("image");
								String sstartDate = jb.getString("startDate");
								String shits = jb.getString("hits");
								
								String scollection = jb.getString("collection");
								String sshare = jb.getString("share");
								String slikes = jb.getString("likes");
								String soutUrl = jb.getString("outUrl");
								String articleId =jb.getString("articleId");
								
								String smodule = jb.getString("module");
								
								// The JSON field image is stored under IMG ("img") and startDate
								// under STARTDATE ("startdate"). All other fields keep their
								// names.
								map.put(KEY3, sshare);
								map.put(KEY4, scollection);
								map.put(KEY2, slikes);
								map.put(KEY1, soutUrl);
								
								map.put(ARTICLEID, articleId);
								map.put(NAME, sname);
								map.put(IMG, simage);
								map.put(STARTDATE,sstartDate);
								map.put(HITS, shits);
								map.put(MODULE, smodule);
								
								
								songsList.add(map);
							}
							// Appends the page's rows. For a refresh, the list was already cleared
							// before the request.
							listItems.addAll(songsList);
							collect_Adapter.notifyDataSetChanged();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					// On failure the list is left unchanged and no message is shown.
					@Override
					public void onFailed(int status, String resposeString) {

					}
				});
	}

	

}
