/*
 * Host screen for the news tab. The first time it becomes visible it asks the presenter for
 * categories. onloadSuccess turns them into KVEntry pairs, which go to the tab bar, the drop-down
 * grid of all modules and saved preferences. The same pairs give one FragmentNewsList page per
 * category. The pager, tab bar and grid are kept in step: a swipe selects the tab, and the tab
 * bar's callback moves the pager. A grid pick closes the grid and selects the tab. Every list page
 * posts item taps to one shared NewsMessageHandler, which opens the article screen.
 */
package com.garvira.marathon.news.main.fragments;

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

import com.garvira.marathon.R;
import com.garvira.marathon.common.entities.KVEntry;
import com.garvira.marathon.common.utils.AppPrefs;
import com.garvira.marathon.common.view.NewsTitleBarLayout;
import com.garvira.marathon.news.article.activity.FindContentActivity;
import com.garvira.marathon.news.main.adapters.ModuleLabelAdapter;
import com.garvira.marathon.news.main.adapters.NewsListPagerAdapter;
import com.garvira.marathon.news.main.entities.CatogoryBean;
import com.garvira.marathon.news.main.entities.NewsBriefItemEntry;
import com.garvira.marathon.news.main.mvp.NewsMainContract;
import com.garvira.marathon.news.main.mvp.NewsMainModel;
import com.garvira.marathon.news.main.mvp.NewsMainPresenter;
import com.garvira.marathon.news.searches.activity.NewsSearchActivity;
import com.cyravia.base.fragments.LazyFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻主fragment
 */
public class FragmentNews extends LazyFragment<NewsMainPresenter, NewsMainModel> implements ViewPager.OnPageChangeListener, View.OnClickListener, NewsTitleBarLayout.TabSelectListener, ModuleLabelAdapter.OnLabelSelectedListener, NewsMainContract.View {

	/**
	 * Values for Message.what on the shared handler; NewsMessageHandler acts only on
	 * VIEW_NORMAL_NEWS.
	 */
	public static final int VIEW_NORMAL_NEWS = 1;
	public static final int VIEW_TOPLINE_NEWS = 2;

	/**
	 * The search screen is started from the activity, so the hosting activity's onActivityResult
	 * receives this request code.
	 */
	public static final int SEARCH_ACTION_REQUEST = 1;

	@Bind(R.id.tabbar)
	NewsTitleBarLayout tabBarLayout;

	@Bind(R.id.view_all_module_layout)
	GridView allModuleLayout;

	@Bind(R.id.view_all_button)
	ImageView viewAllModuleButton;

	@Bind(R.id.change_module_tips)
	TextView changeModuleLabel;

	@Bind(R.id.search_img)
	ImageView searchImg;

	@Bind(R.id.view_pager)
	ViewPager viewPager;

	private NewsListPagerAdapter pagerAdapter;

	/**
	 * Filled once; initFragments reuses these pages on any later call.
	 */
	private List<FragmentNewsList> fragments = new ArrayList<>();
	/**
	 * Flipped at the end of each resetAllModule, so it tracks whether the grid is open.
	 */
	private boolean allModuleLayoutShowing = false;
	/**
	 * One instance is given to every list page through getInstance and again through
	 * onAttachFragment.
	 */
	private NewsMessageHandler handler = new NewsMessageHandler();
	private ModuleLabelAdapter newAllModuleAdapter;

	private void dispatchModel() {
	}

	/**
	 * Pages are created only while the list is empty. A later call keeps the existing pages
	 * whatever entries holds, and only builds a new pager adapter and sets up the pager again.
	 */
	private void initFragments(List<KVEntry> entries) {
		if (fragments.size() == 0) {
			for (KVEntry entry : entries) {
				FragmentNewsList newList = FragmentNewsList
						.getInstance(entry.getKey(), handler);
				fragments.add(newList);
			}
		}
		pagerAdapter = new NewsListPagerAdapter(getChildFragmentManager(),
				fragments);
		viewPager.setAdapter(pagerAdapter);
		viewPager.addOnPageChangeListener(this);
		viewPager.setCurrentItem(0);
		// A limit equal to the page count keeps every page alive; for example, with 6 categories
		// no page is destroyed when the user swipes.
		viewPager.setOffscreenPageLimit(fragments.size());
		pagerAdapter.notifyDataSetChanged();
	}

