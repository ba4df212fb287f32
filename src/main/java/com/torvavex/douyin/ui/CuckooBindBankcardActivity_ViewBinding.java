/*
 * Connects the bank card binding screen's layout views to the activity's fields. The constructor
 * looks each one up by id in the source view after the base binding's constructor has run, and
 * unbind() nulls the same fields so the activity stops holding those views.
 */
package com.torvavex.douyin.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torvavex.douyin.R;
import com.torvavex.douyin.base.CuckooBaseActivity_ViewBinding;

public class CuckooBindBankcardActivity_ViewBinding<T extends CuckooBindBankcardActivity> extends CuckooBaseActivity_ViewBinding<T> {
    @UiThread
    public CuckooBindBankcardActivity_ViewBinding(T target, View source) {
        super(target, source);

        // Each lookup throws with the quoted field name when the id is missing from the layout or
        // the view is not of the given class, so layout ids and field types must stay in step.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvRealname = Utils.findRequiredViewAsType(source, R.id.tv_realname, "field 'tvRealname'", TextView.class);
        target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
        target.tvCardnum = Utils.findRequiredViewAsType(source, R.id.tv_cardnum, "field 'tvCardnum'", TextView.class);
        target.etCardnum = Utils.findRequiredViewAsType(source, R.id.et_cardnum, "field 'etCardnum'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        // tvConfirm is only found here; any click handling on it is attached by the activity
        // itself.
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    }

    @Override
    public void unbind() {
        // target is copied before super.unbind() so the clears below do not depend on what the
        // base does to its own reference.
        T target = this.target;
        super.unbind();

        // Every field bound in the constructor is nulled here; a field added above needs a
        // matching line.
        target.tvName = null;
        target.tvRealname = null;
        target.tvBankName = null;
        target.tvCardnum = null;
        target.etCardnum = null;
        target.etPassword = null;
        target.tvConfirm = null;
    }
}
