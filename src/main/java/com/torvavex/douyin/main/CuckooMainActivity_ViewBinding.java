/*
 * Connects the activity to its layout. The constructor looks up the tab host and record hint,
 * failing through findRequiredView if an id is absent, and routes start-video taps to the
 * activity's onClick. unbind runs the base unbind, then nulls the fields and detaches the
 * listener.
 */
package com.torvavex.douyin.main;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvavex.douyin.R;
import com.torvavex.douyin.base.CuckooBaseActivity_ViewBinding;
import com.torvavex.douyin.widget.MyFragmentTabHost;

public class CuckooMainActivity_ViewBinding<T extends CuckooMainActivity> extends CuckooBaseActivity_ViewBinding<T> {
    private View ivStartVideo;

    @UiThread
    public CuckooMainActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.mTabHost = Utils.findRequiredViewAsType(source, R.id.tab_host, "field 'mTabHost'", MyFragmentTabHost.class);
        target.record_hint = Utils.findRequiredView(source, R.id.record_hint, "field 'record_hint'");
        View view;
        view = Utils.findRequiredView(source, R.id.iv_start_video, "method 'onClick'");
        ivStartVideo = view;
        // The debouncing listener ignores repeat taps until the main thread has finished handling
        // the accepted one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = (T) this.target;

        super.unbind();

        target.mTabHost = null;
        target.record_hint = null;

        ivStartVideo.setOnClickListener(null);
        ivStartVideo = null;

    }
}
