/*
 * Shows a swipeable, zoomable full-screen gallery of image paths passed in the launching Intent,
 * starting at a requested index, with an "n/total" label. A page change updates mCurrentIndex. The
 * delete icon uses that index to move the shown path from the adapter's list into mDeletedList.
 * Back returns the deleted paths as the result when there are any. The adapter always reports
 * POSITION_NONE, so each notifyDataSetChanged rebuilds every page from the shortened list.
 */
package com.cyravia.base.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.cyravia.base.R;
import com.cyravia.base.wiget.HackyViewPager;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 功能:点击可查看大图
 */
public class PicturesViewerActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener,
        View.OnClickListener {
    private HackyViewPager mViewPager;
    /**
     * Index of the visible page. It starts from KEY_INDEX and is then kept in sync by
     * onPageSelected, and both the label and delete read it.
     */
    private int mCurrentIndex = 0;
    private PicsAdatper mAdapter;
    private TextView mIndexView;
    private ImageView mDeleteView;
    /**
     * Paths removed with the delete icon, in deletion order.
     */
    private ArrayList<String> mDeletedList = new ArrayList<>();
    private boolean mShowDelete = true;
    /**
     * KEY_PATHS names both the incoming list of paths and the outgoing list of deleted paths.
     */
    public final static String KEY_PATHS = "key_paths";
    public final static String KEY_INDEX = "key_index";
    public final static String KEY_SHOW_DELETE = "key_show_delete";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pictures_viewer);
        ButterKnife.bind(this);
        mViewPager = (HackyViewPager) ButterKnife.findById(this, R.id.view_pager);
        mIndexView = (TextView) ButterKnife.findById(this, R.id.index);
        mDeleteView = (ImageView) ButterKnife.findById(this, R.id.delete_icon);
        mDeleteView.setOnClickListener(this);
        ArrayList<String> paths = getIntent().getStringArrayListExtra(KEY_PATHS);
        // A missing index extra falls back to the first page.
        mCurrentIndex = getIntent().getIntExtra(KEY_INDEX, 0);
        mShowDelete = getIntent().getBooleanExtra(KEY_SHOW_DELETE, true);
        mDeleteView.setVisibility(mShowDelete ? View.VISIBLE : View.GONE);
        mAdapter = new PicsAdatper(paths);
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(this);
        mViewPager.setCurrentItem(mCurrentIndex);
        // Called directly because no page-change callback fires when the start page is already
        // current, such as index 0.
        updateTitle();
    }

    private void updateTitle() {
        // The label is 1-based, so index 2 of 5 pages reads "3/5". A fixed Locale keeps the digit
        // format stable.
        mIndexView.setText(String.format(Locale.CHINA, "%d/%d", mCurrentIndex + 1, mAdapter.getCount()));
    }

    @Override
    public void onBackPressed() {
        // Only a non-empty deletion list sends RESULT_OK with the paths. Otherwise the default
        // back handling runs.
        if (mDeletedList != null && mDeletedList.size() > 0) {
            Intent data = new Intent();
            data.putExtra(KEY_PATHS, mDeletedList);
            setResult(RESULT_OK, data);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        mCurrentIndex = position;
        updateTitle();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.delete_icon) {
            // Does nothing when no images are left.
            if (mAdapter.mPaths.size() > 0) {
                if (mDeletedList == null) {
                    mDeletedList = new ArrayList<>();
                }
                // The path is recorded before it is removed, because remove(int) drops it by
                // position. With [a,b,c] at index 1, b is recorded, the list becomes [a,c], and
                // the label reads "2/2".
                mDeletedList.add(mAdapter.mPaths.get(mCurrentIndex));
                mAdapter.mPaths.remove(mCurrentIndex);
                // Together with POSITION_NONE, this makes the pager discard and rebuild every
                // page.
                mAdapter.notifyDataSetChanged();
                updateTitle();
            }
        }
    }

    static class PicsAdatper extends PagerAdapter {
        /**
         * Holds the list passed to the constructor itself, so the activity's deletes change what
         * the pager shows.
         */
        protected ArrayList<String> mPaths = new ArrayList<>();

        public PicsAdatper(
                ArrayList<String> paths) {
            mPaths = paths;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // A null path list shows zero pages.
            return mPaths == null ? 0 : mPaths.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its own view, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Every page counts as changed, so stale pages never survive a deletion.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView imageView = new PhotoView(container.getContext());
            imageView.setId(position);
            // Glide loads the path asynchronously into the zoomable PhotoView, which fills the
            // whole page.
            Glide.with(container.getContext())
                    .load(mPaths.get(position))
                    .into(imageView);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }
    }
}
