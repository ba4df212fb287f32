/*
 * Ties the pay password screen's views to the activity: the phone number label, the password and
 * confirm-password inputs, the code label and input, the send-code button and the confirm button.
 * The constructor finds them by id after the base binding's constructor has run, and unbind()
 * clears them.
 */
package com.torvavex.douyin.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torvavex.douyin.R;
import com.torvavex.douyin.base.CuckooBaseActivity_ViewBinding;

public class CuckooSetPayPasswordActivity_ViewBinding<T extends CuckooSetPayPasswordActivity> extends CuckooBaseActivity_ViewBinding<T> {
    @UiThread
    public CuckooSetPayPasswordActivity_ViewBinding(T target, View source) {
        super(target, source);

        // A missing id or a wrong view class makes this throw immediately, with the quoted field
        // name in the message.
        target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'etConfirmPassword'", EditText.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        // getSendCodeBtn is only a TextView field here; its click handling is set up by the
        // activity.
        target.getSendCodeBtn = Utils.findRequiredViewAsType(source, R.id.get_send_code_btn, "field 'getSendCodeBtn'", TextView.class);
        target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    }

    @Override
    public void unbind() {
        // Read into a local before super.unbind() so these clears don't rely on the base class's
        // handling of its target reference.
        T target = this.target;
        super.unbind();

        // Clears all seven fields set in the constructor so the finished activity keeps no
        // references to them.
        target.tvPhoneNum = null;
        target.etPassword = null;
        target.etConfirmPassword = null;
        target.tvConfirm = null;
        target.getSendCodeBtn = null;
        target.tvCode = null;
        target.etCode = null;
    }
}
