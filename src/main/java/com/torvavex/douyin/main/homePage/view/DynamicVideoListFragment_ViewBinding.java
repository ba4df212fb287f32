/*
 * The constructor binds three views under the given root into the fragment's fields, and unbind
 * nulls them again. Every lookup is required, so a layout missing top, recy or swip fails at bind
 * time and the error names the field. The recy and swip views must also be of the stated types.
 */
package com.torvavex.douyin.main.homePage.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavex.douyin.R;

public class DynamicVideoListFragment_ViewBinding<T extends DynamicVideoListFragment> implements Unbinder {
    protected T target;

    @UiThread
    public DynamicVideoListFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.top = Utils.findRequiredView(source, R.id.top, "field 'top'");
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recyclerView'", RecyclerView.class);
        target.swip = Utils.findRequiredViewAsType(source, R.id.swip, "field 'swip'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is cleared before the fields, so a second unbind throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.top = null;
        target.recyclerView = null;
        target.swip = null;
    }
}
