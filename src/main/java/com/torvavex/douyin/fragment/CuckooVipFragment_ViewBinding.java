/*
 * Fills CuckooVipFragment's package-visible view fields by id and clears them again. The
 * constructor looks up the three views in the inflated layout, and unbind sets each back to null
 * and drops the fragment.
 */
package com.torvavex.douyin.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavex.douyin.R;
import com.torvavex.douyin.utils.SmoothScrollLayout;

public class CuckooVipFragment_ViewBinding<T extends CuckooVipFragment> implements Unbinder {
    protected T target;

    @UiThread
    public CuckooVipFragment_ViewBinding(T target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or its view is of another type; the
        // quoted text names the field in that error.
        target.mRvContentList = Utils.findRequiredViewAsType(source, R.id.rv_content_list, "field 'mRvContentList'", RecyclerView.class);
        target.smoothScrollLayout = Utils.findRequiredViewAsType(source, R.id.smoothScrollLayout, "field 'smoothScrollLayout'", SmoothScrollLayout.class);
        target.llGetCoin = Utils.findRequiredViewAsType(source, R.id.ll_get_coin, "field 'llGetCoin'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target is cleared below, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRvContentList = null;
        target.smoothScrollLayout = null;
        target.llGetCoin = null;
        this.target = null;
    }
}
