/*
 * ButterKnife binding for MusicShareDialogFragment in two parts: eight views (delete layout,
 * report, delete and save-local icons, cancel text, collect row with its icon and label) are
 * stored in the fragment's fields, and six share and copy-link rows get click listeners that all
 * call the fragment's one onClick(View). unbind() reverses both parts, nulling the eight fields
 * and detaching the six listeners, and may run only once per binding.
 */
package com.torvavex.douyin.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvavex.douyin.R;

public class MusicShareDialogFragment_ViewBinding<T extends MusicShareDialogFragment> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind() can detach each row's listener; the fragment never sees these
     * references.
     */
    private View llShareWechatView;
    private View llShareWechatCircleView;
    private View llShareQqView;
    private View llShareQqCommentView;
    private View llShareWeiboView;
    private View rlCopyLinkView;

    @UiThread
    public MusicShareDialogFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Each required lookup throws when its id is absent from the inflated view or has a
        // different view class, so the layout must contain all eight ids.
        target.deleteLayout = Utils.findRequiredViewAsType(source, R.id.delete_layout, "field 'deleteLayout'", LinearLayout.class);
        target.ivReport = Utils.findRequiredViewAsType(source, R.id.iv_report, "field 'ivReport'", ImageView.class);
        target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        target.ivSaveLocal = Utils.findRequiredViewAsType(source, R.id.iv_save_local, "field 'ivSaveLocal'", ImageView.class);
        target.cancelDialog = Utils.findRequiredViewAsType(source, R.id.cancel_dialog, "field 'cancelDialog'", TextView.class);
        target.rlCollect = Utils.findRequiredViewAsType(source, R.id.rl_collect, "field 'rlCollect'", LinearLayout.class);
        // The field name is used exactly as the fragment declares it; the quoted name only appears
        // in the error message.
        target.im_share_video_collection = Utils.findRequiredViewAsType(source, R.id.im_share_video_collection, "field 'im_share_video_collection'", ImageView.class);
        target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
        // One temporary variable is reused for the six listener views; each is also copied into
        // its own field before the next lookup overwrites it.
        View view;
        view = Utils.findRequiredView(source, R.id.ll_share_wechat, "method 'onClick'");
        llShareWechatView = view;
        // All six rows share the fragment's onClick, so the fragment must branch on the clicked
        // view's id. The debouncing listener ignores a repeat tap that arrives before the previous
        // one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_share_wechat_circle, "method 'onClick'");
        llShareWechatCircleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_share_qq, "method 'onClick'");
        llShareQqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_share_qq_comment, "method 'onClick'");
        llShareQqCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_share_weibo, "method 'onClick'");
        llShareWeiboView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Copy-link row; same routing as the share rows.
        view = Utils.findRequiredView(source, R.id.rl_copy_link, "method 'onClick'");
        rlCopyLinkView = view;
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
        // target is cleared first, so a second unbind() throws instead of nulling fields twice.
        this.target = null;

        target.deleteLayout = null;
        target.ivReport = null;
        target.ivDelete = null;
        target.ivSaveLocal = null;
        target.cancelDialog = null;
        target.rlCollect = null;
        target.im_share_video_collection = null;
        target.tvCollect = null;

        // Detaching listeners drops their hold on the fragment, which each captured as target.
        llShareWechatView.setOnClickListener(null);
        llShareWechatView = null;
        llShareWechatCircleView.setOnClickListener(null);
        llShareWechatCircleView = null;
        llShareQqView.setOnClickListener(null);
        llShareQqView = null;
        llShareQqCommentView.setOnClickListener(null);
        llShareQqCommentView = null;
        llShareWeiboView.setOnClickListener(null);
        llShareWeiboView = null;
        rlCopyLinkView.setOnClickListener(null);
        rlCopyLinkView = null;
    }
}
