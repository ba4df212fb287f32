/*
 * Runs a transfer form: on load it fetches and shows the user's available amount and the transfer
 * limit, and on submit it sends amount, recipient phone and payment password with the session
 * token. initData starts the read through get_transfer, and the send button click leads to
 * add_transfer. Neither request changes the other's state. Each one uses the token from
 * CuckooModelUtils.getUserInfoModel() at the moment it is sent.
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
import com.torvavex.douyin.bean.BindUptBankBean;
import com.torvavex.douyin.bean.TransferBackData;
import com.torvavex.douyin.utils.CuckooModelUtils;
import com.torvavex.douyin.utils.ToastUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class CuckooTransferAccountsActivity extends CuckooBaseActivity {
    @BindView(R.id.tv_use_num)
    TextView tvUseNum;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.et_phone_num)
    EditText etPhoneNum;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_transfer_accounts)
    TextView tvTransferAccounts;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    private CuckooVipPaySelectAdapter adapter;
    private List<String> list = new ArrayList<>();

    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cuckoo_transfer_accounts;
    }

    @Override
    protected void initView() {
        // The status bar is made translucent and the shared top bar hidden, so the layout's own
        // iv_top_back arrow serves as the only back control.
        QMUIStatusBarHelper.translucent(this);
        getTopBar().setVisibility(View.GONE);
        findViewById(R.id.iv_top_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTransferAccounts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in a fixed order (amount, phone, password), and only the first
                // empty field gets a toast. TextUtils.isEmpty tests length only, so spaces pass,
                // and no numeric or format check is made here.
                if(TextUtils.isEmpty(etNum.getText().toString())){
                    ToastUtil.showShortToast("转账金额不能为空");
                    return;

                }
                if(TextUtils.isEmpty(etPhoneNum.getText().toString())){
                    ToastUtil.showShortToast("收款人手机号不能为空");
                    return;

                }
                if(TextUtils.isEmpty(etPassword.getText().toString())){
                    ToastUtil.showShortToast("支付密码不能为空");
                    return;

                }
                // Each field is read again at send time and passed untrimmed, in the order amount,
                // phone, password.
                add_transfer(etNum.getText().toString(),etPhoneNum.getText().toString(),etPassword.getText().toString());

            }
        });
    }

    @Override
    protected void initSet() {

    }

    @Override
    protected void initData() {
        // Only the balance and limit are fetched on entry; the form fields start empty.
        get_transfer();
    }

    private void add_transfer(String momey,String tel,String password){
        // The screen closes only when the parsed status is exactly 200. Any other status leaves
        // the form as it is and shows the server's message (getResult toasts it).
        CuckooApiUtils.add_transfer(CuckooModelUtils.getUserInfoModel().getToken(), momey, tel, password, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The body is parsed straight into BindUptBankBean to read its status, without
                // going through CuckooApiResultUtils first.
                BindUptBankBean bindUptBankBean= JSON.parseObject(response.body(), BindUptBankBean.class);
                if (bindUptBankBean.getStatus()==200){
                    ToastUtil.showShortToast("提交转账成功");
                  finish();
                } else {
                    new CuckooApiResultUtils<String>().getResult(response.body());
                }
            }
        });
    }

    /**
     * getResult hands back the payload string, or null when the request is refused. On null the
     * balance and tips views keep the text they had.
     */
    private void get_transfer(){
        CuckooApiUtils.get_transfer(CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String res = new CuckooApiResultUtils<TransferBackData>().getResult(response.body());
                if (res != null) {
                    TransferBackData data= JSON.parseObject(res,TransferBackData.class);
                    tvUseNum.setText(data.getIncome());
                    // The server's limit is inserted after "最高额度". For example, a limit of 5000
                    // gives a last line of "2.最高额度5000！".
                    tvTips.setText("温馨提示:\n1.请仔细核对你的信息，由于信息错误会导致到账延迟与资产损失，由用户个人承担\n2.最高额度"+data.getInternal_transfer_high()+"！");
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null until this call binds them to this activity's views.
        ButterKnife.bind(this);
    }
}
