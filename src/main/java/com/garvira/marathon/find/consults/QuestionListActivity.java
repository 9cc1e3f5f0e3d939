/*
 * Shows a paged list of questions in a pull-to-refresh XListView, fetched through the presenter
 * with a page number and a fixed category string. The presenter reports back through
 * onLoadSuccess. onRefresh and onLoadMore set the shared refresh flag and pageNo before each
 * request. onLoadSuccess then uses that flag to replace the list or add to its end. Tapping a row
 * opens QuestionContentActivity with that row's name, outUrl and articleId.
 */
package com.garvira.marathon.find.consults;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garvira.marathon.R;
import com.garvira.marathon.common.view.XListView;
import com.garvira.marathon.find.consults.entities.QuestionListBean;
import com.garvira.marathon.find.consults.mvp.QuestionContract;
import com.garvira.marathon.find.consults.mvp.QuestionModel;
import com.garvira.marathon.find.consults.mvp.QuestionPresenter;
import com.cyravia.base.mvp.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class QuestionListActivity extends BaseActivity<QuestionPresenter, QuestionModel>
                                implements  AdapterView.OnItemClickListener,
                                            XListView.OnXListViewListener,
                                            QuestionContract.View {


    /**
     * The five bound fields are filled by QuestionListActivity$$ViewBinder and are null again
     * after its unbind.
     */
    @Bind(R.id.textView_questionlist_return)
    TextView textViewQuestionlistReturn;
    @Bind(R.id.textView_questionlist_title1)
    TextView textViewQuestionlistTitle1;
    @Bind(R.id.relativeLayout_title)
    RelativeLayout relativeLayoutTitle;
    @Bind(R.id.fragment_question_xlistview)
    XListView fragmentQuestionXlistview;
    @Bind(R.id.layout_question)
    LinearLayout layoutQuestion;

    private QuestionAdapter questionListViewAdapter;

    /**
     * The adapter is built on this same list. Load-more extends it in place, while refresh swaps
     * in the fetched list and hands it to the adapter through setData.
     */
    private List<QuestionListBean.EventListBean> listItems;

    private Handler mHandler;
    /**
     * Page to request. It starts at 1, is reset to 1 by refresh and goes up by one on each
     * load-more.
     */
    private int pageNo = 1;
    /**
     * Defaults to false, so the first page requested from onCreate is added to the end of the
     * empty list rather than replacing it.
     */
    private boolean refresh;

    public void showLoading(String message) {

    }

    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void onLoadSuccess(QuestionListBean data) {
        // A refresh with null data or a null event list keeps the rows already shown.
        if(refresh){
            if(data != null && data.getEventList() != null){
                listItems = data.getEventList();
                questionListViewAdapter.setData(listItems);
            }
        }else{
            // Appending needs the existing list. Results that are null or have no event list are
            // dropped without changing the view.
            if(listItems != null && data != null && data.getEventList() != null){
                listItems.addAll(data.getEventList());
                questionListViewAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_question_list;
    }

    @Override
    protected void initPresenter() {
        mPresenter.attach(this,mModel);
    }
    @Override
    protected void initView() {
        fragmentQuestionXlistview.setPullLoadEnable(true);
        fragmentQuestionXlistview.setXListViewListener(this);
        mHandler = new Handler();

        // Starts empty so that onItemClick and appending both have a list to work on before the
        // first response arrives.
        listItems = new ArrayList();
        questionListViewAdapter = new QuestionAdapter(this, listItems);
        fragmentQuestionXlistview.setAdapter(questionListViewAdapter);
        fragmentQuestionXlistview.setTextFilterEnabled(true);
        fragmentQuestionXlistview.setOnItemClickListener(this);
    }

    @Override
    protected void initWindow() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getData();
    }

    private void getData(){
        // With no presenter set, nothing is requested and the list stays empty until the user
        // pulls.
        if(mPresenter != null){
            mPresenter.loadQuestions(pageNo,"cjwt");
        }
    }


    @OnClick(R.id.textView_questionlist_return)
    public void onViewClicked() {
        finish();
    }

    private void onLoad() {
        fragmentQuestionXlistview.stopRefresh();
        fragmentQuestionXlistview.stopLoadMore();
        fragmentQuestionXlistview.setRefreshTime("刚刚");
    }

    @Override
    public void onRefresh() {
        // The request is sent 1500 ms later on this Handler's thread. onLoad stops the spinners
        // right after the call is issued, not when onLoadSuccess runs.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh = true;
                pageNo = 1;
                if(mPresenter != null){
                    mPresenter.loadQuestions(pageNo, "cjwt");
                }
                onLoad();
            }
        }, 1500);
    }

    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh = false;
                // pageNo goes up before the call whether or not the request succeeds. From page 1,
                // two load-mores ask for pages 2 and 3.
                pageNo ++;
                if(mPresenter != null){
                    mPresenter.loadQuestions(pageNo, "cjwt");
                }
                onLoad();
            }
        }, 1500);
    }


    /**
     * Position 0 belongs to the header, so the first question row arrives as i = 1 and reads
     * listItems.get(0).
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // the list has a header view, so positions are shifted by one
        QuestionListBean.EventListBean bean = listItems.get(i-1);
        Intent intent = new Intent(QuestionListActivity.this,QuestionContentActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putString("name",bean.getName());
        mBundle.putString("outUrl",bean.getOutUrl());
        mBundle.putString("articleId",bean.getArticleId());
        // QuestionContentActivity reads the name and outUrl keys from these extras.
        intent.putExtras(mBundle);
        startActivity(intent);

    }
}
