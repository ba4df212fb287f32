/*
 * Pairs FragAdapter's fragments with display titles for a tabbed pager.
 */
package com.torvavex.douyin.search.adapt;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.torvavex.douyin.adapter.FragAdapter;

import java.util.List;

/**
 * Fragment pager whose page titles come from a parallel list.
 */
public class DiscoverSearchFragmentAdapt extends FragAdapter {

    private List<String> titles;

    public DiscoverSearchFragmentAdapt(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm, fragments);
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Position n gets titles.get(n), so the list must be at least as long as the fragment
        // list, or this throws IndexOutOfBoundsException.
        return titles.get(position);
    }
}
