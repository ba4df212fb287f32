/*
 * Binds the views of the photo upload screen with ButterKnife. The constructor first lets the base
 * binding run, then looks up four views in source by id and stores each in its field on target.
 * unbind() reverses this, so the screen must not use those fields after it.
 */
package com.torvavex.douyin.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torvavex.douyin.R;
import com.torvavex.douyin.base.CuckooBaseActivity_ViewBinding;

public class PhotoUploadActivity_ViewBinding<T extends PhotoUploadActivity> extends CuckooBaseActivity_ViewBinding<T> {
    @UiThread
    public PhotoUploadActivity_ViewBinding(T target, View source) {
        super(target, source);

        // Each lookup throws if the id is missing from source or the view is not of the given
        // class; the quoted field name goes into that error.
        target.btnUpload = Utils.findRequiredViewAsType(source, R.id.btn_upload, "field 'btnUpload'", Button.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.ivTopBack = Utils.findRequiredViewAsType(source, R.id.iv_top_back, "field 'ivTopBack'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Kept in a local before super.unbind(), then used to null this class's four fields.
        T target = this.target;
        super.unbind();

        target.btnUpload = null;
        target.title = null;
        target.image = null;
        target.ivTopBack = null;
    }
}
