/*
 * Shows a header of 跑跑币 totals and a paged list of pay records, both fetched by POST to the same
 * endpoint with the static MainActivity.mo and MainActivity.sen values. onCreate requests the
 * header once and starts the list with httpTool_, which appends each page's payList entries to
 * listItems, the list the adapter was built on. The XListView callbacks either reset pageNo to 1
 * and clear the list on refresh, or increment pageNo on load more, then call httpTool_ again after
 * a two-second delay. The share button builds a OnekeyShare message that embeds the current
 * totalPay.
 */
package com.garvira.marathon;

import android.app.Activity;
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

import com.garvira.marathon.adapter.My_paopao_Adapter;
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

/**
 * Acts as its own click listener for the back image and as the XListView refresh and load-more
 * listener.
 */
public class My_paopao_Activity extends Activity implements View.OnClickListener,
		XListView.IXListViewListener {
	/**
	 * Keys under which httpTool_ stores each row's name, date, num and payFlag in the maps handed
	 * to the adapter.
	 */
	public static final String NAME = "list_name";
	public static final String DATE = "list_date";
	public static final String NUM = "list_num";
	public static final String PAYFALG = "list_payFalg";
	TextView tv_invaildDate, tv_totalPay, tv_invalidPay;
	int invaildDate, totalPay;
	String invalidPay, mobile, sessionid;
	public static ArrayList<HashMap<String, String>> list = null;
	/**
	 * Set to true by httpTool_ as soon as a page contains at least one row; nothing in this class
	 * sets it back to false.
	 */
	public static boolean LIST = false;
	ImageView back, share;
	RequestParams params;
	private XListView mListView = null;
	private My_paopao_Adapter my_paopao_Adapter;
	/** List items that should be filled with data */
	private ArrayList<String> items = new ArrayList<String>();
	/** List items that should be filled with data */
	private ArrayList<HashMap<String, String>> listItems;
	/**
	 * Used to keep track of how often the user has tried to reload the list..
	 */
	private int start = 0;
	/**
	 * Sent as pageNo by httpTool_; it starts at 1, is reset to 1 on refresh and is incremented
	 * before each load-more request.
	 */
	private int pageNo = 1;
	/** Handler to do background stuff on the UI thread. Used to keep time */
	private Handler mHandler;
	/**
	 * Static, so the count keeps growing across instances of this activity; onRefresh increments
	 * it and copies it into start.
	 */
	private static int refreshCnt = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_paopao);
		tv_invaildDate = (TextView) findViewById(R.id.my_paopao_bi4);
		tv_totalPay = (TextView) findViewById(R.id.my_paopao_bi2);
		tv_invalidPay = (TextView) findViewById(R.id.my_paopao_bi5);
		mListView = (XListView) findViewById(R.id.xl_paopao);
		mListView.setPullLoadEnable(true);
		mListView.setXListViewListener(this);
		mHandler = new Handler();
		/**
		 * 要显示的列表数据,链接xml的adapter
		 */
		listItems = new ArrayList<HashMap<String, String>>();
		// The adapter holds this same listItems object, so later addAll and clear calls change
		// what it shows once notifyDataSetChanged runs.
		my_paopao_Adapter = new My_paopao_Adapter(this, listItems);
		mListView.setAdapter(my_paopao_Adapter);
		mListView.setTextFilterEnabled(true);

		/**
		 * 显示头部信息的数据
		 */
		String url = "http://203.0.113.10:9999/Running/app/mls/myPaopaoPay";
		params = new RequestParams();
		params.put("mobile", MainActivity.mo);
		params.put("sessionid", MainActivity.sen);
		HttpTool.postAsynchttp(My_paopao_Activity.this, params, "我的跑跑币", url,
				new Httpjsonlisntener() {

					@Override
					public void onFailed(int status, String resposeString) {
					}

					@Override
					public void Success(JSONObject response) {
						try {
							// If any key is missing, a JSONException skips the remaining reads and
							// those fields keep their previous values (0 or null).
							int code = response.getInt("code");
							String msg = response.getString("msg");
							// 跑跑币
							totalPay = response.getInt("totalPay");
							// 失效天数
							invaildDate = response.getInt("invaildDate");
							// 失效跑跑币
							invalidPay = response.getString("invalidPay");
							System.out.println(totalPay
									+ invalidPay + invaildDate + "          "
									+ code + msg);

						} catch (JSONException e) {
							e.printStackTrace();
						}
						// Runs after the try block, so the views are filled even when parsing
						// stopped partway.
						tv_invalidPay.setText(invalidPay);
						tv_totalPay.setText(totalPay + "");
						tv_invaildDate.setText(invaildDate + "");
					}

				});

		/**
		 * 显示列表
		 */
		httpTool_();
		back = (ImageView) findViewById(R.id.my_paopao_img1);
		back.setOnClickListener(this);
		share = (ImageView) findViewById(R.id.my_paopao_share);
		share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showShare();
			}
		});

	}

	private void onLoad() {
		// Ends both the header refresh and the footer load animation, whichever was active, and
		// sets the shown refresh time text.
		mListView.stopRefresh();
		mListView.stopLoadMore();
		mListView.setRefreshTime("刚刚");
	}

	@Override
	public void onRefresh() {
		// Runs two seconds later on this activity's Handler; listItems is cleared first so the new
		// page 1 replaces the old rows instead of extending them, and the fetched rows are added
		// and shown from httpTool_'s Success callback.
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				start = ++refreshCnt;
				pageNo = 1;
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
				// Advances to the next page; for example after the first load pageNo goes from 1
				// to 2, and the rows that come back are appended after the existing ones.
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
		// The back image closes the activity.
		case R.id.my_paopao_img1:
			finish();
			onDestroy();
			break;

		default:
			break;
		}
	}

	public void httpTool_() {
		/**
		 * 显示list列表
		 */
		String url = "http://203.0.113.10:9999/Running/app/mls/myPaopaoPay";
		params = new RequestParams();
		params.put("mobile", MainActivity.mo);
		params.put("sessionid", MainActivity.sen);
		// Only the list request sends pageNo; the header request in onCreate sends the same mobile
		// and sessionid without it.
		params.put("pageNo", pageNo);
		HttpTool.postAsynchttp(My_paopao_Activity.this, params, "我的跑跑币", url,
				new Httpjsonlisntener() {

					@Override
					public void onFailed(int status, String resposeString) {
					}

					@Override
					public void Success(JSONObject response) {
						try {
							// Rows are collected in a local list and added with a single addAll,
							// so a JSONException midway leaves listItems without any row from this
							// page.
							ArrayList<HashMap<String, String>> songsList = new ArrayList<HashMap<String, String>>();
							JSONArray array = response.getJSONArray("payList");
							// An empty payList adds nothing and leaves LIST unchanged.
							for (int i = 0; i < array.length(); i++) {
								LIST = true;
								JSONObject jb = (JSONObject) array.get(i);
								HashMap<String, String> map1 = new HashMap<String, String>();
								String sname = jb.getString("name");
								String sdate = jb.getString("date");
								String snum = jb.getString("num");
								String spayFalg = jb.getString("payFlag");

								map1.put(My_paopao_Activity.NAME, sname);
								map1.put(My_paopao_Activity.DATE, sdate);
								map1.put(My_paopao_Activity.NUM, snum);
								map1.put(My_paopao_Activity.PAYFALG, spayFalg);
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

				});
	}

	/**
	 * 分享
	 */
	private void showShare() {
		// ShareSDK is initialised each time the share button is pressed, before the dialog is
		// built.
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		// title标题，微信、QQ和QQ空间等平台使用
		oks.setTitle(getString(R.string.app_name));
		// titleUrl QQ和QQ空间跳转链接
		oks.setTitleUrl("我在跑跑马拉松拥有"+totalPay+"跑跑币,亲,你的呢!http://a.app.qq.com/o/simple.jsp?pkgname=com.garvira.marathon");
		// text是分享文本，所有平台都需要这个字段
		oks.setText("我在跑跑马拉松拥有"+totalPay+"跑跑币,亲,你的呢!http://a.app.qq.com/o/simple.jsp?pkgname=com.garvira.marathon");
		// url仅在微信（包括好友和朋友圈）中使用
		oks.setUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.garvira.marathon");
		// comment是我对这条分享的评论，仅在人人网和QQ空间使用
		oks.setComment("我在跑跑马拉松拥有"+totalPay+"跑跑币,亲,你的呢!http://a.app.qq.com/o/simple.jsp?pkgname=com.garvira.marathon");
		// site是分享此内容的网站名称，仅在QQ空间使用
		oks.setSite(getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址，仅在QQ空间使用

		oks.setSiteUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.garvira.marathon");
		// TencentWeibo is left out of the platform list offered to the user.
		oks.addHiddenPlatform(TencentWeibo.NAME);
		// 分享图片地址
		oks.setImageUrl("http://203.0.113.10:9999/Running/static/images/qiang.png");
		oks.setOnShareButtonClickListener(new PlatformListFakeActivity.OnShareButtonClickListener() {

			@Override
			public void onClick(View v, List<Object> object) {
				String string = object.toString();
				// The check relies on the string form of the selected items containing the QZone
				// name; when it does and the QZone client is not valid, a Toast asks the user to
				// install or update it.
				boolean QQ = string.contains("QZone");
				if (QQ) {
					Platform QQ_ = ShareSDK.getPlatform(QZone.NAME);
					boolean ClientValid = QQ_.isClientValid();
					if (!ClientValid) {
						Toast.makeText(My_paopao_Activity.this,
								"您需安装qq空间客户端,或者更新至最新版本!", Toast.LENGTH_SHORT)
								.show();
					}

				}
			}
		});
		// The message text uses totalPay as it was when showShare ran, so it reads 0 until the
		// header response has arrived.
		oks.show(this);
	}

}
