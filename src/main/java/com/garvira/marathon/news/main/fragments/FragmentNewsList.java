/*
 * One page of news for a category key and an optional event. The first time it is visible it
 * starts a pull-to-refresh, which loads page 1 through the presenter. A load-more asks for the
 * next page. mPageNo holds the number to request next: a refresh resets it to 1, and it advances
 * only when a load returns items. Item taps are shifted past the carousel row and posted to the
 * host's handler as VIEW_NORMAL_NEWS.
 */
package com.garvira.marathon.news.main.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

import com.garvira.marathon.R;
import com.garvira.marathon.news.main.adapters.NewsListAdaper;
import com.garvira.marathon.news.main.entities.CarouselEntity;
import com.garvira.marathon.news.main.entities.NewsBriefItemEntry;
import com.garvira.marathon.news.main.mvp.NewsListContract;
import com.garvira.marathon.news.main.mvp.NewsListModel;
import com.garvira.marathon.news.main.mvp.NewsListPresenter;
import com.cyravia.base.fragments.LazyFragment;

import java.util.List;

/**
 * 新闻列表fragment
 */
public class FragmentNewsList extends LazyFragment<NewsListPresenter, NewsListModel> implements BGARefreshLayout.BGARefreshLayoutDelegate, NewsListAdaper.OnItemClickListener, NewsListContract.View {

	@Bind(R.id.news_list)
	RecyclerView newsListRv;

	@Bind(R.id.refresh_layout)
	BGARefreshLayout refreshLayout;

	@Bind(R.id.content_empty)
	TextView contentEmptyView; 

	private String key;
	private String event;
	private Handler handler;
	/**
	 * Next page to request. It starts at 0 as an int field and is set to 1 by the first refresh.
	 */
	private int mPageNo;
	private NewsListAdaper adapter;

	/**
	 * key and event are also kept in the arguments, which a fragment the system recreates gets
	 * back; the handler can't be, so the host hands it on again through setHandler.
	 */
	public static FragmentNewsList getInstance(String key, Handler handler) {
		// getInstance stores key in the arguments as well as in the field, and the three-argument
		// form also stores event, so onCreate can read them back when the system recreates the
		// fragment.
		FragmentNewsList list = new FragmentNewsList();
		list.key = key;
		list.handler = handler;
		Bundle args = new Bundle();
		args.putString("key", key);
		list.setArguments(args);
		return list;
	}

	public static FragmentNewsList getInstance(String key, Handler handler,String event) {
		FragmentNewsList list = new FragmentNewsList();
		list.key = key;
		list.handler = handler;
		list.event = event;
		Bundle args = new Bundle();
		args.putString("key", key);
		args.putString("event", event);
		list.setArguments(args);
		return list;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	/**
	 * For example, after a refresh the page counter is 1. If that load returns items it becomes 2,
	 * so the next load-more requests page 2.
	 */
	private void loadData(boolean reset) {
		if (reset){
			mPageNo = 1;
		}
		if (mPresenter != null) {
			mPresenter.loadNewsList(key,event,mPageNo);
		}
	}
 
	private void setEmptyLogoVisible(boolean visiable) {
		contentEmptyView.setVisibility(visiable ? View.VISIBLE : View.GONE);
	}
 
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_fragment_news_list;
	}

	@Override
	protected void initPresenter() {
		mPresenter.attachView(this, mModel);
	}

	@Override
	protected void initView() {
		// The adapter starts with null lists; onDataLoadSuccess fills it.
		adapter = new NewsListAdaper(null, null, getActivity());
		adapter.setOnClickListener(this);
		newsListRv.setLayoutManager(new LinearLayoutManager(getActivity()));
		newsListRv.setAdapter(adapter);
		refreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(getActivity(), true));
		refreshLayout.setDelegate(this);
		refreshLayout.setPullDownRefreshEnable(true);
	}

	@Override
	public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
		loadData(false);
		return true;
	}

	@Override
	public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
		loadData(true);
	}

	@Override
	public void onClickItem(int position) {
		// When the carousel is shown it takes the first row. For example, a tap on adapter row 3
		// maps to news item 2.
		int realPosition = adapter.isCarouselShown() ? position - 1 : position;
		if (handler != null) {
			Message msg = handler.obtainMessage();
			msg.what = FragmentNews.VIEW_NORMAL_NEWS;
			msg.obj = adapter.getItem(realPosition);
			msg.sendToTarget();
		}
	}

	@Override
	public void onClickTopItem(int position) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reads key and event back from the arguments, because a fragment the system recreates
		// loses the field values.
		if (getArguments() != null) {
			key = getArguments().getString("key");
			event = getArguments().getString("event");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onDataLoadFailed(String msg) {
		// The view may already be unbound when a load finishes, and then these fields are null.
		if (refreshLayout != null) {
			refreshLayout.endRefreshing();
			refreshLayout.endLoadingMore();
		}
	}

	@Override
	public void onDataLoadSuccess(List<CarouselEntity> carousels, List<NewsBriefItemEntry> newsItems) {
		if (refreshLayout != null) {
			refreshLayout.endRefreshing();
			refreshLayout.endLoadingMore();
		}
		// A response arriving while mPageNo is 1 answers a refresh, so it replaces the list; any
		// other page is appended.
		if (mPageNo == 1) {
			adapter.setItems(newsItems);
		} else {
			adapter.addItems(newsItems);
		}
		// The carousel is replaced on every load, load-more included.
		adapter.setCarouselEntities(carousels); 
		adapter.notifyDataSetChanged();
		setEmptyLogoVisible(adapter.getItemCount() == 0);

		// An empty or null page leaves mPageNo unchanged. For example, if page 3 comes back empty,
		// the next load-more asks for page 3 again.
		if (newsItems != null && newsItems.size() > 0) {
			mPageNo++;
		}
	}

	@Override
	protected void onFragmentFirstVisible() {
		if (refreshLayout != null) {
			// Starting the refresh calls onBGARefreshLayoutBeginRefreshing through the delegate,
			// which loads page 1.
			refreshLayout.beginRefreshing();
		}
	}

	@Override
	protected void onFragmentVisibleChange(boolean isVisible) {
	}

	@Override
	public void showErrorTip(String msg) {

	}

	public void showLoading(String msg) {

	}

	public void stopLoading() {

	}
}
