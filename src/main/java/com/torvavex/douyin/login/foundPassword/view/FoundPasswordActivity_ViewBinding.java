/*
 * Binds the five view fields of FoundPasswordActivity to their layout IDs when constructed, and
 * clears them again on unbind. Each lookup is required and typed, so a missing view or one of the
 * wrong class fails at bind time, with the quoted field name in the error. unbind reads the target
 * into a local before calling super.unbind and then nulls the fields through that local.
 */
package com.torvavex.douyin.login.foundPassword.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torvavex.douyin.R;
import com.torvavex.douyin.base.CuckooBaseActivity_ViewBinding;

public class FoundPasswordActivity_ViewBinding<T extends FoundPasswordActivity> extends CuckooBaseActivity_ViewBinding<T> {
    @UiThread
    public FoundPasswordActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.getSendCodeBtn = Utils.findRequiredViewAsType(source, R.id.get_send_code_btn, "field 'getSendCodeBtn'", TextView.class);
        target.newPassEdit = Utils.findRequiredViewAsType(source, R.id.new_pass_edit, "field 'newPassEdit'", EditText.class);
        target.sendCodeEdit = Utils.findRequiredViewAsType(source, R.id.found_pass_send_code_edit, "field 'sendCodeEdit'", EditText.class);
        target.foundPassFinish = Utils.findRequiredViewAsType(source, R.id.found_pass_finish, "field 'foundPassFinish'", RelativeLayout.class);
        target.changePassBtn = Utils.findRequiredViewAsType(source,R.id.change_pass_btn,"field 'changePassBtn'", ImageView.class);

    }

    @Override
    public void unbind() {
        // Captured first so the fields can still be cleared through it after the parent's unbind
        // has run.
        T target = this.target;
        super.unbind();

        target.getSendCodeBtn = null;
        target.newPassEdit = null;
        target.sendCodeEdit = null;
        target.foundPassFinish = null;
        target.changePassBtn = null;



    }
}
