/*
 * Shows popular search keywords that the presenter loads page by page, and lets the user pick one.
 * initView asks for page 1, each tap on the refresh button moves to the next page, and loadSuccess
 * hands the returned labels to refresh, which rebuilds the container as rows of two labels.
 * Picking a label returns it to the calling activity as the SEARCH_WORD extra and closes that
 * activity.
 */
package com.garvira.marathon.events.searches.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.garvira.marathon.R;
import com.garvira.marathon.common.utils.DensityUtils;
import com.garvira.marathon.common.view.PopularLabelItemView;
import com.garvira.marathon.events.searches.mvp.PopularSearchContract;
import com.garvira.marathon.events.searches.mvp.PopularSearchModel;
import com.garvira.marathon.events.searches.mvp.PopularSearchPresenter;
import com.garvira.marathon.home.activity.HomeActivity;
import com.garvira.marathon.news.main.entities.PopularLabelEntity;
import com.cyravia.base.mvp.BaseFragment;

import java.util.List;

public class FragmentPopularSearch extends BaseFragment<PopularSearchPresenter, PopularSearchModel>
		implements PopularLabelItemView.ItemClickListener, PopularSearchContract.View {

	@Bind(R.id.popular_labels)
	LinearLayout popularLabels;

	/**
	 * Page number requested from the presenter; it starts at 1 and only grows, and no upper bound
	 * is checked here.
	 */
	private int mPageNo = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_fragment_popular_search;
	}

	@Override
	protected void initView() {
		getData();
	}

	private void getData() {
		if (mPresenter != null) {
			((PopularSearchPresenter) mPresenter).loadPopularLabels(mPageNo);
		}
	}

	@OnClick(R.id.change_datas_button)
	public void onClickRefresh() {
		mPageNo++;
		getData();
	}

	@Override
	protected void initPresenter() {
		((PopularSearchPresenter) mPresenter).setViewAndModel(this, mModel);
	}

	@Override
	public void showErrorTip(String msg) {
	}

	public void showLoading(String title) {
	}

	public void stopLoading() {
	}

	@Override
	public void loadSuccess(List<PopularLabelEntity> popularLabels) {
		refresh(popularLabels);
	}

	public void refresh(List<PopularLabelEntity> labels) {

		// A null or empty result returns early, so the labels already on screen stay as they are.
		if (labels == null || labels.size() == 0)
			return;

		FragmentActivity context = getActivity();
		LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(context, 25));
		buttonLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		int verticalPadding = DensityUtils.dp2px(context, 3);
		buttonLayoutParams.setMargins(0, verticalPadding, 0, verticalPadding);

		PopularLabelItemView labelItemView = null;
		// Old rows are removed before building, so each loaded page replaces the previous one
		// instead of being appended to it.
		popularLabels.removeAllViews();
		boolean isHot;
		for (int index = 0; index < labels.size(); index++) {
			PopularLabelEntity label = labels.get(index);
			// Only a hot flag of exactly 1 marks the label as hot; any other value does not.
			isHot = (label.getHotFlag() == 1);
			// Even indexes start a new row with a left label, and odd indexes fill the right side
			// of that row and add it. With 5 labels the rows hold 0 and 1, then 2 and 3, then 4
			// alone, which the last-index check adds.
			if (index % 2 == 0) {
				// 左边
				labelItemView = new PopularLabelItemView(getActivity());
				labelItemView.setLeftLabel(label.getKeywords(), isHot);
				labelItemView.setOnItemClickListener(FragmentPopularSearch.this);
				if (index == labels.size() - 1) {
					popularLabels.addView(labelItemView, buttonLayoutParams);
					break;
				}
			} else {
				// 右边
				labelItemView.setRightLabel(label.getKeywords(), isHot);
				popularLabels.addView(labelItemView, buttonLayoutParams);
			}
		}
	}

	@Override
	public void onClick(String label) {
		Intent intent = new Intent(getActivity(), HomeActivity.class);
		intent.putExtra("SEARCH_WORD", label);
		getActivity().setResult(Activity.RESULT_OK, intent);
		getActivity().finish();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
