/*
 * Shows paged news search results for a keyword, loading further pages when the list is scrolled
 * to its end. onCreate reads the stored user, onCreateView binds the views and starts the first
 * page load, and later loads come from the load-more callback or from resfresh when the keyword
 * changes. Each load posts the session, phone, keyword and page number, then parses dataList into
 * entries that replace the list on a first-page load or are appended otherwise. The shared pageNo
 * field carries paging state between these calls.
 */
package com.garvira.marathon.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.garvira.marathon.FindContentActivity;
import com.garvira.marathon.NewsSearchActivity;
import com.garvira.marathon.R;
import com.garvira.marathon.adapter.NewsListAdaper;
import com.garvira.marathon.utils.HttpTool;
import com.garvira.marathon.utils.Httpjsonlisntener;
import com.garvira.marathon.utils.SharePerferenceUtils;
import com.garvira.marathon.utils.ToastUtil;
import com.garvira.marathon.view.ProgressHUD;
import com.loopj.android.http.RequestParams;

import entity.NewsBriefItemEntry;
import entity.UserEntry;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentNewsSearchResult extends Fragment implements NewsListAdaper.OnRecyclerClickListener,
        BGARefreshLayout.BGARefreshLayoutDelegate {
    private NewsListAdaper adapter;
    private UserEntry userEntry;
    /**
     * Search keyword sent as the title parameter; it is set through setKey or resfresh before a
     * load and also stored as each entry's module.
     */
    private String key;

    @Bind(R.id.news_list)
    RecyclerView newsListRv;
    @Bind(R.id.refresh_layout)
    BGARefreshLayout refreshLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onCreateView, because the first load reads the session id and phone from
        // this user.
        userEntry = SharePerferenceUtils.getUser(getActivity());

    }

    /**
     * Only stores the keyword and starts no load, so it must be called before the view is created
     * for the initial load in initLayout to search for it.
     */
    public void setKey(String key) {
        this.key = key;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fragment_news_list, container, false);
        ButterKnife.bind(this, view);
        initLayout();
        return view;
    }

    private void initLayout() {
        adapter = new NewsListAdaper(null, null, getActivity());
        adapter.setmRecyclerListener(this);
        newsListRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        newsListRv.setAdapter(adapter);
        refreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(getActivity(), true));
        refreshLayout.setDelegate(this);
        // Pull-down refresh is off, so onBGARefreshLayoutBeginRefreshing stays unused and further
        // pages come only from load-more.
        refreshLayout.setPullDownRefreshEnable(false);
        // First-page load: it shows the progress dialog and resets pageNo to 1, and it passes no
        // layout because no load-more is in progress.
        loadMore(null,true);

    }

    /**
     * Switches to a new keyword and empties the list at once, so old results are not shown while
     * the first page for the new keyword loads.
     */
    public void resfresh(String key) {
        this.key = key;
        adapter.setDatas(null);
        adapter.notifyDataSetChanged();
        loadMore(null, true);
    }

    @Override
    public void onClickItem(int position) {
        // With a carousel shown, the clicked position is shifted down by one before the lookup, so
        // a click at position 3 reads news item 2.
        if (adapter.isShowCarouse()) {
            position--;
        }
        ((NewsSearchActivity) getActivity()).viewNews(adapter.getNewsAt(position));
        NewsBriefItemEntry newsBriefItemEntry = adapter.getNewsAt(position);

        Intent intent = new Intent(getActivity(), FindContentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("newsBriefItemEntry", newsBriefItemEntry);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onClickTopItem(int position) {
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Passes the layout so endLoadingMore can be called when the response arrives; returning
        // true lets the layout treat a load as under way.
        loadMore(refreshLayout, false);
        return true;
    }

    /**
     * Splits the pipe-separated image field, drops empty pieces and prefixes each with the server
     * base, so "|/a.jpg||/b.jpg" gives two full URLs and an empty field gives an empty list.
     */
    private List<String> convertUrls(String urlsStr) {
        List<String> urls = new ArrayList<>();
        for (String url : urlsStr.split("\\|")) {
            if (!TextUtils.isEmpty(url)) {
                urls.add("http://app.running.example/Running" + url);
            }
        }
        return urls;
    }

    /**
     * Page to request next; it starts at 1 and grows by one after each successful response.
     */
    private int pageNo = 1;
    private ProgressHUD mProgressHub;

    private void loadMore(final BGARefreshLayout refreshLayout, final boolean needToast) {
        if (needToast) {
            mProgressHub = ProgressHUD.show(getActivity(), "", false, true,
                    null);
            mProgressHub.show();
        }
        // needToast marks a first-page load and resets paging to 1, while load-more keeps the
        // current page: after the first page and one load-more succeed, the next request asks for
        // page 3.
        pageNo = needToast ? 1 : pageNo;
        RequestParams params = new RequestParams();
        params.put("sessionid", userEntry.getSessionId());
        params.put("mobile", userEntry.getMobilePhone());
        params.put("title", key);
        params.put("pageNo", pageNo);
        HttpTool.postAsynchttp(getActivity(), params, "获取新闻",
                "http://app.running.example/Running/app/mls/articleNews",
                new Httpjsonlisntener() {
                    @Override
                    public void Success(final JSONObject response) {
                        List<NewsBriefItemEntry> contentList = null;
                        JSONArray array =
                                response.optJSONArray("dataList");
                        // A missing or empty dataList leaves contentList null, and that null then
                        // reaches setDatas or addData.
                        if (array != null && array.length() > 0) {
                            contentList = new ArrayList<NewsBriefItemEntry>();
                            for (int i = 0; i < array.length(); i++) {
                                // A malformed item is logged and skipped, so the rest of the page
                                // still loads.
                                try {
                                    JSONObject json = array.getJSONObject(i);
                                    NewsBriefItemEntry entry = new NewsBriefItemEntry();
                                    entry.setTitle(json.optString("name"));
                                    entry.setSubTitle(json.optString("description"));
                                    entry.setType(json.optInt("layout"));
                                    entry.setImages(convertUrls(json.optString("image")));
                                    entry.setArticalId(json.optString("articleId"));
                                    entry.setCollection(json.optInt("collection"));
                                    entry.setOutUrl(json.optString("outUrl"));
                                    entry.setModule(key);
                                    entry.setLabel(json.optString("label"));
                                    entry.setLabelColor(json.optString("labelColor"));
                                    entry.setLabelColor(json.optString("hexcolors"));
                                    entry.setViewNumber(json.optInt("hits"));
                                    entry.setCommentCount(json.optInt("commentCount"));
                                    contentList.add(entry);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Search results show no top lines, so they are cleared on every response.
                        adapter.setTopLinesData(null);
                        if (needToast) {
                            adapter.setDatas(contentList);
                        } else {
                            adapter.addData(contentList);
                        }
                        adapter.notifyDataSetChanged();
                        // Advances even when the page came back empty, so the next load-more asks
                        // for the following page.
                        pageNo++;
                        if (refreshLayout != null) {
                            refreshLayout.endLoadingMore();
                        }
                        if (mProgressHub != null) mProgressHub.dismiss();
                    }

                    @Override
                    public void onFailed(int code, String error) {
                        ToastUtil.showMessage("未获取到内容");
                        adapter.setTopLinesData(null);
                        adapter.setDatas(null);
                        adapter.notifyDataSetChanged();
                        if (refreshLayout != null) {
                            refreshLayout.endLoadingMore();
                        }
                        if (mProgressHub != null) mProgressHub.dismiss();
                    }
                });
    }
}
