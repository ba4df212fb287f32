/*
 * A screen for setting a six-digit pay password, confirmed with an SMS code sent to the user's
 * stored phone number. `onCreate` masks the number into a label and wires up the buttons. The
 * send-code button asks the presenter for a code and starts a 60-second countdown. Confirm runs
 * the input checks in order and then calls `changePayPassword`, which closes the screen when the
 * server result parses to non-null.
 */
package com.torvavex.douyin.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavex.douyin.R;
import com.torvavex.douyin.api.CuckooApiResultUtils;
import com.torvavex.douyin.api.CuckooApiUtils;
import com.torvavex.douyin.base.BaseActivity;
import com.torvavex.douyin.login.useCodeLogin.presenter.UseCodeLoginPresenter;
import com.torvavex.douyin.login.useCodeLogin.view.UseCodeLoginView;
import com.torvavex.douyin.utils.CountDownUtil;
import com.torvavex.douyin.utils.CuckooModelUtils;
import com.torvavex.douyin.utils.ToastUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/**
 * 支付密码
 */
public class CuckooSetPayPasswordActivity extends BaseActivity<UseCodeLoginView, UseCodeLoginPresenter> implements UseCodeLoginView {
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_confirm_password)
    EditText etConfirmPassword;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.get_send_code_btn)
    TextView getSendCodeBtn;
    /**
     * Drives the resend countdown shown on `getSendCodeBtn`.
     */
    private CountDownUtil time;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.et_code)
    EditText etCode;
    /**
     * The send-code click uses this field, and it is only assigned in `initPresenter`.
     */
    UseCodeLoginPresenter mPresenter;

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
    protected int getLayoutId() {
        return R.layout.activity_cuckoo_pay_password;
    }

    @Override
    public UseCodeLoginPresenter initPresenter() {
        mPresenter = new UseCodeLoginPresenter(this);
        return mPresenter;
    }

    /**
     * The login callbacks from `UseCodeLoginView` do nothing here. This screen only borrows the
     * presenter's send-code request.
     */
    @Override
    public void openUserDetailPage(String uid) {

    }

    @Override
    public void openMainPage() {

    }

    @Override
    public void loginFailure() {

    }

    /**
     * Sends the token, phone, new password and code. Only `onSuccess` is overridden: a non-null
     * parsed result closes the screen, and a null one leaves it open so the user can try again.
     */
    private void changePayPassword(String phonenum, String password, String code) {
        CuckooApiUtils.changePayPassword(CuckooModelUtils.getUserInfoModel().getToken(), phonenum, password, code, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String data = new CuckooApiResultUtils<String>().getResult(response.body());
                if (data != null) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        QMUIStatusBarHelper.translucent(this); // 沉浸式状态栏
        String phonenum = CuckooModelUtils.getUserInfoModel().getTel();
        // Keeps the first three characters and everything from index 7, so "13812345678" becomes
        // "138****5678". A number shorter than 7 characters leaves the label as the layout set it.
        if (phonenum.length() >= 7) {
            tvPhoneNum.setText("接收手机号：" + phonenum.substring(0, 3) + "****" + phonenum.substring(7, phonenum.length()));
        }
        // 60,000 ms in total with a tick every 1,000 ms, which gives a one-minute resend lockout.
        time = new CountDownUtil(1000 * 60, 1000, getSendCodeBtn);
        getSendCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.getSendPayPasswordCode(CuckooModelUtils.getUserInfoModel().getToken(), CuckooModelUtils.getUserInfoModel().getTel());
                // The countdown starts as soon as the request is made, whatever the request's
                // outcome.
                time.start();
            }
        });
        findViewById(R.id.iv_top_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each failed check toasts and returns, so only the first problem is reported. The
                // length checks count the untrimmed text, while the match check compares trimmed
                // text.
                if (TextUtils.isEmpty(etPassword.getText().toString())) {
                    ToastUtil.showShortToast("请输入密码");
                    return;
                }
                if (TextUtils.isEmpty(etConfirmPassword.getText().toString())) {
                    ToastUtil.showShortToast("请输入确认密码");
                    return;
                }
                if (etPassword.getText().toString().length() != 6) {
                    ToastUtil.showShortToast("密码长度必须为6位");
                    return;
                }
                if (etConfirmPassword.getText().toString().length() != 6) {
                    ToastUtil.showShortToast("确认密码长度必须为6位");
                    return;
                }
                if (!etPassword.getText().toString().trim().equals(etConfirmPassword.getText().toString().trim())) {
                    ToastUtil.showShortToast("确认密码和密码不一致");
                    return;
                }
                if (TextUtils.isEmpty(etCode.getText().toString())) {
                    ToastUtil.showShortToast("验证码不能为空");
                    return;
                }
                // Sends the password and code as typed, without trimming.
                changePayPassword(CuckooModelUtils.getUserInfoModel().getTel(), etPassword.getText().toString(), etCode.getText().toString());

            }
        });
    }
}
