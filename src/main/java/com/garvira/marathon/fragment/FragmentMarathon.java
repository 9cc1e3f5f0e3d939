/*
 * Shows a paged, filterable list of events in an XListView and builds the server query behind it.
 * Four title-bar drop-downs (status, project, area, month) and a search word only rewrite TextView
 * labels. HttpTool_ later reads those labels back, maps them to request parameters, and either
 * replaces or extends the shared entities list that the adapter draws. pageNo is the paging cursor
 * every path shares: filter changes, refresh, cancel and search reset it to 1, and each response
 * that carries an eventList advances it. Row taps open MarathonDetailActivity, and the adapter
 * posts REMIND_MODIFY messages to mHandler to send reminder changes.
 */
package com.garvira.marathon.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garvira.marathon.events.marathondetail.main.activity.MarathonDetailActivity;
import com.garvira.marathon.mine.notice.activity.NoticeActivity;
import com.garvira.marathon.R;
import com.garvira.marathon.events.searches.activity.SearchEventActivity;
import com.garvira.marathon.adapter.MyMarathonAdapter;
import com.garvira.marathon.selectAdress.MainAddress;
import com.garvira.marathon.utils.HttpTool;
import com.garvira.marathon.utils.Httpjsonlisntener;
import com.garvira.marathon.utils.SharePerferenceUtils;
import com.garvira.marathon.view.PopupMenu;
import com.garvira.marathon.view.PopupMenuTime;
import com.garvira.marathon.view.ProgressHUD;
import com.garvira.marathon.view.XListView;
import com.loopj.android.http.RequestParams;

import entity.EventListItemEntity;
import entity.UserEntry;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The fragment is its own XListView listener and the single OnClickListener for every title-bar
 * cell, the notice icon, the search icon and the cancel button; onClick tells them apart by view
 * id. Filter state is kept only as label text. The literals compared in onClick and HttpTool_
 * therefore have to equal the text of the string resources that the menu handlers write with
 * setText. Otherwise a chosen filter is neither recognised by the next menu nor sent to the
 * server.
 */
public class FragmentMarathon extends Fragment implements XListView.IXListViewListener, View.OnClickListener {
    /**
     * The same text is written as a literal key into the detail bundle on every row tap, next to
     * the other extras.
     */
    public static final String ENROLL_STATEMENT = "enroll_state";
    /**
     * Request code for MainAddress. onActivityResult handles it before it looks at resultCode, so
     * any return that carries a non-null Intent updates the area filter. Its value 0x200 (512)
     * equals TIP_MODIFY. Request codes and Handler message codes are matched in separate switches
     * and are never compared with each other.
     */
    private static final int GET_ADDRESS = 0x200;
    /**
     * Request code for SearchEventActivity; the search word is taken only when the result is
     * RESULT_OK. The value 0x100 (256) coincides with REMIND_MODIFY, which only travels through
     * mHandler, so the two never meet in one switch.
     */
    private static final int SEARCH_WORD_REQUEST = 0X100;
    /**
     * Static, so the count is shared by every instance of this fragment and keeps growing across
     * view recreation while the process lives. Each pull-to-refresh increments it once and copies
     * it into start.
     */
    private static int refreshCnt = 0;

    // 顶部的LinearLayout
    private LinearLayout TitleBar;

    /***搜索框**/
    private ImageView msearch;
    private ImageView mnotice;
    public static ArrayList<HashMap<String, String>> list = null;
    public static String Event = "";

    /**
     * Assigned in onCreateView. onLoad dereferences it, so onLoad and the delayed refresh
     * runnables are only valid once the view exists.
     */
    private XListView mListView = null;
    /**
     * Created over entities in onCreateView. HttpTool_ hands it that same list again with
     * setListItems after each response, so the fragment's rows and the adapter's data stay one
     * object.
     */
    private MyMarathonAdapter listViewAdapter;

    /**
     * Holds the value of refreshCnt after each pull-to-refresh increment.
     */
    private int start = 0;

    /**
     * Rows shown by the list, owned by this fragment. A filter fetch clears it before adding the
     * new page, and a load-more fetch appends to it. The adapter holds the same reference, so any
     * change shows up after notifyDataSetChanged.
     */
    private List<EventListItemEntity> entities = new ArrayList<EventListItemEntity>();

    /**
     * Rebuilt from scratch by every HttpTool_ and remindModifyReqest call. The field only ever
     * holds the parameters of whichever request was prepared last.
     */
    RequestParams params = null;

    /**
     * One-based page number, sent as pageNo. Example: the first fetch sends 1 and, if the response
     * has an eventList, leaves 2; a following load-more sends 2 and leaves 3. Any filter change,
     * refresh, cancel or search puts it back to 1 before fetching. A response without eventList
     * leaves it unchanged, so the next load-more asks for the same page again.
     */
    private int pageNo = 1;
    /**
     * The what code the adapter uses for reminder messages; handleMessage turns it into a
     * remindModifyReqest call.
     */
    public static final int REMIND_MODIFY = 0X100;
    /**
     * Public message code that handleMessage does not match. A message carrying it falls into the
     * default branch and is dropped.
     */
    public static final int TIP_MODIFY = 0X200;
    /**
     * Created with the no-argument constructor, so it is bound to the Looper of the thread that
     * builds the fragment. It serves two roles. The adapter receives it to post REMIND_MODIFY
     * messages, and this class uses it as a timer for the 2000 ms delayed refresh, load-more and
     * tip-hiding runnables. Those runnables therefore run on that same thread, where they touch
     * views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only REMIND_MODIFY leads to work; every other what, including TIP_MODIFY, is ignored
            // without error.
            switch (msg.what) {
                case REMIND_MODIFY:
                    // The sender must put the tapped row's EventListItemEntity in obj. Any other
                    // object makes this cast throw ClassCastException on the Handler's thread.
                    EventListItemEntity eventListItemEntity = (EventListItemEntity) msg.obj;
                    remindModifyReqest(eventListItemEntity);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Needs API 16 because the arrow setup below calls View.setBackground. Inflates the layout and
     * wires the list, the title bar and the search bar. It finishes with a first fetch of page 1
     * that uses whatever text the label views carry from the layout.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself. Passing true would attach it twice and return the container instead of the
        // inflated layout.
        View view = inflater.inflate(R.layout.fragment_marathon, container, false);
        // fragment的填充操作
        mListView = (XListView) view.findViewById(R.id.xListView);
        // 开启上拉加载
        mListView.setPullLoadEnable(true);
        // Pull-down goes to onRefresh and pull-up goes to onLoadMore, both of which go through a
        // 2000 ms delay on mHandler.
        mListView.setXListViewListener(this);
        // The adapter receives mHandler so a row can post REMIND_MODIFY back to this fragment;
        // remindModifyReqest then does the network work.
        listViewAdapter = new MyMarathonAdapter(getActivity(), entities, mHandler);
        mListView.setAdapter(listViewAdapter);
        mListView.setTextFilterEnabled(true);
        // A tap copies the row's fields into a Bundle of strings and opens MarathonDetailActivity;
        // nothing in the list changes.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The id the list reports for the tapped row is narrowed to int and used to fetch
                // the entity from the adapter. The lookup goes by that id, not by the position
                // argument.
                EventListItemEntity model = listViewAdapter.getItem((int) id);

                Intent intent = new Intent(getActivity(), MarathonDetailActivity.class);
                Bundle bundle = new Bundle();
                // Every value travels as a String. The numeric getters below are converted with
                // String.valueOf, so the detail screen has to parse them back if it needs numbers.
                bundle.putString("event", model.getEvent());
                bundle.putString("name", model.getName());
                bundle.putString("startDate", model.getMatchStartDate());
                bundle.putString("endDate", model.getMatchEndDate());
                bundle.putString("full", String.valueOf(model.getFull()));
                bundle.putString("half", String.valueOf(model.getHalf()));
                bundle.putString("mini", String.valueOf(model.getMini()));
                bundle.putString("status", String.valueOf(model.getStatus()));
                bundle.putString("content", model.getContent());
                bundle.putString("outUrl", model.getOutUrl());
                bundle.putString("isNative", String.valueOf(model.getIsNative()));
                // The key text matches ENROLL_STATEMENT. It carries the same getContent value that
                // the content key already holds.
                bundle.putString("enroll_state", model.getContent());

                // Public static copies of the last tapped row's outUrl and isNative. They are
                // written on every tap, can be read without the Intent, and are shared by all
                // instances.
                URLL = model.getOutUrl();
                ISNA = String.valueOf(model.getIsNative());
                intent.putExtras(bundle);

                startActivity(intent);
            }
        });

        /***通知，消息**/
        mnotice = (ImageView) view.findViewById(R.id.news);
        mnotice.findViewById(R.id.news).setOnClickListener(this);
        /***搜索*/
        msearch = (ImageView) view.findViewById(R.id.search);
        // Search taps reach onClick under case R.id.search, which starts SearchEventActivity for a
        // result.
        msearch.setOnClickListener(this);
        /***标题栏图标*/
        TitleBar = (LinearLayout) view.findViewById(R.id.main_title);
        // Each of the four title cells uses this fragment as its listener. onClick builds the
        // matching drop-down from that cell's current label text.
        mouts = (RelativeLayout) view.findViewById(R.id.main_title_outs);
        mouts.setOnClickListener(this);
        mproject = (RelativeLayout) view.findViewById(R.id.main_title_project);
        mproject.setOnClickListener(this);
        marea = (RelativeLayout) view.findViewById(R.id.main_title_area);
        marea.setOnClickListener(this);
        mtime = (RelativeLayout) view.findViewById(R.id.main_title_time);
        mtime.setOnClickListener(this);
        /***弹出箭头*/
        outsArraw = (TextView) view.findViewById(R.id.down_arrow1);
        // All four arrows start pointing down. Each popup flips its own arrow up while it is
        // shown, and its dismiss listener flips the arrow back.
        outsArraw.setBackground(getActivity().getResources().getDrawable(R.drawable.array_down));
        projectArraw = (TextView) view.findViewById(R.id.down_arrow2);
        projectArraw.setBackground(getActivity().getResources().getDrawable(R.drawable.array_down));
        areaArraw = (TextView) view.findViewById(R.id.down_arrow3);
        areaArraw.setBackground(getActivity().getResources().getDrawable(R.drawable.array_down));
        timeArraw = (TextView) view.findViewById(R.id.down_arrow4);
        timeArraw.setBackground(getActivity().getResources().getDrawable(R.drawable.array_down));
        /***标题栏标题*/
        outs = (TextView) view.findViewById(R.id.left_text1);
        project = (TextView) view.findViewById(R.id.left_text2);
        area = (TextView) view.findViewById(R.id.left_text3);
        time = (TextView) view.findViewById(R.id.left_text4);

