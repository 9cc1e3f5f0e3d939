/*
 * Shows one nearby-place article in a WebView and lets the user like, collect or share it.
 * initView reads a CollectListBean from the intent extra "data", loads its outUrl appended to the
 * API base URL, and fills in the title and three counters; if the bean is null, the screen stays
 * blank. Taps on the bottom menu call the presenter to like or collect, while share opens a
 * MarathonShareFragment dialog. The activated state of each icon records whether the article is
 * liked or collected. onCollectSuccess and onShareSuccess, which are reached through the contract,
 * update the counters.
 */
package com.garvira.marathon.events.marathondetail.guides.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garvira.marathon.R;
import com.garvira.marathon.common.core.Constants;
import com.garvira.marathon.common.entities.MarathonSharebean;
import com.garvira.marathon.common.fragments.MarathonShareFragment;
import com.garvira.marathon.events.marathondetail.guides.mvp.AroundContentContract;
import com.garvira.marathon.events.marathondetail.guides.mvp.AroundContentModel;
import com.garvira.marathon.events.marathondetail.guides.mvp.AroundContentPresenter;
import com.garvira.marathon.mine.collects.entities.CollectListBean;
import com.cyravia.base.utils.ToastUtils;
import com.cyravia.base.mvp.BaseActivity;

public class AroundContentActivity extends BaseActivity<AroundContentPresenter, AroundContentModel>
        implements AroundContentContract.View {

    @Bind(R.id.bar_title_text)
    TextView mTitle;
    @Bind(R.id.icon_back)
    TextView mreturn;
    @Bind(R.id.like_icon)
    ImageView mLikeIcon;
    @Bind(R.id.like_text)
    TextView mLikeTextView;
    @Bind(R.id.collect_icon)
    ImageView mCollectIcon;
    @Bind(R.id.collect_text)
    TextView mCollectTextView;
    @Bind(R.id.share_icon)
    ImageView mShareIcon;
    @Bind(R.id.share_text)
    TextView mShareTextView;

    @Bind(R.id.webview)
    WebView mWebView;

    // 文章
    private CollectListBean mInfoModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aroundcontent;
    }

    @Override
    protected void initPresenter() {
        // Connects the presenter to this view and the model so the click handlers can call
        // mPresenter.
        mPresenter.setViewAndModel(this,mModel);
    }

    @Override
    protected void initWindow() {
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        // Expects the bean under the key "data", which is where AroundListActivity.onItemClick
        // puts it.
        mInfoModel = (CollectListBean) bundle.getSerializable("data");
        if (mInfoModel != null){
            mTitle.setText(mInfoModel.getName());
            // The same base-plus-outUrl address is reused as the share link and the share site
            // URL.
            mWebView.loadUrl(Constants.ApiUrls.apiUrl + mInfoModel.getOutUrl() );
            // Any positive iscollection marks the article as collected. Activating the icon makes
            // the next collect tap send 0 (remove) rather than 1 (add).
            if (mInfoModel.getIscollection() > 0) {
                mCollectIcon.setActivated(true);
                mCollectTextView.setActivated(true);
            }
            mLikeTextView.setText(String.valueOf(mInfoModel.getLikes()));
            mCollectTextView.setText(String.valueOf(mInfoModel.getCollection()));
            mShareTextView.setText(String.valueOf(mInfoModel.getShare()));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick((R.id.icon_back))
    public void onClickBack(View view) {
        finish();
    }

    @Override
    public void onBackPressed() {
        // System back takes the same path as the back icon. onClickBack ignores its view argument,
        // so null is accepted.
        onClickBack(null );
    }


    @OnClick({R.id.like_container,R.id.collect_container,R.id.share_container})
    protected void onClickBottomMenu(View view) {
        // The id of the tapped container picks one of three actions; any other id does nothing.
        switch (view.getId()){
            case R.id.like_container :
                // An activated like icon means a like was already sent, so a second tap only shows
                // a toast. Liking cannot be undone here.
                if (mLikeIcon.isActivated()){
                    ToastUtils.show("您已经赞过了");
                }
                else {
                    mLikeTextView.setText(String.valueOf(mInfoModel.getLikes()));
                    // The icon and text are activated before the presenter answers, so the like
                    // shows at once.
                    mLikeTextView.setActivated(true);
                    mLikeIcon.setActivated(true);
                    if (mPresenter != null) {
                        // The second argument, 1, asks for a like. The request is skipped when
                        // there is no presenter.
                        mPresenter.likeArticle(mInfoModel.getArticleId(),1);
                    }
                }
                break;
            case R.id.collect_container :
                if (mPresenter != null) {
                    // An activated collect icon means the article is collected, so a tap sends 0
                    // to remove it; otherwise the tap sends 1 to add it. The icon itself only
                    // changes later, in onCollectSuccess.
                    if (mCollectIcon.isActivated()) {
                        mPresenter.collectArticle(mInfoModel.getArticleId(), 0);
                    } else {
                        mPresenter.collectArticle(mInfoModel.getArticleId(), 1);
                    }
                }
                break;
            case R.id.share_container :
                // The share subtitle, site URL and link all use the article's address. The icon is
                // a fixed image under the API base.
                MarathonSharebean marathonShare = new MarathonSharebean.Builder()
                        .title(getString(R.string.app_name))
                        .subTitle( "参加马拉松之余，不要忘记去周边走走，还可能有艳遇哦" + Constants.ApiUrls.apiUrl + mInfoModel.getOutUrl() )
                        .siteUrl(Constants.ApiUrls.apiUrl + mInfoModel.getOutUrl())
                        .url(Constants.ApiUrls.apiUrl + mInfoModel.getOutUrl())
                        .icon(Constants.ApiUrls.apiUrl+"/static/images/qiang.png")
                        .site(getString(R.string.app_name))
                        .build();
                MarathonShareFragment.getInstance(marathonShare)
                    .show(getSupportFragmentManager(),"show dialog");
                break;
        }
    }

    public void showLoading(String title) {

    }

    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void onCollectSuccess(int isCollection) {
        // isCollection > 0 means the article is now collected. For example, with a stored count of
        // 4, isCollection 1 makes it 5 and isCollection 0 makes it 3.
        mCollectIcon.setActivated(isCollection > 0 );
        mCollectTextView.setActivated(isCollection > 0);
        if (isCollection > 0)
            mInfoModel.setCollection(mInfoModel.getCollection() + 1);
        else
            mInfoModel.setCollection(mInfoModel.getCollection() - 1);
        // A count pushed below zero is still stored but is shown as 0.
        mCollectTextView.setText(String.valueOf(mInfoModel.getCollection() >= 0 ? mInfoModel.getCollection() : 0 ));
    }

    public void onShareSuccess() {
        // Displays one more than the stored share count. mInfoModel itself is left unchanged.
        int count = mInfoModel.getShare() + 1;
        mShareTextView.setText("" + count );
        mShareTextView.setActivated(true);
        mShareIcon.setActivated(true);
    }
}
