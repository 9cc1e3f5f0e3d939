/*
 * Shows two groups of tappable word labels and reports a tapped word to a SearchCallBack. One
 * group holds past searches read from app preferences; the other holds hot searches fetched by the
 * presenter. initView wires up the clear icon, builds the history labels and the labels from
 * hotSearchData, then asks the presenter for hot searches. Those arrive in loadSuccess and are
 * added as further labels. Each label carries the shared labelFlag object as its tag, which is how
 * onClick tells a label tap from a tap on the clear icon.
 */
package com.garvira.marathon.news.searches.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.garvira.marathon.R;
import com.garvira.marathon.common.utils.AppPrefs;
import com.garvira.marathon.common.utils.DensityUtils;
import com.garvira.marathon.common.view.FlowLayout;
import com.garvira.marathon.news.searches.mvp.NewsSearchHistoryContract;
import com.garvira.marathon.news.searches.mvp.NewsSearchHistoryModel;
import com.garvira.marathon.news.searches.mvp.NewsSearchHistoryPresenter;
import com.cyravia.base.mvp.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class NewsSearchHistoryFragment extends BaseFragment<NewsSearchHistoryPresenter, NewsSearchHistoryModel> implements View.OnClickListener, NewsSearchHistoryContract.View {
    @Bind(R.id.history_labels_layout)
    FlowLayout historyLabelsLayout;
    @Bind(R.id.hot_labels_layout)
    FlowLayout hotLabelsLayout;
    @Bind(R.id.delete_history_image)
    ImageView clearHistoryImage;

    private List<String> hotSearchData = new ArrayList<>();
    private SearchCallBack callBack;

    /**
     * Marker set as the tag of each generated label. equals on a plain Object is identity, so only
     * labels built by this instance match it.
     */
    private Object labelFlag = new Object();

    public NewsSearchHistoryFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    public void showLoading(String title) {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    public void stopLoading() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fragment_news_search_history;
    }

    @Override
    protected void initPresenter() {
        mPresenter.attachView(this, mModel);
    }

    @Override
    protected void initView() {
        clearHistoryImage.setOnClickListener(this);
        setHistory(AppPrefs.getNewsHistory(getActivity()));
        setHots(hotSearchData);
        if (mPresenter != null) {
            mPresenter.loadHotSearches();
        }
    }

    public void setCallBack(SearchCallBack callBack) {
        this.callBack = callBack;
    }

    private void setHistory(List<String> histories) {
        // The label height is 36dp converted to pixels, and horizontal margins and padding are a
        // fifth of it. For example, 108px on a 3x screen gives 21px after integer division.
        int h1 = DensityUtils.dp2px(getActivity(), 36.0F);
        for (String history : histories) {
            TextView historyTv = new TextView(getActivity());
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, h1);
            // The vertical margin here is 4 raw pixels, while hot labels use 4dp converted to
            // pixels.
            lp.setMargins(h1 / 5, 4, h1 / 5, 4);

            historyTv.setText(history);
            historyTv.setGravity(Gravity.CENTER);
            historyTv.setPadding(h1 / 5, 0, h1 / 5, 0);
            historyTv.setTextColor(Color.parseColor("#303030"));
            historyTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            historyTv.setClickable(true);
            historyTv.setOnClickListener(this);
            historyTv.setTag(labelFlag);
            historyLabelsLayout.addView(historyTv, lp);
        }
    }

    private void setHots(List<String> hots) {
        int h1 = DensityUtils.dp2px(getActivity(), 36.0F);
        // The 4dp vertical margin becomes 12px on a 3x screen.
        int v1 = DensityUtils.dp2px(getActivity(), 4.0F);
        for (String hot : hots) {
            TextView historyTv = new TextView(getActivity());
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, h1);
            lp.setMargins(h1 / 5, v1, h1 / 5, v1);

            historyTv.setText(hot);
            historyTv.setGravity(Gravity.CENTER);
            historyTv.setPadding(h1 / 5, 0, h1 / 5, 0);
            historyTv.setTextColor(Color.parseColor("#303030"));
            historyTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // Only hot labels get the gray outline background; history labels have none.
            historyTv.setBackgroundResource(R.drawable.shape_gray_stroke);
            historyTv.setClickable(true);
            historyTv.setOnClickListener(this);
            historyTv.setTag(labelFlag);
            hotLabelsLayout.addView(historyTv, lp);
        }
    }

    @Override
    public void loadSuccess(List<String> hots) {
        // Existing hot labels are not removed, so each call appends its words after those already
        // in hotLabelsLayout.
        hotSearchData.clear();
        setHots(hots);
    }

    @Override
    public void onClick(View view) {
        // Label taps are matched first by type and tag; the clear icon is an ImageView, so it
        // falls through to the id check. The label text is trimmed before it is searched.
        if (view instanceof TextView && view.getTag().equals(labelFlag)) {
            searchAction(((TextView) view).getText().toString().trim());
        } else if (view.getId() == R.id.delete_history_image) {
            // Both the stored history and its labels are removed, while the hot labels stay in
            // place.
            AppPrefs.clearNewsHistory(getActivity());
            historyLabelsLayout.removeAllViews();
        }
    }

    private void searchAction(String key) {
        // Taps are ignored until setCallBack has supplied a listener.
        if (callBack != null) {
            callBack.onSearch(key);
        }
    }

    /**
     * Receives the chosen search word. The real-time suggestion fragment reuses this same
     * interface.
     */
    public interface SearchCallBack {
        void onSearch(String key);
    }
}
