/*
 * Shows a pull-to-refresh, load-more list of news entries fetched page by page from the server.
 * httpTool_ posts the stored user's mobile and session id, module "xwzx" and the current pageNo.
 * Its callback turns each entry of the reply's eventList into a string map, appends the maps to
 * listItems and notifies information_Adapter. onRefresh resets pageNo to 1 and clears the list
 * before fetching, while onLoadMore raises pageNo so the next page is appended. Tapping a row
 * forwards that row's map values to FindContentActivity.
 */
package com.garvira.marathon.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.garvira.marathon.news.article.activity.FindContentActivity;
import com.garvira.marathon.R;
import com.garvira.marathon.adapter.Information_Adapter;
import com.garvira.marathon.app.Constants;
import com.garvira.marathon.utils.HttpTool;
import com.garvira.marathon.utils.Httpjsonlisntener;
import com.garvira.marathon.utils.SharePerferenceUtils;
import com.garvira.marathon.view.XListView;
import com.garvira.marathon.view.XListView.IXListViewListener;
import com.loopj.android.http.RequestParams;

import entity.UserEntry;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentConsult extends Fragment implements OnClickListener,
		IXListViewListener {
	private XListView mListView;
	public static ArrayList<HashMap<String, String>> list = null;
	private UserEntry mUserEntry;
	RequestParams params;
	/**
	 * Keys for each parsed entry in the row maps. onItemClick reads rows by the literal strings,
	 * so a changed value here must also be changed there.
	 */
	public static String IMG = "img";
	public static String BIAOTI = "name";
	public static String LIULAN = "hits";
	public static String RIQI = "startDate";
	public static String VIEWURL = "outUrl1";
	public static String KEY_ID = "likes";
	public static String KEY_ID1 = "collection";
	public static String KEY_ID2 = "share";
	public static String KEY_ID3 = "articleId";

	private ArrayList<String> items = new ArrayList<String>();
	private ArrayAdapter<String> mAdapter;
	private Handler mHandler;
	private static int refreshCnt = 0;
	private int start = 0;
	Information_Adapter information_Adapter;
	/**
	 * Backing list shared with information_Adapter: fetches append to it and refresh clears it, so
	 * it must stay the instance passed to the adapter.
	 */
	private ArrayList<HashMap<String, String>> listItems;
	/**
	 * 1-based page sent by httpTool_. onRefresh resets it to 1 and onLoadMore increments it.
	 */
	private int pageNo = 1;
	ImageView back;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read once here; httpTool_ dereferences mUserEntry, which relies on onCreate running
		// before onCreateView.
		mUserEntry = SharePerferenceUtils.getUser(getActivity());

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// 与fragment对应的layout
		View view = inflater.inflate(R.layout.fragment_consult, container,
				false);

		mListView = (XListView) view.findViewById(R.id.information_xlistview);
		mListView.setPullLoadEnable(true);
		mListView.setXListViewListener(this);
		mHandler = new Handler();
		listItems = new ArrayList<HashMap<String, String>>();
		information_Adapter = new Information_Adapter(getActivity(), listItems);
		mListView.setAdapter(information_Adapter);
		mListView.setTextFilterEnabled(true);
		mListView.setXListViewListener(this);
		// Requests the first page; the reply arrives asynchronously and fills listItems later.
		httpTool_();

		back = (ImageView) view.findViewById(R.id.back_information);
		back.setOnClickListener(this);

		mListView.setOnItemClickListener(new OnItemClickListener() {

			@SuppressWarnings("unchecked")
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				HashMap<String, String> dataSource = (HashMap<String, String>) parent
						.getItemAtPosition(position);
				Intent intent = new Intent(getActivity(),
						FindContentActivity.class);

				Bundle bundle = new Bundle();
				bundle.putString("module", dataSource.get("module"));
				bundle.putString("name", dataSource.get("name"));
				bundle.putString("likes", dataSource.get("likes"));
				bundle.putString("collection", dataSource.get("collection"));
				bundle.putString("share", dataSource.get("share"));
				// The URL is stored under VIEWURL ("outUrl1") but passed on under "outUrl".
				bundle.putString("outUrl", dataSource.get("outUrl1"));
				bundle.putString("articleId", dataSource.get("articleId"));
				bundle.putString("commentCount", dataSource.get("commentCount"));
				intent.putExtras(bundle);
				startActivity(intent);
			}

		});

		return view;
	}

	/**
	 * Ends both the refresh header and the load-more footer animations and stamps the refresh-time
	 * label; shared by both actions.
	 */
	private void onLoad() {
		mListView.stopRefresh();
		mListView.stopLoadMore();
		mListView.setRefreshTime("刚刚");
	}

	@Override
	public void onRefresh() {
		// The delayed body runs on the main-thread Handler, so touching listItems and the adapter
		// here happens on the UI thread.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				start = ++refreshCnt;
				pageNo = 1;
				// Cleared before fetching so page 1's reply replaces the old rows instead of being
				// appended to them.
				listItems.clear();
				httpTool_();
				mListView.setAdapter(information_Adapter);
				// Runs immediately, not after the asynchronous reply, so the spinner stops before
				// new rows arrive.
				onLoad();
			}
		}, 2000);

	}

	@Override
	public void onLoadMore() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Example: after the first load pageNo is 1; one load-more requests page 2, whose
				// rows land after page 1's.
				pageNo = pageNo + 1;
				httpTool_();
				information_Adapter.notifyDataSetChanged();
				onLoad();
			}
		}, 2000);

	}

	@Override
	public void onClick(View v) {

	}

	public void httpTool_() {
		String url = Constants.URL.GET_NEW_LIST;

		params = new RequestParams();
		params.put("mobile", mUserEntry.getMobilePhone());
		params.put("sessionid", mUserEntry.getSessionId());
		params.put("module", "xwzx");
		params.put("pageNo", pageNo);
		HttpTool.postAsynchttp(getActivity(), params, "新闻资讯", url,
				new Httpjsonlisntener() {

					@Override
					public void onFailed(int status, String resposeString) {

					}

					@Override
					public void Success(JSONObject response) {
						try {
							ArrayList<HashMap<String, String>> songsList = new ArrayList<HashMap<String, String>>();

							// A missing eventList throws JSONException, caught below, leaving
							// listItems unchanged.
							JSONArray array = response
									.getJSONArray("eventList");

							// Every field read in this loop is required. One missing field in any
							// entry aborts the whole page, because the exception leaves the loop
							// before addAll.
							for (int i = 0; i < array.length(); i++) {
								JSONObject jb = (JSONObject) array.get(i);
								HashMap<String, String> map1 = new HashMap<String, String>();

								int code = response.getInt("code");
								String message = response.getString("msg");
								String name = jb.getString("name");
								String img = jb.getString("image");
								String startDate = jb.getString("startDate");
								int hits = jb.getInt("hits");
								int collection = jb.getInt("collection");
								int share = jb.getInt("share");
								int likes = jb.getInt("likes");
								String outUrl = jb.getString("outUrl");
								String articleId = jb.getString("articleId");
								int commentCount = jb.getInt("commentCount");

								map1.put(VIEWURL, outUrl);
								map1.put(IMG, img);
								map1.put(BIAOTI, name);
								// Numbers are stored as strings since row maps hold only strings;
								// hits 42 becomes "42".
								map1.put(LIULAN, "" + hits);
								map1.put(RIQI, startDate);
								map1.put(KEY_ID, "" + likes);
								map1.put(KEY_ID1, "" + collection);
								map1.put(KEY_ID2, "" + share);
								map1.put(KEY_ID3, "" + articleId);
								map1.put("commentCount", "" + commentCount);
								songsList.add(map1);
							}
							// Appended in one step after the loop, so a page either adds all its
							// rows or none.
							listItems.addAll(songsList);

							information_Adapter.notifyDataSetChanged();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});

	}
}
