/*
 * ButterKnife binding for CuckooTabAttentionFragment: it stores the content list, circular live
 * thumbnail and refresh layout in the fragment and routes taps on rl_hot_live to the fragment's
 * onClick(View); unbind() undoes both.
 */
package com.torvavex.douyin.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvavex.douyin.R;
import de.hdodenhof.circleimageview.CircleImageView;

public class CuckooTabAttentionFragment_ViewBinding<T extends CuckooTabAttentionFragment> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind() can remove the listener from the rl_hot_live view.
     */
    private View rlHotLiveView;

    @UiThread
    public CuckooTabAttentionFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.mRvContentList = Utils.findRequiredViewAsType(source, R.id.rv_content_list, "field 'mRvContentList'", RecyclerView.class);
        // The view must be a CircleImageView, not just an ImageView, or the lookup throws.
        target.iv_live_thumb = Utils.findRequiredViewAsType(source, R.id.iv_live_thumb, "field 'iv_live_thumb'", CircleImageView.class);
        target.sw_refresh = Utils.findRequiredViewAsType(source, R.id.sw_refresh, "field 'sw_refresh'", SwipeRefreshLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rl_hot_live, "method 'onClick'");
        rlHotLiveView = view;
        // Debounced: a second tap arriving before the first click is processed is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvContentList = null;
        target.iv_live_thumb = null;
        target.sw_refresh = null;

        // Removing the listener ends the view's reference to the fragment held by the captured
        // target.
        rlHotLiveView.setOnClickListener(null);
        rlHotLiveView = null;
    }
}
