/*
 * Shows one category's news as a paged list. Each load posts the module key, page number and
 * optional event. It turns the reply's headline array into carousel items and its item array into
 * news entries, then replaces the adapter's data on a first page or appends on later ones. pageNo
 * is the shared cursor: reset to 1 for a first page and advanced only after a successful reply.
 * Item clicks are mapped past the carousel header and sent as messages to the handler supplied by
 * the parent fragment.
 */
package com.garvira.marathon.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.garvira.marathon.R;
import com.garvira.marathon.adapter.NewsListAdaper;
import com.garvira.marathon.utils.HttpTool;
import com.garvira.marathon.utils.Httpjsonlisntener;
import com.garvira.marathon.utils.SharePerferenceUtils;
import com.garvira.marathon.view.ProgressHUD;
import com.loopj.android.http.RequestParams;

import entity.CarouselEntity;
import entity.NewsBriefItemEntry;
import entity.UserEntry;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentNewsList extends Fragment implements NewsListAdaper.OnRecyclerClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {


    @Bind(R.id.news_list)
    RecyclerView newsListRv;
    @Bind(R.id.refresh_layout)
    BGARefreshLayout refreshLayout;
    @Bind(R.id.content_empty)
    TextView contentEmptyView;

    private  NewsListAdaper adapter;

    /**
     * Category key sent as the module parameter and stamped onto every parsed item.
     */
    private String key;
    /**
     * Next page to request; it is 1 on a first load and grows by one after each successful reply.
     */
    private int pageNo;
    /**
     * Optional filter, sent with the request only when not empty.
     */
    private String event;
    /**
     * Receives click messages. It is not kept in the arguments, so a recreated instance depends on
     * setHandler.
     */
    private Handler handler;
    private ProgressHUD mProgressHub;
    private UserEntry userEntry;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userEntry = SharePerferenceUtils.getUser(getActivity());
        // Restores key and event from the arguments, which survive recreation through the empty
        // constructor, while the fields set in getInstance do not.
        if(getArguments()!=null){
            key = getArguments().getString("key");
            event = getArguments().getString("event");
        }
    }

    /**
     * Leaves event null, so loadMore sends no event parameter for pages made this way.
     */
    public static FragmentNewsList getInstance(String key, Handler handler){
        FragmentNewsList fragmentNewsList = new FragmentNewsList();
        fragmentNewsList.key = key;
        fragmentNewsList.handler = handler;
        Bundle args = new Bundle();
        args.putString("key", key);
        fragmentNewsList.setArguments(args);
        return fragmentNewsList;
    }

    public static FragmentNewsList getInstance(String key, Handler handler,String event){
        FragmentNewsList fragmentNewsList = new FragmentNewsList();
        fragmentNewsList.key = key;
        fragmentNewsList.handler = handler;
        fragmentNewsList.event = event;
        Bundle args = new Bundle();
        args.putString("key", key);
        args.putString("event", event);
        fragmentNewsList.setArguments(args);
        return fragmentNewsList;
    }
    public FragmentNewsList() {
        // Required empty public constructor
    }

    /**
     * Called by the parent when its child fragment manager attaches a restored page.
     */
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater
                .inflate(R.layout.fragment_fragment_news_list, container, false);
        ButterKnife.bind(this,view);
        initLayout();
        return view;
    }


    private void initLayout() {
        adapter = new NewsListAdaper(null,null,getActivity());
        adapter.setmRecyclerListener(this);
        newsListRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        newsListRv.setAdapter(adapter);

        refreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(getActivity(),true));
        refreshLayout.setDelegate(this);
        // Pull-down refresh is off, so after the first load only loading more at the bottom
        // triggers requests.
        refreshLayout.setPullDownRefreshEnable(false);
        // An empty adapter triggers a first-page load, which resets pageNo to 1 and shows the
        // progress overlay.
        if(adapter.getNewsNumber() == 0){
            loadMore(refreshLayout,true);
        }else{
            loadMore(refreshLayout,false);
        }
    }

    @Override
    public void onClickItem(int position) {
        // With the carousel shown, adapter position 0 is the header, so news indexes are one
        // lower: position 3 maps to news 2, while without the carousel it stays 3.
        int realIndex=0;
        if(adapter.isShowCarouse()){
            //有头条
            realIndex=position-1;
        }else{
            realIndex=position;
        }

        // Without a handler the click is dropped; for VIEW_NORMAL_NEWS, FragmentNews's
        // DispatchSelectHandler opens the item.
        if(handler!=null){
            Message message=handler.obtainMessage();
            message.what=FragmentNews.VIEW_NORMAL_NEWS;
            message.obj=adapter.getNewsAt(realIndex);
            message.sendToTarget();
        }


    }

    @Override
    public void onClickTopItem(int position) {

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        loadMore(refreshLayout,false);
        // Returning true leaves the layout in its loading state until loadMore's callbacks call
        // endLoadingMore.
        return true;
    }

    private List<String> convertUrls(String urlsStr) {
        List<String> urls = new ArrayList<>();
        // Splits on a literal pipe, escaped because split takes a regex, drops empty pieces and
        // prefixes the server base. For example, "/a.jpg||/b.jpg" gives two URLs and an empty
        // string gives an empty list.
        for (String item : urlsStr.split("\\|")) {
            if (!TextUtils.isEmpty(item)) {
                urls.add("http://app.runfeed.example" + item);
            }
        }
        return urls;
    }

    private void loadMore(final BGARefreshLayout refreshLayout,final boolean isNewPage){
        if(isNewPage) {
            // The progress overlay appears only for first-page loads; both callbacks dismiss it
            // when one exists.
            mProgressHub = ProgressHUD.show(getActivity(), "", false, true, null);
            mProgressHub.show();
        }

        // Example: a first load sends 1 and success moves pageNo to 2, so the next load-more sends
        // 2. A failed load leaves pageNo unchanged, so the same page is requested again.
        pageNo=isNewPage?1:pageNo;

        RequestParams requestParams = new RequestParams();
        requestParams.put("sessionid",userEntry.getSessionId());
        requestParams.put("mobile",userEntry.getMobilePhone());
        requestParams.put("module",key);
        requestParams.put("pageNo",pageNo);
        if(!TextUtils.isEmpty(event)){
            requestParams.put("event",event);
        }

        HttpTool.postAsynchttp(getActivity(),requestParams,"获取新闻","http://app.runfeed.example/Running/app/mls/articleList",new Httpjsonlisntener(){
            @Override
            public void Success(JSONObject response) {
                List<CarouselEntity> topLines= null;//每页的  头条数据
                List<NewsBriefItemEntry> contentList =null;

                JSONArray jsonArrayTop =  response.optJSONArray("dataList");
                JSONArray jsonArrayContent = response.optJSONArray("eventList");
                // Each headline becomes a carousel entry whose image path is prefixed with the
                // server base; elements that are not objects are logged and skipped.
                if(jsonArrayTop!=null&&jsonArrayTop.length()>0){
                    CarouselEntity item;
                     topLines = new ArrayList<>();
                    for(int i=0;i<jsonArrayTop.length();i++){
                        try {
                            JSONObject carsouselJson=jsonArrayTop.getJSONObject(i);
                            item=new CarouselEntity(carsouselJson.optString("title"),"http://app.runfeed.example/Running"+carsouselJson.optString("image"),"");
                            topLines.add(item);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }

                // A missing or empty item array leaves contentList null and shows the empty label;
                // otherwise the label is hidden.
                if(jsonArrayContent!=null&&jsonArrayContent.length()>0){
                     contentList = new ArrayList<>();
                    for(int i=0;i<jsonArrayContent.length();i++){
                        try {
                            JSONObject jeson= jsonArrayContent.getJSONObject(i);
                            NewsBriefItemEntry json=new NewsBriefItemEntry();
                            json.setTitle(jeson.optString("name"));
                            json.setSubTitle(jeson.optString("description"));
                            json.setType(jeson.optInt("layout"));
                            // optString yields an empty string for a missing image, which
                            // convertUrls turns into an empty list.
                            json.setImages(convertUrls(jeson.optString("image")));
                            json.setArticalId(jeson.optString("articleId"));
                            json.setCollection(jeson.optInt("collection"));
                            json.setOutUrl(jeson.optString("outUrl"));
                            // The module is not read from the reply; every item is tagged with
                            // this page's key.
                            json.setModule(key);
                            json.setLabel(jeson.optString("label"));
                            json.setLabelColor( jeson.optString("labelColor"));
                            json.setLabelColor( jeson.optString("hexcolors"));
                            json.setViewNumber(jeson.optInt("hits"));
                            json.setCommentCount(jeson.optInt("commentCount"));
                            json.setIscollection(jeson.optInt("iscollection"));
                            contentList.add(json);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    setEmptyLogoVisible(false);
                } else{
                    setEmptyLogoVisible(true);
                }

                // Carousel data is replaced on every page, so it reflects the latest reply, or
                // null when that reply had no headlines.
                adapter.setTopLinesData(topLines);
                // A first page replaces the list; later pages append, so earlier items stay above
                // the new ones.
                if(isNewPage) {
                    adapter.setDatas(contentList);
                }else {
                    adapter.addData(contentList);
                }
                adapter.notifyDataSetChanged();
                pageNo++;

               if(refreshLayout!=null) refreshLayout.endLoadingMore();
                if(mProgressHub!=null)mProgressHub.dismiss();

            }

            @Override
            public void onFailed(int status, String resposeString) {
                // Only a failed first page clears the list and carousel and shows the empty label;
                // a failed later page keeps what is already shown.
                if(isNewPage) {
                    adapter.setTopLinesData(null);
                    adapter.setDatas(null);
                    adapter.notifyDataSetChanged();
                }
                if(refreshLayout!=null) refreshLayout.endLoadingMore();
                if(mProgressHub!=null)mProgressHub.dismiss();
                if(isNewPage) setEmptyLogoVisible(true);
            }
        });
    }

    private void setEmptyLogoVisible(final boolean isShow){
        // GONE rather than INVISIBLE, so the hidden label takes no space in the layout.
        contentEmptyView.setVisibility(isShow?View.VISIBLE:View.GONE);
    }
}
