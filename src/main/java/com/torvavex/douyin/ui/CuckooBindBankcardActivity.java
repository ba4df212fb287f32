/*
 * Lets the user attach a bank card to their account. The screen shows a name taken from the
 * launching intent. Tapping the bank label loads the bank types and opens a picker. Confirm sends
 * the picked type id, the typed card number and the payment password. The picker's click handler
 * is the only place that sets banktypeid, which requestBindingBank later sends, so it stays null
 * until a bank is picked. Confirm only checks that the two inputs are non-empty; the server's
 * status decides the outcome.
 */
package com.torvavex.douyin.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.torvavex.douyin.R;
import com.torvavex.douyin.adapter.CuckooVipPaySelectAdapter;
import com.torvavex.douyin.api.CuckooApiResultUtils;
import com.torvavex.douyin.api.CuckooApiUtils;
import com.torvavex.douyin.base.CuckooBaseActivity;
import com.torvavex.douyin.bean.BankTypeBackBean;
import com.torvavex.douyin.bean.BankTypeBean;
import com.torvavex.douyin.bean.BindBankBackBean;
import com.torvavex.douyin.dialog.CuckooBankSelectDialogFragment;
import com.torvavex.douyin.utils.CuckooModelUtils;
import com.torvavex.douyin.utils.ToastUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 绑定银行卡界面
 */

public class CuckooBindBankcardActivity extends CuckooBaseActivity {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_realname)
    TextView tvRealname;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_cardnum)
    TextView tvCardnum;
    @BindView(R.id.et_cardnum)
    EditText etCardnum;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    /**
     * Display name read from the "name" intent extra and shown in tvName.
     */
    private String name;
    private CuckooBankSelectDialogFragment cuckooBankSelectDialogFragment;
    /**
     * Holds the most recently loaded bank types; the picker's click handler indexes into it by
     * position, so it must keep the same order as the data handed to the dialog.
     */
    private List<BankTypeBean> list = new ArrayList<>();
    private CuckooVipPaySelectAdapter adapter;
    /**
     * String form of the picked bank's member_bank_type_id, sent unchanged by requestBindingBank.
     */
    private String banktypeid;
    private int page = 1;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_cuckoo_bind_card;
    }

    @Override
    protected void initView() {
        //沉浸式状态栏的实现
        QMUIStatusBarHelper.translucent(this);
        getTopBar().setVisibility(View.GONE);
        name = getIntent().getStringExtra("name");
        tvName.setText(name);
        findViewById(R.id.iv_top_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Every tap requests the bank list again and, on success, builds and shows a new picker
        // dialog.
        tvBankName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getBankList();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Card number is checked before password; each failed check shows a toast and
                // returns without sending any request.
                if (TextUtils.isEmpty(etCardnum.getText().toString())) {
                    ToastUtil.showShortToast("请输入要绑定的银行卡号");
                    return;
                }
                if (TextUtils.isEmpty(etPassword.getText().toString())) {
                    ToastUtil.showShortToast("请输入支付密码");
                    return;
                }
                requestBindingBank();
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
     * Sends token, bank type id, card number and password. A body with status 200 toasts success
     * and closes the screen; any other status toasts a retry message and leaves the inputs in
     * place.
     */
    private void requestBindingBank() {
        CuckooApiUtils.requestBindBank(CuckooModelUtils.getUserInfoModel().getToken(), banktypeid, etCardnum.getText().toString(),
                etPassword.getText().toString(), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        // A null body produces no toast and no change.
                        if (response.body() != null) {
                            BindBankBackBean result = JSON.parseObject(response.body(), BindBankBackBean.class);
                            if (result.getStatus() == 200) {
                                ToastUtil.showShortToast("绑定成功");
                                finish();
                            } else {
                                ToastUtil.showShortToast("绑定失败，请重试");
                            }
                        }
                    }
                });
    }

    /**
     * When the result helper returns non-null, parses the whole response body as BankTypeBackBean
     * and shows the picker; an empty data list only shows a toast.
     */
    private void getBankList() {
        CuckooApiUtils.requestBankTypeList(CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = new CuckooApiResultUtils<BankTypeBackBean>().getResult(response.body());
                if (result != null) {
                    BankTypeBackBean bean = JSON.parseObject(response.body(), BankTypeBackBean.class);
                    if (bean.getData().size() > 0) {
                        // Clearing before adding keeps positions aligned on repeated loads: if a
                        // second load returns 3 banks after an earlier 3, list holds 3, not 6, so
                        // position 1 is still the second bank shown.
                        list.clear();
                        list.addAll(bean.getData());
                        cuckooBankSelectDialogFragment = new CuckooBankSelectDialogFragment(CuckooBindBankcardActivity.this, bean.getData(), new CuckooBankSelectDialogFragment.ItemClickListener() {
                            @Override
                            public void onItemclick(int position) {
                                tvBankName.setText(list.get(position).getBank_name());
                                banktypeid = String.valueOf(list.get(position).getMember_bank_type_id());
                            }
                        });
                        cuckooBankSelectDialogFragment.show(getSupportFragmentManager(), "CuckooBankSelectDialogFragment");
                    } else {
                        ToastUtil.showShortToast("银行列表为空");
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields to this activity after super.onCreate has returned.
        ButterKnife.bind(this);
    }
}
