/*
 * Shows keyword suggestions for the text being typed and passes a tapped suggestion to a
 * SearchCallBack. A caller sends the current text to refresh, which asks the presenter for
 * matching keywords. The presenter answers through onRefreshKeys, which swaps the list held by the
 * nested KeywordAdapter and redraws the ListView. A row tap reads the word from the row's content
 * TextView, trims it and hands it on.
 */
package com.garvira.marathon.news.searches.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.garvira.marathon.R;
import com.garvira.marathon.news.searches.mvp.NewsSearchRealTimeListContract;
import com.garvira.marathon.news.searches.mvp.NewsSearchRealTimeListModel;
import com.garvira.marathon.news.searches.mvp.NewsSearchRealTimeListPresenter;
import com.cyravia.base.mvp.BaseFragment;

import java.util.List;

public class NewsSearchRealTimeListFragment extends BaseFragment<NewsSearchRealTimeListPresenter, NewsSearchRealTimeListModel> implements NewsSearchRealTimeListContract.View {

    public void showLoading(String msg) {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    public void stopLoading() {

    }

    @Bind(R.id.list_view)
    ListView listView;

    private KeywordAdapter adapter;

    private NewsSearchHistoryFragment.SearchCallBack callBack;

    public NewsSearchRealTimeListFragment() {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fragment_search_news_list;
    }

    @Override
    protected void initPresenter() {
        mPresenter.attachView(this, mModel);
    }

    @Override
    protected void initView() {
        // The adapter starts with a null list, which counts as zero rows.
        adapter = new KeywordAdapter(null, getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The word is read from the tapped row's content view. Nothing is passed on when
                // that view is missing or no callback has been set.
                TextView textView = (TextView) view.findViewById(R.id.content);
                if (textView != null && callBack != null) {
                    callBack.onSearch(textView.getText().toString().trim());
                }
            }
        });
    }

    public void setCallBack(NewsSearchHistoryFragment.SearchCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onRefreshKeys(List<String> keywords) {
        // The list is kept by reference rather than copied, and a null list shows no rows.
        adapter.setKeywords(keywords);
        adapter.notifyDataSetChanged();
    }

    /**
     * Holds the keyword list as given and shows one fragment_search_history_item row per word,
     * with the word in the row's content TextView.
     */
    static class KeywordAdapter extends BaseAdapter {
        private List<String> keywords;
        private Context context;

        public KeywordAdapter(List<String> keywords, Context context) {
            this.keywords = keywords;
            this.context = context;
        }

        public String getKeywordAt(int index) {
            return keywords.get(index);
        }

        public void setKeywords(List<String> keywords) {
            this.keywords = keywords;
        }

        @Override
        public int getCount() {
            return keywords == null ? 0 : keywords.size();
        }

        @Override
        public Object getItem(int position) {
            return getKeywordAt(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as its id, since the words carry no other key.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused with only their text reset. New rows are inflated without a
            // parent view.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.fragment_search_history_item, null);
            }
            ((TextView) convertView.findViewById(R.id.content)).setText(keywords.get(position));
            return convertView;
        }
    }

    public void refresh(String key) {
        // Nothing is requested while there is no presenter. Any results arrive later in
        // onRefreshKeys.
        if (mPresenter != null) {
            mPresenter.loadRealTimeKeywords(key);
        }
    }
}
