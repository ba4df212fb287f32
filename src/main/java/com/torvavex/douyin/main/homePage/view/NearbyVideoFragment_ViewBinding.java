/*
 * Binds three required views into a NearbyVideoFragment (list, empty view, refresh layout), and
 * unbind nulls them in the same order. Each view must exist under its id and be of the stated
 * class, or construction throws, naming the field.
 */
package com.torvavex.douyin.main.homePage.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavex.douyin.R;

public class NearbyVideoFragment_ViewBinding<T extends NearbyVideoFragment> implements Unbinder {
    protected T target;

    @UiThread
    public NearbyVideoFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        // empty_view must be a LinearLayout in the layout, not just any View.
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The null check on target lets a repeated unbind fail loudly instead of silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.emptyView = null;
        target.swipeRefreshLayout = null;
    }
}
