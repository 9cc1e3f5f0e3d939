/*
 * Shows a paged list of marathon events filtered by four tab labels and an optional search word,
 * acting as the view side of a presenter and model pair. Loads start from first visibility,
 * pull-to-refresh, load-more, a filter choice, a returned search word or a cancelled search. Each
 * of these goes through loadData, which reads the current tab and search texts and asks the
 * presenter for one page of 15 items. Results come back through showAllMarathons, which replaces
 * or appends adapter data and advances mPageNo, the page counter every load path shares. Tab
 * clicks ask the presenter for choices, which return through showPopList and, for the area tab's
 * second level, showAllProvinces; both drive the single mPopMenu.
 */
package com.garvira.marathon.events.marathonlist.fragments;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garvira.marathon.R;
import com.garvira.marathon.common.utils.DateUtils;
import com.garvira.marathon.common.utils.DensityUtils;
import com.garvira.marathon.common.utils.ViewAnimUtils;
import com.garvira.marathon.common.view.ListPopupMenu;
import com.garvira.marathon.common.view.ToastUtils;
import com.garvira.marathon.common.view.XListView;
import com.garvira.marathon.events.marathondetail.main.activity.MarathonDetailActivity;
import com.garvira.marathon.events.marathonlist.adapter.MarathonListAdapter;
import com.garvira.marathon.events.marathonlist.entities.EventListItemEntity;
import com.garvira.marathon.events.marathonlist.mvp.MarathonListContract;
import com.garvira.marathon.events.marathonlist.mvp.MarathonListModel;
import com.garvira.marathon.events.marathonlist.mvp.MarathonListPresenter;
import com.garvira.marathon.events.searches.activity.SearchEventActivity;
import com.garvira.marathon.mine.notice.activity.NoticeActivity;
import com.cyravia.base.fragments.LazyFragment;

import java.util.List;
import java.util.Locale;

public class MarathonListFragment extends LazyFragment<MarathonListPresenter, MarathonListModel> implements AdapterView.OnItemClickListener, XListView.OnXListViewListener, MarathonListAdapter.ItemClickListener, MarathonListContract.View {

    /**
     * Request code matched in onActivityResult. It has the same value as REMIND_MODIFY, but the
     * two are compared in different callbacks and never meet.
     */
    private static final int SEARCH_WORD_REQUEST = 0x100;
    /**
     * Click types delivered to onClickItem; only REMIND_MODIFY is acted on there.
     */
    public static final int REMIND_MODIFY = 0x100;
    public static final int TIP_MODIFY = 0x200;
    public static final String ENROLL_STATEMENT = "enroll_state";

    @Bind(R.id.xListView)
    XListView mListView;
    @Bind(R.id.out_text_view)
    TextView mOutTextView;
    @Bind(R.id.main_title_outs)
    RelativeLayout mOutTabLayout;
    @Bind(R.id.out_arrow)
    ImageView mOutArrow;
    @Bind(R.id.project_text)
    TextView mProjectTextView;
    @Bind(R.id.main_title_project)
    RelativeLayout mProjectLayout;
    @Bind(R.id.project_arrow)
    ImageView mProjectArrow;
    @Bind(R.id.area_text)
    TextView mAreaTextView;
    @Bind(R.id.main_title_area)
    RelativeLayout mAreaLayout;
    @Bind(R.id.area_arrow)
    ImageView mAreaArrow;
    @Bind(R.id.month_text_view)
    TextView mMonthTextView;
    @Bind(R.id.main_title_month)
    RelativeLayout mMonthLayout;
    @Bind(R.id.month_arrow)
    ImageView mMonthArrow;
    @Bind(R.id.marathon_edit_text)
    TextView mSearchInputText;
    @Bind(R.id.marthon_search_bar_layout)
    RelativeLayout mSearchInputLayout;
    @Bind(R.id.tip)
    TextView mTipsView;