        // lbegin and rbar swap visibility. A returned search word hides lbegin and shows rbar, and
        // the cancel button reverses the swap.
        lbegin = (RelativeLayout) view.findViewById(R.id.begin);
        rbar = (RelativeLayout) view.findViewById(R.id.marthon_bar_layout);
        // name holds the search word. HttpTool_ sends its text as the name parameter on every
        // request.
        name = (TextView) view.findViewById(R.id.marathon_edit_text);
        mcancle = (Button) view.findViewById(R.id.cancel_button);
        mcancle.setOnClickListener(this);
        // tip shows the row count of the latest response and is hidden again by changeTip 2000 ms
        // later.
        tip = (TextView) view.findViewById(R.id.tip);
        // The first fetch has to come after every findViewById above. HttpTool_ reads outs,
        // project, time, area and name, and its callback writes tip, so calling it earlier would
        // hit null fields. isPull is false and pageNo is still 1, so page 1 replaces the empty
        // list.
        HttpTool_(false);
        return view;
    }

    /**
     * Ends both the header refresh animation and the footer load-more animation, whichever gesture
     * started. It stamps the header with a fixed text rather than a clock time.
     */
    private void onLoad() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
        mListView.setRefreshTime("刚刚");
    }

    /**
     * Waits 2000 ms on mHandler, then stops the indicators and reloads from page 1 with the
     * current filters, replacing the rows.
     */
    @Override
    public void onRefresh() {
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // Pre-increment: the first refresh takes refreshCnt from 0 to 1 and sets start to
                // 1, the next one sets 2, and so on.
                start = ++refreshCnt;
                // Reset before the fetch so the request asks for page 1. With isPull false, the
                // Success callback clears entities before adding that page.
                pageNo = 1;
                // onLoad runs before the request is sent, so the spinner stops at the 2 s mark
                // however long the server takes.
                onLoad();
                HttpTool_(false);
                // Runs before the asynchronous response arrives, so it only redraws the current
                // rows. New data appears through the notify in the Success callback.
                listViewAdapter.notifyDataSetChanged();
            }
        }, 2000);
    }

    /**
     * Waits 2000 ms, then asks for the page held in pageNo and appends it. Nothing resets pageNo
     * here; it relies on the last successful response having advanced it.
     */
    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                onLoad();
                // isPull true keeps the rows already in entities. Example: with pageNo 3 after two
                // successful pages, this sends pageNo 3; on success it adds that page after the
                // first two and moves pageNo to 4.
                HttpTool_(true);
                listViewAdapter.notifyDataSetChanged();
            }
        }, 2000);
    }

    /**
     * Single click dispatcher. Each of the four title cases builds a popup whose items depend on
     * the cell's current label: the default label offers every choice, and any other label offers
     * all plus the remaining choices. Every menu pick writes the label, resets pageNo to 1 and
     * refetches with isPull false, replacing the list. The annotation covers View.setBackground
     * (API 16) used on the arrows.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onClick(View v) {
        // Shared by the status, project and area cases. The month case uses its own
        // List<PopupMenuTime.MenuItem> because it builds a different popup type.
        List<PopupMenu.MenuItem> items;
        switch (v.getId()) {
            // Cancelling the search clears the word, shows lbegin again and reloads page 1. All
            // following requests send an empty name.
            case R.id.cancel_button:
                // TextView treats null as empty text. getText().toString() then returns "", and
                // HttpTool_ sends name as an empty string.
                name.setText(null);
                rbar.setVisibility(View.GONE);
                lbegin.setVisibility(View.VISIBLE);
                pageNo = 1;
                HttpTool_(false);
                listViewAdapter.notifyDataSetChanged();
                break;
            // Opens NoticeActivity with no extras and expects no result.
            case R.id.news:
                Intent intent = new Intent(getActivity(),NoticeActivity.class);
                startActivity(intent);
                break;
            case R.id.search:
                Intent intent3 = new Intent(getActivity(), SearchEventActivity.class);
                // The chosen word comes back through onActivityResult under SEARCH_WORD_REQUEST.
                // Starting through the fragment routes the result to this fragment's own
                // onActivityResult.
                startActivityForResult(intent3, SEARCH_WORD_REQUEST);
                // overridePendingTransition only affects the transition when it is called right
                // after the activity is started, so it has to follow startActivityForResult
                // directly.
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            // Status filter. HttpTool_ maps five label literals to status 0 to 4. The blocks below
            // choose the menu items by comparing the current label against those five literals and
            // the default one.
            case R.id.main_title_outs:
                final PopupMenu popupOuts = new PopupMenu(getActivity());
                // Default label: five status choices and no all item, since no status is set yet.
                if (outs.getText().toString().equals("赛况")) {
                    items = new ArrayList<>();
                    items.add(new PopupMenu.MenuItem(R.string.underway, R.drawable.ic_launcher));
                    items.add(new PopupMenu.MenuItem(R.string.NotStarted, R.drawable.ic_launcher));
                    items.add(new PopupMenu.MenuItem(R.string.starts, R.drawable.ic_launcher));
                    items.add(new PopupMenu.MenuItem(R.string.action, R.drawable.ic_launcher));
                    items.add(new PopupMenu.MenuItem(R.string.ends, R.drawable.ic_launcher));
                    popupOuts.setMenuItems(items);
                    popupOuts.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public void onMenuItemClick(PopupMenu.MenuItem item) {
                            // Each pick writes its string resource into outs. HttpTool_ later
                            // turns that text back into a status code, so each resource's text has
                            // to equal one of the literals it compares.
                            switch (item.titleResId) {
                                case R.string.starts:
                                    outs.setText(R.string.starts);
                                    break;
                                case R.string.NotStarted:
                                    outs.setText(R.string.NotStarted);
                                    break;
                                case R.string.underway:
                                    outs.setText(R.string.underway);
                                    break;
                                case R.string.action:
                                    outs.setText(R.string.action);
                                    break;
                                case R.string.ends:
                                    outs.setText(R.string.ends);
                                    break;
                            }
                            // Order here is notify (which redraws the current rows) and then
                            // fetch. The new page replaces the rows only when Success runs.
                            pageNo = 1;
                            listViewAdapter.notifyDataSetChanged();
                            HttpTool_(false);
                        }
                    });
                }
                // Label that HttpTool_ maps to status 1. The menu offers all in place of
                // R.string.underway, so the active choice is not offered again.
                if (outs.getText().toString().equals("报名进行中")) {
                    items = new ArrayList<>();
                    items.add(new PopupMenu.MenuItem(R.string.all, R.drawable.ic_launcher));
                    items.add(new PopupMenu.MenuItem(R.string.NotStarted, R.drawable.ic_launcher));
                    items.add(new PopupMenu.MenuItem(R.string.starts, R.drawable.ic_launcher));
                    items.add(new PopupMenu.MenuItem(R.string.action, R.drawable.ic_launcher));
                    items.add(new PopupMenu.MenuItem(R.string.ends, R.drawable.ic_launcher));
                    popupOuts.setMenuItems(items);
                    popupOuts.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public void onMenuItemClick(PopupMenu.MenuItem item) {
                            switch (item.titleResId) {
                                case R.string.all:
                                    // all writes R.string.outs. If that text matches none of the
                                    // five status literals, HttpTool_ keeps outsType at 100 and
                                    // sends no status key.
                                    outs.setText(R.string.outs);
                                    break;
                                case R.string.starts:
                                    outs.setText(R.string.starts);
                                    break;
                                case R.string.NotStarted:
                                    outs.setText(R.string.NotStarted);
                                    break;
                                case R.string.action:
                                    outs.setText(R.string.action);
                                    break;
                                case R.string.ends:
                                    outs.setText(R.string.ends);
                                    break;
                            }
                            pageNo = 1;
                            listViewAdapter.notifyDataSetChanged();
                            HttpTool_(false);
                        }
                    });
                }
                // Label that HttpTool_ maps to status 0. The menu offers all plus every status
                // item except R.string.NotStarted.
                if (outs.getText().toString().equals("报名未开始")) {
                    items = new ArrayList<>();
                    items.add(new PopupMenu.MenuItem(R.string.all, R.drawable.ic_launcher));
                    items.add(new PopupMenu.MenuItem(R.string.underway, R.drawable.ic_launcher));
                    items.add(new PopupMenu.MenuItem(R.string.starts, R.drawable.ic_launcher));
                    items.add(new PopupMenu.MenuItem(R.string.action, R.drawable.ic_launcher));
                    items.add(new PopupMenu.MenuItem(R.string.ends, R.drawable.ic_launcher));
                    popupOuts.setMenuItems(items);
                    popupOuts.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public void onMenuItemClick(PopupMenu.MenuItem item) {
                            switch (item.titleResId) {
                                case R.string.all:
                                    // Same reset as the other all items. The next request drops
                                    // the status key as long as the R.string.outs text is not a
                                    // status literal.
                                    outs.setText(R.string.outs);
                                    break;
                                case R.string.starts:
                                    outs.setText(R.string.starts);
                                    break;
                                case R.string.underway:
                                    outs.setText(R.string.underway);
                                    break;
                                case R.string.action:
                                    outs.setText(R.string.action);
                                    break;
                                case R.string.ends:
                                    outs.setText(R.string.ends);
                                    break;
                            }
                            pageNo = 1;
                            listViewAdapter.notifyDataSetChanged();
                            HttpTool_(false);
                        }
                    });
                }
                // Label that HttpTool_ maps to status 2. The menu offers all plus every status
                // item except R.string.starts.
                if (outs.getText().toString().equals("即将开赛")) {
                    items = new ArrayList<>();
                    items.add(new PopupMenu.MenuItem(R.string.all, R.drawable.ic_launcher));
                    items.add(new PopupMenu.MenuItem(R.string.underway, R.drawable.ic_launcher));
                    items.add(new PopupMenu.MenuItem(R.string.NotStarted, R.drawable.ic_launcher));
                    items.add(new PopupMenu.MenuItem(R.string.action, R.drawable.ic_launcher));
                    items.add(new PopupMenu.MenuItem(R.string.ends, R.drawable.ic_launcher));
                    popupOuts.setMenuItems(items);
                    popupOuts.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public void onMenuItemClick(PopupMenu.MenuItem item) {
                            switch (item.titleResId) {
                                case R.string.all:
                                    outs.setText(R.string.outs);
                                    break;
                                case R.string.NotStarted:
                                    outs.setText(R.string.NotStarted);
                                    break;
                                case R.string.underway:
                                    outs.setText(R.string.underway);
                                    break;
                                case R.string.action:
                                    outs.setText(R.string.action);
                                    break;
                                case R.string.ends:
                                    outs.setText(R.string.ends);
                                    break;
                            }
                            pageNo = 1;
                            listViewAdapter.notifyDataSetChanged();
                            HttpTool_(false);
                        }
                    });
                }
                // Label that HttpTool_ maps to status 3. The menu offers all plus every status
                // item except R.string.action.
                if (outs.getText().toString().equals("赛事进行中")) {
                    items = new ArrayList<>();
                    items.add(new PopupMenu.MenuItem(R.string.all, R.drawable.ic_launcher));
                    items.add(new PopupMenu.MenuItem(R.string.underway, R.drawable.ic_launcher));
                    items.add(new PopupMenu.MenuItem(R.string.NotStarted, R.drawable.ic_launcher));
                    items.add(new PopupMenu.MenuItem(R.string.starts, R.drawable.ic_launcher));
                    items.add(new PopupMenu.MenuItem(R.string.ends, R.drawable.ic_launcher));
                    popupOuts.setMenuItems(items);
                    popupOuts.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public void onMenuItemClick(PopupMenu.MenuItem item) {
                            switch (item.titleResId) {
                                case R.string.all:
                                    outs.setText(R.string.outs);
                                    break;
                                case R.string.NotStarted:
                                    outs.setText(R.string.NotStarted);
                                    break;
                                case R.string.underway:
                                    outs.setText(R.string.underway);
                                    break;
                                case R.string.starts:
                                    outs.setText(R.string.starts);
                                    break;
                                case R.string.ends:
                                    outs.setText(R.string.ends);
                                    break;
                            }
                            pageNo = 1;
                            listViewAdapter.notifyDataSetChanged();
                            HttpTool_(false);
                        }
                    });
                }
                // Label that HttpTool_ maps to status 4. The menu offers all plus every status
                // item except R.string.ends. If outs matches none of the six literals tested, no
                // block runs and the popup is shown without items or a click listener set here.
                if (outs.getText().toString().equals("赛事已完成")) {
                    items = new ArrayList<>();
                    items.add(new PopupMenu.MenuItem(R.string.all, R.drawable.ic_launcher));
                    items.add(new PopupMenu.MenuItem(R.string.underway, R.drawable.ic_launcher));
                    items.add(new PopupMenu.MenuItem(R.string.NotStarted, R.drawable.ic_launcher));
                    items.add(new PopupMenu.MenuItem(R.string.starts, R.drawable.ic_launcher));
                    items.add(new PopupMenu.MenuItem(R.string.action, R.drawable.ic_launcher));
                    popupOuts.setMenuItems(items);
                    popupOuts.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public void onMenuItemClick(PopupMenu.MenuItem item) {
                            switch (item.titleResId) {
                                case R.string.all:
                                    outs.setText(R.string.outs);
                                    break;
                                case R.string.NotStarted:
                                    outs.setText(R.string.NotStarted);
                                    break;
                                case R.string.underway:
                                    outs.setText(R.string.underway);
                                    break;
                                case R.string.starts:
                                    outs.setText(R.string.starts);
                                    break;
                                case R.string.action:
                                    outs.setText(R.string.action);
                                    break;
                            }
                            pageNo = 1;
                            listViewAdapter.notifyDataSetChanged();
                            HttpTool_(false);
                        }
                    });
                }
                // Anchored under the tapped title cell with zero offsets. The arrow is flipped up
                // only when the popup reports that it is actually showing.
                popupOuts.showAsDropDown(v, 0, 0);
                if (popupOuts.isShowing()) {
                    outsArraw.setBackground(getActivity().getResources().getDrawable(R.drawable.array_up));
                }
                // Registered after showAsDropDown but still effective, because dismissal happens
                // later on a user action. It calls getActivity() at that moment, so it depends on
                // the fragment still being attached.
                popupOuts.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        outsArraw.setBackground(getActivity().getResources().getDrawable(R.drawable.array_down));
                    }
                });
                break;
            // Project filter. HttpTool_ sends the label text itself as entryType, except for the
            // literal tested first, which it turns into an empty entryType.
            case R.id.main_title_project:
                PopupMenu popupProject = new PopupMenu(getActivity());
                // Default label: four project choices and no all item.
                if (project.getText().toString().equals("项目")) {
                    items = new ArrayList<>();
                    items.add(new PopupMenu.MenuItem(R.string.whole, R.drawable.ic_launcher));
                    items.add(new PopupMenu.MenuItem(R.string.half, R.drawable.ic_launcher));
                    items.add(new PopupMenu.MenuItem(R.string.mini, R.drawable.ic_launcher));
                    items.add(new PopupMenu.MenuItem(R.string.more, R.drawable.ic_launcher));
                    popupProject.setMenuItems(items);
                    popupProject.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public void onMenuItemClick(PopupMenu.MenuItem item) {
                            switch (item.titleResId) {
                                // The resource text written here is exactly what goes out as
                                // entryType on the next request.
                                case R.string.whole:
                                    project.setText(R.string.whole);
                                    break;
                                case R.string.half:
                                    project.setText(R.string.half);
                                    break;
                                case R.string.mini:
                                    project.setText(R.string.mini);
                                    break;
                                case R.string.more:
                                    project.setText(R.string.more);
                                    break;
                            }
                            // Here the fetch is issued before the notify. Both orders behave the
                            // same, because the new rows only arrive in the asynchronous callback.
                            pageNo = 1;
                            HttpTool_(false);
                            listViewAdapter.notifyDataSetChanged();
                        }
                    });
                }
                // Menu built when the label equals this literal: all plus every project item
                // except R.string.whole.
                if (project.getText().toString().equals("全马")) {
                    items = new ArrayList<PopupMenu.MenuItem>();
                    List<PopupMenu.MenuItem> items0;
                    items0 = new ArrayList<PopupMenu.MenuItem>();
                    items.add(new PopupMenu.MenuItem(R.string.all, R.drawable.ic_launcher));
                    items.add(new PopupMenu.MenuItem(R.string.half, R.drawable.ic_launcher));
                    items.add(new PopupMenu.MenuItem(R.string.mini, R.drawable.ic_launcher));
                    items.add(new PopupMenu.MenuItem(R.string.more, R.drawable.ic_launcher));
                    popupProject.setMenuItems(items);
                    popupProject.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public void onMenuItemClick(PopupMenu.MenuItem item) {
                            switch (item.titleResId) {
                                case R.string.all:
                                    // all writes R.string.project. entryType becomes empty again
                                    // only if that text equals the literal HttpTool_ compares
                                    // against; otherwise the text itself is sent.
                                    project.setText(R.string.project);
                                    break;
                                case R.string.half:
                                    project.setText(R.string.half);
                                    break;
                                case R.string.mini:
                                    project.setText(R.string.mini);
                                    break;
                                case R.string.more:
                                    project.setText(R.string.more);
                                    break;
                            }
                            pageNo = 1;
                            HttpTool_(false);
                            listViewAdapter.notifyDataSetChanged();
                        }
                    });
                }
                // Menu for this label: all plus every project item except R.string.half.
                if (project.getText().toString().equals("半马")) {
                    items = new ArrayList<PopupMenu.MenuItem>();
                    List<PopupMenu.MenuItem> items0;
                    items0 = new ArrayList<PopupMenu.MenuItem>();
                    items.add(new PopupMenu.MenuItem(R.string.all, R.drawable.ic_launcher));
                    items.add(new PopupMenu.MenuItem(R.string.whole, R.drawable.ic_launcher));
                    items.add(new PopupMenu.MenuItem(R.string.mini, R.drawable.ic_launcher));
                    items.add(new PopupMenu.MenuItem(R.string.more, R.drawable.ic_launcher));
                    popupProject.setMenuItems(items);
                    popupProject.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public void onMenuItemClick(PopupMenu.MenuItem item) {
                            switch (item.titleResId) {
                                case R.string.all:
                                    project.setText(R.string.project);
                                    break;
                                case R.string.whole:
                                    project.setText(R.string.whole);
                                    break;
                                case R.string.mini:
                                    project.setText(R.string.mini);
                                    break;
                                case R.string.more:
                                    project.setText(R.string.more);
                                    break;
                            }
                            pageNo = 1;
                            HttpTool_(false);
                            listViewAdapter.notifyDataSetChanged();
                        }
                    });
                }
                // Menu for this label: all plus every project item except R.string.mini. The
                // switch below matches resource ids, so its case order has no effect.
                if (project.getText().toString().equals("迷你")) {
                    items = new ArrayList<PopupMenu.MenuItem>();
                    List<PopupMenu.MenuItem> items0;
                    items0 = new ArrayList<PopupMenu.MenuItem>();
                    items.add(new PopupMenu.MenuItem(R.string.all, R.drawable.ic_launcher));
                    items.add(new PopupMenu.MenuItem(R.string.whole, R.drawable.ic_launcher));
                    items.add(new PopupMenu.MenuItem(R.string.half, R.drawable.ic_launcher));
                    items.add(new PopupMenu.MenuItem(R.string.more, R.drawable.ic_launcher));
                    popupProject.setMenuItems(items);
                    popupProject.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public void onMenuItemClick(PopupMenu.MenuItem item) {
                            switch (item.titleResId) {
                                case R.string.all:
                                    project.setText(R.string.project);
                                    break;
                                case R.string.whole:
                                    project.setText(R.string.whole);
                                    break;
                                case R.string.more:
                                    project.setText(R.string.more);
                                    break;
                                case R.string.half:
                                    project.setText(R.string.half);
                                    break;
                            }
                            pageNo = 1;
                            HttpTool_(false);
                            listViewAdapter.notifyDataSetChanged();
                        }
                    });
                }
                // Menu for this label: all plus every project item except R.string.more.
                if (project.getText().toString().equals("其他")) {
                    items = new ArrayList<PopupMenu.MenuItem>();
                    List<PopupMenu.MenuItem> items0;
                    items0 = new ArrayList<PopupMenu.MenuItem>();
                    items.add(new PopupMenu.MenuItem(R.string.all, R.drawable.ic_launcher));
                    items.add(new PopupMenu.MenuItem(R.string.whole, R.drawable.ic_launcher));
                    items.add(new PopupMenu.MenuItem(R.string.half, R.drawable.ic_launcher));
                    items.add(new PopupMenu.MenuItem(R.string.mini, R.drawable.ic_launcher));
                    popupProject.setMenuItems(items);
                    popupProject.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public void onMenuItemClick(PopupMenu.MenuItem item) {
                            switch (item.titleResId) {
                                case R.string.all:
                                    project.setText(R.string.project);
                                    break;
                                case R.string.whole:
                                    project.setText(R.string.whole);
                                    break;
                                case R.string.half:
                                    project.setText(R.string.half);
                                    break;
                                case R.string.mini:
                                    project.setText(R.string.mini);
                                    break;
                            }
                            pageNo = 1;
                            HttpTool_(false);
                            listViewAdapter.notifyDataSetChanged();
                        }
                    });
                }
                // Same show-and-arrow sequence as the status popup, using projectArraw.
                popupProject.showAsDropDown(v, 0, 0);
                if (popupProject.isShowing()) {
                    projectArraw.setBackground(getActivity().getResources().getDrawable(R.drawable.array_up));
                }
                popupProject.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        projectArraw.setBackground(getActivity().getResources().getDrawable(R.drawable.array_down));
                    }
                });
                break;
            // Area filter. The label text itself becomes the area parameter, except for the
            // default literal, which becomes an empty string. Besides the presets, an address
            // picked in MainAddress can become the label.
            case R.id.main_title_area:
                PopupMenu popupArea = new PopupMenu(getActivity());
                // Default label: five presets plus other. Picking other opens MainAddress instead
                // of writing the label.
                if (area.getText().toString().equals("区域")) {
                    items = new ArrayList();
                    items.add(new PopupMenu.MenuItem(R.string.bj, R.drawable.ic_launcher));
                    items.add(new PopupMenu.MenuItem(R.string.sh, R.drawable.ic_launcher));
                    items.add(new PopupMenu.MenuItem(R.string.gd, R.drawable.ic_launcher));
                    items.add(new PopupMenu.MenuItem(R.string.zj, R.drawable.ic_launcher));
                    items.add(new PopupMenu.MenuItem(R.string.hw, R.drawable.ic_launcher));
                    items.add(new PopupMenu.MenuItem(R.string.other, R.drawable.ic_launcher));
                    popupArea.setMenuItems(items);
                    popupArea.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public void onMenuItemClick(PopupMenu.MenuItem item) {
                            switch (item.titleResId) {
                                case R.string.bj:
                                    area.setText(R.string.bj);
                                    break;
                                case R.string.sh:
                                    area.setText(R.string.sh);
                                    break;
                                case R.string.gd:
                                    area.setText(R.string.gd);
                                    break;
                                case R.string.zj:
                                    area.setText(R.string.zj);
                                    break;
                                case R.string.hw:
                                    area.setText(R.string.hw);
                                    break;
                                // Starts MainAddress for a result, then falls through to the reset
                                // and fetch below with the area label unchanged. When the picker
                                // returns, onActivityResult writes the address and fetches again
                                // from page 1.
                                case R.string.other:
                                    Intent intent2 = new Intent(getActivity(), MainAddress.class);
                                    startActivityForResult(intent2, GET_ADDRESS);
                                    break;
                            }
                            // Runs for every pick, including other. Choosing other therefore
                            // issues one request with the old area before the picker's result
                            // triggers a second one.
                            pageNo = 1;
                            HttpTool_(false);
                            listViewAdapter.notifyDataSetChanged();
                        }
                    });
                }
                // Label equal to this preset literal: all plus every other preset and other,
                // omitting R.string.bj. all restores R.string.area, which sends an empty area only
                // if its text equals the default literal that HttpTool_ checks.
                if (area.getText().toString().equals("北京")) {
                    items = new ArrayList();
                    items.add(new PopupMenu.MenuItem(R.string.all, R.drawable.ic_launcher));
                    items.add(new PopupMenu.MenuItem(R.string.sh, R.drawable.ic_launcher));
                    items.add(new PopupMenu.MenuItem(R.string.gd, R.drawable.ic_launcher));
                    items.add(new PopupMenu.MenuItem(R.string.zj, R.drawable.ic_launcher));
                    items.add(new PopupMenu.MenuItem(R.string.hw, R.drawable.ic_launcher));
                    items.add(new PopupMenu.MenuItem(R.string.other, R.drawable.ic_launcher));
                    popupArea.setMenuItems(items);
                    popupArea.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public void onMenuItemClick(PopupMenu.MenuItem item) {
                            switch (item.titleResId) {
                                case R.string.all:
                                    area.setText(R.string.area);
                                    break;
                                case R.string.sh:
                                    area.setText(R.string.sh);
                                    break;
                                case R.string.gd:
                                    area.setText(R.string.gd);
                                    break;
                                case R.string.zj:
                                    area.setText(R.string.zj);
                                    break;
                                case R.string.hw:
                                    area.setText(R.string.hw);
                                    break;
                                case R.string.other:
                                    Intent intent2 = new Intent(getActivity(), MainAddress.class);
                                    startActivityForResult(intent2, GET_ADDRESS);
                                    break;
                            }
                            pageNo = 1;
                            HttpTool_(false);
                            listViewAdapter.notifyDataSetChanged();
                        }
                    });
                }
                // Same pattern for this preset: all, the remaining presets and other, with
                // R.string.sh left out.
                if (area.getText().toString().equals("上海")) {
                    items = new ArrayList();
                    items.add(new PopupMenu.MenuItem(R.string.all, R.drawable.ic_launcher));
                    items.add(new PopupMenu.MenuItem(R.string.bj, R.drawable.ic_launcher));
                    items.add(new PopupMenu.MenuItem(R.string.gd, R.drawable.ic_launcher));
                    items.add(new PopupMenu.MenuItem(R.string.zj, R.drawable.ic_launcher));
                    items.add(new PopupMenu.MenuItem(R.string.hw, R.drawable.ic_launcher));
                    items.add(new PopupMenu.MenuItem(R.string.other, R.drawable.ic_launcher));
                    popupArea.setMenuItems(items);
                    popupArea.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public void onMenuItemClick(PopupMenu.MenuItem item) {
                            switch (item.titleResId) {
                                case R.string.all:
                                    area.setText(R.string.area);
                                    break;
                                case R.string.bj:
                                    area.setText(R.string.bj);
                                    break;
                                case R.string.gd:
                                    area.setText(R.string.gd);
                                    break;
                                case R.string.zj:
                                    area.setText(R.string.zj);
                                    break;
                                case R.string.hw:
                                    area.setText(R.string.hw);
                                    break;
                                case R.string.other:
                                    Intent intent2 = new Intent(getActivity(), MainAddress.class);
                                    startActivityForResult(intent2, GET_ADDRESS);
                                    break;
                            }
                            pageNo = 1;
                            HttpTool_(false);
                            listViewAdapter.notifyDataSetChanged();
                        }
                    });
                }
                // Same pattern for this preset, with R.string.gd left out. Picking other still
                // goes through MainAddress.
                if (area.getText().toString().equals("广东")) {
                    items = new ArrayList();
                    items.add(new PopupMenu.MenuItem(R.string.all, R.drawable.ic_launcher));
                    items.add(new PopupMenu.MenuItem(R.string.bj, R.drawable.ic_launcher));
                    items.add(new PopupMenu.MenuItem(R.string.sh, R.drawable.ic_launcher));
                    items.add(new PopupMenu.MenuItem(R.string.zj, R.drawable.ic_launcher));
                    items.add(new PopupMenu.MenuItem(R.string.hw, R.drawable.ic_launcher));
                    items.add(new PopupMenu.MenuItem(R.string.other, R.drawable.ic_launcher));
                    popupArea.setMenuItems(items);
                    popupArea.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public void onMenuItemClick(PopupMenu.MenuItem item) {
                            switch (item.titleResId) {
                                case R.string.all:
                                    area.setText(R.string.area);
                                    break;
                                case R.string.bj:
                                    area.setText(R.string.bj);
                                    break;
                                case R.string.sh:
                                    area.setText(R.string.sh);
                                    break;
                                case R.string.zj:
                                    area.setText(R.string.zj);
                                    break;
                                case R.string.hw:
                                    area.setText(R.string.hw);
                                    break;
                                case R.string.other:
                                    Intent intent2 = new Intent(getActivity(), MainAddress.class);
                                    startActivityForResult(intent2, GET_ADDRESS);
                                    break;
                            }
                            pageNo = 1;
                            HttpTool_(false);
                            listViewAdapter.notifyDataSetChanged();
                        }
                    });
                }
                // Same pattern for this preset, with R.string.zj left out.
                if (area.getText().toString().equals("浙江")) {
                    items = new ArrayList();
                    items.add(new PopupMenu.MenuItem(R.string.all, R.drawable.ic_launcher));
                    items.add(new PopupMenu.MenuItem(R.string.bj, R.drawable.ic_launcher));
                    items.add(new PopupMenu.MenuItem(R.string.sh, R.drawable.ic_launcher));
                    items.add(new PopupMenu.MenuItem(R.string.gd, R.drawable.ic_launcher));
                    items.add(new PopupMenu.MenuItem(R.string.hw, R.drawable.ic_launcher));
                    items.add(new PopupMenu.MenuItem(R.string.other, R.drawable.ic_launcher));
                    popupArea.setMenuItems(items);
                    popupArea.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public void onMenuItemClick(PopupMenu.MenuItem item) {
                            switch (item.titleResId) {
                                case R.string.all:
                                    area.setText(R.string.area);
                                    break;
                                case R.string.bj:
                                    area.setText(R.string.bj);
                                    break;
                                case R.string.sh:
                                    area.setText(R.string.sh);
                                    break;
                                case R.string.gd:
                                    area.setText(R.string.gd);
                                    break;
                                case R.string.hw:
                                    area.setText(R.string.hw);
                                    break;
                                case R.string.other:
                                    Intent intent2 = new Intent(getActivity(), MainAddress.class);
                                    startActivityForResult(intent2, GET_ADDRESS);
                                    break;
                            }
                            pageNo = 1;
                            HttpTool_(false);
                            listViewAdapter.notifyDataSetChanged();
                        }
                    });
                }
                // Same pattern for this preset, with R.string.hw left out.
                if (area.getText().toString().equals("海外")) {
                    items = new ArrayList();
                    items.add(new PopupMenu.MenuItem(R.string.all, R.drawable.ic_launcher));
                    items.add(new PopupMenu.MenuItem(R.string.bj, R.drawable.ic_launcher));
                    items.add(new PopupMenu.MenuItem(R.string.sh, R.drawable.ic_launcher));
                    items.add(new PopupMenu.MenuItem(R.string.gd, R.drawable.ic_launcher));
                    items.add(new PopupMenu.MenuItem(R.string.zj, R.drawable.ic_launcher));
                    items.add(new PopupMenu.MenuItem(R.string.other, R.drawable.ic_launcher));
                    popupArea.setMenuItems(items);
                    popupArea.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public void onMenuItemClick(PopupMenu.MenuItem item) {
                            switch (item.titleResId) {
                                case R.string.all:
                                    area.setText(R.string.area);
                                    break;
                                case R.string.bj:
                                    area.setText(R.string.bj);
                                    break;
                                case R.string.sh:
                                    area.setText(R.string.sh);
                                    break;
                                case R.string.gd:
                                    area.setText(R.string.gd);
                                    break;
                                case R.string.zj:
                                    area.setText(R.string.zj);
                                    break;
                                case R.string.other:
                                    Intent intent2 = new Intent(getActivity(), MainAddress.class);
                                    startActivityForResult(intent2, GET_ADDRESS);
                                    break;
                            }
                            pageNo = 1;
                            HttpTool_(false);
                            listViewAdapter.notifyDataSetChanged();
                        }
                    });
                }
                // Reached for every label. For the default or a preset, one of the blocks above
                // has already configured the menu, and items is only replaced by a new empty list
                // that is not passed to the popup. Any other label gets the full seven-item menu
                // in the else branch.
                if (area.getText().toString().equals("北京") ||
                        area.getText().toString().equals("上海") ||
                        area.getText().toString().equals("广东") ||
                        area.getText().toString().equals("浙江") ||
                        area.getText().toString().equals("海外") ||
                        area.getText().toString().equals("区域")) {
                    items = new ArrayList();
                }
                else {
                    // Example: after MainAddress returns an address, area shows that text and none
                    // of the six literals match. This branch then offers all, the five presets and
                    // other again.
                    items = new ArrayList();
                    items.add(new PopupMenu.MenuItem(R.string.all, R.drawable.ic_launcher));
                    items.add(new PopupMenu.MenuItem(R.string.bj, R.drawable.ic_launcher));
                    items.add(new PopupMenu.MenuItem(R.string.sh, R.drawable.ic_launcher));
                    items.add(new PopupMenu.MenuItem(R.string.gd, R.drawable.ic_launcher));
                    items.add(new PopupMenu.MenuItem(R.string.zj, R.drawable.ic_launcher));
                    items.add(new PopupMenu.MenuItem(R.string.hw, R.drawable.ic_launcher));
                    items.add(new PopupMenu.MenuItem(R.string.other, R.drawable.ic_launcher));
                    popupArea.setMenuItems(items);
                    popupArea.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public void onMenuItemClick(PopupMenu.MenuItem item) {
                            switch (item.titleResId) {
                                case R.string.all:
                                    area.setText(R.string.area);
                                    break;
                                case R.string.bj:
                                    area.setText(R.string.bj);
                                    break;
                                case R.string.sh:
                                    area.setText(R.string.sh);
                                    break;
                                case R.string.gd:
                                    area.setText(R.string.gd);
                                    break;
                                case R.string.zj:
                                    area.setText(R.string.zj);
                                    break;
                                case R.string.hw:
                                    area.setText(R.string.hw);
                                    break;
                                case R.string.other:
                                    Intent intent2 = new Intent(getActivity(), MainAddress.class);
                                    startActivityForResult(intent2, GET_ADDRESS);
                                    break;
                            }
                            pageNo = 1;
                            HttpTool_(false);
                            listViewAdapter.notifyDataSetChanged();
                        }
                    });
                }
                // Same show-and-arrow sequence, using areaArraw.
                popupArea.showAsDropDown(v, 0, 0);
                if (popupArea.isShowing()) {
                    areaArraw.setBackground(getActivity().getResources().getDrawable(R.drawable.array_up));
                }
                popupArea.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        areaArraw.setBackground(getActivity().getResources().getDrawable(R.drawable.array_down));
                    }
                });
                break;
            // Month filter, built with PopupMenuTime. HttpTool_ turns the twelve month literals
            // into 1 to 12; any other text sends no month.
            case R.id.main_title_time:
                PopupMenuTime popupTime = new PopupMenuTime(getActivity());

                // Calendar.MONTH is zero-based (January is 0), so in March this yields 2. That is
                // also the index of March in the twelve-item default list.
                int month = Calendar.getInstance().get(Calendar.MONTH);
                // Default label: all twelve months, starting with January, and no all item.
                if (time.getText().toString().equals("时间")) {
                    List<PopupMenuTime.MenuItem> items1 = new ArrayList();
                    items1.add(new PopupMenuTime.MenuItem(R.string.January, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.February, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.March, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.April, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.May, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.June, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.July, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.August, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.September, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.October, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.November, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.December, R.drawable.ic_launcher));
                    popupTime.setMenuItems(items1);
                    // Preselects the current month by index. Only the default block calls it,
                    // since every other block starts with all and its indexes would be one off.
                    popupTime.setSelection(month);
                    popupTime.setOnMenuItemClickListener(new PopupMenuTime.OnMenuItemClickListener() {
                        @Override
                        public void onMenuItemClick(PopupMenuTime.MenuItem item) {
                            // Writes the chosen month resource. HttpTool_ maps that text back to a
                            // number, so R.string.January must read the same as the literal it
                            // compares for 1, and likewise for the other months.
                            switch (item.titleResId) {
                                case R.string.January:
                                    time.setText(R.string.January);
                                    break;
                                case R.string.February:
                                    time.setText(R.string.February);
                                    break;
                                case R.string.March:
                                    time.setText(R.string.March);
                                    break;
                                case R.string.April:
                                    time.setText(R.string.April);
                                    break;
                                case R.string.May:
                                    time.setText(R.string.May);
                                    break;
                                case R.string.June:
                                    time.setText(R.string.June);
                                    break;
                                case R.string.July:
                                    time.setText(R.string.July);
                                    break;
                                case R.string.August:
                                    time.setText(R.string.August);
                                    break;
                                case R.string.September:
                                    time.setText(R.string.September);
                                    break;
                                case R.string.October:
                                    time.setText(R.string.October);
                                    break;
                                case R.string.November:
                                    time.setText(R.string.November);
                                    break;
                                case R.string.December:
                                    time.setText(R.string.December);
                                    break;
                            }
                            pageNo = 1;
                            HttpTool_(false);
                            listViewAdapter.notifyDataSetChanged();
                        }
                    });
                }
                // Label for month 1: all followed by February to December in calendar order. There
                // is no setSelection call, so no row is preselected by this code.
                if (time.getText().toString().equals("1月")) {
                    List<PopupMenuTime.MenuItem> items1 = new ArrayList();
                    items1.add(new PopupMenuTime.MenuItem(R.string.all, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.February, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.March, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.April, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.May, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.June, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.July, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.August, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.September, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.October, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.November, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.December, R.drawable.ic_launcher));
                    popupTime.setMenuItems(items1);
                    popupTime.setOnMenuItemClickListener(new PopupMenuTime.OnMenuItemClickListener() {
                        @Override
                        public void onMenuItemClick(PopupMenuTime.MenuItem item) {
                            // The case order differs from the menu order. The switch matches
                            // resource ids, so reordering cases changes nothing.
                            switch (item.titleResId) {
                                case R.string.February:
                                    time.setText(R.string.February);
                                    break;
                                case R.string.March:
                                    time.setText(R.string.March);
                                    break;
                                case R.string.April:
                                    time.setText(R.string.April);
                                    break;
                                case R.string.all:
                                    // all writes R.string.time. Unless that text is one of the
                                    // month literals, m stays 100 in HttpTool_ and no month key is
                                    // sent.
                                    time.setText(R.string.time);
                                    break;
                                case R.string.May:
                                    time.setText(R.string.May);
                                    break;
                                case R.string.June:
                                    time.setText(R.string.June);
                                    break;
                                case R.string.July:
                                    time.setText(R.string.July);
                                    break;
                                case R.string.August:
                                    time.setText(R.string.August);
                                    break;
                                case R.string.September:
                                    time.setText(R.string.September);
                                    break;
                                case R.string.October:
                                    time.setText(R.string.October);
                                    break;
                                case R.string.November:
                                    time.setText(R.string.November);
                                    break;
                                case R.string.December:
                                    time.setText(R.string.December);
                                    break;
                            }
                            pageNo = 1;
                            HttpTool_(false);
                            listViewAdapter.notifyDataSetChanged();
                        }
                    });
                }
                // Label for month 2: all, then January and March to December, leaving out the
                // current month.
                if (time.getText().toString().equals("2月")) {
                    List<PopupMenuTime.MenuItem> items1 = new ArrayList();
                    items1.add(new PopupMenuTime.MenuItem(R.string.all, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.January, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.March, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.April, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.May, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.June, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.July, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.August, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.September, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.October, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.November, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.December, R.drawable.ic_launcher));
                    popupTime.setMenuItems(items1);
                    popupTime.setOnMenuItemClickListener(new PopupMenuTime.OnMenuItemClickListener() {
                        @Override
                        public void onMenuItemClick(PopupMenuTime.MenuItem item) {
                            switch (item.titleResId) {
                                case R.string.January:
                                    time.setText(R.string.January);
                                    break;
                                case R.string.March:
                                    time.setText(R.string.March);
                                    break;
                                case R.string.April:
                                    time.setText(R.string.April);
                                    break;
                                case R.string.all:
                                    time.setText(R.string.time);
                                    break;
                                case R.string.May:
                                    time.setText(R.string.May);
                                    break;
                                case R.string.June:
                                    time.setText(R.string.June);
                                    break;
                                case R.string.July:
                                    time.setText(R.string.July);
                                    break;
                                case R.string.August:
                                    time.setText(R.string.August);
                                    break;
                                case R.string.September:
                                    time.setText(R.string.September);
                                    break;
                                case R.string.October:
                                    time.setText(R.string.October);
                                    break;
                                case R.string.November:
                                    time.setText(R.string.November);
                                    break;
                                case R.string.December:
                                    time.setText(R.string.December);
                                    break;
                            }
                            pageNo = 1;
                            HttpTool_(false);
                            listViewAdapter.notifyDataSetChanged();
                        }
                    });
                }
                // Label for month 3: all, then every month except March, in calendar order.
                if (time.getText().toString().equals("3月")) {
                    List<PopupMenuTime.MenuItem> items1 = new ArrayList();
                    items1.add(new PopupMenuTime.MenuItem(R.string.all, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.January, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.February, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.April, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.May, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.June, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.July, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.August, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.September, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.October, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.November, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.December, R.drawable.ic_launcher));
                    popupTime.setMenuItems(items1);
                    popupTime.setOnMenuItemClickListener(new PopupMenuTime.OnMenuItemClickListener() {
                        @Override
                        public void onMenuItemClick(PopupMenuTime.MenuItem item) {
                            switch (item.titleResId) {
                                case R.string.January:
                                    time.setText(R.string.January);
                                    break;
                                case R.string.February:
                                    time.setText(R.string.February);
                                    break;
                                case R.string.April:
                                    time.setText(R.string.April);
                                    break;
                                case R.string.all:
                                    time.setText(R.string.time);
                                    break;
                                case R.string.May:
                                    time.setText(R.string.May);
                                    break;
                                case R.string.June:
                                    time.setText(R.string.June);
                                    break;
                                case R.string.July:
                                    time.setText(R.string.July);
                                    break;
                                case R.string.August:
                                    time.setText(R.string.August);
                                    break;
                                case R.string.September:
                                    time.setText(R.string.September);
                                    break;
                                case R.string.October:
                                    time.setText(R.string.October);
                                    break;
                                case R.string.November:
                                    time.setText(R.string.November);
                                    break;
                                case R.string.December:
                                    time.setText(R.string.December);
                                    break;
                            }
                            pageNo = 1;
                            HttpTool_(false);
                            listViewAdapter.notifyDataSetChanged();
                        }
                    });
                }
                // Label for month 4: all, then every month except April.
                if (time.getText().toString().equals("4月")) {
                    List<PopupMenuTime.MenuItem> items1 = new ArrayList();
                    items1.add(new PopupMenuTime.MenuItem(R.string.all, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.January, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.February, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.March, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.May, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.June, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.July, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.August, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.September, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.October, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.November, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.December, R.drawable.ic_launcher));
                    popupTime.setMenuItems(items1);
                    popupTime.setOnMenuItemClickListener(new PopupMenuTime.OnMenuItemClickListener() {
                        @Override
                        public void onMenuItemClick(PopupMenuTime.MenuItem item) {
                            switch (item.titleResId) {
                                case R.string.January:
                                    time.setText(R.string.January);
                                    break;
                                case R.string.February:
                                    time.setText(R.string.February);
                                    break;
                                case R.string.March:
                                    time.setText(R.string.March);
                                    break;
                                case R.string.all:
                                    time.setText(R.string.time);
                                    break;
                                case R.string.May:
                                    time.setText(R.string.May);
                                    break;
                                case R.string.June:
                                    time.setText(R.string.June);
                                    break;
                                case R.string.July:
                                    time.setText(R.string.July);
                                    break;
                                case R.string.August:
                                    time.setText(R.string.August);
                                    break;
                                case R.string.September:
                                    time.setText(R.string.September);
                                    break;
                                case R.string.October:
                                    time.setText(R.string.October);
                                    break;
                                case R.string.November:
                                    time.setText(R.string.November);
                                    break;
                                case R.string.December:
                                    time.setText(R.string.December);
                                    break;
                            }
                            pageNo = 1;
                            HttpTool_(false);
                            listViewAdapter.notifyDataSetChanged();
                        }
                    });
                }
                // Label for month 5: all, then every month except May. Picking any month resets
                // pageNo and replaces the list.
                if (time.getText().toString().equals("5月")) {
                    List<PopupMenuTime.MenuItem> items1 = new ArrayList();
                    items1.add(new PopupMenuTime.MenuItem(R.string.all, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.January, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.February, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.March, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.April, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.June, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.July, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.August, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.September, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.October, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.November, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.December, R.drawable.ic_launcher));
                    popupTime.setMenuItems(items1);
                    popupTime.setOnMenuItemClickListener(new PopupMenuTime.OnMenuItemClickListener() {
                        @Override
                        public void onMenuItemClick(PopupMenuTime.MenuItem item) {
                            switch (item.titleResId) {
                                case R.string.January:
                                    time.setText(R.string.January);
                                    break;
                                case R.string.February:
                                    time.setText(R.string.February);
                                    break;
                                case R.string.March:
                                    time.setText(R.string.March);
                                    break;
                                case R.string.all:
                                    time.setText(R.string.time);
                                    break;
                                case R.string.April:
                                    time.setText(R.string.April);
                                    break;
                                case R.string.June:
                                    time.setText(R.string.June);
                                    break;
                                case R.string.July:
                                    time.setText(R.string.July);
                                    break;
                                case R.string.August:
                                    time.setText(R.string.August);
                                    break;
                                case R.string.September:
                                    time.setText(R.string.September);
                                    break;
                                case R.string.October:
                                    time.setText(R.string.October);
                                    break;
                                case R.string.November:
                                    time.setText(R.string.November);
                                    break;
                                case R.string.December:
                                    time.setText(R.string.December);
                                    break;
                            }
                            pageNo = 1;
                            HttpTool_(false);
                            listViewAdapter.notifyDataSetChanged();
                        }
                    });
                }
                // Label for month 6: all, then every month except June.
                if (time.getText().toString().equals("6月")) {
                    List<PopupMenuTime.MenuItem> items1 = new ArrayList();
                    items1.add(new PopupMenuTime.MenuItem(R.string.all, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.January, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.February, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.March, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.April, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.May, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.July, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.August, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.September, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.October, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.November, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.December, R.drawable.ic_launcher));
                    popupTime.setMenuItems(items1);
                    popupTime.setOnMenuItemClickListener(new PopupMenuTime.OnMenuItemClickListener() {
                        @Override
                        public void onMenuItemClick(PopupMenuTime.MenuItem item) {
                            switch (item.titleResId) {
                                case R.string.January:
                                    time.setText(R.string.January);
                                    break;
                                case R.string.February:
                                    time.setText(R.string.February);
                                    break;
                                case R.string.March:
                                    time.setText(R.string.March);
                                    break;
                                case R.string.all:
                                    time.setText(R.string.time);
                                    break;
                                case R.string.April:
                                    time.setText(R.string.April);
                                    break;
                                case R.string.May:
                                    time.setText(R.string.May);
                                    break;
                                case R.string.July:
                                    time.setText(R.string.July);
                                    break;
                                case R.string.August:
                                    time.setText(R.string.August);
                                    break;
                                case R.string.September:
                                    time.setText(R.string.September);
                                    break;
                                case R.string.October:
                                    time.setText(R.string.October);
                                    break;
                                case R.string.November:
                                    time.setText(R.string.November);
                                    break;
                                case R.string.December:
                                    time.setText(R.string.December);
                                    break;
                            }
                            pageNo = 1;
                            HttpTool_(false);
                            listViewAdapter.notifyDataSetChanged();
                        }
                    });
                }
                // Label for month 7: all, then every month except July.
                if (time.getText().toString().equals("7月")) {
                    List<PopupMenuTime.MenuItem> items1 = new ArrayList();
                    items1.add(new PopupMenuTime.MenuItem(R.string.all, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.January, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.February, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.March, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.April, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.May, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.June, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.August, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.September, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.October, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.November, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.December, R.drawable.ic_launcher));
                    popupTime.setMenuItems(items1);
                    popupTime.setOnMenuItemClickListener(new PopupMenuTime.OnMenuItemClickListener() {
                        @Override
                        public void onMenuItemClick(PopupMenuTime.MenuItem item) {
                            switch (item.titleResId) {
                                case R.string.January:
                                    time.setText(R.string.January);
                                    break;
                                case R.string.February:
                                    time.setText(R.string.February);
                                    break;
                                case R.string.March:
                                    time.setText(R.string.March);
                                    break;
                                case R.string.all:
                                    time.setText(R.string.time);
                                    break;
                                case R.string.April:
                                    time.setText(R.string.April);
                                    break;
                                case R.string.May:
                                    time.setText(R.string.May);
                                    break;
                                case R.string.June:
                                    time.setText(R.string.June);
                                    break;
                                case R.string.August:
                                    time.setText(R.string.August);
                                    break;
                                case R.string.September:
                                    time.setText(R.string.September);
                                    break;
                                case R.string.October:
                                    time.setText(R.string.October);
                                    break;
                                case R.string.November:
                                    time.setText(R.string.November);
                                    break;
                                case R.string.December:
                                    time.setText(R.string.December);
                                    break;
                            }
                            pageNo = 1;
                            HttpTool_(false);
                            listViewAdapter.notifyDataSetChanged();
                        }
                    });
                }
                // Label for month 8: all, then every month except August.
                if (time.getText().toString().equals("8月")) {
                    List<PopupMenuTime.MenuItem> items1 = new ArrayList();
                    items1.add(new PopupMenuTime.MenuItem(R.string.all, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.January, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.February, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.March, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.April, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.May, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.June, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.July, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.September, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.October, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.November, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.December, R.drawable.ic_launcher));
                    popupTime.setMenuItems(items1);
                    popupTime.setOnMenuItemClickListener(new PopupMenuTime.OnMenuItemClickListener() {
                        @Override
                        public void onMenuItemClick(PopupMenuTime.MenuItem item) {
                            // April is placed before February here. Each case matches a single
                            // resource id, so this order does not matter.
                            switch (item.titleResId) {
                                case R.string.January:
                                    time.setText(R.string.January);
                                    break;
                                case R.string.April:
                                    time.setText(R.string.April);
                                    break;
                                case R.string.February:
                                    time.setText(R.string.February);
                                    break;
                                case R.string.March:
                                    time.setText(R.string.March);
                                    break;
                                case R.string.all:
                                    time.setText(R.string.time);
                                    break;
                                case R.string.June:
                                    time.setText(R.string.June);
                                    break;
                                case R.string.May:
                                    time.setText(R.string.May);
                                    break;
                                case R.string.July:
                                    time.setText(R.string.July);
                                    break;
                                case R.string.September:
                                    time.setText(R.string.September);
                                    break;
                                case R.string.October:
                                    time.setText(R.string.October);
                                    break;
                                case R.string.November:
                                    time.setText(R.string.November);
                                    break;
                                case R.string.December:
                                    time.setText(R.string.December);
                                    break;
                            }
                            pageNo = 1;
                            HttpTool_(false);
                            listViewAdapter.notifyDataSetChanged();
                        }
                    });
                }
                // Label for month 9: all, then every month except September.
                if (time.getText().toString().equals("9月")) {
                    List<PopupMenuTime.MenuItem> items1 = new ArrayList();
                    items1.add(new PopupMenuTime.MenuItem(R.string.all, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.January, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.February, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.March, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.April, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.May, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.June, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.July, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.August, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.October, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.November, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.December, R.drawable.ic_launcher));
                    popupTime.setMenuItems(items1);
                    popupTime.setOnMenuItemClickListener(new PopupMenuTime.OnMenuItemClickListener() {
                        @Override
                        public void onMenuItemClick(PopupMenuTime.MenuItem item) {
                            switch (item.titleResId) {
                                case R.string.January:
                                    time.setText(R.string.January);
                                    break;
                                case R.string.February:
                                    time.setText(R.string.February);
                                    break;
                                case R.string.March:
                                    time.setText(R.string.March);
                                    break;
                                case R.string.all:
                                    time.setText(R.string.time);
                                    break;
                                case R.string.April:
                                    time.setText(R.string.April);
                                    break;
                                case R.string.May:
                                    time.setText(R.string.May);
                                    break;
                                case R.string.June:
                                    time.setText(R.string.June);
                                    break;
                                case R.string.July:
                                    time.setText(R.string.July);
                                    break;
                                case R.string.August:
                                    time.setText(R.string.August);
                                    break;
                                case R.string.October:
                                    time.setText(R.string.October);
                                    break;
                                case R.string.November:
                                    time.setText(R.string.November);
                                    break;
                                case R.string.December:
                                    time.setText(R.string.December);
                                    break;
                            }
                            pageNo = 1;
                            HttpTool_(false);
                            listViewAdapter.notifyDataSetChanged();
                        }
                    });
                }
                // Label for month 10: all, then every month except October.
                if (time.getText().toString().equals("10月")) {
                    List<PopupMenuTime.MenuItem> items1 = new ArrayList();
                    items1.add(new PopupMenuTime.MenuItem(R.string.all, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.January, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.February, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.March, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.April, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.May, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.June, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.July, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.August, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.September, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.November, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.December, R.drawable.ic_launcher));
                    popupTime.setMenuItems(items1);
                    popupTime.setOnMenuItemClickListener(new PopupMenuTime.OnMenuItemClickListener() {
                        @Override
                        public void onMenuItemClick(PopupMenuTime.MenuItem item) {
                            switch (item.titleResId) {
                                case R.string.January:
                                    time.setText(R.string.January);
                                    break;
                                case R.string.April:
                                    time.setText(R.string.April);
                                    break;
                                case R.string.February:
                                    time.setText(R.string.February);
                                    break;
                                case R.string.March:
                                    time.setText(R.string.March);
                                    break;
                                case R.string.all:
                                    time.setText(R.string.time);
                                    break;
                                case R.string.June:
                                    time.setText(R.string.June);
                                    break;
                                case R.string.May:
                                    time.setText(R.string.May);
                                    break;
                                case R.string.July:
                                    time.setText(R.string.July);
                                    break;
                                case R.string.August:
                                    time.setText(R.string.August);
                                    break;
                                case R.string.September:
                                    time.setText(R.string.September);
                                    break;
                                case R.string.November:
                                    time.setText(R.string.November);
                                    break;
                                case R.string.December:
                                    time.setText(R.string.December);
                                    break;
                            }
                            pageNo = 1;
                            HttpTool_(false);
                            listViewAdapter.notifyDataSetChanged();
                        }
                    });
                }
                // Label for month 11: all, then every month except November.
                if (time.getText().toString().equals("11月")) {
                    List<PopupMenuTime.MenuItem> items1 = new ArrayList();
                    items1.add(new PopupMenuTime.MenuItem(R.string.all, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.January, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.February, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.March, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.April, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.May, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.June, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.July, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.August, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.September, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.October, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.December, R.drawable.ic_launcher));
                    popupTime.setMenuItems(items1);
                    popupTime.setOnMenuItemClickListener(new PopupMenuTime.OnMenuItemClickListener() {
                        @Override
                        public void onMenuItemClick(PopupMenuTime.MenuItem item) {
                            switch (item.titleResId) {
                                case R.string.January:
                                    time.setText(R.string.January);
                                    break;
                                case R.string.April:
                                    time.setText(R.string.April);
                                    break;
                                case R.string.all:
                                    time.setText(R.string.time);
                                    break;
                                case R.string.February:
                                    time.setText(R.string.February);
                                    break;
                                case R.string.March:
                                    time.setText(R.string.March);
                                    break;
                                case R.string.June:
                                    time.setText(R.string.June);
                                    break;
                                case R.string.May:
                                    time.setText(R.string.May);
                                    break;
                                case R.string.July:
                                    time.setText(R.string.July);
                                    break;
                                case R.string.August:
                                    time.setText(R.string.August);
                                    break;
                                case R.string.September:
                                    time.setText(R.string.September);
                                    break;
                                case R.string.October:
                                    time.setText(R.string.October);
                                    break;
                                case R.string.December:
                                    time.setText(R.string.December);
                                    break;
                            }
                            pageNo = 1;
                            HttpTool_(false);
                            listViewAdapter.notifyDataSetChanged();
                        }
                    });
                }
                // Label for month 12: all, then January to November. If the label matches none of
                // the thirteen literals, the popup is shown without items or a listener set here.
                if (time.getText().toString().equals("12月")) {
                    List<PopupMenuTime.MenuItem> items1 = new ArrayList();
                    items1.add(new PopupMenuTime.MenuItem(R.string.all, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.January, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.February, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.March, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.April, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.May, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.June, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.July, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.August, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.September, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.October, R.drawable.ic_launcher));
                    items1.add(new PopupMenuTime.MenuItem(R.string.November, R.drawable.ic_launcher));
                    popupTime.setMenuItems(items1);
                    popupTime.setOnMenuItemClickListener(new PopupMenuTime.OnMenuItemClickListener() {
                        @Override
                        public void onMenuItemClick(PopupMenuTime.MenuItem item) {
                            switch (item.titleResId) {
                                case R.string.January:
                                    time.setText(R.string.January);
                                    break;
                                case R.string.April:
                                    time.setText(R.string.April);
                                    break;
                                case R.string.February:
                                    time.setText(R.string.February);
                                    break;
                                case R.string.March:
                                    time.setText(R.string.March);
                                    break;
                                case R.string.all:
                                    time.setText(R.string.time);
                                    break;
                                case R.string.June:
                                    time.setText(R.string.June);
                                    break;
                                case R.string.May:
                                    time.setText(R.string.May);
                                    break;
                                case R.string.July:
                                    time.setText(R.string.July);
                                    break;
                                case R.string.August:
                                    time.setText(R.string.August);
                                    break;
                                case R.string.September:
                                    time.setText(R.string.September);
                                    break;
                                case R.string.October:
                                    time.setText(R.string.October);
                                    break;
                                case R.string.November:
                                    time.setText(R.string.November);
                                    break;
                            }
                            pageNo = 1;
                            HttpTool_(false);
                            listViewAdapter.notifyDataSetChanged();
                        }
                    });
                }
                // Same show-and-arrow sequence, using timeArraw.
                popupTime.showAsDropDown(v, 0, 0);
                if (popupTime.isShowing()) {
                    timeArraw.setBackground(getActivity().getResources().getDrawable(R.drawable.array_up));
                }
                popupTime.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        timeArraw.setBackground(getActivity().getResources().getDrawable(R.drawable.array_down));
                    }
                });
                break;
            default:
                break;
        }
    }
    /**
     * Reads the four labels and name and turns them into request parameters. It posts them with
     * pageNo and the stored user's mobile and sessionid, and on success fills entities. isPull
     * false replaces the rows (first load, refresh, filter change, search) and true appends them
     * (load more). A failure leaves everything as it was.
     */
    private void HttpTool_(final boolean isPull) {
        String project1;
        String Text3;
        // 100 is the no-filter sentinel for both values. It lies outside the month range 1 to 12
        // and the status range 0 to 4, and it stays 100 whenever the label matches no literal.
        int m = 100;
        int outsType = 100;

        /***赛况类型0为报名未开始，1为报名进行中，2为即将开赛,3为赛事进行中，4为赛事已完成*/
        if (outs.getText().toString().equals("报名未开始")) {
            outsType = 0;
        }
        else if (outs.getText().toString().equals("报名进行中")) {
            outsType = 1;
        }
        else if (outs.getText().toString().equals("即将开赛")) {
            outsType = 2;
        }
        else if (outs.getText().toString().equals("赛事进行中")) {
            outsType = 3;
        }
        else if (outs.getText().toString().equals("赛事已完成")) {
            outsType = 4;
        }
        // The default literal means no project filter and sends entryType as an empty string. Any
        // other label text is sent verbatim.
        if (project.getText().toString().equals("项目")) {
            project1 = "";
        }
        else {
            project1 = project.getText().toString();
        }
        // Month literals map to 1 to 12; for instance, the seventh test gives m = 7. The default
        // month label or anything unmatched keeps 100.
        if (time.getText().toString().equals("1月")) {
            m = 1;
        }
        else if (time.getText().toString().equals("2月")) {
            m = 2;
        }
        else if (time.getText().toString().equals("3月")) {
            m = 3;
        }
        else if (time.getText().toString().equals("4月")) {
            m = 4;
        }
        else if (time.getText().toString().equals("5月")) {
            m = 5;
        }
        else if (time.getText().toString().equals("6月")) {
            m = 6;
        }
        else if (time.getText().toString().equals("7月")) {
            m = 7;
        }
        else if (time.getText().toString().equals("8月")) {
            m = 8;
        }
        else if (time.getText().toString().equals("9月")) {
            m = 9;
        }
        else if (time.getText().toString().equals("10月")) {
            m = 10;
        }
        else if (time.getText().toString().equals("11月")) {
            m = 11;
        }
        else if (time.getText().toString().equals("12月")) {
            m = 12;
        }
        // The default literal becomes an empty area, while presets and addresses from MainAddress
        // go out as their text. An empty label, as after a null ADDRESS extra, also goes out as an
        // empty string, because it is not the default literal.
        if (area.getText().toString().equals("区域")) {
            Text3 = "";
        }
        else {
            Text3 = area.getText().toString();
        }
        // The credentials are reread on every call, so a changed login is picked up by the next
        // fetch. They are also cached in mobile and sessionid.
        UserEntry userEntry = SharePerferenceUtils.getUser(getActivity());
        mobile = userEntry.getMobilePhone();
        sessionid = userEntry.getSessionId();
        // A new params object each time, so keys from a previous filter, such as status or month,
        // never carry into this request.
        params = new RequestParams();
        // The four branches reduce to one rule. mobile, sessionid, pageNo, entryType, area and
        // name are always sent; status only when outsType is not 100, and month only when m is not
        // 100. Example: status 1 with no month reaches the inner m == 100 test of the last branch
        // and sends status=1 without a month key.
        if (outsType != 100 && m != 100) {
            params.put("mobile", mobile);
            params.put("sessionid", sessionid);
            params.put("pageNo", pageNo);
            params.put("status", outsType);
            params.put("entryType", project1);
            params.put("area", Text3);
            params.put("month", m);
            params.put("name", name.getText().toString());
        }
        else if (outsType == 100) {
            //赛况 全部  月份 全部
            if (m == 100) {
                // Neither status nor month chosen: only the always-sent keys go out.
                params.put("mobile", mobile);
                params.put("sessionid", sessionid);
                params.put("pageNo", pageNo);
                params.put("entryType", project1);
                params.put("area", Text3);
                params.put("name", name.getText().toString());
            }
            //赛况 全部
            else if (m != 100) {
                // No status but a month chosen. The test above always holds here, since m == 100
                // was handled first.
                params.put("mobile", mobile);
                params.put("sessionid", sessionid);
                params.put("pageNo", pageNo);
                params.put("month", m);
                params.put("entryType", project1);
                params.put("area", Text3);
                params.put("name", name.getText().toString());
            }
        }
        else if (outsType != 100) {
            // Status chosen with no month: status is sent and month is left out.
            if (m == 100) {
                params.put("mobile", mobile);
                params.put("sessionid", sessionid);
                params.put("pageNo", pageNo);
                params.put("status", outsType);
                params.put("entryType", project1);
                params.put("area", Text3);
                params.put("name", name.getText().toString());
            }
            else if (m != 100) {
                // Status and month both chosen. This branch is reached only if the first test
                // failed, which cannot happen for these values, so its keys match the first
                // branch.
                params.put("mobile", mobile);
                params.put("sessionid", sessionid);
                params.put("pageNo", pageNo);
                params.put("status", outsType);
                params.put("month", m);
                params.put("entryType", project1);
                params.put("area", Text3);
                params.put("name", name.getText().toString());
            }
        }
        // One list endpoint serves every filter combination; filters and paging travel only in
        // params.
        String strUrl = "http://app.running-app.example/Running/app/mls/getEventList";
        // The callback runs after this method returns. isPull is final so the listener can capture
        // it and choose between replacing and appending.
        HttpTool.postAsynchttp(getActivity(), this.params, "赛事列表", strUrl, new Httpjsonlisntener() {
            @Override
            public void Success(JSONObject response) {
                try {
                    // Starts empty, so a response without eventList adds no rows. With isPull
                    // false it still clears the old ones below.
                    List<EventListItemEntity> list = new ArrayList<EventListItemEntity>();
                    // optJSONArray returns null when the key is missing or not an array. That
                    // skips both the parse and the page advance.
                    JSONArray array = response.optJSONArray("eventList");
                    if (array != null) {
                        // The TypeToken carries the generic List<EventListItemEntity> type that
                        // Gson needs to build typed elements. A parse error jumps to the catch
                        // before entities is touched.
                        list = new Gson().fromJson(array.toString(), new TypeToken<List<EventListItemEntity>>() {
                        }.getType());
                        // Advances even for an empty array, so an empty page still moves the
                        // cursor; a missing array does not.
                        pageNo += 1;
                    }
                    // Clearing happens after the parse, so a failed parse leaves the previous rows
                    // intact.
                    if (!isPull) {// 重新筛选时清空旧数据
                        entities.clear();
                    }
                    entities.addAll(list);
                    // Hands the adapter the same list it already holds, then redraws.
                    listViewAdapter.setListItems(entities);
                    listViewAdapter.notifyDataSetChanged();
                    tip.setVisibility(View.VISIBLE);
                    // The count is the size of this response's page, not of entities. Example: a
                    // load-more that adds 10 rows to 20 shows 10.
                    tip.setText("共为您搜索到" + list.size() + "条记录");
                    // Schedules the tip to hide 2000 ms later through mHandler.
                    changeTip();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // Failures change nothing: rows, pageNo and tip stay as they were. The list indicators
            // were already stopped by onLoad before the request went out.
            @Override
            public void onFailed(int status, String resposeString) {

            }
        });
    }
    /***搜索标题*/
    TextView name;
    /***项目*/
    TextView project;
    /***区域*/
    TextView area;
    /***时间*/
    TextView time;
    /***赛况*/
    TextView outs;
    /**
     * Title cells that open the four drop-downs; their click ids select the case in onClick.
     */
    private RelativeLayout mouts;
    private RelativeLayout mproject;
    private RelativeLayout marea;
    private RelativeLayout mtime;
    /**
     * Swapped with rbar when a search word returns and swapped back by the cancel button.
     */
    RelativeLayout lbegin;
    RelativeLayout rbar;
    /**
     * Its click, case R.id.cancel_button, clears name and reloads page 1.
     */
    Button mcancle;
    /***显示搜索次数标题*/
    TextView tip;

    /**
     * Handles two request codes. The address result is applied whenever data is non-null, before
     * resultCode is looked at. The search word is applied only on RESULT_OK. Both reset pageNo and
     * refetch with isPull false.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String search = null;
        String mAddressName = null;
        switch (requestCode) {
            case GET_ADDRESS:
                if (data != null) {
                    // The returned text becomes the area label. A missing ADDRESS extra yields
                    // null, which the TextView shows as empty; HttpTool_ then sends area as an
                    // empty string, because "" is not the default literal.
                    mAddressName = data.getStringExtra("ADDRESS");
                    area.setText(mAddressName);
                    pageNo = 1;
                    HttpTool_(false);
                    // Redraws the current rows; the fetched page replaces them in Success.
                    listViewAdapter.notifyDataSetChanged();
                }
                break;
        }

        // Only results marked RESULT_OK reach the search handling below.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case SEARCH_WORD_REQUEST:
                    search = data.getStringExtra("SEARCH_WORD");
                    // Hides lbegin and shows rbar holding the word; the cancel button in rbar
                    // undoes this.
                    lbegin.setVisibility(View.GONE);
                    rbar.setVisibility(View.VISIBLE);
                    // From now on every request, including filter changes and load-more, sends
                    // this text as name until cancel clears it.
                    name.setText(search);
                    pageNo = 1;
                    HttpTool_(false);
                    listViewAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }


    /**
     * 修改提醒状态
     */
    private void remindModifyReqest(EventListItemEntity eventListItemEntity) {
        // Shows a tip chosen by the entity's current remind value, with the event name put in
        // place of the XX placeholder. Values other than 0 and 1 show no tip, but the request
        // below is still sent.
        if (eventListItemEntity.getRemind() == 1) {
            ProgressHUD.showWhiteTips(getActivity(), getActivity().getResources().getString(R.string.remind_status_modify_tips).replace("XX", eventListItemEntity.getName()));
        } else if (eventListItemEntity.getRemind() == 0) {
            ProgressHUD.showWhiteTips(getActivity(), getActivity().getResources().getString(R.string.remind_status_modify_tipss).replace("XX", eventListItemEntity.getName()));
        }

        // Reads the stored user again and replaces the shared params field with a fresh object for
        // this request.
        UserEntry userEntry = SharePerferenceUtils.getUser(getActivity());
        params = new RequestParams();
        params.put("mobile", userEntry.getMobilePhone());//电话
        params.put("sessionid", userEntry.getSessionId());//sessionid
        params.put("eventId", eventListItemEntity.getEvent());//赛事id
        // Sends the remind value the entity holds when the message arrives; this method never
        // changes that value.
        params.put("status", eventListItemEntity.getRemind());//提醒状态
        HttpTool.postAsynchttp(getActivity(), params, "开报提醒", "http://app.running-app.example/Running/app/other/remind", new Httpjsonlisntener() {
            @Override
            public void Success(JSONObject response) {
                int code = response.optInt("code");
                if (1 == code) {//成功
                }
            }

            @Override
            public void onFailed(int status, String resposeString) {

            }
        });
    }
    /**
     * Posts a one-shot runnable on mHandler that hides tip 2000 ms later. Each successful fetch
     * schedules its own runnable.
     */
    public void changeTip() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tip.setVisibility(View.GONE);
            }
        }, 2000);
    }
    /**
     * Written on every row tap. Being static, they hold the last tap made from any instance.
     */
    public static String URLL;
    public static String ISNA;
    private ProgressHUD mProgressHUD;
    /**
     * Down by default and up while the matching popup shows; onCreateView sets them and each
     * popup's dismiss listener resets them.
     */
    private TextView outsArraw;
    private TextView projectArraw;
    private TextView areaArraw;
    private TextView timeArraw;
    /**
     * Cached from SharePerferenceUtils.getUser on each HttpTool_ call and sent with the list
     * request.
     */
    private String sessionid;
    private String mobile;
}
