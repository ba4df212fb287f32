/*
 * Runs the phone-number and SMS-code login screen. initView wires the input watcher, the button
 * listeners and the tappable agreement link. Every login request goes through the presenter, which
 * answers through the UseCodeLoginView callbacks openMainPage, openUserDetailPage and
 * loginFailure. The QQ and WeChat icons authorize through ShareSDK, then pass the platform user id
 * to the presenter's otherLogin. The password screen is started for a result, and an OK result
 * from it closes this screen too. mPresenter must be set by initPresenter before any click handler
 * runs, because the code login, send-code and platform paths all call it.
 */
package com.torvavex.douyin.login.useCodeLogin.view;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.torvavex.douyin.R;
import com.torvavex.douyin.base.BaseActivity;
import com.torvavex.douyin.bean.InitBean;
import com.torvavex.douyin.dialog.CuckooDialogHelp;
import com.torvavex.douyin.login.useCodeLogin.presenter.UseCodeLoginPresenter;
import com.torvavex.douyin.login.usePasswordLogin.view.UsePasswordLoginActivity;
import com.torvavex.douyin.ui.CuckooWebViewActivity;
import com.torvavex.douyin.utils.CountDownUtil;
import com.torvavex.douyin.utils.LogUtils;
import com.torvavex.douyin.utils.ToastUtil;
import com.torvavex.douyin.utils.UiHelper;
import com.lzy.okgo.OkGo;

import java.util.HashMap;

/**
 * Class: 描述: 使用短信验证码或手机号登录界面
 */
public class UseCodeLoginActivity extends BaseActivity<UseCodeLoginView, UseCodeLoginPresenter> implements UseCodeLoginView {
    /**
     * Optional invite code. Its text goes to checkSendCode as it is, so an empty field sends an
     * empty string.
     */
    @BindView(R.id.et_invite_code)
    EditText etInviteCode;
    @BindView(R.id.bg)
    View bg;
    @BindView(R.id.get_send_code_btn)
    TextView getSendCodeBtn; //获取短信验证码
    @BindView(R.id.tel_no_edit)
    EditText telNoEdit; // 电话号码输入框
    @BindView(R.id.layout_user_agreement_ok)
    LinearLayout layoutUserAgreementOk; //手机号 获取验证码 我已阅读签名区域
    @BindView(R.id.layout_other_social_login)
    LinearLayout layoutOtherSocialLogin; // 第三方登录部分
    @BindView(R.id.text_user_agreement_btn)
    TextView textUserAgreementBtn; // 用户协议文字 游客界面 按钮
    @BindView(R.id.send_code_edit)
    EditText sendCodeEdit; // 短信验证码输入框
    @BindView(R.id.login_btn)
    ImageView loginBtn; // 登录按钮
    @BindView(R.id.go_to_pass_login)
    TextView goToPassLogin; // 前往 密码登录界面
    @BindView(R.id.login_wrong_qa_btn)
    TextView loginWrongQaBtn; // 登录出错，常见问题
    @BindView(R.id.use_code_login_finish)
    ImageView useCodeLoginFinish;

    /**
     * Counts down 60000 ms in 1000 ms steps, which is 60 ticks, and is bound to getSendCodeBtn. It
     * is created in initView and started on each send-code tap.
     */
    private CountDownUtil time; // 点击获取验证码倒计时

    /**
     * Set by initPresenter and kept here so the click handlers can call the presenter directly.
     */
    UseCodeLoginPresenter mPresenter;

