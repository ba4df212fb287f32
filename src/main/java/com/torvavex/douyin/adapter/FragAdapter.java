/*
 * Serves one fragment per page from the list the caller passes in. The list is held by reference
 * and not copied.
 */
package com.torvavex.douyin.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager over a caller-owned list of fragments; the count follows the list.
 */
public class FragAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public FragAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Throws IndexOutOfBoundsException when position is not less than the list size.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // Reads the list size on each call, so the page count follows changes the caller makes to
        // the list.
        return fragments.size();
    }
}
