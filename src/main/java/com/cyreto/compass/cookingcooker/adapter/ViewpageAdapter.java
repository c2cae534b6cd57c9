/*
 * Serves a fixed list of fragments to a ViewPager, one page per index, with the tab title taken
 * from the same index of titles.
 */
package com.cyreto.compass.cookingcooker.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Tabs of fragments; titles are read from the list on each refresh, so changing an entry and
 * calling notifyDataSetChanged renames the tab.
 */
public class ViewpageAdapter extends FragmentPagerAdapter {
    private List<String> titles;
    private List<Fragment> fragments;

    public ViewpageAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from fragments only. titles needs at least as many entries, or
        // getPageTitle fails on a missing index.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
