/*
 * Binds four required views of a MinePageVideoFragment (start-video image, list, refresh layout,
 * empty text), and unbind nulls all of them. Each lookup throws, naming the field, if the id is
 * missing or the view is of another class. This keeps a layout mismatch from surfacing later as a
 * null field.
 */
package com.torvavex.douyin.main.mine.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavex.douyin.R;

public class MinePageVideoFragment_ViewBinding<T extends MinePageVideoFragment> implements Unbinder {
    protected T target;

    @UiThread
    public MinePageVideoFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.ivStartVideo = Utils.findRequiredViewAsType(source, R.id.iv_start_video, "field 'ivStartVideo'", ImageView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        // empty_text must be a TextView in the fragment's layout.
        target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is cleared before the fields are nulled, so a repeated unbind throws at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivStartVideo = null;
        target.mRecyclerView = null;
        target.swipeRefreshLayout = null;
        target.emptyText = null;
    }
}
