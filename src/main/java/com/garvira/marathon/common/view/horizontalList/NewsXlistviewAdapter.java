/*
 * Builds a news list with exactly six rows, each row inflated from its own layout and picked by
 * position through getItemViewType. Row 0 is an image carousel: a ViewPager whose MerPagerAdapter
 * pages through pageViews, the ImageViews that initViews creates. getView calls initViews on every
 * call, so the carousel image, title and page lists are rebuilt before any row is inflated or
 * recycled. MyPageChangeListener reacts to page selection by recording currentPosition, showing
 * the page's title in titleView and moving the focused dot within dots.
 */
package com.garvira.marathon.common.view.horizontalList;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvira.marathon.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewsXlistviewAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private ArrayList<HashMap<String, String>> newsData;
	/**
	 * Drawable ids for the carousel pages. They are reassigned on each initViews call, and their
	 * order sets the page order and the index into titles.
	 */
	private int[] imageResIds;
	/**
	 * Holds the same ImageView instances as pageViews, in the same order.
	 */
	private List<ImageView> images;
	/**
	 * Indicator dots indexed by page position, so it needs at least as many entries as there are
	 * pages.
	 */
	private List<View> dots;
	private TextView titleView;
	/**
	 * Carousel titles, sized to imageResIds.length so that titles[i] belongs to page i.
	 */
	private String[] titles;
	/**
	 * The last page index reported by MyPageChangeListener.onPageSelected.
	 */
	private int currentPosition = 0;
	/**
	 * A pager inflated by initViews from its own copy of viewpager_item. It is separate from the
	 * pager that getView puts into row 0.
	 */
	private ViewPager viewPager;
	/**
	 * The pages that MerPagerAdapter serves. Its size is the pager's page count.
	 */
	private List<View> pageViews;

	/**
	 * The activity is kept as the Context that initViews uses to create the carousel ImageViews.
	 */
	public NewsXlistviewAdapter(Activity activity,
			ArrayList<HashMap<String, String>> news) {
		super();
		this.context = activity;
		this.inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.newsData = news;

	}

	/**
	 * ListView needs every value returned by getItemViewType to be below this count. Types 0 to 5
	 * fit in the 7 declared here.
	 */
	@Override
	public int getViewTypeCount() {
		return 7;
	}

	@Override
	public int getItemViewType(int position) {
		// Positions 0 to 5 map to the type with the same number. Any other position maps to
		// type 0.
		if (position == 0) {
			return 0;
		} else if (position == 1) {
			return 1;
		} else if (position == 2) {
			return 2;
		} else if (position == 3) {
			return 3;
		} else if (position == 4) {
			return 4;
		} else if (position == 5) {
			return 5;
		} else {
			return 0;
		}
	}

	/**
	 * The row count is fixed at one row per view type, 0 to 5, whatever the size of the news list
	 * passed in.
	 */
	@Override
	public int getCount() {

		return 6;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Builds a row in two branches. When convertView is null, the layout for the row's type is
	 * inflated and its child views are looked up into a holder. Otherwise the holder is read back
	 * with getTag. Because the types are distinct, ListView only offers a recycled view of the
	 * same type.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        // Refreshes pageViews before case 0 creates a MerPagerAdapter that reads from it.
        initViews();
        int type=getItemViewType(position);
		if (convertView == null) {
			switch (type) {
			case 0:

				ViewPagerHolder viewPagerHolder = new ViewPagerHolder();
				// Inflating with a null root means any layout_ attributes on the XML root are not
				// applied against parent. The ListView supplies default layout params when it adds
				// the row.
				convertView = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.viewpager_item, null);

				viewPagerHolder.viewPager = (ViewPager) convertView
						.findViewById(R.id.vp);
				// Each new carousel row gets its own MerPagerAdapter instance, but every instance
				// reads the outer adapter's shared pageViews list.
				viewPagerHolder.viewPager.setAdapter(new MerPagerAdapter());
				break;
			case 1:

				NewsItem2Holder item2 = new NewsItem2Holder();
				convertView = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.news_item2, null);
				item2.title = (TextView) convertView
						.findViewById(R.id.news2_tv1);
				item2.subtitle = (TextView) convertView
						.findViewById(R.id.news2_tv2);
				item2.image = (ImageView) convertView
						.findViewById(R.id.news2_img1);

				break;
			case 2:

				NewsItem3Holder item3 = new NewsItem3Holder();
				convertView = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.news_item3, null);
				item3.title = (TextView) convertView
						.findViewById(R.id.news3_tv1);
				item3.subtitle = (TextView) convertView
						.findViewById(R.id.news3_tv2);
				item3.image = (ImageView) convertView
						.findViewById(R.id.news3_img1);

				break;
			case 3:

				NewsItem4Holder item4 = new NewsItem4Holder();
				convertView = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.news_item4, null);
				item4.title = (TextView) convertView
						.findViewById(R.id.news4_tv1);
				item4.subtitle = (TextView) convertView
						.findViewById(R.id.news4_tv2);
				item4.image = (ImageView) convertView
						.findViewById(R.id.news4_img1);

				break;
			case 4:

				// The type 4 layout has three text lines plus an image. Type 5 below has three
				// text lines and no image.
				NewsItem5Holder item5 = new NewsItem5Holder();
				convertView = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.news_item5, null);
				item5.title = (TextView) convertView
						.findViewById(R.id.news5_tv1);
				item5.subtitle = (TextView) convertView
						.findViewById(R.id.news5_tv2);
				item5.thirdTitle = (TextView) convertView
						.findViewById(R.id.news5_tv3);
				item5.image = (ImageView) convertView
						.findViewById(R.id.news5_img1);

				break;
			case 5:

				NewsItem6Holder item6 = new NewsItem6Holder();
				convertView = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.news_item6, null);
				item6.firstTitle = (TextView) convertView
						.findViewById(R.id.news6_tv1);
				item6.secondTitle = (TextView) convertView
						.findViewById(R.id.news6_tv2);
				item6.thirdTitle = (TextView) convertView
						.findViewById(R.id.news6_tv3);

				break;

			}
		} else {
			// The cast in each case relies on the recycled view carrying the holder type that
			// matches its row type.
			switch (type) {
			case 0:

				ViewPagerHolder viewPagerHolder = (ViewPagerHolder) convertView
						.getTag();
				break;
			case 1:

				NewsItem2Holder item2 = (NewsItem2Holder) convertView.getTag();

				break;
			case 2:

				NewsItem3Holder item3 = (NewsItem3Holder) convertView.getTag();
				break;
			case 3:

				NewsItem4Holder item4 = (NewsItem4Holder) convertView.getTag();

				break;
			case 4:

				NewsItem5Holder item5 = (NewsItem5Holder) convertView.getTag();

				break;
			case 5:

				NewsItem6Holder item6 = (NewsItem6Holder) convertView.getTag();

				break;

			}

		}
		return convertView;
	}

	/**
	 * Holders cache the child views of each row layout: one class per type 0 to 5, named 2 to 6
	 * for the text rows.
	 */
	public class ViewPagerHolder {
		public ViewPager viewPager;
	}

	public class NewsItem2Holder {
		public TextView title;
		public TextView subtitle;
		public ImageView image;
	}

	public class NewsItem3Holder {
		public TextView title;
		public TextView subtitle;
		public ImageView image;
	}

	public class NewsItem4Holder {
		public TextView title;
		public TextView subtitle;
		public ImageView image;
	}

	public class NewsItem5Holder {
		public TextView title;
		public TextView subtitle;
		public TextView thirdTitle;
		public ImageView image;
	}

	public class NewsItem6Holder {
		public TextView firstTitle;
		public TextView secondTitle;
		public TextView thirdTitle;
	}
	
	
	/**
	 * Rebuilds the carousel data from scratch on each call: resource ids, titles, one ImageView
	 * per resource, and a standalone pager with its page listener.
	 */
	private void initViews() {
        //调用的图片资源
        imageResIds = new int[]{R.drawable.news_normal, R.drawable.news2, R.drawable.news3, R.drawable.news4, R.drawable.news4};
        pageViews = new ArrayList<View>();  
        //图片标题 
        titles = new String[imageResIds.length];
        // Exactly five titles fill the five-slot array. Adding a resource id to imageResIds needs
        // a matching title here.
        titles[0] = "巩俐不低俗，我就不能低俗";
        titles[1] = "扑树又回来啦！再唱经典老歌引万人大合唱";
        titles[2] = "揭秘北京电影如何升级";
        titles[3] = "乐视网TV版大派送";
        titles[4] = "热血屌丝的反杀";
        
        //广告图片
        images = new ArrayList<ImageView>();
        // Each ImageView goes into both images and pageViews. CENTER_CROP scales the image to fill
        // the page and crops what overflows.
        for (int i = 0; i < imageResIds.length; i++) {
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(imageResIds[i]);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            images.add(imageView);
            pageViews.add(imageView);
        }
        
        // Inflated without a parent, so this pager is not placed in any row by this method.
        View view = LayoutInflater.from(context).inflate(R.layout.viewpager_item, null);  
        viewPager = (ViewPager) view.findViewById(R.id.vp);

        viewPager.setAdapter(new MerPagerAdapter());  
        viewPager.setOnPageChangeListener(new MyPageChangeListener());//设置页卡切换监听

        
        final Handler handler = new Handler();    
        Runnable r = new Runnable() {  
         
            @Override  
            public void run() {  
            }  
        };  
        
    
        
    }  
    
    /**
     * Keeps the previously selected index so that each selection updates only two dots. For
     * example, going from page 1 to page 2 resets dot 1 to dot_normal, sets dot 2 to dot_focused,
     * and stores 2.
     */
    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {  
        private int oldPosition = 0;  


        @Override  
        public void onPageSelected(int position) {  
            currentPosition = position; 
            //这里面的title是一个数组， 每次页面切换的时候调用。  
            titleView.setText(titles[position]);
            dots.get(oldPosition).setBackgroundResource(R.drawable.dot_normal);  
            dots.get(position).setBackgroundResource(R.drawable.dot_focused);  
            oldPosition = position;  
        }  
  
        @Override  
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {  
        }  
  
        @Override  
        public void onPageScrollStateChanged(int state) {  
  
        }  
    } 
    
    /**
     * Pages are the shared pageViews. Each page object is the view itself, which isViewFromObject
     * compares by identity.
     */
    public class MerPagerAdapter extends PagerAdapter {  
          
           
  
        @Override  
        public int getCount() {  
            // Equals imageResIds.length after initViews, which is 5 with the ids set there.
            return pageViews.size(); // 返回页卡的数量  
        }  
          
        @Override  
        public Object instantiateItem(View container, int position) {  

        	// The modulo keeps the index inside the list, so with 5 pages position 7 maps to view
        	// 2. Any exception from addView is ignored, for example when the view already has a
        	// parent, and the view is still returned.
        	try{
        		// 将当前view添加到ViewPager中，并把当前View作为返回值  
                ((ViewPager) container).addView(pageViews.get(position%pageViews.size()),0);  
        	}
        	catch(Exception e){
        	}
           
           return pageViews.get(position%pageViews.size());
        }  
        @Override  
        public void destroyItem(View container, int position, Object object) {  

        }  
           
        @Override  
        public boolean isViewFromObject(View view, Object object) {  
            return view == (object);  
        }  
          
        @Override  
        public int getItemPosition(Object object) {  
            return super.getItemPosition(object);  
        }  
          
        @Override  
        public void restoreState(Parcelable state, ClassLoader loader) {  
              
        }  
          
        @Override  
        public Parcelable saveState() {  
            // Returning null means the pager has no adapter state to restore after a configuration
            // change.
            return null;  
        }  
          
        @Override  
        public void startUpdate(View container) {  
              
        }  
          
        @Override  
        public void finishUpdate(View container) {  
              
        }  
  
    }  
 
}
