/*
 * Shows the signed-in user's coin balance and a paged list of coin records, and lets the user
 * share that balance. onCreate wires the views and a pull-to-refresh list, sends one request for
 * the header totals, then calls httpTool_ for the first page of records. Each page response
 * becomes row maps that are appended to listItems, the same list object the adapter displays.
 * Refresh resets pageNo to 1 and clears the rows, while load-more increments pageNo, so the page
 * number and the list contents must move together. showShare builds its share text from totalPay,
 * which the totals request fills.
 */
package com.garvira.marathon;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.PlatformListFakeActivity;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;

import com.garvira.marathon.adapter.MyPaopaoCoinAdapter;
import com.garvira.marathon.utils.HttpTool;
import com.garvira.marathon.utils.Httpjsonlisntener;
import com.garvira.marathon.view.XListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyPaopaoCoinActivity extends BaseAppActivity implements
		View.OnClickListener, XListView.IXListViewListener {
	/**
	 * Row-map keys for each record's fields; httpTool_ writes the same literal strings, so both
	 * places must change together.
	 */
	public static final String NAME = "list_name";
	public static final String DATE = "list_date";
	public static final String NUM = "list_num";
	public static final String PAYFALG = "list_payFalg";
	private Handler mHandler;
	ImageView back, share;
	TextView tv_totalPay, tv_invaildDate, tv_invalidPay;
	private XListView mListView = null;
	private ArrayList<String> items = new ArrayList<String>();
	/**
	 * Static, so the count is shared by every instance of this activity; each refresh increments
	 * it and copies it into start.
	 */
	private static int refreshCnt = 0;
	RequestParams params;
	String mobile, sessionid, invalidPay;
	int totalPay, invaildDate;
	/**
	 * The adapter receives this exact list object, so it is changed in place with clear and addAll
	 * and must never be reassigned.
	 */
	private ArrayList<HashMap<String, String>> listItems;
	public static ArrayList<HashMap<String, String>> list = null;
	private int start = 0;
	private int pageNo = 1;
	private MyPaopaoCoinAdapter my_paopao_Adapter;
	/**
	 * Static flag that httpTool_ sets to true once any response holds at least one record; nothing
	 * in this class sets it back to false.
	 */
	public static boolean LIST = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_paopao);
		tv_invaildDate = (TextView) findViewById(R.id.my_paopao_bi4);
		tv_totalPay = (TextView) findViewById(R.id.my_paopao_bi2);
		tv_invalidPay = (TextView) findViewById(R.id.my_paopao_bi5);
		mListView = (XListView) findViewById(R.id.xl_paopao);
		// Enables the footer pull gesture that leads to onLoadMore.
		mListView.setPullLoadEnable(true);
		mListView.setXListViewListener(this);
		mHandler = new Handler();

		listItems = new ArrayList<HashMap<String, String>>();
		my_paopao_Adapter = new MyPaopaoCoinAdapter(MyPaopaoCoinActivity.this,
				listItems);
		mListView.setAdapter(my_paopao_Adapter);
		mListView.setTextFilterEnabled(true);
		String url = "http://app.runner-site.example/Running/app/mls/myPaopaoPay";
		params = new RequestParams();
		params.put("mobile", mUserEntry.getMobilePhone());
		params.put("sessionid", mUserEntry.getSessionId());
		// This request sends no pageNo and only fills the three header fields. If parsing throws
		// partway, the setText calls still run with whatever the fields already hold.
		HttpTool.postAsynchttp(this, params, "我的跑跑币", url, new Httpjsonlisntener() {

			@Override
			public void Success(JSONObject response) {
				try {
					int code = response.getInt("code");
					String msg = response.getString("msg");
					totalPay = response.getInt("totalPay");
					invaildDate = response.getInt("invaildDate");
					invalidPay = response.getString("invalidPay");
					System.out.println(totalPay + invalidPay + invaildDate
							+ "          " + code + msg);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				tv_invalidPay.setText(invalidPay);
				tv_totalPay.setText(totalPay + "");
				tv_invaildDate.setText(invaildDate + "");
			}

			@Override
			public void onFailed(int status, String resposeString) {
			}
		});

		// Requests page 1, because pageNo starts at 1.
		httpTool_();
		back = (ImageView) findViewById(R.id.my_paopao_img1);
		back.setOnClickListener(this);
		share = (ImageView) findViewById(R.id.my_paopao_share);
		share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				showShare();

			}

		});
	}

	/**
	 * Stops both the header and footer animations, whichever started. Callers run it right after
	 * sending a request, not when the response arrives.
	 */
	private void onLoad() {
		mListView.stopRefresh();
		mListView.stopLoadMore();
		mListView.setRefreshTime("刚刚");
	}

	@Override
	public void onRefresh() {
		// Runs on the main thread after 2000 ms through the Handler made in onCreate.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				start = ++refreshCnt;
				pageNo = 1;
				// Clearing first keeps page 1 from being appended after the old rows. The notify
				// that follows shows an empty list until the response handler appends rows and
				// notifies again.
				listItems.clear();
				httpTool_();
				my_paopao_Adapter.notifyDataSetChanged();
				onLoad();
			}
		}, 2000);
	}

	@Override
	public void onLoadMore() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Advances before the request, so after page 1 has loaded, the next pull asks for
				// page 2.
				pageNo++;
				httpTool_();
				my_paopao_Adapter.notifyDataSetChanged();
				onLoad();
			}
		}, 2000);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.my_paopao_img1:
			this.finish();
			onDestroy();
			break;
		}
	}

	public void httpTool_() {
		String url = "http://app.runner-site.example/Running/app/mls/myPaopaoPay";
		params = new RequestParams();
		params.put("mobile", mUserEntry.getMobilePhone());
		params.put("sessionid", mUserEntry.getSessionId());
		params.put("pageNo", pageNo);

		HttpTool.postAsynchttp(this, params, "我的跑跑币", url, new Httpjsonlisntener() {

			@Override
			public void Success(JSONObject response) {
				try {
					// Rows are gathered locally and appended in a single addAll. If any record
					// lacks one of the four fields, the JSONException skips addAll and none of
					// that page is shown.
					ArrayList<HashMap<String, String>> songsList = new ArrayList<HashMap<String, String>>();
					JSONArray array = response.getJSONArray("payList");
					for (int i = 0; i < array.length(); i++) {
						// Reached only when the array has at least one element.
						LIST = true;
						JSONObject jb = (JSONObject) array.get(i);
						HashMap<String, String> map1 = new HashMap<String, String>();
						String sname = jb.getString("name");
						String sdate = jb.getString("date");
						String snum = jb.getString("num");
						String spayFalg = jb.getString("payFlag");

						map1.put("list_name", sname);
						map1.put("list_date", sdate);
						map1.put("list_num", snum);
						map1.put("list_payFalg", spayFalg);
						Log.e("sname", sname);
						Log.e("sdate", sdate);
						Log.e("snum", snum);
						Log.e("spayFalg", spayFalg);
						songsList.add(map1);
					}
					listItems.addAll(songsList);
					my_paopao_Adapter.notifyDataSetChanged();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailed(int status, String resposeString) {
			}
		});

	}

	private void showShare() {

		// Initialises the SDK before the OnekeyShare dialog is built.
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		// title标题
		oks.setTitle(getString(R.string.app_name));
		// titleUrl是标题的网络链接
		oks.setTitleUrl("我在跑跑马拉松拥有" + totalPay
				+ "跑跑币,亲,你的呢!http://runner-site.example/marathon.apk");
		// text是分享文本
		oks.setText("我在跑跑马拉松拥有" + totalPay
				+ "跑跑币,亲,你的呢!http://runner-site.example/marathon.apk");
		// url是分享链接
		oks.setUrl("http://runner-site.example/marathon.apk");
		// comment是我对这条分享的评论
		oks.setComment("我在跑跑马拉松拥有" + totalPay
				+ "跑跑币,亲,你的呢!http://runner-site.example/marathon.apk");
		// site是分享此内容的网站名称
		oks.setSite(getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl("http://runner-site.example/marathon.apk");
		// Removes this platform from the choices the dialog offers.
		oks.addHiddenPlatform(TencentWeibo.NAME);
		// imageUrl是图片的网络路径
		oks.setImageUrl("http://203.0.113.9:9999/Running/static/images/qiang.png");
		// 选择QQ空间但未安装客户端时提示
		oks.setOnShareButtonClickListener(new PlatformListFakeActivity.OnShareButtonClickListener() {
			@Override
			public void onClick(View platformView, List<Object> checkedPlatform) {
				// Detects the chosen platform by searching the list's string form for the text
				// QZone. When that platform's client is not valid, it only shows a toast.
				if (checkedPlatform.toString().contains("QZone")) {
					Platform platform = ShareSDK.getPlatform(QZone.NAME);
					if (!platform.isClientValid()) {
						Toast.makeText(MyPaopaoCoinActivity.this,
								"您需安装qq空间客户端,或者更新至最新版本!", Toast.LENGTH_SHORT)
								.show();
					}
				}
			}
		});
		// Opens the share dialog with all the settings above.
		oks.show(this);
	}

}
