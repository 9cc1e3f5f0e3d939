/*
 * Lists the entry types of one event as a paged list. onCreate sets up an empty list and adapter,
 * and getData posts the user's phone, session, current pageNo and the intent's "event" id to a
 * remote endpoint. Each successful response becomes MarathonEntry objects that mix server fields
 * with the name, content and dates from the launching intent; they are appended to listMarathons
 * and pageNo advances, so each load-more fetches the next page. Tapping a row sends its
 * MarathonEntry as a serializable "event" extra to RegistrationScrollActivity.
 */
package com.garvira.marathon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.garvira.marathon.adapter.EventAdapter;
import com.garvira.marathon.utils.HttpTool;
import com.garvira.marathon.utils.Httpjsonlisntener;
import com.garvira.marathon.utils.SharePerferenceUtils;
import com.garvira.marathon.view.XListView;
import com.loopj.android.http.RequestParams;

import com.garvira.marathon.events.enroll.chooseuser.entities.MarathonEntry;
import entity.UserEntry;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChooseEventActivity extends Activity implements
		View.OnClickListener,XListView.IXListViewListener{
	
	public static ArrayList<HashMap<String, String>> list = null;
	TextView mback, mtitle;
	private Intent mIntent;
	RequestParams params = null;
	private UserEntry mUserEntry;
			
	
	private ArrayList<MarathonEntry> listMarathons;
	private XListView mListView;
	private EventAdapter eventAdapter;
	/**
	 * Starts at 1 and advances only after a response parses fully, so a failed page is requested
	 * again on the next load-more.
	 */
	private int pageNo = 1;
	private String matchName, content;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_event);
		
		mListView = (XListView)findViewById(R.id.event_xlistview);
		mListView.setPullLoadEnable(true);
		mListView.setXListViewListener(this);
		// Pull-to-refresh is turned off, so onRefresh is not triggered by pulling.
		mListView.setPullRefreshEnable(false);
		listMarathons = new ArrayList<MarathonEntry>();
		eventAdapter = new EventAdapter(this, listMarathons);
		mListView.setAdapter(eventAdapter);
		mListView.setTextFilterEnabled(true);
		
		mUserEntry = SharePerferenceUtils.getUser(this);
		
		// getData reads mUserEntry, so it has to run after the user is loaded above.
		getData();

		mIntent = getIntent();
		matchName = mIntent.getStringExtra("name");
		content = mIntent.getStringExtra("content");
		

		mtitle = (TextView) findViewById(R.id.eventlist_title);
		mtitle.setText(matchName);

		mback = (TextView) findViewById(R.id.eventList_return);
		mback.setOnClickListener(this);
		
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				
				// The row is resolved through the adapter's getItem using the row id cast to int.
				MarathonEntry model = (MarathonEntry) eventAdapter.getItem((int)id);
				Intent intent = new Intent(ChooseEventActivity.this, RegistrationScrollActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("event", model);
				intent.putExtras(bundle);
				startActivity(intent);
				
			}
		});
	}
	
	/**
	 * Called from both the success and the failure callback, so the load-more footer stops either
	 * way.
	 */
	void onLoad() {
		mListView.stopRefresh();
		mListView.stopLoadMore();
		mListView.setRefreshTime("刚刚");
	}
	@Override
	public void onRefresh() {
		
	}
	@Override
	public void onLoadMore() {
		getData();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.eventList_return:
			this.finish();
			this.onDestroy();
			break;

        default:
            break;
		}

	}

    public void getData() {
		// The event id is read from the intent on every call, so every page queries the same
		// event.
		String event = getIntent().getStringExtra("event");
		params = new RequestParams();
		params.put("mobile", mUserEntry.getMobilePhone());
		params.put("sessionid", mUserEntry.getSessionId());
		params.put("pageNo", pageNo);
		params.put("eventId", event);

		String strUrl = "http://app.example/Running/app/mls/getEventEntryList";

		HttpTool.postAsynchttp(ChooseEventActivity.this, params, "赛事类型列表", strUrl,
				new Httpjsonlisntener() {

					@Override
					public void Success(JSONObject response) {
						onLoad();

						try {

							ArrayList<MarathonEntry> songsList = new ArrayList<MarathonEntry>();
							JSONArray array = response.getJSONArray("eventList");
							for (int i = 0; i < array.length(); i++) {
								JSONObject jb = (JSONObject) array.get(i);
								MarathonEntry model = new MarathonEntry();
                                model.setMatchName(matchName);
                                model.setContent(content);
                                model.setEventType(jb.getString("name"));
                                // The server's double fee is narrowed to float for MarathonEntry.
                                model.setFee((float)jb.getDouble("fee"));
                                model.setEntryId(jb.getString("entryId"));
                                // Dates come from the launching intent, not the response, so every
                                // row of every page gets the same start and end date.
                                model.setStartDate(mIntent.getStringExtra("startDate"));
                                model.setEndDate(mIntent.getStringExtra("endDate"));
                                model.setPaopaoNum(jb.getInt("paopaoPay"));
								songsList.add(model);
							}

							// Runs once per parsed response, even when the array is empty, e.g. an
							// empty page 3 still moves pageNo to 4.
							pageNo++;
							// Pages are appended rather than replacing earlier ones, so the list
							// grows across load-more calls.
							listMarathons.addAll(songsList);
							eventAdapter.notifyDataSetChanged();

						} catch (JSONException e) {
							e.printStackTrace();

						}

					}

					@Override
					public void onFailed(int status, String resposeString) {
						onLoad();

					}

				});
	}

	/**
	 * Sets a row-click listener that opens RegistrationScrollActivity with the tapped
	 * MarathonEntry, replacing any listener set before.
	 */
	private void ClickEnroll(MarathonEntry marathonListItemEntity){
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				
				MarathonEntry model = (MarathonEntry) eventAdapter.getItem((int)id);
                Intent intent = new Intent(ChooseEventActivity.this, RegistrationScrollActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("event", model);
                intent.putExtras(bundle);
                startActivity(intent);
				
			}
		});
	}

	// Access to the activity state for the helper classes in this package
	int incrementPageNo() {
		// Returns the value before the increment, e.g. with pageNo 3 it returns 3 and leaves 4.
		return pageNo++;
	}

	EventAdapter getEventAdapter() {
		return eventAdapter;
	}

	String getMatchName() {
		return matchName;
	}

	String getContent() {
		return content;
	}

	Intent getStartIntent() {
		return mIntent;
	}

	/**
	 * Returns the adapter's backing list itself, so callers that change it need to call
	 * notifyDataSetChanged on the adapter.
	 */
	ArrayList<MarathonEntry> getListMarathons() {
		return listMarathons;
	}

}
