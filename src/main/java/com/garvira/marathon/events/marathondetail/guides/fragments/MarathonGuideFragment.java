/*
 * Shows the guide entries for one event and opens a detail list for the entry the user taps.
 * getInstance stores the event id in the arguments, onCreate reads it back and builds an adapter
 * with no items, and initView attaches that adapter and this fragment as click listener to the
 * bound list. initPresenter hands this view and the model to the presenter. When the first-visible
 * hook fires, the presenter fetches guides for the stored event id, and onLoadInfo passes them to
 * the adapter. A tap starts AroundListActivity with the event id and the tapped entry's module.
 */
package com.garvira.marathon.events.marathondetail.guides.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.garvira.marathon.R;
import com.garvira.marathon.events.marathondetail.guides.adapter.GuideInfoAdapter;
import com.garvira.marathon.events.marathondetail.guides.activity.AroundListActivity;
import com.garvira.marathon.events.marathondetail.guides.beans.GuideInfoBean;
import com.garvira.marathon.events.marathondetail.guides.mvp.MarathonGuideContract;
import com.garvira.marathon.events.marathondetail.guides.mvp.MarathonGuideModel;
import com.garvira.marathon.events.marathondetail.guides.mvp.MarathonGuidePresenter;
import com.cyravia.base.fragments.LazyFragment;

import java.util.List;

/**
 * 周边Fragment
 *
 */
public class MarathonGuideFragment extends LazyFragment<MarathonGuidePresenter, MarathonGuideModel>
        implements AdapterView.OnItemClickListener, MarathonGuideContract.View {

    public static final String KEY_EVENTID = "event_id";

    /**
     * Factory that puts eventId under KEY_EVENTID in the arguments; onCreate reads it from the
     * same key, so a fragment built with the plain constructor has a null mEventId.
     */
    public static MarathonGuideFragment getInstance(String eventId) {
        MarathonGuideFragment fragment = new MarathonGuideFragment();

        Bundle bundle = new Bundle();
        bundle.putString(KEY_EVENTID, eventId);

        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Not private, so the binder in this package can assign it; it is null after unbind.
     */
    @Bind(R.id.list_view)
    ListView mListView;

    private String mEventId;
    private GuideInfoAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_around;
    }

    @Override
    protected void initPresenter() {
        mPresenter.init(this, mModel);
    }

    @Override
    protected void initView() {
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mEventId = args.getString(KEY_EVENTID);
        }
        // Android runs onCreate before onCreateView, so the adapter already exists when the view
        // is inflated and initView sets it on the list. It starts with null items until onLoadInfo
        // supplies a list.
        mAdapter = new GuideInfoAdapter(getContext(), null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void onFragmentFirstVisible() {
        // If no presenter is attached, the guides are not requested.
        if (mPresenter != null) {
            mPresenter.loadGuides(mEventId);
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row id, not the position, is cast to int and given to getBean. When getBean returns
        // null, no activity is started.
        GuideInfoBean guideInfoBean = mAdapter.getBean((int) id);
        if (guideInfoBean != null) {
            Intent intent = new Intent(getActivity(), AroundListActivity.class);
            Bundle extra = new Bundle();
            // AroundListActivity receives the event id under the key "event" and the entry's
            // module under the key "module".
            extra.putString("event", mEventId);
            extra.putString("module", guideInfoBean.module);
            intent.putExtras(extra);
            startActivity(intent);
        }
    }

    @Override
    public void showErrorTip(String tipMsg) {

    }

    public void showLoading(String loadingMsg) {

    }

    public void stopLoading() {

    }

    @Override
    public void onLoadInfo(List<GuideInfoBean> items) {
        // notifyDataSetChanged is needed after setItems, or the list keeps drawing the old rows.
        mAdapter.setItems(items);
        mAdapter.notifyDataSetChanged();
    }
}
