/*
 * Connects the login activity's fields to views in its layout using ButterKnife helpers. The
 * constructor looks up each view by id and assigns it to the matching field, then routes the QQ
 * and WeChat icons to the activity's onClick. unbind undoes this by clearing the fields and
 * detaching both listeners. It must run only after the constructor and at most once, since a
 * second call would find the stored icon views already null.
 */
package com.torvavex.douyin.login.useCodeLogin.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvavex.douyin.R;
import com.torvavex.douyin.base.CuckooBaseActivity_ViewBinding;

public class UseCodeLoginActivity_ViewBinding<T extends UseCodeLoginActivity> extends CuckooBaseActivity_ViewBinding<T> {
    @UiThread
    public UseCodeLoginActivity_ViewBinding(T target, View source) {
        super(target, source);


        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another class, and the quoted text names the field in that error.
        target.etInviteCode = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'etInviteCode'", EditText.class);
        target.getSendCodeBtn = Utils.findRequiredViewAsType(source, R.id.get_send_code_btn, "field 'getSendCodeBtn'", TextView.class);
        target.telNoEdit = Utils.findRequiredViewAsType(source, R.id.tel_no_edit, "field 'telNoEdit'", EditText.class);
        target.layoutUserAgreementOk = Utils.findRequiredViewAsType(source, R.id.layout_user_agreement_ok, "field 'layoutUserAgreementOk'", LinearLayout.class);
        target.layoutOtherSocialLogin = Utils.findRequiredViewAsType(source, R.id.layout_other_social_login, "field 'layoutOtherSocialLogin'", LinearLayout.class);
        target.textUserAgreementBtn = Utils.findRequiredViewAsType(source, R.id.text_user_agreement_btn, "field 'textUserAgreementBtn'", TextView.class);
        target.sendCodeEdit = Utils.findRequiredViewAsType(source, R.id.send_code_edit, "field 'sendCodeEdit'", EditText.class);
        target.loginBtn = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'loginBtn'", ImageView.class);
        target.goToPassLogin = Utils.findRequiredViewAsType(source, R.id.go_to_pass_login, "field 'goToPassLogin'", TextView.class);
        target.loginWrongQaBtn = Utils.findRequiredViewAsType(source, R.id.login_wrong_qa_btn, "field 'loginWrongQaBtn'", TextView.class);
        target.useCodeLoginFinish = Utils.findRequiredViewAsType(source, R.id.use_code_login_finish, "field 'useCodeLoginFinish'", ImageView.class);
        // bg needs no cast because its field is a plain View.
        target.bg = Utils.findRequiredView(source, R.id.bg, "field 'bg'");
        View view;
        view = Utils.findRequiredView(source, R.id.iv_qq_login, "method 'onClick'");
        // Kept so unbind can detach this listener later.
        qqLoginView = view;
        // DebouncingOnClickListener drops taps that arrive while an earlier one is still being
        // handled. It then forwards the view to target.onClick, which switches on the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_wechat_login, "method 'onClick'");
        wechatLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied into a local before the base unbind runs, and the field clears
        // below go through that copy.
        T target = this.target;

        super.unbind();

        target.etInviteCode = null;
        target.getSendCodeBtn = null;
        target.telNoEdit = null;
        target.layoutUserAgreementOk = null;
        target.layoutOtherSocialLogin = null;
        target.textUserAgreementBtn = null;
        target.sendCodeEdit = null;
        target.loginBtn = null;
        target.goToPassLogin = null;
        target.loginWrongQaBtn = null;
        target.useCodeLoginFinish = null;
        target.bg = null;

        // Removing the listeners drops their references to the activity, which they hold through
        // the captured target.
        qqLoginView.setOnClickListener(null);
        qqLoginView = null;
        wechatLoginView.setOnClickListener(null);
        wechatLoginView = null;
    }

    private View qqLoginView;
    private View wechatLoginView;
}
