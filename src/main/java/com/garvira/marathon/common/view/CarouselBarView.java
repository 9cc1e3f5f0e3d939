/*
 * setData installs a fresh adapter over the URL array and sets the first title. The pager's
 * page-change callback then keeps the bottom title in step with the visible page. A self-reposting
 * runnable, started on attach and removed on detach, moves to the next page and wraps around after
 * the last. Each page is an ImageView created on demand and loaded with Glide, and its click
 * listener reports that page's own index.
 */
package com.garvira.marathon.common.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Banner of images with the current page's title along the bottom. Pages advance by themselves
 * every three seconds while the view is attached; a tap reports the page index.
 */
public class CarouselBarView extends FrameLayout implements ViewPager.OnPageChangeListener {

    /**
     * Delay in milliseconds between automatic page turns; it is also the first delay after the
     * view attaches.
     */
    private static final long INTERVAL = 3000;

    private ViewPager viewPager;
    private TextView titleView;
    /**
     * Starts empty and is never null, so the adapter count and the auto-scroll check work before
     * setData is called.
     */
    private String[] images = new String[0];
    private List<String> titles;
    private OnPageClickListener mPageOnclickListener;

    /**
     * Wraps to the first page after the last: with three images at index 2, (2 + 1) % 3 gives 0.
     * It re-posts itself even with zero or one image, so the loop keeps running until detach.
     */
    private final Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            if (images.length > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % images.length);
            }
            postDelayed(this, INTERVAL);
        }
    };

    public CarouselBarView(Context context) {
        this(context, null);
    }

    public CarouselBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        // Translucent black strip behind the title, so the white text stays readable over the
        // image.
        titleView.setBackgroundColor(0x66000000);
        titleView.setSingleLine(true);
        // 8 dp converted to pixels; half of that is used for the top and bottom padding.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        titleView.setPadding(padding, padding / 2, padding, padding / 2);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * @param images image URLs, one page each
     * @param titles page titles in the same order as the images
     */
    public void setData(String[] images, List<String> titles) {
        // A null array becomes empty, so getCount returns 0 and no page is built.
        this.images = images != null ? images : new String[0];
        this.titles = titles;
        // A new adapter on each call makes the pager rebuild every page for the new array.
        viewPager.setAdapter(new ImagePagerAdapter());
        // Sets the first page's title directly instead of waiting for a page-change callback.
        onPageSelected(0);
    }

    public void setmPageOnclickListener(OnPageClickListener listener) {
        this.mPageOnclickListener = listener;
    }

    @Override
    public void onPageSelected(int position) {
        // A null title list, or fewer titles than images, shows an empty title instead of failing.
        titleView.setText(titles != null && position < titles.size() ? titles.get(position) : "");
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing the runnable first keeps only one pending loop when the view is attached again.
        removeCallbacks(autoScroll);
        postDelayed(autoScroll, INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoScroll);
        super.onDetachedFromWindow();
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The listener captures this page's final position, so a tap reports the index into
            // the images array.
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPageOnclickListener != null) {
                        mPageOnclickListener.onPageClick(position);
                    }
                }
            });
            Glide.with(container.getContext()).load(images[position]).centerCrop().into(imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Each page is just the ImageView returned by instantiateItem, so removing it releases
            // the page.
            container.removeView((View) object);
        }
    }

    public interface OnPageClickListener {
        void onPageClick(int position);
    }
}
