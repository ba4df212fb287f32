/*
 * Binds the transfer screen's views to the activity: the available-amount label, the amount, phone
 * number and password inputs, the transfer button and a tips label. Views are looked up by id
 * after the base binding's constructor runs, and unbind() nulls them in the same order.
 */
package com.torvavex.douyin.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torvavex.douyin.R;
import com.torvavex.douyin.base.CuckooBaseActivity_ViewBinding;

public class CuckooTransferAccountsActivity_ViewBinding<T extends CuckooTransferAccountsActivity> extends CuckooBaseActivity_ViewBinding<T> {
    @UiThread
    public CuckooTransferAccountsActivity_ViewBinding(T target, View source) {
        super(target, source);

        // Each lookup throws with the quoted field name if the layout lacks the id or holds
        // another view type there.
        target.tvUseNum = Utils.findRequiredViewAsType(source, R.id.tv_use_num, "field 'tvUseNum'", TextView.class);
        target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
        target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhoneNum'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.tvTransferAccounts = Utils.findRequiredViewAsType(source, R.id.tv_transfer_accounts, "field 'tvTransferAccounts'", TextView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    }

    @Override
    public void unbind() {
        // Kept in a local so the clears below don't rely on what super.unbind() leaves in
        // this.target.
        T target = this.target;
        super.unbind();

        // One clear per field bound above; adding a view means adding a lookup and a clear here.
        target.tvUseNum = null;
        target.etNum = null;
        target.etPhoneNum = null;
        target.etPassword = null;
        target.tvTransferAccounts = null;
        target.tvTips = null;
    }
}
