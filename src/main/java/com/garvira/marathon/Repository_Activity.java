/*
 * Shows a paged list of marathon knowledge-base articles fetched from the server. Each request
 * posts the user's mobile, session id, the module "mlszsk" and the current pageNo, and the
 * asynchronous Success callback turns every eventList entry into a HashMap keyed by the static key
 * constants. Those maps are appended to listItems, which backs repository_Adapter. Pull-to-refresh
 * resets to page 1 and clears the list, while load-more moves to the next page, and both run two
 * seconds later on the handler. Tapping a row copies its title, collection count, article id and
 * outUrl into a NewsBriefItemEntry and opens FindContentActivity.
 */
package com.garvira.marathon;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.garvira.marathon.news.article.activity.FindContentActivity;
import com.garvira.marathon.adapter.Repository_Adapter;
import com.garvira.marathon.utils.HttpTool;
import com.garvira.marathon.utils.Httpjsonlisntener;
import com.garvira.marathon.view.XListView;
import com.loopj.android.http.RequestParams;

import entity.NewsBriefItemEntry;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 知识库
 */

public class Repository_Activity extends BaseAppActivity implements View.OnClickListener,XListView.IXListViewListener{
	public static ArrayList<HashMap<String, String>> list = null;
	 /**
	  * Map keys for each article's fields. The row click reads "name", "collection", "articleId"
	  * and "outUrl" as literal strings, so these values and those literals must stay the same.
	  */
	 public static String IMG="img";   //图片
	 public static String BIAOTI="name"; //标题
	 public static String LIULAN="liulan";//浏览
	 public static String RIQI="riqi";//日期
	 public static String VIEWURL="outUrl";//详细内容
	 public static String KEY_ID="likes";//点赞
	 public static String KEY_ID1="collection";//收藏
	 public static String KEY_ID2="share";//分享
	 public static String KEY_ID3="articleId";//文章Id

	ImageView back;