	private void resetAllModule() {

		// Closing slides the grid from 0 to -1000 px over 200 ms. Only after a 200 ms delay is the
		// grid made INVISIBLE, so it stays drawn while it slides out.
		if (allModuleLayoutShowing) {
			viewAllModuleButton.setImageResource(R.drawable.news_module_down_);
			ObjectAnimator.ofFloat(allModuleLayout, "translationY",
					new float[] { 0, -1000 }).setDuration(200).start();
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					allModuleLayout.setVisibility(View.INVISIBLE);
				}
			}, 200);
			changeModuleLabel.setVisibility(View.INVISIBLE);
		} else {
			// Before opening, the grid's highlight is synced to the current tab. The grid is made
			// VISIBLE before it slides in from -1000 px.
			newAllModuleAdapter.setSelectedPosition(tabBarLayout
					.getCurrentSelected());
			viewAllModuleButton.setImageResource(R.drawable.news_module_up);
			allModuleLayout.setVisibility(View.VISIBLE);
			ObjectAnimator.ofFloat(allModuleLayout, "translationY",
					new float[] { -1000, 0 }).setDuration(200).start();
			changeModuleLabel.setVisibility(View.VISIBLE);
		}

		allModuleLayoutShowing = !allModuleLayoutShowing;
	}

	private void searchAction() {
		Intent intent = new Intent(getActivity(), NewsSearchActivity.class);
		getActivity().startActivityForResult(intent, SEARCH_ACTION_REQUEST);
		// Called right after the start so the search screen slides in from the right.
		getActivity().overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}

	private void viewNews(NewsBriefItemEntry business) {
		// A message without an entry is ignored; otherwise the article id is sent to the article
		// screen.
		if (business != null) {
			Intent intent = new Intent(getActivity(), FindContentActivity.class);
			intent.putExtra("data", business.articleId);
			startActivity(intent);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_fragment_news;
	}

	@Override
	protected void initPresenter() {
		mPresenter.attachView(this, mModel);
	}

	@Override
	protected void initView() {
		searchImg.setOnClickListener(this);
		tabBarLayout.setDelegate(this);
		viewAllModuleButton.setOnClickListener(this);
		// Starts with a null list, which the adapter counts as empty until onloadSuccess supplies
		// entries.
		newAllModuleAdapter = new ModuleLabelAdapter(getActivity(), null);
		newAllModuleAdapter.setOnItemSelectedListener(this);
		allModuleLayout.setAdapter(newAllModuleAdapter);
	}

	@Override
	public void onCickItem(int position, KVEntry entry) {
		viewPager.setCurrentItem(position);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.view_all_button:
			resetAllModule();
			break;

		case R.id.search_img:
			searchAction();
			break;

		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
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
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected void onFragmentFirstVisible() {
		if (mPresenter != null) {
			mPresenter.loadCategories();
		}
	}

	@Override
	protected void onFragmentVisibleChange(boolean isVisible) {
		// The load is repeated on a later visibility change only when the presenter is neither
		// loading nor loaded, so a request in flight or already done is not sent twice.
		if (isVisible && !mPresenter.loading && !mPresenter.loaded) {
			mPresenter.loadCategories();
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		/* 滑动viewpager时,按钮相应选中 */
		tabBarLayout.setCurrentSelected(position);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onSelected(int position, KVEntry entry) {
		// A pick can only come from the open grid, so the toggle closes it before the tab is
		// selected.
		resetAllModule();
		tabBarLayout.setCurrentSelected(position);
	}

	@Override
	public void onloadSuccess(List<CatogoryBean> categories) {

		List<KVEntry> entries = new ArrayList<KVEntry>();
		// A null or empty result leaves the tabs, grid and pages as they were.
		if (categories != null && categories.size() != 0) {
			for (CatogoryBean channels : categories) {
				KVEntry be = new KVEntry(channels.module, channels.name);
				entries.add(be);
			}
			tabBarLayout.setEntries(entries);
			AppPrefs.saveCategoryList(getActivity(), entries);
			newAllModuleAdapter.setEntries(entries);
			// initFragments sets the limit again from the page count, which can differ from
			// entries when pages already exist.
			viewPager.setOffscreenPageLimit(entries.size());
			initFragments(entries);
		}
	}

	@Override
	public void showErrorTip(String msg) {

	}

	public void showLoading(String msg) {

	}

	public void stopLoading() {

	}

	/**
	 * An inner class, so it can call viewNews on this fragment.
	 */
	public class NewsMessageHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case VIEW_NORMAL_NEWS:
				viewNews((NewsBriefItemEntry) msg.obj);
				break;

			default:
				break;
			}
		}
	}

}
