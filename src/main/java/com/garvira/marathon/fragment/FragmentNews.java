/*
 * Builds the news screen from a server category list: each entry becomes a tab in the title bar, a
 * cell in the all-module grid and one FragmentNewsList page in the ViewPager, all in the same
 * order, so one position means the same category in all three. Tab clicks move the pager, while
 * page swipes and grid picks move the tab selection. The grid slides in and out under a
 * shown/hidden flag. List pages report clicked items through the shared DispatchSelectHandler,
 * which opens the detail activity, and the search icon opens a search activity.
 */
package com.garvira.marathon.fragment;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvira.marathon.FindContentActivity;
import com.garvira.marathon.NewsSearchActivity;
import com.garvira.marathon.R;
import com.garvira.marathon.adapter.NewsAllModuleAdapter;
import com.garvira.marathon.adapter.NewsListPagerAdapter;
import com.garvira.marathon.utils.HttpTool;
import com.garvira.marathon.utils.Httpjsonlisntener;
import com.garvira.marathon.utils.SharePerferenceUtils;
import com.garvira.marathon.view.NewsTitleBarLayout;
import com.garvira.marathon.view.ProgressHUD;
import com.loopj.android.http.RequestParams;

import entity.KVEntry;
import entity.NewsBriefItemEntry;
import entity.UserEntry;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentNews extends Fragment implements NewsTitleBarLayout.OnTabOnClickDelegate, View.OnClickListener, NewsAllModuleAdapter.OnModuleSelectedListener, ViewPager.OnPageChangeListener {


    @Bind(R.id.tabbar)
    NewsTitleBarLayout tabBarLayout;
    private NewsListPagerAdapter pagerAdapter;

    @Bind(R.id.view_all_module_layout)
    GridView allModuleLayout;

    @Bind(R.id.view_all_button)
    ImageView viewAllModuleButton;

    @Bind(R.id.change_module_tips)
    TextView changeModuleLabel;


    /**
     * Filled once by initFragments and reused afterwards; its order must match the category list
     * given to the tab bar and grid.
     */
    private List<FragmentNewsList> fragments = new ArrayList<>();
    /**
     * True while the all-module grid is slid into view; resetAllModule reads it to pick a
     * direction and then flips it.
     */
    private boolean allModuleLayoutShowing = false;

    private NewsAllModuleAdapter newAllModuleAdapter;

    private String currentModule;//当前模块
    private ProgressHUD mProgressHub;
    private UserEntry userEntry;


    /**
     * Created with the fragment, so it posts to the thread that built it. The same instance is
     * given to every list page, through getInstance or onAttachFragment.
     */
    private DispatchSelectHandler handler = new DispatchSelectHandler();

    @Bind(R.id.search_img)
    ImageView searchImg;

    @Bind(R.id.view_pager)
    ViewPager viewPager;


    /**
     * Request code for the search activity. The result goes to the host activity, because the
     * activity starts it rather than this fragment.
     */
    public static final int SEARCH_ACTION_REQUEST=1;

    public FragmentNews() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getRemoteCatagory reads the phone number and session id from this user, so a user must
        // already be stored before the view is built.
        userEntry = SharePerferenceUtils.getUser(getActivity());
     }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        // A list that the child fragment manager restores has lost the handler getInstance gave it.
        if (childFragment instanceof FragmentNewsList) {
            ((FragmentNewsList) childFragment).setHandler(handler);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater
                .inflate(R.layout.fragment_fragment_news, container, false);
        ButterKnife.bind(this,view);

        initLayout();
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Message.what value that DispatchSelectHandler treats as a request to open a news item.
     */
    public static final int VIEW_NORMAL_NEWS = 1;
    public static final int VIEW_TOPLINE_NEWS = 2;

    private void initLayout(){

        searchImg.setOnClickListener(this);
        tabBarLayout.setDelegate(this);
        viewAllModuleButton.setOnClickListener(this);
        // Starts an asynchronous request; the tabs, grid contents and pager pages are filled only
        // in its success callback.
        getRemoteCatagory();
        newAllModuleAdapter = new NewsAllModuleAdapter(getActivity(),null);
        newAllModuleAdapter.setOnModuleSelectedListener(this);
        allModuleLayout.setAdapter(newAllModuleAdapter);
    }





    private void getRemoteCatagory() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("mobile", userEntry.getMobilePhone());
        requestParams.put("sessionid", userEntry.getSessionId());
        HttpTool.postAsynchttp(getActivity(), requestParams, "获取新闻分类", "http://app.runfeed.example/Running/app/mls/categoryList", new Httpjsonlisntener() {
            @Override
            public void Success(JSONObject response) {
                List<KVEntry> list = new ArrayList<KVEntry>();
                JSONArray jsonArray = response.optJSONArray("dataList");
                // A missing or empty list returns before anything is set, leaving the tabs, grid
                // and pager as they were.
                if (jsonArray == null || jsonArray.length() == 0) {
                    return;
                }else{
                    KVEntry each;
                    for(int i = 0; i<jsonArray.length();i++){
                        // An element that is not a JSON object is logged and skipped, so later
                        // categories shift down. With three elements whose second is bad, the list
                        // holds two entries and position 1 is the third category.
                        try {
                            JSONObject one = jsonArray.getJSONObject(i);
                            each = new KVEntry(one.optString("module"),one.optString("name"));
                            list.add(each);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }


                // The same list goes to the tab bar, stored preferences, grid and pager, so
                // position indexes agree across all of them.
                tabBarLayout.setData(list);

                SharePerferenceUtils.saveNewsCategory(getActivity(), list);
                newAllModuleAdapter.setDatas(list);
                initFragments(list);
            }

            @Override
            public void onFailed(int status, String resposeString) {

            }
        });
    }

    private void initFragments(List<KVEntry> list) {
        // Pages are built only on the first call; a later call keeps the existing pages and only
        // attaches a new adapter to them.
        if(fragments.size() ==0) {
            for (KVEntry item : list) {
                FragmentNewsList fragment = FragmentNewsList.getInstance(item.getKey(), handler);
                fragments.add(fragment);
            }
        }
        pagerAdapter = new NewsListPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
        viewPager.setCurrentItem(0);
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCickItem(int position, KVEntry content) {
        // A tab click only moves the pager; when the page changes, onPageSelected updates the tab
        // bar.
        viewPager.setCurrentItem(position);
    }

    //重置 模型栏的状态
    private void resetAllModule(){
        // Hiding: slides the grid up 1000 pixels over 200 ms, then a runnable delayed by the same
        // 200 ms makes it invisible, so it disappears only after the slide ends.
        if(allModuleLayoutShowing){
            viewAllModuleButton.setImageResource(R.drawable.news_module_down_);
            ObjectAnimator animator=ObjectAnimator.ofFloat(allModuleLayout,"translationY", 0, -1000);
            animator.setDuration(200).start();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    allModuleLayout.setVisibility(View.INVISIBLE);
                }
            }, 200);
            changeModuleLabel.setVisibility(View.INVISIBLE);
        }else{
            // Showing: highlights the current tab's category in the grid and makes the grid
            // visible before sliding it down from 1000 pixels above.
            newAllModuleAdapter.setCurrentItem(tabBarLayout.getCurrentSelected());
            viewAllModuleButton.setImageResource(R.drawable.news_module_up);
            allModuleLayout.setVisibility(View.VISIBLE);
            ObjectAnimator animator=ObjectAnimator.ofFloat(allModuleLayout,"translationY", -1000, 0);
            animator.setDuration(200).start();
            changeModuleLabel.setVisibility(View.VISIBLE);
        }
        allModuleLayoutShowing = !allModuleLayoutShowing;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch(id){
            case R.id.view_all_button:
                resetAllModule();
                break;
            case R.id.search_img:
                searchAction();
                break;
        }

    }
    //搜索新闻
    private void searchAction() {
        Intent intent= new Intent(getActivity(),NewsSearchActivity.class);
        getActivity().startActivityForResult(intent,SEARCH_ACTION_REQUEST);
        getActivity().overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
    }

    @Override
    public void onSelected(int position, KVEntry entry) {
        // A grid pick happens while the grid is shown, so toggling here closes it before the tab
        // is selected.
        resetAllModule();
        tabBarLayout.setCurrentSelected(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab highlight in step with swipes; the position is the category index shared
        // with the tab bar.
        tabBarLayout.setCurrentSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Non-static inner class, so its messages act on this fragment's viewNews. Only
     * VIEW_NORMAL_NEWS is handled, and other codes are ignored.
     */
    public class DispatchSelectHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case VIEW_NORMAL_NEWS://浏览 普通新闻
                    viewNews((NewsBriefItemEntry) msg.obj);
                    break;
            }
        }
    }

    private void dispatchModel(){
    }
    private void viewNews(NewsBriefItemEntry newsBriefItemEntry){
        // A null entry opens nothing; otherwise the whole entry goes to the detail activity as a
        // Serializable extra under the key newsBriefItemEntry.
        if(newsBriefItemEntry!=null){
            Intent intent = new Intent(getActivity(),FindContentActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("newsBriefItemEntry",newsBriefItemEntry);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

}
