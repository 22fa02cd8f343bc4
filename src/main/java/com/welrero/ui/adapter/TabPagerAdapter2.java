/*
 * Supplies a ViewPager with pages taken from a fixed list of BaseFragment instances, with the page
 * count equal to the list size.
 */
package com.welrero.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.welrero.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter2 extends FragmentPagerAdapter {

    private List<BaseFragment>fragments;
    /**
     * Starts empty and is filled nowhere in this class; getPageTitle reads it by page index.
     */
    private List<String> titles = new ArrayList<>();

    public TabPagerAdapter2(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int i) {
        // Returns the caller's fragment at that index; the adapter never creates fragments itself.
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    // Rebuild every page whenever the data set changes
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
