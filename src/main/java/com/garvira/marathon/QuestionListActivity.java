/*
 * Shows a paged list of question articles from the server and opens one when it is tapped.
 * onCreate wires the XListView to an adapter over listItems and sends the first request.
 * Pull-to-refresh sets pageNo back to 1 and clears the list; load-more advances pageNo. Both reach
 * HttpTool_ after a 2-second delay. Each response appends its rows to listItems, so rows build up
 * across pages until a refresh clears them. Tapping a row passes its name, outUrl and articleId to
 * QuestionContentActivity.
 */
package com.garvira.marathon;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.garvira.marathon.adapter.QuestionAdapter;
import com.garvira.marathon.utils.HttpTool;
import com.garvira.marathon.utils.Httpjsonlisntener;
import com.garvira.marathon.view.XListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuestionListActivity extends BaseAppActivity implements XListView.IXListViewListener {

    private XListView questionListItemView = null;
    private QuestionAdapter questionListViewAdapter;
    public static final String KEY_ID = "name";
    public static final String KEY_ID2 = "articleId";
    public static final String KEY_QUESTION = "name";
    private ArrayList<HashMap<String, String>> listItems;
    private ArrayList<HashMap<String, String>> questionlistItems;
    private int [] type;
    /**
     * Static, so the count carries over to later instances of this activity in the same process;
     * each refresh increments it.
     */
    private static int refreshCnt = 0;
    private Handler mHandler;
    private int start = 0;

    /**
     * Page that HttpTool_ requests next. It starts at 1, goes back to 1 on refresh and goes up by
     * one on each load-more.
     */
    private int pageNo = 1;
    TextView mreturn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_list);

        questionListItemView = (XListView)findViewById(R.id.fragment_question_xlistview);
        // Enables the footer pull, without which onLoadMore is never triggered.
        questionListItemView.setPullLoadEnable(true);
        questionListItemView.setXListViewListener(this);
        mHandler = new Handler();
        listItems = new ArrayList<HashMap<String,String>>();
        questionListViewAdapter = new QuestionAdapter(this,listItems);
        questionListItemView.setAdapter(questionListViewAdapter);
        questionListItemView.setTextFilterEnabled(true);
        HttpTool_();

        //返回按钮跳转
        mreturn = (TextView)findViewById(R.id.questionlist_return);
        mreturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * Puts the header and footer back to idle and stamps the refresh time. It runs right after the
     * request is sent, not when its response arrives.
     */
    private void onLoad() {
        questionListItemView.stopRefresh();
        questionListItemView.stopLoadMore();
        //设置刷新时间
        questionListItemView.setRefreshTime("刚刚");
    }

    @Override
    public void onRefresh() {
        // The 2000 ms delay keeps the refresh indicator showing. The reset runs on the main thread
        // through mHandler.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                start = ++refreshCnt;
                pageNo = 1;
                // Clearing before the request makes page 1 replace the old rows instead of being
                // appended to them. The list stays empty until the response arrives, and Success
                // then notifies the adapter again.
                listItems.clear();
                HttpTool_();
                //通知listview刷新数据
                questionListViewAdapter.notifyDataSetChanged();
                onLoad();
            }
        }, 2000);
    }

    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Incremented before the request so HttpTool_ asks for the next page. For example,
                // after two load-mores pageNo is 3.
                pageNo++;
                HttpTool_();
                questionListViewAdapter.notifyDataSetChanged();
                onLoad();
            }
        }, 2000);
    }

    public void onClick(View v) {

    }
    // params请求时需要用的
    RequestParams params = null;
    /**
     * Sends an async request for the page in pageNo, with the logged-in user's mobile and session
     * and module cjwt. Its callback parses eventList into maps keyed name, articleId and outUrl
     * and appends them. Each call also installs the item click listener again, replacing the
     * previous one.
     */
    private void HttpTool_(){
        // 请求参数
        params = new RequestParams();
        params.put("mobile", mUserEntry.getMobilePhone());
        params.put("sessionid", mUserEntry.getSessionId());
        params.put("module", "cjwt");
        params.put("pageNo", pageNo);

        String tag_string_req = "常见问题列表";

        String strUrl = "http://app.running-host.example/Running/app/mls/articleList";
        HttpTool.postAsynchttp(this,params,tag_string_req,strUrl,new Httpjsonlisntener() {
            @Override
            public void Success(JSONObject response) {
                try {
                    ArrayList<HashMap<String,String>> songsList = new ArrayList<HashMap<String,String>>();
                    // getJSONArray throws if eventList is missing, and the catch below then drops
                    // the page without touching listItems.
                    JSONArray array = response.getJSONArray("eventList");
                    type = new  int[array.length()];
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jb = (JSONObject)array.get(i);
                        HashMap<String, String> map1 = new HashMap<String, String>();
                        String name = jb.getString("name");
                        String outUrl = jb.getString("outUrl");
                        String articleId = jb.getString("articleId");

                        map1.put("name",name);
                        map1.put("articleId",articleId);
                        map1.put("outUrl",outUrl);
                        map1.put("name",name);
                        songsList.add(map1);
                    }
                    // Rows are collected in a local list first, so a parse error partway through
                    // adds none of that page's rows.
                    listItems.addAll(songsList);
                    questionListViewAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailed(int status, String resposeString) {

            }
        });

        questionListItemView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast expects the row object to be one of the maps built in Success.
                HashMap<String,String> dataSource = (HashMap<String,String>)parent.getItemAtPosition(position);
                Intent intent2 = new Intent(QuestionListActivity.this,QuestionContentActivity.class);
                //Intent bundle的集合版，通过bundle传递参数
                Bundle bundle = new Bundle();
                // These keys match the ones Success writes into each map.
                bundle.putString("name",dataSource.get("name"));
                bundle.putString("outUrl",dataSource.get("outUrl"));
                bundle.putString("articleId",dataSource.get("articleId"));

                intent2.putExtras(bundle);
                //通过intent打开Activity
                startActivity(intent2);
            }
        });
    }
}
