/*
 * ButterKnife binding that puts the rv_bank RecyclerView into the fragment's rvBank field and
 * later clears it.
 */
package com.torvavex.douyin.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavex.douyin.R;

public class CuckooBankSelectDialogFragment_ViewBinding<T extends CuckooBankSelectDialogFragment> implements Unbinder {
    protected T target;

    @UiThread
    public CuckooBankSelectDialogFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Fails with an exception at bind time when the layout lacks rv_bank or that view is not a
        // RecyclerView.
        target.rvBank = Utils.findRequiredViewAsType(source, R.id.rv_bank, "field 'rvBank'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Nulling target first makes a second unbind() throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvBank = null;
    }
}
