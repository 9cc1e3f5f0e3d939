/*
 * Backs the category ViewPager with a caller-owned list of FragmentNewsList, one page per entry.
 */
package com.garvira.marathon.news.main.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.garvira.marathon.news.main.fragments.FragmentNewsList;

import java.util.List;

/**
 * 新闻分类ViewPager的adapter,每个分类一个FragmentNewsList
 */
public class NewsListPagerAdapter extends FragmentPagerAdapter {

	private List<FragmentNewsList> fragments;

	public NewsListPagerAdapter(FragmentManager fm, List<FragmentNewsList> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		// Returns the caller's instance. FragmentPagerAdapter asks for it only when the manager
		// does not already hold a fragment for this position.
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		// A null list gives zero pages instead of throwing.
		return fragments == null ? 0 : fragments.size();
	}
}
