/*
 * Runs the main screen: a ViewPager of four fragment tabs kept in step with four HomeMenuView
 * buttons. A tab change can come from a button click, a swipe or a new intent carrying KEY_INDEX.
 * Each one sets mCurrentIndex and the pager position, and onPageSelected then refreshes which
 * button shows as selected. The activity is registered with EventBus from onCreate to onDestroy
 * and logs out when an ACCOUNT_NOT_SAFE event arrives.
 */
package com.garvira.marathon.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Toast;

import butterknife.Bind;

import com.garvira.marathon.R;
import com.garvira.marathon.common.core.MainApplication;
import com.garvira.marathon.events.marathonlist.fragments.MarathonListFragment;
import com.garvira.marathon.find.main.FindFragment;
import com.garvira.marathon.home.entities.MainActionEvent;
import com.garvira.marathon.home.mvp.HomeContract;
import com.garvira.marathon.home.mvp.HomeModel;
import com.garvira.marathon.home.mvp.HomePresenter;
import com.garvira.marathon.home.widget.HomeMenuView;
import com.garvira.marathon.mine.main.fragments.FragmentInfo;
import com.garvira.marathon.news.main.fragments.FragmentNews;
import com.cyravia.base.mvp.BaseActivity;
import com.cyravia.base.rx.ContextSubscriber;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends BaseActivity<HomePresenter,HomeModel> implements ViewPager.OnPageChangeListener, HomeContract.View
        ,HomeMenuView.OnMenuClickListener {

    /**
     * Serves a fixed list of fragments by position. The constructor stores the caller's list
     * rather than a copy, so the activity's mFragments and this adapter share one list.
     */
    private static class HomePagerAdapter extends FragmentPagerAdapter{
        private List<Fragment> mFragments=new ArrayList<>();
        public HomePagerAdapter(FragmentManager fm,List<Fragment> fragments) {
            super(fm);
            if(fragments!=null){
                mFragments=fragments;
            }
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        /**
         * A null argument is ignored and the current list is kept.
         */
        public void setData(List<Fragment> fragments){
            if(fragments!=null){
                mFragments=fragments;
            }
        }
    }

    public static final String KEY_INDEX="key_index";
    /**
     * These indexes must match the order in which initView adds the fragments, because they are
     * used directly as pager positions.
     */
    public static final int INDEX_EVENTS=0;
    public static final int INDEX_NEWS=1;
    public static final int INDEX_FIND=2;
    public static final int INDEX_MINE=3;
    @Bind(R.id.events)
    HomeMenuView mMarathonBtn;
    @Bind(R.id.notices)
    HomeMenuView mNewsBtn;
    @Bind(R.id.find)
    HomeMenuView mFindBtn;
    @Bind(R.id.mine)
    HomeMenuView mMineBtn;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;

    protected List<Fragment> mFragments=new ArrayList<>();
    private HomePagerAdapter mPagerAdapter;

    /**
     * Starts at 0, so the first screen shown is the events tab unless an intent changes it.
     */
    private int mCurrentIndex=0;

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, which lets logout and finish run here.
     * Null events and any other event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dispatchMainAction(MainActionEvent event) {
        if (event != null) {
            switch (event.getType()) {
                case ContextSubscriber.ACCOUNT_NOT_SAFE:
                    MainApplication.getInstance().logout(this);
                    finish();
                    break;
            }
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_index;
    }

    @Override
    protected void initWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void initPresenter() {
        mPresenter.attachView(this,mModel);
    }

    @Override
    protected void initView() {
        mMarathonBtn.setOnMenuClickLisenter(this);
        mNewsBtn.setOnMenuClickLisenter(this);
        mFindBtn.setOnMenuClickLisenter(this);
        mMineBtn.setOnMenuClickLisenter(this);

        // The list is cleared first so a repeated call cannot leave duplicate fragments, which
        // would shift every position.
        mFragments.clear();
        mFragments.add(new MarathonListFragment());
        mFragments.add(new FragmentNews());
        mFragments.add(new FindFragment());
        mFragments.add(new FragmentInfo());
        mPagerAdapter=new HomePagerAdapter(getSupportFragmentManager(),mFragments);
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.addOnPageChangeListener(this);
        mViewPager.setCurrentItem(mCurrentIndex);
        // A limit of 5 is larger than the four pages, so every tab's fragment stays alive while
        // the user switches between them.
        mViewPager.setOffscreenPageLimit(5);
        // Called directly because setting the initial item does not go through onPageSelected, so
        // the buttons would otherwise start unselected.
        updateBtns();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        if(mPresenter!=null){
            mPresenter.syncPushSettings();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Holds the time of the last back press that showed the prompt. It is set when the activity is
     * created, so a back press within two seconds of creation exits at once.
     */
    long lastTime = System.currentTimeMillis();

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press shows a toast and records the time. A second press less than 2000
        // ms later finishes the activity and ends the process.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            if(System.currentTimeMillis()-lastTime<2000) {
                finish();
                System.exit(0);
                android.os.Process.killProcess(android.os.Process.myPid());
            }else {
                Toast.makeText(this,"再按一次退出程序",Toast.LENGTH_SHORT).show();
                lastTime=System.currentTimeMillis();
            }
        }
        // Every key, back included, is reported as not handled.
        return false;
    }

    @Override
    public void onMenuClick(HomeMenuView view) {
        // An id that is not one of the four buttons leaves mCurrentIndex unchanged, so the pager
        // stays where it is.
        switch (view.getId()){
            case R.id.events:
                mCurrentIndex=INDEX_EVENTS;
                break;
            case R.id.notices:
                mCurrentIndex=INDEX_NEWS;
                break;
            case R.id.find:
                mCurrentIndex=INDEX_FIND;
                break;
            case R.id.mine:
                mCurrentIndex=INDEX_MINE;
                break;
        }
        mViewPager.setCurrentItem(mCurrentIndex);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent without KEY_INDEX falls back to the events tab.
        mCurrentIndex=intent.getIntExtra(KEY_INDEX,INDEX_EVENTS);
        mViewPager.setCurrentItem(mCurrentIndex);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        
    }

    @Override
    public void onPageSelected(int position) {
        // Swipes, clicks and intents all end up here, which keeps mCurrentIndex and the button
        // states matching the visible page.
        mCurrentIndex=position;
        updateBtns();
    }

    /**
     * Exactly one button is selected when mCurrentIndex is 0 to 3. Any other value leaves all four
     * unselected.
     */
    public void updateBtns(){
        mMarathonBtn.setSelected(mCurrentIndex==INDEX_EVENTS);
        mNewsBtn.setSelected(mCurrentIndex==INDEX_NEWS);
        mFindBtn.setSelected(mCurrentIndex==INDEX_FIND);
        mMineBtn.setSelected(mCurrentIndex==INDEX_MINE);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void showLoading(String message) {

    }

    @Override
    public void showErrorTip(String error) {

    }

    public void stopLoading() {

    }
}
