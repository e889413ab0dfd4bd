/*
 * Supplies a ViewPager's pages from two lists that add() fills in step. The fragment at index i is
 * the page at position i, and the page count is the list size.
 */
package com.selriren.selriren.Train.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a ViewPager, one fragment each, added in order with add(fragment, title).
 */
public class PagerAdapter_Train extends FragmentPagerAdapter {

    List<Fragment> fragmentList = new ArrayList<>();
    List<String> titleList = new ArrayList<>();

    public PagerAdapter_Train(FragmentManager fm) {
        super(fm);
    }

    /**
     * Appends to both lists together, so a title always sits at the same index as its fragment.
     */
    public void add(Fragment fragment, String title) {
        fragmentList.add(fragment);
        titleList.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
