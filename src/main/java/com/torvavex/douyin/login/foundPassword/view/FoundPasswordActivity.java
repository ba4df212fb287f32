/*
 * Screen for resetting a password with an SMS code. The phone number arrives as the intent extra
 * "tel". One button asks FoundPasswordPresenter to send a code and starts a 60-second countdown. A
 * second button submits the typed code and new password. The activity is both the view and the
 * owner of its presenter, and on destroy it cancels OkGo requests tagged with this activity.
 */
package com.torvavex.douyin.login.foundPassword.view;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torvavex.douyin.R;
import com.torvavex.douyin.base.BaseActivity;
import com.torvavex.douyin.login.foundPassword.presenter.FoundPasswordPresenter;
import com.torvavex.douyin.utils.CountDownUtil;
import com.torvavex.douyin.utils.ToastUtil;
import com.lzy.okgo.OkGo;

public class FoundPasswordActivity extends BaseActivity<FoundPasswordView, FoundPasswordPresenter> implements FoundPasswordView {

    /**
     * Assigned only in initPresenter; both click handlers call through it.
     */
    private FoundPasswordPresenter mPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_found_password;
    }


    @BindView(R.id.found_pass_send_code_edit)
    EditText sendCodeEdit;

    @BindView(R.id.get_send_code_btn)
    TextView getSendCodeBtn;

    @BindView(R.id.found_pass_finish)
    RelativeLayout foundPassFinish;

    @BindView(R.id.new_pass_edit)
    EditText newPassEdit;

    @BindView(R.id.change_pass_btn)
    ImageView changePassBtn;

    private String tel;

    private CountDownUtil time;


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
    public FoundPasswordPresenter initPresenter() {
        mPresenter = new FoundPasswordPresenter(this);
        return mPresenter;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once, so the same number is used for both the code request and the reset.
        tel = getIntent().getStringExtra("tel");
        // 60000 ms in 1000 ms steps gives 60 one-second ticks; the code button is handed to
        // CountDownUtil.
        time = new CountDownUtil(60000, 1000, getSendCodeBtn);
        getSendCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.getSendCode(tel);
                // The countdown starts straight after the request is sent, not on a server reply,
                // so it runs even if sending fails.
                time.start();
            }
        });

        // The visible-password variation shows the new password as plain text while it is typed.
        newPassEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        foundPassFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume; setOnClickListener replaces the earlier listener, so only one is
        // ever attached.
        changePassBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields are read at click time and sent as they are, so empty strings go to
                // the server if nothing was typed.
                String sendCode = sendCodeEdit.getText().toString();
                String newPass = newPassEdit.getText().toString();
                mPresenter.checkSendCodePass(tel,sendCode,newPass);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void changePassWordSuccess() {
        // Only a toast is shown; the screen stays open after a successful change.
        ToastUtil.showLongToast("更改密码成功");
    }
}
