// Working replacement for BaseRecyclerViewAdapterHelper 2.x, written from this app's callers: the load-more footer.
package com.chad.library.adapter.base.loadmore;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class LoadMoreView {
    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    protected abstract int getLayoutId();

    protected abstract int getLoadingViewId();

    protected abstract int getLoadFailViewId();

    protected abstract int getLoadEndViewId();

    public View createView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
    }

    /** Shows the part of the footer for the status and hides the others. */
    public void convert(View view, int status) {
        show(view, getLoadingViewId(), status == STATUS_LOADING);
        show(view, getLoadFailViewId(), status == STATUS_FAIL);
        show(view, getLoadEndViewId(), status == STATUS_END);
    }

    private static void show(View root, int id, boolean visible) {
        View v = root.findViewById(id);
        if (v != null) {
            v.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
