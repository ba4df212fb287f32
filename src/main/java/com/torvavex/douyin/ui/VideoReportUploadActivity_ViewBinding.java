/*
 * Binds the views of the video report screen with ButterKnife. After the base binding runs, the
 * constructor finds six views in source by id: the title, reason text, report text box, list,
 * submit button and back icon. It stores each in the same-named field of target. unbind() sets
 * those fields back to null, so the screen must not touch them once it has been called.
 */
package com.torvavex.douyin.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torvavex.douyin.R;
import com.torvavex.douyin.base.CuckooBaseActivity_ViewBinding;

public class VideoReportUploadActivity_ViewBinding<T extends VideoReportUploadActivity> extends CuckooBaseActivity_ViewBinding<T> {
    @UiThread
    public VideoReportUploadActivity_ViewBinding(T target, View source) {
        super(target, source);

        // A missing id or a view of another class makes the lookup throw, with the quoted field
        // name in the message.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
        target.reportContent = Utils.findRequiredViewAsType(source, R.id.report_content, "field 'reportContent'", EditText.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        target.ivTopBack = Utils.findRequiredViewAsType(source, R.id.iv_top_back, "field 'ivTopBack'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Read into a local before super.unbind(), which then serves for clearing the fields
        // below.
        T target = this.target;
        super.unbind();

        // Clears only the six fields this binding set; the base unbind handles its own.
        target.title = null;
        target.tvReason = null;
        target.reportContent = null;
        target.recyclerview = null;
        target.btnSubmit = null;
        target.ivTopBack = null;
    }
}
