/*
 * Turns a ListView into a list with pull-to-refresh and load-more, driven by its own touch and
 * scroll callbacks. onTouchEvent grows a header by changing its content's layout height as the
 * finger pulls at the top. On release it either enters refreshing and calls onRefresh, or
 * collapses the header. onScroll and a tap on the footer both go through startLoadMore, which
 * calls onLoadMore. The busy flags mPullRefreshing and mPullLoading block each other and stay set
 * until the caller answers with stopRefresh or stopLoadMore, while mLoadCount stops the end of an
 * unchanged list from starting the same load twice.
 */
package com.garvira.marathon.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with pull-to-refresh and load-more. Pulling the top header down past its height and
 * releasing calls onRefresh; tapping the footer, or scrolling until the footer shows, calls
 * onLoadMore. Each stays busy until stopRefresh / stopLoadMore.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Finger travel is divided by this before it grows the header, so an 18 px move adds 10 px of
     * header.
     */
    private static final float OFFSET_RADIO = 1.8f;

    /**
     * -1 means no gesture is being tracked; onTouchEvent seeds it from the first event it sees, so
     * a move that arrives without a down still gets a small delta instead of one measured from -1.
     */
    private float mLastY = -1;
    /**
     * The caller's scroll listener; the list keeps itself as the real one and forwards every
     * callback here.
     */
    private OnScrollListener mScrollListener;
    private OnXListViewListener mListViewListener;

    /**
     * The header's visible pull distance is this view's layout height, starting at 0, not a scroll
     * offset.
     */
    private LinearLayout mHeaderContent;
    private TextView mHeaderHint;
    private TextView mHeaderTime;
    /**
     * 60 dp in pixels, e.g. 120 px at density 2: the pull needed to arm a refresh and the height
     * the header holds while refreshing.
     */
    private int mHeaderHeight;
    private boolean mEnablePullRefresh = true;
    private boolean mPullRefreshing = false;

    private TextView mFooterView;
    /**
     * False until setPullLoadEnable(true); until then the footer is gone and startLoadMore returns
     * at once.
     */
    private boolean mEnablePullLoad;
    private boolean mPullLoading;
    /** Item count when the last load started, so a page that added nothing is not asked again. */
    private int mLoadCount = -1;

    public XListView(Context context) {
        super(context);
        initWithContext(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithContext(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWithContext(context);
    }

    private void initWithContext(Context context) {
        // Goes to super because the overridden setOnScrollListener only stores the caller's
        // listener.
        super.setOnScrollListener(this);
        float density = context.getResources().getDisplayMetrics().density;
        mHeaderHeight = (int) (60 * density);

        LinearLayout header = new LinearLayout(context);
        mHeaderContent = new LinearLayout(context);
        mHeaderContent.setOrientation(LinearLayout.VERTICAL);
        mHeaderContent.setGravity(Gravity.CENTER);
        mHeaderHint = new TextView(context);
        mHeaderHint.setText("下拉刷新");
        mHeaderTime = new TextView(context);
        mHeaderContent.addView(mHeaderHint);
        mHeaderContent.addView(mHeaderTime);
        // Zero height hides the header content until a pull or a refresh resizes it through
        // setHeaderHeight.
        header.addView(mHeaderContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        // Passing false keeps the header from being selected or clicked as a list item.
        addHeaderView(header, null, false);

        LinearLayout footer = new LinearLayout(context);
        mFooterView = new TextView(context);
        mFooterView.setGravity(Gravity.CENTER);
        mFooterView.setPadding(0, (int) (12 * density), 0, (int) (12 * density));
        mFooterView.setText("查看更多");
        mFooterView.setVisibility(View.GONE);
        mFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        footer.addView(mFooterView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addFooterView(footer, null, false);
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        if (!enable) {
            // Collapses a header that may be showing mid-pull or mid-refresh; mPullRefreshing
            // itself is left as it is.
            setHeaderHeight(0);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        mFooterView.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    public void stopRefresh() {
        if (mPullRefreshing) {
            mLoadCount = -1; // a pulled reload may load more again; a load that added nothing may not
        }
        mPullRefreshing = false;
        mHeaderHint.setText("下拉刷新");
        setHeaderHeight(0);
    }

    /**
     * Leaves mLoadCount as recorded, so onScroll starts no further load until the item count
     * differs from the one at the last load start; a tap on the footer still can start one.
     */
    public void stopLoadMore() {
        mPullLoading = false;
        mFooterView.setText("查看更多");
    }

    public void setRefreshTime(String time) {
        mHeaderTime.setText(time);
    }

    public void setXListViewListener(OnXListViewListener listener) {
        mListViewListener = listener;
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        mScrollListener = l;
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = mHeaderContent.getLayoutParams();
        // Negative heights from an upward pull are clamped to 0.
        lp.height = Math.max(0, height);
        mHeaderContent.setLayoutParams(lp);
    }

    private void startLoadMore() {
        // Only one operation runs at a time: no load while loading or refreshing, and none while
        // load-more is off.
        if (!mEnablePullLoad || mPullLoading || mPullRefreshing) {
            return;
        }
        mPullLoading = true;
        // getCount() gives the same count that onScroll compares as totalItemCount, with header
        // and footer rows included.
        mLoadCount = getCount();
        mFooterView.setText("正在加载...");
        if (mListViewListener != null) {
            mListViewListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // Height before this move; the hint below is chosen from it, so the label lags one
                // move behind the height.
                int visible = mHeaderContent.getLayoutParams().height;
                // Pulling works only at the top and when not refreshing; an open header may also
                // shrink on an upward move, but a closed one opens only on a downward move.
                if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0 && (visible > 0 || deltaY > 0)) {
                    // Example: a header at 100 px and a finger moving 36 px down give 100 + 36 /
                    // 1.8 = 120.
                    setHeaderHeight((int) (visible + deltaY / OFFSET_RADIO));
                    mHeaderHint.setText(visible > mHeaderHeight ? "松开刷新数据" : "下拉刷新");
                    // Keeps the list pinned at its first row while the header is being resized.
                    setSelection(0);
                }
                break;
            // Any other action, such as up or cancel, ends the gesture.
            default:
                mLastY = -1;
                if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0) {
                    // A release past the threshold enters refreshing, settles the header at
                    // mHeaderHeight and notifies the listener; otherwise the pull is dropped and
                    // the header collapses.
                    if (mHeaderContent.getLayoutParams().height > mHeaderHeight) {
                        mPullRefreshing = true;
                        mHeaderHint.setText("正在刷新...");
                        setHeaderHeight(mHeaderHeight);
                        if (mListViewListener != null) {
                            mListViewListener.onRefresh();
                        }
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        // The event still reaches ListView, so normal scrolling and item clicks go on.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        // Only a list that was scrolled (its first row is out of view) loads by reaching its end.
        if (firstVisibleItem > getHeaderViewsCount() && firstVisibleItem + visibleItemCount >= totalItemCount
                && totalItemCount > getHeaderViewsCount() + getFooterViewsCount() && totalItemCount != mLoadCount) {
            // Example with one header, one footer and 10 rows, total 12: a load starts once the
            // first visible position is past 1 and the last row is in view, unless the last load
            // also started at 12. An empty list, total 2, never qualifies.
            startLoadMore();
        }
    }

    /**
     * Each busy state these callbacks start lasts until the matching stop method is called on the
     * list.
     */
    public interface OnXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
