/*
 * Password-login screen. ButterKnife fills the view fields, initPresenter creates the presenter
 * with this activity as its view, and onResume wires every click handler. Tapping login passes the
 * raw phone and password text to the presenter. On success the presenter calls openMainPage, which
 * runs the IM login, returns RESULT_OK to the caller and closes the screen. The forgot-password
 * link forwards the typed phone number, and the last six characters of the notice text become a
 * link to the user agreement. Requests tagged with this activity are cancelled in onDestroy.
 */
package com.torvavex.douyin.login.usePasswordLogin.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torvavex.douyin.R;
import com.torvavex.douyin.base.BaseActivity;
import com.torvavex.douyin.bean.InitBean;
import com.torvavex.douyin.login.foundPassword.view.FoundPasswordActivity;
import com.torvavex.douyin.login.usePasswordLogin.presenter.UsePassLoginPresenter;
import com.torvavex.douyin.ui.CuckooWebViewActivity;
import com.torvavex.douyin.utils.CuckooLoginUtils;
import com.torvavex.douyin.utils.StringUtils;
import com.torvavex.douyin.utils.ToastUtil;
import com.lzy.okgo.OkGo;

public class UsePasswordLoginActivity extends BaseActivity<UsePassLoginView,UsePassLoginPresenter> implements UsePassLoginView {

    @BindView(R.id.back_to_code_login)
    ImageView backToCodeLogin;
    @BindView(R.id.tel_no_edit)
    EditText telNoEdit;
    @BindView(R.id.password_edit)
    EditText passwordEdit;
    @BindView(R.id.found_pass_btn)
    TextView foundPassBtn;
    @BindView(R.id.text_user_agreement_btn)
    TextView textUserAgreementBtn;
    @BindView(R.id.login_wrong_qa_btn)
    TextView loginWrongQaBtn;
    @BindView(R.id.login_btn)
    ImageView loginBtn;
    /**
     * Set only in initPresenter; the login handler dereferences it, so it must exist before the
     * button can be tapped.
     */
    private UsePassLoginPresenter mPresenter ;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_use_password_login;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initSet() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public UsePassLoginPresenter initPresenter() {
        // Passing this activity as the view lets the presenter's success callback reach
        // openMainPage below.
        mPresenter = new UsePassLoginPresenter(this) ;
        return mPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listeners and the agreement span are rebuilt on every resume; each setOnClickListener
        // call replaces the previous listener, so repeated resumes do not stack handlers.
        backToCodeLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        foundPassBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked. Any non-empty text, even if it is not a valid number,
                // is forwarded as the "tel" extra.
                if(StringUtils.isEmptyOrNull(telNoEdit.getText().toString())){
                    ToastUtil.showLongToast("请输入手机号码！");
                }else {
                    Intent intent = new Intent(UsePasswordLoginActivity.this,FoundPasswordActivity.class) ;
                    intent.putExtra("tel",telNoEdit.getText().toString()) ;
                    startActivity(intent);
                }

            }
        });

        //显示用户协议
        SpannableString spanText = new SpannableString(getString(R.string.d_notice));
        //最后六个字符设为可点击
        spanText.setSpan(new ClickableSpan() {

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Colours and underlines only the span range, so the rest of the notice keeps the
                // TextView's normal style.
                ds.setColor(getResources().getColor(R.color.login_wrong_qa_btn_color));    //设置文字颜色
                ds.setUnderlineText(true);      //设置下划线
            }
            @Override
            public void onClick(View widget) {
                // With no agreement URL in the init data, the tap does nothing instead of opening
                // an empty page.
                if (InitBean.getInitData().getAgreement_url() == null) return;
                CuckooWebViewActivity.openH5Activity(UsePasswordLoginActivity.this, true, "打开用户协议页面", InitBean.getInitData().getAgreement_url());
            }
        }, spanText.length() - 6, spanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight hides the background drawn behind the link while it is pressed.
        textUserAgreementBtn.setHighlightColor(Color.TRANSPARENT);
        textUserAgreementBtn.setText(spanText);
        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpan.
        textUserAgreementBtn.setMovementMethod(LinkMovementMethod.getInstance());

        //报错回答
        loginWrongQaBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showLongToast("打开常见问题画面");
            }
        });

        //登录
        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are sent as typed. Empty values still produce a request, and the
                // server's error is then shown by the presenter.
                mPresenter.checkPassword(telNoEdit.getText().toString(),passwordEdit.getText().toString());
            }
        });

    }

    @Override
    public void loginFailure() {
        // Shows a toast only; UsePassLoginPresenter reports failures with its own toast and does
        // not call this.
        ToastUtil.showLongToast("登录失败");
    }

    @Override
    public void openUserDetailPage() {
        ToastUtil.showLongToast("打开用户信息完善画面");
    }

    @Override
    public void openMainPage() {
        // Runs the IM login before finishing, then sets RESULT_OK so the screen that started this
        // one can tell the login succeeded.
        CuckooLoginUtils.logIM();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消本页面发出的请求
        OkGo.getInstance().cancelTag(this);
    }
}
