/*
 * Pager adapter over a fixed list of fragments: getCount and getItem read the list passed to the
 * constructor, and a null list means zero pages.
 */
package com.garvira.marathon.common.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One page per fragment of the given list, in list order.
 */
public class CPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments = new ArrayList<>();

    public CPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        if (fragments != null) {
            // The caller's list is kept, not copied, so changes to that list change the pages once
            // notifyDataSetChanged is called.
            mFragments = fragments;
        }
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }
}
