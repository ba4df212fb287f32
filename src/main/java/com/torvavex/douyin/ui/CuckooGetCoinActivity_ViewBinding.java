/*
 * Binds the iv_getcoin ImageView to the activity's ivGetcoin field after the base class bindings,
 * and clears it again on unbind.
 */
package com.torvavex.douyin.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.torvavex.douyin.R;
import com.torvavex.douyin.base.CuckooBaseActivity_ViewBinding;

public class CuckooGetCoinActivity_ViewBinding<T extends CuckooGetCoinActivity> extends CuckooBaseActivity_ViewBinding<T> {

    @UiThread
    public CuckooGetCoinActivity_ViewBinding(T target, View source) {
        super(target, source);
        // Throws if the layout has no ImageView with this id.
        target.ivGetcoin = Utils.findRequiredViewAsType(source, R.id.iv_getcoin, "field 'ivGetcoin'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();
        target.ivGetcoin = null;
    }
}
