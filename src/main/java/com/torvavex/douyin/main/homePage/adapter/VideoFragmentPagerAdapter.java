package com.torvavex.douyin.main.homePage.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.torvavex.douyin.adapter.FragAdapter;

import java.util.List;

/**
 * Pager of VideoFragment pages; the list grows as pages load.
 */
public class VideoFragmentPagerAdapter extends FragAdapter {

    public VideoFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
