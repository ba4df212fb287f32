/*
 * ButterKnife binding that puts the recyclerview and swipeRefreshLayout views into
 * ConsumeRecordFragment's fields and clears them in unbind().
 */
package com.torvavex.douyin.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavex.douyin.R;

public class ConsumeRecordFragment_ViewBinding<T extends ConsumeRecordFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ConsumeRecordFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Throws at bind time if the layout lacks either id or the view has a different type.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the fields, so a second unbind() throws IllegalStateException.
        this.target = null;

        // After this both fields stay null until a new binding is made.
        target.recyclerview = null;
        target.swipeRefreshLayout = null;
    }
}
