/*
 * Shows one marathon's details in a WebView, with an enroll button whose text and enabled state
 * follow the event status. The event ID travels from getInstance through the fragment arguments to
 * onCreate. The first time the fragment becomes visible, it asks the presenter to load the info.
 * The presenter calls back onLoadInfo, which stores the entity, updates the button, reports the
 * title and share URL to the optional delegate, and loads the page. Enrolling then goes either to
 * the native entry list or to an external page, depending on isNative.
 */
package com.garvira.marathon.events.marathondetail.detail.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;

import com.garvira.marathon.R;
import com.garvira.marathon.common.activity.CommonWebViewActivity;
import com.garvira.marathon.events.enroll.entrylist.activity.MarathonEntryListActivity;
import com.garvira.marathon.events.marathondetail.detail.entities.MarathonInfoEntity;
import com.garvira.marathon.events.marathondetail.detail.mvp.MarathonIntroduceContract;
import com.garvira.marathon.events.marathondetail.detail.mvp.MarathonIntroduceModel;
import com.garvira.marathon.events.marathondetail.detail.mvp.MarathonIntroducePresenter;
import com.cyravia.base.fragments.LazyFragment;

/**
 * 活动详情- 活动介绍
 */
public class MarathonIntroduceFragment
        extends LazyFragment<MarathonIntroducePresenter, MarathonIntroduceModel>
        implements MarathonIntroduceContract.View {

    public static final String KEY_EVENT_ID = "event_Id";
    @Bind(R.id.fragment_match_enroll)
    Button mEnrollBtn;

    @Bind(R.id.fragment_match_webView)
    WebView mWebView;

    private MarathonInfoEntity mMarathonInfo;

    private String mEventId;
    /**
     * Receives the title and share URL each time info loads. Set it with setmDelegate before the
     * first load, or that report is missed.
     */
    private InfoRefreshListener mDelegate;

    public interface InfoRefreshListener {
        void onRefreshInfo(String title, String shareUrl);
    }

    public static MarathonIntroduceFragment getInstance(String mEventId) {
        MarathonIntroduceFragment fragment = new MarathonIntroduceFragment();
        Bundle args = new Bundle();
        args.putString(KEY_EVENT_ID, mEventId);
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.fragment_match_enroll)
    public void onClickEnroll() {
        // Nothing happens before info has loaded. An isNative of 0 opens the native entry list. A
        // positive value with a non-null outUrl opens that URL in the in-app web view. A negative
        // value does nothing.
        if (mMarathonInfo == null) return;
        if( mMarathonInfo.isNative==0)
        {
            //跳转原生界面
            Intent entryIntent = new Intent(getActivity(), MarathonEntryListActivity.class);
            entryIntent.putExtra("key_event_id", mEventId);
            entryIntent.putExtra("key_name", mMarathonInfo.name);
            startActivity(entryIntent);
        }
        else if(mMarathonInfo.isNative>0&&null!=mMarathonInfo.outUrl)
        {

            Intent intent = new Intent(getActivity(), CommonWebViewActivity.class);
            intent.putExtra("URL", mMarathonInfo.outUrl);
            startActivity(intent);

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments, mEventId stays null and is still passed to the load.
            mEventId = bundle.getString(KEY_EVENT_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initPresenter() {
        ((MarathonIntroducePresenter) mPresenter).setViewAndModel(this, mModel);
    }


    @Override
    protected void onFragmentFirstVisible() {
        if (mPresenter != null) {
            mPresenter.loadInfo(mEventId);
        }
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

    }


    public void showLoading(String msg) {

    }

    public void stopLoading() {
    }

    @Override
    public void showErrorTip(String msg) {
    }


    @Override
    public void onLoadInfo(MarathonInfoEntity info) {
        mMarathonInfo = info;
        if (mMarathonInfo != null) {
            updateUI();

            if (mDelegate != null) {
                // The share URL is outUrl when isNative is positive and url otherwise; for
                // example, isNative 1 with outUrl set shares the external page.
                mDelegate.onRefreshInfo(info.name,info.isNative>0?info.outUrl:info.url);
            }

            if (!TextUtils.isEmpty(info.url)) {
                mWebView.loadUrl(info.url);
                //设置不用系统浏览器打开,直接显示在当前Webview
                mWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        view.loadUrl(url);
                        return true;
                    }
                });
            }
        }
    }

    private void updateUI() {
        if (mMarathonInfo == null) return;
        if (mEnrollBtn != null) {
            mEnrollBtn.setVisibility(View.VISIBLE);
        }
        if (mPresenter == null || mEnrollBtn == null) return;
        mEnrollBtn.setText(mPresenter.getStatusText(mMarathonInfo.status));
        // Only status 1 enables the button; for example, status 2 shows 即将开赛 with the button
        // disabled.
        mEnrollBtn.setEnabled(mMarathonInfo.status == 1);
    }


    /**
     * Returns this so the setter can be chained onto getInstance.
     */
    public MarathonIntroduceFragment setmDelegate(InfoRefreshListener mDelegate) {
        this.mDelegate = mDelegate;
        return this;
    }
}
