/*
 * ButterKnife binding that places the pay password field and pay button into
 * CuckooPayDialogFragment, and whose unbind() clears both again.
 */
package com.torvavex.douyin.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavex.douyin.R;

public class CuckooPayDialogFragment_ViewBinding<T extends CuckooPayDialogFragment> implements Unbinder {
    protected T target;

    @UiThread
    public CuckooPayDialogFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Throws at bind time if et_pay_password or btn_pay is missing from the layout or is of
        // another view type.
        target.etPayPassword = Utils.findRequiredViewAsType(source, R.id.et_pay_password, "field 'etPayPassword'", EditText.class);
        target.btnPay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btnPay'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind() twice throws, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPayPassword = null;
        target.btnPay = null;
    }
}
