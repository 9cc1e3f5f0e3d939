/*
 * Shows a news screen with a pull-to-refresh list, a horizontal strip and a timed page pager.
 * onCreate connects the XListView to this activity, which listens for refresh and load-more, and
 * gives both lists their adapters. Refresh and load-more only stop the list's spinners after two
 * seconds. onStart starts a single-thread scheduler whose AutoScrollTask advances the shared
 * currentIndex and posts a message to pageHandler, which moves the ViewPager on the main thread.
 * onStop shuts that scheduler down.
 */
package com.garvira.marathon.common.view.horizontalList;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.garvira.marathon.R;
import com.garvira.marathon.common.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class HorizontalListViewActivity extends Activity
        implements GestureDetector.OnGestureListener, View.OnClickListener, XListView.OnXListViewListener {
    Button newsButton;

    private ViewPager viewPager;
    private ArrayList<HashMap<String, String>> newsItems;
    private XListView newsListView;
    private NewsXlistviewAdapter newsAdapter;
    private Handler handler;
    private List<ImageView> imageViews;
    private int currentIndex = 0;
    private ScheduledExecutorService scheduler;
    private HorizontalListView horizontalListView;
    private HorizontalAdapter horizontalAdapter;
    /**
     * This handler is created with the activity on the main thread, so handleMessage runs there
     * and may touch the ViewPager. The scheduler thread only sends it an empty message, and the
     * page to show is read from currentIndex.
     */
    private Handler pageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            viewPager.setCurrentItem(currentIndex);
        }
    };

    private void initViews() {
        newsButton = (Button) findViewById(R.id.news_bt);
        newsButton.setOnClickListener(this);

    }

    private void finishRefresh() {
        newsListView.stopRefresh();
        newsListView.stopLoadMore();
        // Ends both the pull-down header and the load-more footer, then sets the header's
        // last-refresh label to a fixed text rather than a timestamp.
        newsListView.setRefreshTime("\u521a\u521a");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.news_bt:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, or the framework throws; here
        // the request comes even before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        initViews();

        newsListView = (XListView) findViewById(R.id.news_xlistview);
        newsListView.setPullLoadEnable(true);
        handler = new Handler();
        newsListView.setXListViewListener(this);
        // The adapter receives this same list, so rows appear only after items are added to it and
        // the adapter is notified.
        newsItems = new ArrayList<HashMap<String, String>>();

        newsAdapter = new NewsXlistviewAdapter(this, newsItems);
        LayoutInflater.from(this).inflate(R.layout.viewpager_item, null);
        newsListView.setAdapter(newsAdapter);
        horizontalListView = (HorizontalListView) findViewById(R.id.horizontallistview1);
        horizontalAdapter = new HorizontalAdapter(HorizontalListViewActivity.this);
        horizontalAdapter.notifyDataSetChanged();
        horizontalListView.setAdapter(horizontalAdapter);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onLoadMore() {
        // Nothing is loaded here. After 2000 ms, the main-thread handler calls finishRefresh to
        // stop the footer spinner, and onRefresh does the same for the header.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finishRefresh();
            }

        }, 2000);

    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public void onRefresh() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finishRefresh();
            }

        }, 2000);

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    protected void onStart() {
        // A new executor is made on each start, because onStop shuts the old one down and a
        // shut-down executor accepts no more tasks. The task first runs one second after start,
        // then every two seconds.
        scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.scheduleAtFixedRate(new AutoScrollTask(), 1, 2, TimeUnit.SECONDS);
        super.onStart();
    }

    /**
     * 界面停止的时候让线程池停止工作
     */
    @Override
    protected void onStop() {
        // After shutdown no further ticks are scheduled, so the pager stops advancing while the
        // screen is not visible.
        scheduler.shutdown();
        super.onStop();
    }

    private class AutoScrollTask implements Runnable {

        @Override
        public void run() {
            // Locks on the pager object so that the index update and the message send happen as
            // one step per tick.
            synchronized (viewPager) {
                // The index wraps back to the first page: with three images it goes 0, 1, 2, 0.
                // imageViews must hold at least one image, or the modulo divides by zero.
                currentIndex = (currentIndex + 1) % imageViews.size();
                pageHandler.obtainMessage().sendToTarget();
            }

        }
    }
}
