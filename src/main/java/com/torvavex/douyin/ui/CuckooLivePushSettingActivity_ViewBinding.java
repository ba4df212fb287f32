/*
 * Binds the live push setting screen's video view and title input to the activity and wires the
 * start-live button to the activity's onClick. The button view is kept in a field because unbind()
 * must detach that listener as well as null the fields.
 */
package com.torvavex.douyin.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvavex.douyin.R;
import com.torvavex.douyin.base.CuckooBaseActivity_ViewBinding;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class CuckooLivePushSettingActivity_ViewBinding<T extends CuckooLivePushSettingActivity> extends CuckooBaseActivity_ViewBinding<T> {
    private View tvStartLiveView;

    @UiThread
    public CuckooLivePushSettingActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.video_view = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'video_view'", TXCloudVideoView.class);
        target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_start_live, "method 'onClick'");
        tvStartLiveView = view;
        // ButterKnife's debouncing listener drops a rapid repeat tap before the main thread
        // re-enables clicks, so one start tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();

        target.video_view = null;
        target.et_title = null;

        // Without detaching, a tap after unbind would still call onClick on the activity whose
        // views were cleared.
        tvStartLiveView.setOnClickListener(null);
        tvStartLiveView = null;
    }
}
