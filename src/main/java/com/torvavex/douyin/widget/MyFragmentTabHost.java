package com.torvavex.douyin.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * FragmentTabHost whose tab with the "no change" tag can never become the current tab, so
 * selecting it never switches the shown fragment.
 */
public class MyFragmentTabHost extends FragmentTabHost {

    private final List<String> tags = new ArrayList<>();
    private String noTabChangedTag;

    public MyFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoTabChangedTag(String tag) {
        this.noTabChangedTag = tag;
    }

    @Override
    public void addTab(TabSpec tabSpec, Class<?> clss, Bundle args) {
        tags.add(tabSpec.getTag());
        super.addTab(tabSpec, clss, args);
    }

    @Override
    public void setCurrentTab(int index) {
        if (noTabChangedTag != null && index >= 0 && index < tags.size()
                && noTabChangedTag.equals(tags.get(index))) {
            return;
        }
        super.setCurrentTab(index);
    }
}
