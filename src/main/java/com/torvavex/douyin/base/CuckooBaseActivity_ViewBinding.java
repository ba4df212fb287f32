/*
 * ButterKnife binding that looks up the required top_bar view in the source view and stores it in
 * the activity's mTopBar; unbind clears that field and drops the target.
 */
package com.torvavex.douyin.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavex.douyin.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class CuckooBaseActivity_ViewBinding<T extends CuckooBaseActivity> implements Unbinder {
    protected T target;

    @UiThread
    public CuckooBaseActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, so unbinding works only once.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.mTopBar = null;

        this.target = null;
    }
}
