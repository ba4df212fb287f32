/*
 * Carries one optional listener and reports vertical scroll positions to it after the ScrollView
 * has applied the scroll.
 */
package com.torvavex.douyin.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports every scroll change as (previous y, current y).
 */
public class MyScrollView extends ScrollView {

    public interface OnScrollistener {
        void onScroll(int startY, int endY);
    }

    private OnScrollistener onScrollistener;

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollistener(OnScrollistener onScrollistener) {
        this.onScrollistener = onScrollistener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // super runs first so the view has already moved when the listener is told.
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollistener != null) {
            // Only vertical positions are passed; scrolling from 120 to 180 calls onScroll(120,
            // 180).
            onScrollistener.onScroll(oldt, t);
        }
    }
}
