/*
 * Binds the password-login screen's seven view fields from the inflated layout and clears them on
 * unbind. The constructor looks up each id in the source view and casts the result to the field's
 * declared type. unbind lets the base binding release its own views, then sets every field here to
 * null.
 */
package com.torvavex.douyin.login.usePasswordLogin.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torvavex.douyin.R;
import com.torvavex.douyin.base.CuckooBaseActivity_ViewBinding;

public class UsePasswordLoginActivity_ViewBinding<T extends UsePasswordLoginActivity> extends CuckooBaseActivity_ViewBinding<T> {
  @UiThread
  public UsePasswordLoginActivity_ViewBinding(T target, View source) {
    // The base binding runs first, so views shared with CuckooBaseActivity are bound before this
    // screen's fields.
    super(target, source);

    // findRequiredViewAsType fails if the id is absent or the view has another type; the quoted
    // field name goes into that error message.
    target.backToCodeLogin = Utils.findRequiredViewAsType(source, R.id.back_to_code_login, "field 'backToCodeLogin'", ImageView.class);
    target.foundPassBtn = Utils.findRequiredViewAsType(source, R.id.found_pass_btn, "field 'foundPassBtn'", TextView.class);
    target.textUserAgreementBtn = Utils.findRequiredViewAsType(source, R.id.text_user_agreement_btn, "field 'textUserAgreementBtn'", TextView.class);
    target.loginWrongQaBtn = Utils.findRequiredViewAsType(source, R.id.login_wrong_qa_btn, "field 'loginWrongQaBtn'", TextView.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'loginBtn'", ImageView.class);
    target.telNoEdit = Utils.findRequiredViewAsType(source, R.id.tel_no_edit, "field 'telNoEdit'", EditText.class);
    target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.password_edit, "field 'passwordEdit'", EditText.class);
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind(), so its fields can still be cleared after the base
    // class has done its part.
    T target = this.target;
    super.unbind();

    // After unbinding, the activity's view fields are null, so code that touches them after unbind
    // gets a NullPointerException.
    target.backToCodeLogin = null;
    target.foundPassBtn = null;
    target.textUserAgreementBtn = null;
    target.loginWrongQaBtn = null;
    target.loginBtn = null;
    target.telNoEdit = null;
    target.passwordEdit = null;
  }
}