    /**
     * Next page to request, starting at 1. It is reset to 1 on every refreshing load and advanced
     * only when a page returns at least one item.
     */
    private int mPageNo = 1;
    private Handler mHandler = new Handler();
    private MarathonListAdapter mDataAdapter;
    /**
     * Popup for the tab opened last. showAllProvinces reuses it for the province level, so
     * showPopList must have created it first.
     */
    private ListPopupMenu mPopMenu;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_marathon;
    }

    @Override
    protected void initView() {
        mListView.setPullLoadEnable(true);
        mListView.setXListViewListener(this);
        mListView.setTextFilterEnabled(true);
        mListView.setOnItemClickListener(this);
        // The adapter starts with no events; the first page arrives through showAllMarathons after
        // onFragmentFirstVisible.
        mDataAdapter = new MarathonListAdapter(getContext(), null);
        mDataAdapter.setClickListener(this);
        mListView.setAdapter(mDataAdapter);
    }

    @OnClick({R.id.marthon_search_bar_layout, R.id.search})
    protected void onClickSearch(View view) {
        // The chosen word comes back in onActivityResult under SEARCH_WORD_REQUEST.
        startActivityForResult(new Intent(getActivity(), SearchEventActivity.class), SEARCH_WORD_REQUEST);
        getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @OnClick(R.id.notices)
    protected void onClickViewNotify(View view) {
        startActivity(new Intent(getActivity(), NoticeActivity.class));
        getActivity().overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    @Override
    protected void onFragmentFirstVisible() {
        // Nothing is fetched until the fragment is first shown, and this first load shows no
        // progress indicator.
        loadData(true, false);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    @Override
    protected void initPresenter() {
        // Gives the presenter this view and the model, so its results return through
        // showAllMarathons, showPopList and showAllProvinces.
        mPresenter.attachView(this, mModel);
    }

    @OnClick({R.id.main_title_outs, R.id.main_title_project, R.id.main_title_area, R.id.main_title_month})
    protected void onClickTabs(View view) {
        // The index 0 to 3 sent with the tab's current text is the type that showPopList gets back
        // to choose anchor, offset and arrow; the arrow turned to 180 here is turned back by
        // resetArrow when the popup closes.
        switch (view.getId()) {
            case R.id.main_title_outs:
                mPresenter.loadPopList(mOutTextView.getText().toString(), 0);
                ViewAnimUtils.rotate(mOutArrow, 0f, 180f);
                break;
            case R.id.main_title_project:
                mPresenter.loadPopList(mProjectTextView.getText().toString(), 1);
                ViewAnimUtils.rotate(mProjectArrow, 0f, 180f);
                break;
            case R.id.main_title_area:
                mPresenter.loadPopList(mAreaTextView.getText().toString(), 2);
                ViewAnimUtils.rotate(mAreaArrow, 0f, 180f);
                break;
            case R.id.main_title_month:
                mPresenter.loadPopList(mMonthTextView.getText().toString(), 3);
                ViewAnimUtils.rotate(mMonthArrow, 0f, 180f);
                break;
        }
    }


    @OnClick(R.id.cancel_button)
    public void cancelSearch() {
        // The text is cleared before loadData so the reload sends an empty search word and returns
        // to the filter-only list from page 1.
        mSearchInputText.setText("");
        mSearchInputLayout.setVisibility(View.GONE);
        loadData(true, false);
    }

    @Override
    public void onRefresh() {
        // After the delay, the list's indicators are stopped before page 1 is requested;
        // showAllMarathons stops them again when the result arrives.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPageNo = 1;
                onEndLoad();
                loadData(true, false);
            }
        }, 0x5dc);  //1500ms
    }

    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onEndLoad();
                loadData(false, false);
            }
        }, 0x5dc);

    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The row id, not the position, is used as the adapter index, and rows with a negative id
        // are ignored.
        if (l >= 0) {
            EventListItemEntity item = mDataAdapter.getEvent((int) l);
            Intent intent = new Intent(getActivity(), MarathonDetailActivity.class);
            Bundle bundle = new Bundle();
            // The detail screen receives the event's identifier under the key event_id.
            bundle.putString("event_id", item.getEvent());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return with a non-empty SEARCH_WORD changes anything; otherwise the
        // list and search bar stay as they were.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case SEARCH_WORD_REQUEST: //搜索条件
                    String word = data.getStringExtra("SEARCH_WORD");
                    if (!TextUtils.isEmpty(word)) {
                        mSearchInputLayout.setVisibility(View.VISIBLE);
                        mSearchInputText.setText(word);
                        loadData(true, false);
                    }
                    break;
            }
        }
    }

    @Override
    public void onClickItem(int position, int type) {//提醒item间事件
        // Clicks of any other type, TIP_MODIFY included, are ignored.
        if (type == REMIND_MODIFY && mDataAdapter != null) {
            remindModifyReqest(mDataAdapter.getEvent(position));
        }
    }

    private void remindModifyReqest(EventListItemEntity item) {
        // The toast text is chosen by the current remind flag, 1 or 0, with XX replaced by the
        // event name; any other value shows no toast but is still submitted.
        if (item.getRemind() == 1) {
            ToastUtils.show(getActivity(), getActivity().getResources().getString(R.string.remind_status_modify_tips).replace("XX", item.getName()));
        } else if (item.getRemind() == 0) {
            ToastUtils.show(getActivity(), getActivity().getResources().getString(R.string.remind_status_modify_tipss).replace("XX", item.getName()));
        }
        if (mPresenter != null) {
            // Sends the event id with the remind flag as it is now; the fragment does not change
            // the flag itself.
            mPresenter.submitAction(item.getEvent(), item.getRemind());
        }
    }

    /**
     * 加载马拉松赛
     *
     * @param isRefresh
     */
    private void loadData(boolean isRefresh, boolean isProgress) {
        // A refresh restarts at page 1, so showAllMarathons will replace the list rather than
        // append to it.
        if (isRefresh) {
            mPageNo = 1;
        }
        if (mPresenter != null) {
            // The filters are the trimmed texts of the four tabs, each holding either a chosen
            // value or the tab's default label, plus the search text; 15 is the page size.
            mPresenter.loadMarathons(isProgress, getTextFor(mOutTextView), getTextFor(mProjectTextView),
                    getTextFor(mAreaTextView), getTextFor(mMonthTextView), mPageNo, 15, getTextFor(mSearchInputText));
        }
    }


    @Override
    public void showErrorTip(String message) {

    }

    @Override
    public void onLoadDataFailed() {
        // Only the indicators are stopped; mPageNo is untouched, so the next load asks for the
        // same page again.
        onEndLoad();
    }

    private void showTips(int number) {
        mTipsView.setVisibility(View.VISIBLE);
        mTipsView.setText(String.format(Locale.CHINA, "共为您搜索到%d条记录", number));
        // The tip slides down 30 dp into place over 400 ms. The hide animation starts 1200 ms
        // later and slides it back up over 400 ms, so it sits fully in place from 400 to 1200 ms
        // and is off by 1600 ms while staying VISIBLE.
        ObjectAnimator showAnim = ObjectAnimator.ofFloat(mTipsView, "translationY", -DensityUtils.dp2px(getContext(), 30), 0);
        showAnim.setDuration(400);
        ObjectAnimator hideAnim = ObjectAnimator.ofFloat(mTipsView, "translationY", 0, -DensityUtils.dp2px(getContext(), 30));
        hideAnim.setDuration(400);
        showAnim.start();
        hideAnim.setStartDelay(1200);
        hideAnim.start();
    }

    @Override
    public void showAllMarathons(boolean hasTips, List<EventListItemEntity> items, int number) {
        onEndLoad();
        if (hasTips) {
            showTips(number);
        }
        // Page 1 replaces the adapter's list; later pages are added to the list that getEvents
        // returns.
        if (mPageNo == 1) {
            mDataAdapter.setEvents(items);
            mDataAdapter.notifyDataSetChanged();
        } else {
            mDataAdapter.getEvents().addAll(items);
            mDataAdapter.notifyDataSetChanged();
        }
        // An empty page leaves mPageNo unchanged, so a later load-more repeats that page; a
        // refresh returning 15 items moves mPageNo from 1 to 2.
        if (items.size() > 0) {
            mPageNo++;
        }
    }


    /**
     * @param listName 弹出列表的数据及类型：0，赛况，1，项目，2，区域，3，时间
     */
    @Override
    public void showPopList(Pair<List<String>, Integer> listName) {
        // type is the tab index 0 to 3 sent by onClickTabs; it picks the anchor, offset, arrow and
        // tab text for this popup.
        final int type = listName.second;
        final List<String> data = listName.first;
        if (data != null) {
            // Each call builds a fresh popup and replaces whatever mPopMenu held before.
            mPopMenu = new ListPopupMenu(getActivity());
            // The time tab passes the current month as setData's second argument and gets a fixed
            // 200 dp height; the other tabs pass -1.
            if (type == 3) {
                mPopMenu.setData(data, DateUtils.currentMonth());
                mPopMenu.setHeight(DensityUtils.dp2px(getContext(), 200));
            } else {
                mPopMenu.setData(data, -1);
            }
            mPopMenu.setOnSelectListener(new ListPopupMenu.OnSelectListener() {
                @Override
                public void onSelect(String value) {
                    // Picking 更多 on the area tab keeps the popup open and asks for provinces keyed
                    // by the area text plus 更多; the reply refills this same popup in
                    // showAllProvinces.
                    if (type == 2 && TextUtils.equals("更多", value) && mPresenter != null) { //区域更多
                        mPresenter.loadProvinces(mAreaTextView.getText().toString().trim() + "更多");
                    } else {
                        // The tab text is updated first so that loadData reads the new filter,
                        // then page 1 is loaded with progress shown.
                        udpateTabTexts(type, value);
                        mPageNo = 1;
                        loadData(true, true);
                        if (mPopMenu != null) {
                            mPopMenu.dismiss();
                        }
                    }
                }
            });
            mPopMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    resetArrow(type);
                }
            });
            // The popup drops below the tab chosen by type, shifted sideways by getOffsetX.
            mPopMenu.showAsDropDown(getAnchorView(type), getOffsetX(type), 0);
        }
    }

    @Override
    public void showAllProvinces(List<String> provinces) {
        // Nothing happens if no popup has been created yet.
        if (mPopMenu != null) {
            mPopMenu.setDisplayMode(1);
            mPopMenu.setData(provinces, -1);
            mPopMenu.setExtraVisibility(8);
            // The listeners are replaced so that every province pick goes to the area tab, type 2.
            mPopMenu.setOnSelectListener(new ListPopupMenu.OnSelectListener() {
                @Override
                public void onSelect(String value) {
                    udpateTabTexts(2, value);
                    // loadData with true resets mPageNo to 1, so no separate reset is needed here.
                    loadData(true, true);
                    if (mPopMenu != null) {
                        mPopMenu.dismiss();
                    }
                }
            });
            mPopMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    resetArrow(2);
                }
            });
        }
    }


    public String getTextFor(@NonNull TextView textView) {
        // Trimmed so surrounding spaces in a label or search word are not sent as filter text.
        return textView.getText().toString().trim();
    }

    private int getOffsetX(int type) {
        // Horizontal nudge for the popup: 10 dp to the right for the first tab, 15 dp to the left
        // for the time tab, none for the others, converted to pixels for the device.
        if (type == 0) {
            return DensityUtils.dp2px(getContext(), 10);
        } else if (type == 3) {
            return DensityUtils.dp2px(getContext(), -15);
        }
        return 0;
    }

    private RelativeLayout getAnchorView(int type) {
        RelativeLayout view;
        switch (type) {
            case 0:
                view = mOutTabLayout;
                break;
            case 1:
                view = mProjectLayout;
                break;
            case 2:
                view = mAreaLayout;
                break;
            case 3:
                view = mMonthLayout;
                break;
            // Unknown types fall back to the first tab.
            default:
                view = mOutTabLayout;
                break;
        }
        return view;
    }

    protected void udpateTabTexts(int type, String value) {
        switch (type) {
            case 0: {
                // Choosing 全部 restores the tab's default label instead of showing 全部, and loadData
                // then sends that label as the tab's filter.
                if (TextUtils.equals("全部", value)) {
                    mOutTextView.setText("赛况");
                } else {
                    mOutTextView.setText(value);
                }
                break;
            }
            case 1: {
                if (TextUtils.equals("全部", value)) {
                    mProjectTextView.setText("项目");
                } else {
                    mProjectTextView.setText(value);
                }
                break;
            }
            case 2: {
                if (TextUtils.equals("全部", value)) {
                    mAreaTextView.setText("区域");
                } else {
                    mAreaTextView.setText(value);
                }
                break;
            }
            case 3: {
                if (TextUtils.equals("全部", value)) {
                    mMonthTextView.setText("时间");
                } else {
                    mMonthTextView.setText(value);
                }
                break;
            }
        }
    }

    /**
     * Reverses the 0 to 180 turn made in onClickTabs; types outside 0 to 3 do nothing.
     */
    protected void resetArrow(int type) {
        switch (type) {
            case 0:
                ViewAnimUtils.rotate(mOutArrow, 180f, 0.0f);
                break;
            case 1:
                ViewAnimUtils.rotate(mProjectArrow, 180f, 0.0f);
                break;
            case 2:
                ViewAnimUtils.rotate(mAreaArrow, 180f, 0.0f);
                break;
            case 3:
                ViewAnimUtils.rotate(mMonthArrow, 180f, 0.0f);
                break;
        }
    }

    public void stopLoading() {

    }

    public void showLoading(String message) {

    }

    private void onEndLoad() {
        // Both pull indicators are stopped whichever load ran, and the refresh time is set to the
        // fixed text 刚刚.
        mListView.stopRefresh();
        mListView.stopLoadMore();
        mListView.setRefreshTime("刚刚");
    }
}