    /**
     * 初始化 控件
     */
    @Override
    protected void initView() {
        // 沉浸式状态栏
        //如果沉浸在状态栏，需要设置沉浸式状态栏
        UiHelper.initTransP(bg);

        // 点击“获取短信验证码”时启用倒计时功能，并且设置定时是60秒，每间隔一秒提示一次
        time = new CountDownUtil(60000, 1000, getSendCodeBtn);

        // 输入手机号 改变样式
        telNoEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //没有输入手机号时隐藏
                LogUtils.d("=============>s; " + s);
                // Any input swaps the social-login row for the agreement row, and clearing the
                // field swaps them back. Example: with one digit typed, the agreement row shows,
                // but the send-code button stays unclickable until the next check sees a second
                // digit.
                if (s.length() > 0) {
                    layoutUserAgreementOk.setVisibility(View.VISIBLE);
                    layoutOtherSocialLogin.setVisibility(View.GONE);
                } else {
                    layoutUserAgreementOk.setVisibility(View.GONE);
                    layoutOtherSocialLogin.setVisibility(View.VISIBLE);

                }

                //只要手机号长度至少为2 就显示可点击 的发送验证码
                if (s.length() > 1) {
                    getSendCodeBtn.setClickable(true);
                    getSendCodeBtn.setTextColor(getResources().getColor(R.color.white));
                } else {
                    getSendCodeBtn.setClickable(false);
                    getSendCodeBtn.setTextColor(getResources().getColor(R.color.phone_input_hint_color));

                }
            }
        });

        //点击登录
        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order, phone first and then code, so each tap shows at most one
                // toast. No format or length check is made here.
                if (TextUtils.isEmpty(telNoEdit.getText().toString())) {
                    ToastUtil.showShortToast("手机号不能为空");
                } else {
                    // 已输入手机号，再检查验证码
                    if (TextUtils.isEmpty(sendCodeEdit.getText().toString())) {
                        ToastUtil.showShortToast("验证码不能为空");
                    } else {
                        // 显示等待框并校验验证码登录
                        CuckooDialogHelp.showWaitTextDialog(UseCodeLoginActivity.this, "登录中...");
                        // The wait dialog stays up until the presenter answers. loginFailure hides
                        // it, while the success callbacks finish the screen.
                        mPresenter.checkSendCode(telNoEdit.getText().toString(), sendCodeEdit.getText().toString(), etInviteCode.getText().toString());
                    }
                }
            }
        });

        //获取验证码 的点击 发送点击事件
        getSendCodeBtn.setOnClickListener(view -> {
            // 请求发送验证码，并开始倒计时
            mPresenter.getSendCode(telNoEdit.getText().toString());
            // The countdown starts right after the request is issued, without waiting for the
            // presenter's result.
            time.start();


        });

        useCodeLoginFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });



        // 设置用户协议打开页面
        SpannableString sp = new SpannableString(getString(R.string.d_notice));

        // Draws the span in login_wrong_qa_btn_color with an underline. A tap opens the agreement
        // URL from InitBean in the in-app web page, and a null URL makes the tap do nothing.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //设置文字颜色
                ds.setColor(getResources().getColor(R.color.login_wrong_qa_btn_color));
                // 设置下划线
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View view) {
                if (InitBean.getInitData().getAgreement_url() == null) return;
                CuckooWebViewActivity.openH5Activity(UseCodeLoginActivity.this, true, "打开用户协议页面", InitBean.getInitData().getAgreement_url());

            }
        };

        // 最后6个字符可点击
        sp.setSpan(clickableSpan, sp.length() - 6, sp.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

       //去掉点击 文字出现的黄色背景
        textUserAgreementBtn.setHighlightColor(Color.TRANSPARENT);
        // The d_notice string must be at least 6 characters long, or setSpan gets a negative start
        // and throws. Only the string's final 6 characters react to taps.
        textUserAgreementBtn.setText(sp);
        // 开始响应点击事件 说明 让点去生效要加上这句代码
        textUserAgreementBtn.setMovementMethod(LinkMovementMethod.getInstance());

    }

    @Override
    protected void initSet() {
    }

    @Override
    protected void initData() {
    }

    /**
     * These listeners are set again on every resume. Each call replaces the previous listener, so
     * a tap still fires once.
     */
    @Override
    public void onResume() {
        super.onResume();

        // 点击 “前往密码登录界面”，进行密码登录界面的切换
        goToPassLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(UseCodeLoginActivity.this, UsePasswordLoginActivity.class);
                // Request code 1 is not checked in onActivityResult, so any RESULT_OK return
                // closes this screen.
                startActivityForResult(intent, 1);
            }
        });

        // 点击常见问题
        loginWrongQaBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtil.showLongToast("打开常见问题画面");
            }
        });

    }

    @Override
    public UseCodeLoginPresenter initPresenter() {
        // Keeps its own reference to the presenter it returns.
        mPresenter = new UseCodeLoginPresenter(this);
        return mPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_use_code_login;
    }


    @Override
    public void openMainPage() {
        // No result is set here, so a caller that used startActivityForResult receives
        // RESULT_CANCELED.
        finish();
    }

    @Override
    public void openUserDetailPage(String uid) {
        // The uid is not used. An OK result with an empty intent is returned to the caller before
        // this screen finishes.
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    // A password login closes this screen too
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) openMainPage();
    }

    @Override
    public void loginFailure() {
        // Hides the wait dialog opened by the login tap before the failure toast.
        CuckooDialogHelp.hideWaitDialog();
        Toast.makeText(this, "登录失败", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        //清理在这里编写的okgo网络请求
        OkGo.getInstance().cancelTag(this);
    }



    @Override
    @OnClick({R.id.iv_qq_login, R.id.iv_wechat_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_qq_login:
                clickLoginQQ();
                break;
            case R.id.iv_wechat_login:
                clickLoginWechat();
                break;
        }
    }


    private void clickLoginQQ() {
        // Only the QQ path shows a loading dialog, so every callback of its listener hides it.
        showLoadingDialog("正在授权...");
        Platform plat = ShareSDK.getPlatform(QQ.NAME);
        plat.showUser(null);
        //使用sso授权方式
        plat.SSOSetting(false);
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                hideLoadingDialog();
                // Only the user-info action leads to a login. Other actions just close the dialog.
                if (action == Platform.ACTION_USER_INFOR) {
                    PlatformDb platDB = platform.getDb();
                    platDB.getUserId();
                    // The user id is read from the platform's stored data, and the presenter call
                    // is posted to the main thread because the listener callback is not guaranteed
                    // to run there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            doPlatLogin(platDB.getUserId());
                        }
                    });
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // Apart from hiding the dialog, an error gives no feedback.
                hideLoadingDialog();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                hideLoadingDialog();
                ToastUtil.showLongToast("授权已取消");
            }
        });
        // 清除已有授权
        plat.removeAccount(true);
    }

    /**
     * 微信登录
     */
    private void clickLoginWechat() {
        // Same flow as clickLoginQQ but with no loading dialog, so the error and cancel callbacks
        // do nothing.
        Platform plat = ShareSDK.getPlatform(Wechat.NAME);
        plat.showUser(null);
        //使用sso授权方式
        plat.SSOSetting(false);
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                if (action == Platform.ACTION_USER_INFOR) {
                    PlatformDb platDB = platform.getDb();
                    platDB.getUserId();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            doPlatLogin(platDB.getUserId());
                        }
                    });
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
            }

            @Override
            public void onCancel(Platform platform, int i) {
            }
        });
        // 清除已有授权
        plat.removeAccount(true);
    }

    private void doPlatLogin(String userId) {
        // The second argument is a fixed invite code string, sent for every QQ or WeChat login
        // whatever etInviteCode holds.
        mPresenter.otherLogin(userId,"1001641234"); // invite_code 设置
    }
}
