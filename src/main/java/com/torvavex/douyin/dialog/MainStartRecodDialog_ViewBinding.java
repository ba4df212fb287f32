/*
 * ButterKnife binding that routes taps on click_close, click_live and click_video to the dialog's
 * single onClick(View), which must tell them apart by the view passed in. No fields of the dialog
 * are set; the three views are kept here only so unbind() can remove their listeners.
 */
package com.torvavex.douyin.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvavex.douyin.R;

public class MainStartRecodDialog_ViewBinding<T extends MainStartRecodDialog> implements Unbinder {
    protected T target;

    private View clickCloseView;
    private View clickLiveView;
    private View clickVideoView;

    @UiThread
    public MainStartRecodDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.click_close, "method 'onClick'");
        clickCloseView = view;
        // The debouncing listener drops a second click arriving before the first has been handled
        // and re-enabled, so a double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.click_live, "method 'onClick'");
        clickLiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.click_video, "method 'onClick'");
        clickVideoView = view;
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

        // Removing the listeners drops their references to target, so the views no longer keep the
        // dialog reachable.
        clickCloseView.setOnClickListener(null);
        clickCloseView = null;
        clickLiveView.setOnClickListener(null);
        clickLiveView = null;
        clickVideoView.setOnClickListener(null);
        clickVideoView = null;
    }
}
