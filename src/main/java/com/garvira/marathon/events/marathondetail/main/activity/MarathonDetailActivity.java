/*
 * Shows one event as three swipeable pages (introduction, news list, guide), each created with the
 * event id taken from the launching intent. The tab labels and the pager are kept in step through
 * mCurrentIndex: a tab click moves the pager, and each page selection stores the index and
 * re-highlights the tabs. The introduction page reports the event's name and link through
 * onRefreshInfo, which reveals the share button and supplies the share dialog's text. The news
 * page posts messages to the inner handler, and a VIEW_NORMAL_NEWS message opens the article
 * screen for the entry it carries.
 */
package com.garvira.marathon.events.marathondetail.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garvira.marathon.R;
import com.garvira.marathon.common.adapters.CPagerAdapter;
import com.garvira.marathon.common.core.Constants;
import com.garvira.marathon.common.entities.MarathonSharebean;
import com.garvira.marathon.common.fragments.MarathonShareFragment;
import com.garvira.marathon.events.marathondetail.detail.fragments.MarathonIntroduceFragment;
import com.garvira.marathon.events.marathondetail.guides.fragments.MarathonGuideFragment;
import com.garvira.marathon.events.marathondetail.main.mvp.MarathoDetailPresenter;
import com.garvira.marathon.events.marathondetail.main.mvp.MarathonDetailContract;
import com.garvira.marathon.events.marathondetail.main.mvp.MarathonDetailModel;
import com.garvira.marathon.news.article.activity.FindContentActivity;
import com.garvira.marathon.news.main.entities.NewsBriefItemEntry;
import com.garvira.marathon.news.main.fragments.FragmentNewsList;
import com.cyravia.base.mvp.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MarathonDetailActivity extends BaseActivity<MarathoDetailPresenter, MarathonDetailModel> implements ViewPager.OnPageChangeListener, MarathonIntroduceFragment.InfoRefreshListener, MarathonDetailContract.View {

	/**
	 * 页面索引参数,此页
	 */
	public static final int INDEX_MATCH = 0;

	/**
	 * 页面索引参数,比赛短评
	 */
	public static final int INDEX_REVIEW = 1;
	/**
	 * These index values are the pager positions, so they must match the order fragments are added
	 * in initView.
	 */
	public static final int INDEX_AROUND = 2;

	/**
	 * Intent extra key read in initView; getStringExtra yields null when the launcher omits it,
	 * and that null is then passed to all three pages.
	 */
	public static final String KEY_EVENTID = "event_id";

	@Bind(R.id.view_pager)
	ViewPager mViewPager;


	@Bind(R.id.share)
	ImageView mShareBtn;


	//分页viewPager适配器
	private CPagerAdapter mPagerAdapter;

	/**
	 * List order is the page order, and the INDEX_* constants rely on it.
	 */
	private List<Fragment> mFragments = new ArrayList<>();
	//当前页面索引
	private int mCurrentIndex = INDEX_MATCH;
	//赛事宣传页链接
	private String mMatchUrl = "http://www.baidu.com";
	//赛事名称
	private String mName = "赛事名称";
	//赛事id
	private String mEventId;

	@Override
	protected void initView() {
		mEventId = getIntent().getStringExtra(KEY_EVENTID);
		// setmDelegate registers this activity, so the introduction page's name and link reach
		// onRefreshInfo.
		mFragments.add(MarathonIntroduceFragment.getInstance(mEventId).setmDelegate(this));
		// handler is a field initializer, so it already exists here although it is declared
		// further down.
		mFragments.add(FragmentNewsList.getInstance("wjhg", handler, mEventId));
		mFragments.add(MarathonGuideFragment.getInstance(mEventId));
		mPagerAdapter = new CPagerAdapter(getSupportFragmentManager(), mFragments);
		mViewPager.setAdapter(mPagerAdapter);
		mViewPager.addOnPageChangeListener(this);
		// A limit of 4 is above the three pages, so no page is ever torn down when swiping away
		// from it.
		mViewPager.setOffscreenPageLimit(4);
		// mCurrentIndex starts at INDEX_MATCH, so the first tab is highlighted initially.
		updateTabs();
	}

	@Override
	public void onAttachFragment(Fragment fragment) {
		super.onAttachFragment(fragment);
		// A news list that the fragment manager restores has lost the handler getInstance gave it.
		if (fragment instanceof FragmentNewsList) {
			((FragmentNewsList) fragment).setHandler(handler);
		}
	}

	@Override
	protected void initWindow() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.marathon_detail_layout;
	}

	@Override
	protected void initPresenter() {
		mPresenter.attach(this, mModel);
	}

	/**
	 * 点击切换
	 *
	 * @param view
	 */
	@OnClick({R.id.match, R.id.review, R.id.around})
	public void onClickView(View view) {
		switch (view.getId()) {
			case R.id.match:
				mCurrentIndex = INDEX_MATCH;
				break;
			case R.id.review:
				mCurrentIndex = INDEX_REVIEW;
				break;
			case R.id.around:
				mCurrentIndex = INDEX_AROUND;
				break;
		}
		// Tab highlighting is not set here; it follows from onPageSelected when the pager moves.
		mViewPager.setCurrentItem(mCurrentIndex);
	}

	/**
	 * 标题栏点击
	 *
	 * @param view
	 */
	@OnClick({R.id.match_return, R.id.share})
	public void onClickTitleBar(View view) {
		switch (view.getId()) {
			case R.id.match_return:
				finish();
				break;
			case R.id.share:
				// mName and mMatchUrl keep their initial values until onRefreshInfo has run; the
				// icon URL is the API base plus a fixed image path.
				MarathonShareFragment.getInstance(new MarathonSharebean.Builder().title(getString(R.string.app_name))
						.subTitle(mName).icon(Constants.ApiUrls.apiUrl + "/static/images/qiang.png").site(getString(R.string.app_name))
						.siteUrl(mMatchUrl).url(mMatchUrl).build()).show(getSupportFragmentManager(), "show dialog");
				break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int position) {

	}

	@Override
	public void onPageSelected(int index) {
		// Both swipes and tab clicks end here, which keeps the stored index and the highlight
		// consistent.
		mCurrentIndex = index;
		updateTabs();
	}

	@Override
	public void onRefreshInfo(String name, String url) {
		mName = name;
		mMatchUrl = url;
		// The share button is shown only here, once real share data has arrived.
		mShareBtn.setVisibility(View.VISIBLE);
	}

	public void updateTabs() {
		// For an index of 0, 1 or 2, exactly one tab is activated.
		mMatchTab.setActivated(mCurrentIndex == INDEX_MATCH);
		mReviewTab.setActivated(mCurrentIndex == INDEX_REVIEW);
		mAroundTab.setActivated(mCurrentIndex == INDEX_AROUND);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	/**
	 * Message "what" codes for the handler; only VIEW_NORMAL_NEWS is acted on, and
	 * VIEW_TOPLINE_NEWS falls to the default branch.
	 */
	public static final int VIEW_NORMAL_NEWS = 1;

	public static final int VIEW_TOPLINE_NEWS = 2;

	/**
	 * Created when the activity is constructed, so it uses the looper of that thread.
	 */
	private MessageHandler handler = new MessageHandler();
	@Bind(R.id.match)
	TextView mMatchTab;//此页
	@Bind(R.id.review)
	TextView mReviewTab;//比赛短评
	@Bind(R.id.around)
	TextView mAroundTab;//周边

	public void stopLoading() {

	}

	public void showLoading(String msg) {

	}

	@Override
	public void showErrorTip(String msg) {

	}

	public class MessageHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case VIEW_NORMAL_NEWS:

					// msg.obj must be a NewsBriefItemEntry or the cast throws.
					viewNews((NewsBriefItemEntry) msg.obj);

					break;
				default:
					break;
			}
		}
	}

	private void viewNews(NewsBriefItemEntry obj) {
		// A null entry opens nothing.
		if (obj != null) {

			Intent intent = new Intent(this, FindContentActivity.class);
			// The article screen receives only the article id, under the "data" key.
			intent.putExtra("data", obj.articleId);
			startActivity(intent);

		}

	}
}
