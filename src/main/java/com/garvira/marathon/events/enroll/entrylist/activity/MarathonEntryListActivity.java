/*
 * Shows the entries of one event in a list and opens enrollment for the entry tapped. The event id
 * and name come from intent extras under KEY_EVENT_ID and KEY_NAME. initView reads them and sets
 * up the list with an empty adapter. onCreate then asks the presenter for entries, and
 * onLoadSuccess swaps the returned list into the adapter and redraws. Tapping an entry either
 * shows a toast when it is full, or starts EnrollAddPeoplesActivity with the entry as a serialized
 * extra.
 */
package com.garvira.marathon.events.enroll.entrylist.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.garvira.marathon.R;
import com.garvira.marathon.common.view.XListView;
import com.garvira.marathon.events.enroll.chooseuser.activity.EnrollAddPeoplesActivity;
import com.garvira.marathon.events.enroll.entrylist.adapters.EntryListAdapter;
import com.garvira.marathon.events.enroll.entrylist.entities.MarathonEntryBean;
import com.garvira.marathon.events.enroll.entrylist.mvp.MarathonEntryListContract;
import com.garvira.marathon.events.enroll.entrylist.mvp.MarathonEntryListModel;
import com.garvira.marathon.events.enroll.entrylist.mvp.MarathonEntryListPresenter;
import com.cyravia.base.mvp.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MarathonEntryListActivity extends BaseActivity<MarathonEntryListPresenter, MarathonEntryListModel> implements AdapterView.OnItemClickListener,
        XListView.OnXListViewListener,MarathonEntryListContract.View {

    @Bind(R.id.event_xlistview)
    XListView mListView;
    @Bind(R.id.title)
    TextView mTitleView;

    private EntryListAdapter mAdapter;

    public static final String KEY_EVENT_ID = "key_event_id";
    public static final String KEY_NAME = "key_name";

    private String mMatchName;
    private String mEventId;

    /**
     * Skips loading when no presenter is attached. The event id may be null if the intent lacked
     * it, and it is passed on as is, together with a fixed first argument of 1.
     */
    private void loadData() {
        if (mPresenter!=null) {
            mPresenter.loadEntries(1, mEventId);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_event;
    }

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initPresenter() {
        mPresenter.attachViewAndModel(this, mModel);
    }

    @Override
    protected void initView() {
        mListView.setPullLoadEnable(false);
        mListView.setXListViewListener(this);
        mListView.setPullRefreshEnable(false);

        mAdapter = new EntryListAdapter(this,new ArrayList<MarathonEntryBean>());
        mListView.setAdapter(mAdapter);
        mListView.setTextFilterEnabled(true);
        mListView.setOnItemClickListener(this);

        Intent intent = getIntent();
        mMatchName = intent.getStringExtra(KEY_NAME);
        mEventId = intent.getStringExtra(KEY_EVENT_ID);
        // A null or empty name falls back to a fixed title. The same name is also copied onto each
        // tapped entry in onItemClick.
        if (TextUtils.isEmpty(mMatchName)) {
            mTitleView.setText("赛事项目");
        }else {
            mTitleView.setText(mMatchName);
        }
    }

    @OnClick(R.id.back_icon)
    public void onClickView(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // loadData reads mEventId, which initView fills from the intent, so this relies on
        // initView having run within super.onCreate.
        super.onCreate(savedInstanceState);
        loadData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's getItemId returns the row index, so id indexes the entry list directly.
        // Negative ids are ignored.
        if (id >= 0) {
            MarathonEntryBean bean = mAdapter.getEntry((int)id);
            bean.setEventName(mMatchName);
            // An isFull value of 1 marks the entry as full, matching the adapter's gray label. Any
            // other value allows enrollment.
            if (bean.getIsFull() == 1) {
                Toast.makeText(MarathonEntryListActivity.this,"当前场次名额已满",Toast.LENGTH_LONG).show();
            }else {
                Intent intent = new Intent(MarathonEntryListActivity.this,EnrollAddPeoplesActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("key_entry",bean);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void showErrorTip(String tip) {

    }

    public void showLoading(String tip) {

    }

    public void stopLoading() {

    }

    @Override
    public void onLoadSuccess(List<MarathonEntryBean> list) {
        // setEntries ignores null, so a null result keeps the current rows while still redrawing.
        mAdapter.setEntries(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadFailed(String msg) {

    }
}
