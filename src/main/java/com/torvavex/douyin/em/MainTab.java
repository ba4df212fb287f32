package com.torvavex.douyin.em;

import android.support.v4.app.Fragment;

import com.torvavex.douyin.R;
import com.torvavex.douyin.fragment.CuckooTabMsgFragment;
import com.torvavex.douyin.fragment.CuckooVipFragment;
import com.torvavex.douyin.main.homePage.view.HomePageFragment;
import com.torvavex.douyin.main.mine.view.MinePageFragment;

/**
 * The five bottom tabs of CuckooMainActivity in display order. The tab tag is the index as a
 * string; the centre record button ("2") gets an empty placeholder fragment, as its click never
 * switches tabs.
 */
public enum MainTab {
    HOME(R.drawable.tab_home, HomePageFragment.class),
    VIP(R.drawable.tab_vip, CuckooVipFragment.class),
    RECORD(R.drawable.tab_record, Fragment.class),
    MSG(R.drawable.tab_msg, CuckooTabMsgFragment.class),
    MINE(R.drawable.tab_mine, MinePageFragment.class);

    private final int resIcon;
    private final Class<?> clz;

    MainTab(int resIcon, Class<?> clz) {
        this.resIcon = resIcon;
        this.clz = clz;
    }

    public String getResName() {
        return String.valueOf(ordinal());
    }

    public int getResIcon() {
        return resIcon;
    }

    public Class<?> getClz() {
        return clz;
    }
}
