/*
 * Collects a real name and an ID card number and submits them for identity verification with the
 * logged-in user's token. The confirm tap first checks that neither field is empty, then calls
 * addCertification; a non-null parsed result closes the screen, and any other answer leaves it
 * open with no message from this class. The layout, view setup and data hooks are supplied to
 * CuckooBaseActivity, and the views come from ButterKnife binding in onCreate.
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
import com.torvavex.douyin.adapter.CuckooVipPaySelectAdapter;
import com.torvavex.douyin.api.CuckooApiResultUtils;
import com.torvavex.douyin.api.CuckooApiUtils;
import com.torvavex.douyin.base.CuckooBaseActivity;
import com.torvavex.douyin.utils.CuckooModelUtils;
import com.torvavex.douyin.utils.ToastUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class CuckooAuthActivity extends CuckooBaseActivity {
    @BindView(R.id.tv_realname)
    TextView tvRealname;
    @BindView(R.id.et_realname)
    EditText etRealname;
    @BindView(R.id.tv_cardnum)
    TextView tvCardnum;
    @BindView(R.id.et_cardnum)
    EditText etCardnum;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    private List<String> list = new ArrayList<>();
    private CuckooVipPaySelectAdapter adapter;
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cuckoo_auth;
    }

    @Override
    protected void initView() {
        // Makes the status bar translucent and hides the base top bar; the layout's own back icon
        // closes the screen instead.
        QMUIStatusBarHelper.translucent(this);
        getTopBar().setVisibility(View.GONE);
        findViewById(R.id.iv_top_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only empty text is rejected; the text is not trimmed, so a field of spaces
                // passes both checks.
                if (TextUtils.isEmpty(etRealname.getText().toString())){
                    ToastUtil.showShortToast("姓名不能为空！");
                    return;
                }
                if (TextUtils.isEmpty(etCardnum.getText().toString())){
                    ToastUtil.showShortToast("身份证号不能为空！");
                    return;
                }

                requestAuth();
            }
        });
    }

    @Override
    protected void initSet() {

    }

    @Override
    protected void initData() {
    }
    /**
     * 请求实名认证接口
     */
    private void requestAuth(){
        // The arguments go in the order token, ID number, then name; the token comes from the
        // stored user info model.
        CuckooApiUtils.addCertification(CuckooModelUtils.getUserInfoModel().getToken(), etCardnum.getText().toString(), etRealname.getText().toString(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Only a non-null parsed result closes the screen; no onError is overridden, so a
                // failed request leaves the form as it was.
                String res = new CuckooApiResultUtils<String>().getResult(response.body());
                if (res != null) {
                    finish();
                }
            }

        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding after super.onCreate fills the @BindView fields from the layout set up by the
        // base class.
        ButterKnife.bind(this);

    }
}
