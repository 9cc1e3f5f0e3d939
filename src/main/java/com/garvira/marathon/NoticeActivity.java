/*
 * Shows a paged list of pushed notices for the signed-in user in a pull-to-refresh XListView.
 * Tapping a row opens its detail screen, and a long press deletes it after the user confirms.
 * Every load goes through httpTool_, which posts the current pageNo with the user's mobile and
 * session id. On success it either replaces (page 1) or appends to listItems, the list the
 * NoticeAdapter was built on. Refresh, load-more and a successful delete only set pageNo and call
 * httpTool_, so pageNo and listItems carry the state between those callbacks and the asynchronous
 * replies.
 */
package com.garvira.marathon;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garvira.marathon.adapter.NoticeAdapter;
import com.garvira.marathon.utils.HttpTool;
import com.garvira.marathon.utils.Httpjsonlisntener;
import com.garvira.marathon.view.XListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoticeActivity extends BaseAppActivity implements XListView.IXListViewListener,View.OnClickListener{

    private ArrayList<HashMap<String, String>> noticelistItems;
    private NoticeAdapter noticeListItemViewAdapter;// 适配器
    private XListView noticeListItemView = null;// ListView
    private int start = 0;
    /**
     * Assigned once in onCreate and handed to NoticeAdapter; afterwards it is only cleared and
     * appended to, never replaced, so the adapter always reads the current rows.
     */
    private ArrayList<HashMap<String, String>> listItems;// 存放消息列表数据
    private Handler mHandler;
    RequestParams params = null;
    RequestParams params1 = null;
    /**
     * Page asked for by the next httpTool_ call: it starts at 1, is reset to 1 by refresh and
     * after a delete, and is raised by one on load-more. The reply handler reads it again when the
     * response arrives, so its value at that moment decides clear-or-append.
     */
    int pageNo = 1;
    private int[] type;
    private static int refreshCnt = 0;
    ImageView mreturn;
    TextView mtitle;

    /**
     * Keys of each row map, which the click handlers read back; the server JSON names the id field
     * "pushId".
     */
    public static final String KEY_ID = "pushID";
    public static final String KEY_TITLE = "title";
    public static final String KEY_PUSHDATE = "pushDate";
    public static final String KEY_CONTENT = "content";

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_notice);

        noticeListItemView = (XListView)findViewById(R.id.notice_xListView);
        // Pull-up loading is enabled, and this activity receives both the onRefresh and onLoadMore
        // callbacks.
        noticeListItemView.setPullLoadEnable(true);
        noticeListItemView.setXListViewListener(this);
        mHandler = new Handler();
        listItems = new ArrayList<HashMap<String, String>>();
        noticeListItemViewAdapter = new NoticeAdapter(NoticeActivity.this,listItems);
        noticeListItemView.setAdapter(noticeListItemViewAdapter);
        noticeListItemView.setTextFilterEnabled(true);

        // First request runs with pageNo still 1, so its reply clears listItems and fills it with
        // page one.
        httpTool_();

        noticeListItemView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 获取数据
                HashMap<String, String> gridMap = (HashMap<String, String>) parent.getItemAtPosition(position);
                // Rows are the HashMaps built in httpTool_, so these keys always exist for a
                // loaded row.
                String content = gridMap.get(KEY_CONTENT);
                Log.e("content", content);
                String title = gridMap.get(KEY_TITLE);
                Log.e("title", title);

                // The title and content text themselves are passed to NoticeDetailsActivity under
                // "title" and "content", not the pushId.
                Intent intent = new Intent(NoticeActivity.this, NoticeDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("content", gridMap.get(KEY_CONTENT));
                bundle.putString("title", gridMap.get(KEY_TITLE));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });


        //长按消息--删除消息
        noticeListItemView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                HashMap<String, String> gridMap = (HashMap<String, String>) parent.getItemAtPosition(position);
                AlertDialog.Builder builder = new AlertDialog.Builder(NoticeActivity.this);
                builder.setMessage("确定删除消息？");
                builder.setTitle("提示");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                //设置如果点击"确定"，则执行方法
                public void onClick(DialogInterface dialog, int which) {
                    // The row is looked up again from position when the user confirms, and its
                    // pushId is sent with mobile and session id to the delete endpoint.
                    HashMap<String, String> gridMap = (HashMap<String, String>) parent.getItemAtPosition(position);
                    String pushId = gridMap.get(KEY_ID);
                    String strUrl = "http://app.runclub.example/Running/app/other/pushDelete";
                    // Kept in its own field, separate from params, which httpTool_ rebuilds for
                    // every list request.
                    params1 = new RequestParams();
                    params1.put("mobile", mUserEntry.getMobilePhone());
                    params1.put("sessionid", mUserEntry.getSessionId());
                    params1.put("pushId", pushId);
                    HttpTool.postAsynchttp(NoticeActivity.this, params1, "删除消息", strUrl, new Httpjsonlisntener() {
                         @Override
                         public void Success(JSONObject response) {
                              try {
                                  // code and msg are only printed: any reply that parses counts as
                                  // a deletion, shows the toast and reloads from page 1, whose
                                  // reply clears listItems.
                                  int code = response.getInt("code");
                                  String msg = response.getString("msg");
                                  System.out.println(code + msg);
                                  Toast.makeText(NoticeActivity.this, "删除消息成功,重新进入即可获取最新数据", Toast.LENGTH_SHORT).show();
                                  pageNo = 1;
                                  httpTool_();
                                  // This runs before the reload's reply arrives; the new rows
                                  // reach the adapter through the notifyDataSetChanged inside
                                  // httpTool_'s Success.
                                  noticeListItemViewAdapter.notifyDataSetChanged();
                                } catch (JSONException e) {
                                  e.printStackTrace();
                             }
                         }

                         // A failed delete shows nothing, and the list stays as it was.
                         @Override
                         public void onFailed(int status, String resposeString) {

                         }

                    });

                    return;
            }
        });
          //设置如果点击"取消"，则执行方法
           builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
              // Cancel only dismisses the dialog; no request is sent.
              public void onClick(DialogInterface dialog, int which) {
                  return;
               }
           });
           //显示对框框
           builder.create().show();

          // Returning true consumes the long press, so the normal item click does not also fire
          // for it.
          return true;
                                                    }
        });



        // The back arrow just finishes the activity.
        mreturn = (ImageView) findViewById(R.id.notice_return);
        mreturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    /**
     * Ends both the pull-down and pull-up indicators and sets the last-refresh label, whichever
     * gesture started the load.
     */
    private void onLoad() {
        noticeListItemView.stopRefresh();
        noticeListItemView.stopLoadMore();
        noticeListItemView.setRefreshTime("刚刚");
    }

    @Override
    public void onRefresh() {
        // The reload is posted 2000 ms later on mHandler, created on the main thread in onCreate.
        // onLoad hides the indicator right after the request is sent, not when its reply returns.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pageNo = 1;
                httpTool_();
                noticeListItemViewAdapter.notifyDataSetChanged();
                onLoad();
            }
        }, 2000);
    }
    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Moves one page on, e.g. 1 to 2, so the reply is appended. The increment happens
                // whether or not the previous page had any rows.
                pageNo = pageNo + 1;
                httpTool_();
                noticeListItemViewAdapter.notifyDataSetChanged();
                onLoad();
            }

        }, 2000);
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * 下拉刷新，加载跟多网络请求
     **/
    private void httpTool_() {
        // A new RequestParams for every call, holding mobile, sessionid and the current pageNo.
        params = new RequestParams();
        params.put("mobile", mUserEntry.getMobilePhone());
        params.put("sessionid", mUserEntry.getSessionId());
        params.put("pageNo", pageNo);
        String strUrl = "http://app.runclub.example/Running/app/other/pushList";
        HttpTool.postAsynchttp(this, params, "消息列表", strUrl, new Httpjsonlisntener() {
            @Override
            public void Success(JSONObject response) {
                try {
                    // This page's rows are built in a local list first, so an exception partway
                    // through the array leaves listItems untouched.
                    ArrayList<HashMap<String,String>> songsList = new ArrayList<HashMap<String,String>>();
                    JSONArray array = response.getJSONArray("pushList");
                    // 封装数据
                    type = new int[array.length()];
                    //服务器返回的消息列表
                    for (int i = 0; i < array.length(); i++) {
                        // Each entry must have title, pushDate, content and pushId; getString
                        // throws JSONException for a missing one, and the catch below drops the
                        // whole page.
                        JSONObject jb = (JSONObject) array.get(i);
                        HashMap<String, String> map1 = new HashMap<String, String>();
                        String title = jb.getString("title");
                        String pushDate = jb.getString("pushDate");
                        String content = jb.getString("content");
                        String pushId = jb.getString("pushId");
                        map1.put(KEY_ID, pushId);
                        map1.put(KEY_TITLE, title);
                        map1.put(KEY_PUSHDATE, pushDate);
                        map1.put(KEY_CONTENT, content);
                        songsList.add(map1);
                    }
                    // Page 1 replaces, any other page appends. For example, a refresh with 20 rows
                    // shown clears them and adds the 10 returned, while load-more at pageNo 2
                    // keeps the 20 and adds the new ones after them.
                    if (pageNo == 1) {
                        listItems.clear();
                    }
                    listItems.addAll(songsList);
                    noticeListItemViewAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A failed list request changes nothing and shows no message.
            @Override
            public void onFailed(int status, String resposeString) {

            }

        });
    }

}
