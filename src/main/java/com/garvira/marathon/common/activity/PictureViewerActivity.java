/*
 * Full-screen pager of images whose paths come from the launching intent's "path" string array.
 * Each page is an ImageView that Glide loads from its path. Tapping any image closes the screen.
 */
package com.garvira.marathon.common.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.garvira.marathon.R;
import com.cyravia.base.mvp.BaseActivity;

public class PictureViewerActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.viewpager)
    ViewPager viewPager;
    String[] paths;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_picture_viewer;
    }

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        // The page count is paths.length, so the "path" extra must be present; an empty array
        // gives a pager with no pages.
        paths = getIntent().getStringArrayExtra("path");
        viewPager.setAdapter(new ImagePagerAdapter());
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    /**
     * Creates one ImageView per page when the pager asks for it and removes it when the pager
     * drops that page.
     */
    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return paths.length;
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            ImageView imageView = new ImageView(PictureViewerActivity.this);
            imageView.setPadding(0, 0, 0, 0);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The ImageView itself is returned as the page key, and isViewFromObject matches it by
            // identity.
            view.addView(imageView, 0);
            Glide.with(PictureViewerActivity.this).load(paths[position]).into(imageView);
            // The activity is the click listener for every image, and its onClick finishes the
            // screen.
            imageView.setOnClickListener(PictureViewerActivity.this);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((ImageView) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == ((ImageView) object);
        }

    }
}
