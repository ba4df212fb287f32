/*
 * Fills CuckooAuthActivity's five @BindView fields from the inflated view and clears them again on
 * unbind. Each lookup uses findRequiredViewAsType, so a missing id or a view of the wrong type
 * fails at bind time rather than leaving a null field. The base binding is constructed first and
 * unbound before these fields are set to null.
 */
package com.torvavex.douyin.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torvavex.douyin.R;
import com.torvavex.douyin.base.CuckooBaseActivity_ViewBinding;

public class CuckooAuthActivity_ViewBinding<T extends CuckooAuthActivity> extends CuckooBaseActivity_ViewBinding<T> {
  @UiThread
  public CuckooAuthActivity_ViewBinding(T target, View source) {
    super(target, source);

    // The quoted field names only appear in the message of the exception thrown when a view is
    // missing or mistyped.
    target.tvRealname = Utils.findRequiredViewAsType(source, R.id.tv_realname, "field 'tvRealname'", TextView.class);
    target.etRealname = Utils.findRequiredViewAsType(source, R.id.et_realname, "field 'etRealname'", EditText.class);
    target.tvCardnum = Utils.findRequiredViewAsType(source, R.id.tv_cardnum, "field 'tvCardnum'", TextView.class);
    target.etCardnum = Utils.findRequiredViewAsType(source, R.id.et_cardnum, "field 'etCardnum'", EditText.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is read into a local before super.unbind, so the fields can still be cleared whatever
    // the base does with its own reference.
    T target = (T) this.target;
    super.unbind();

    target.tvRealname = null;
    target.etRealname = null;
    target.tvCardnum = null;
    target.etCardnum = null;
    target.tvConfirm = null;
  }
}