	RequestParams params;
	private XListView mListView;
	private Handler mHandler;
	private ArrayAdapter<String> mAdapter;
	private Repository_Adapter repository_Adapter;
	private ArrayList<String> items = new ArrayList<String>();
	/**
	 * The same list object is passed to Repository_Adapter, and it is only changed in place with
	 * clear and addAll.
	 */
	private ArrayList<HashMap<String, String>> listItems;
	private static int refreshCnt = 0;
	private int start = 0;
	/**
	 * One-based page index sent as pageNo. A refresh sets it back to 1 and each load-more adds
	 * one.
	 */
	private int pageNo = 1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_repository);
		mListView = (XListView) findViewById(R.id.repository_xlistview);
		mListView.setPullLoadEnable(true);
		mListView.setXListViewListener(this);
		mHandler = new Handler();
		listItems = new ArrayList<HashMap<String, String>>();

		repository_Adapter= new Repository_Adapter(Repository_Activity.this,
				listItems);
		mListView.setAdapter(repository_Adapter);

		mListView.setTextFilterEnabled(true);
		mListView.setXListViewListener(this);
		mHandler = new Handler();

		// Requests page 1. The rows appear later, when the Success callback appends them.
		httpTool_();
		
		back=(ImageView)findViewById(R.id.back_repository);
		
		
		
		back.setOnClickListener(this);

		//设置listview事件的监听
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				HashMap<String, String> map = (HashMap<String, String>) parent
						.getItemAtPosition(position);
				Intent intent = new Intent(Repository_Activity.this,
						FindContentActivity.class);
				Bundle bundle = new Bundle();
				NewsBriefItemEntry newsBriefItemEntry = new NewsBriefItemEntry();
				bundle.putSerializable("newsBriefItemEntry", newsBriefItemEntry);
				intent.putExtras(bundle);

				newsBriefItemEntry.setModule("mlszsk");
				newsBriefItemEntry.setTitle(map.get("name"));
				// This parse works because Success always stores collection as the decimal text of
				// an int, for example 3 becomes "3".
				newsBriefItemEntry.setCollection(Integer.valueOf(map
						.get("collection")));
				newsBriefItemEntry.setArticalId(map.get("articleId"));
				newsBriefItemEntry.setOutUrl(map.get("outUrl"));
				bundle.putSerializable("newsBriefItemEntry", newsBriefItemEntry);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});

	}

	/**
	 * Ends both the refresh and load-more indicators and sets the refresh time label to "刚刚" (just
	 * now).
	 */
	private void onLoad() {
		mListView.stopRefresh();
		mListView.stopLoadMore();
		mListView.setRefreshTime("刚刚");
	}

	@Override
	public void onRefresh() {

		// 延迟2s后调用onLoad停止刷新
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// refreshCnt is static, so it counts refreshes across every instance of this
				// screen.
				start = ++refreshCnt;
				pageNo = 1;
				// Clearing before the fetch makes the page-1 results replace the list instead of
				// being added after the old rows.
				listItems.clear();
				httpTool_();
			
				repository_Adapter.notifyDataSetChanged();

				onLoad();
			}
		}, 2000);
	}

	@Override
	public void onLoadMore() {
		// 延迟2s后加载下一页并调用onLoad停止加载
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// After the initial load (page 1), the first load-more requests page 2 and the
				// next requests page 3. A refresh in between starts over at 1.
				pageNo++;
				httpTool_();
				repository_Adapter.notifyDataSetChanged();
				onLoad();
			}
		}, 2000);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_repository:
			
		
			finish();
			onDestroy();
			break;

		default:
			break;
		}
	}

	
	 /**
	  * Sends the request for the current pageNo, using the session data in mUserEntry, which this
	  * class inherits. The request is asynchronous, so rows are added only in Success.
	  */
	 public void httpTool_()
	{
		 
		String url="http://app.runclub.example/Running/app/mls/articleList";
		params=new RequestParams();

		params.put("mobile", mUserEntry.getMobilePhone());
		params.put("sessionid", mUserEntry.getSessionId());
		String module="mlszsk";
		
				
		params.put("module", module);
		params.put("pageNo", pageNo);
		HttpTool.postAsynchttp(this,params,"马拉松知识库" , url, new Httpjsonlisntener() {
			
			@Override
			public void onFailed(int status, String resposeString) {
				
			}
			
			@Override
			public  void Success(JSONObject response) {
				
				try {
					ArrayList<HashMap<String, String>> songsList = new ArrayList<HashMap<String, String>>();
					// Any missing or mistyped key in the response or in an entry throws
					// JSONException. It is caught below and the whole page is dropped.
					JSONArray jsonarray = response.getJSONArray("eventList");
					for(int i=0;i<jsonarray.length();i++){
						JSONObject jb=(JSONObject)jsonarray.get(i);

						 HashMap<String, String> map1 = new HashMap<String, String>();
						
						 response.getInt("code");
				         response.getString("msg");
						 
						String name=jb.getString("name");
						
						String image=jb.getString("image");
						
						String startDate=jb.getString("startDate");
						String hits=jb.getString("hits");
						// Counts are read as ints and stored as strings, for example likes 12 is
						// stored as "12".
						int collection=jb.getInt("collection");
						int share=jb.getInt("share");
						int likes=jb.getInt("likes");
						
						String outUrl=jb.getString("outUrl");
						
						String articleId=jb.getString("articleId");
						 
						 map1.put(VIEWURL, outUrl);
						 map1.put(IMG, image);
						 map1.put(BIAOTI, name);
						 map1.put(LIULAN, hits);
						 map1.put(RIQI, startDate);
						 map1.put(KEY_ID, likes+"");
						 map1.put(KEY_ID1, collection+"");
						 map1.put(KEY_ID2, share+"");
						 map1.put(KEY_ID3, articleId+"");

						 songsList.add(map1);
						
						 
					}
				    
					// Rows are added in one step after the loop, so a parse error partway through
					// adds nothing from that page.
					listItems.addAll(songsList);
					repository_Adapter.notifyDataSetChanged();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
		});
	}
	

}
