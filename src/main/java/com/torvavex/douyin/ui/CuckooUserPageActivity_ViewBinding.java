/*
 * Binds the user page's back button, more button and content frame to the activity after the base
 * binding's constructor runs, and nulls the three fields again in unbind().
 */
package com.torvavex.douyin.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.torvavex.douyin.R;
import com.torvavex.douyin.base.CuckooBaseActivity_ViewBinding;

public class CuckooUserPageActivity_ViewBinding<T extends CuckooUserPageActivity> extends CuckooBaseActivity_ViewBinding<T> {
    @UiThread
    public CuckooUserPageActivity_ViewBinding(T target, View source) {
        super(target, source);

        // A missing id or a different view class throws here, with the quoted field name in the
        // message.
        target.ivTopBack = Utils.findRequiredViewAsType(source, R.id.iv_top_back, "field 'ivTopBack'", ImageView.class);
        target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        // Copied first so the clears below don't depend on super.unbind().
        T target = this.target;
        super.unbind();

        target.ivTopBack = null;
        target.ivMore = null;
        target.frameLayout = null;
    }
}
