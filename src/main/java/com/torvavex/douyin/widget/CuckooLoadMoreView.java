/*
 * Supplies the footer layout and the ids of its three state views to the adapter library's
 * LoadMoreView base class.
 */
package com.torvavex.douyin.widget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.torvavex.douyin.R;

/**
 * The app's load-more footer (layout view_load_more): loading, failed and end states.
 */
public class CuckooLoadMoreView extends LoadMoreView {

    @Override
    protected int getLayoutId() {
        return R.layout.view_load_more;
    }

    /**
     * Each id returned here must name a view inside view_load_more, because the base class looks
     * it up in that inflated layout.
     */
    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_end;
    }
}
