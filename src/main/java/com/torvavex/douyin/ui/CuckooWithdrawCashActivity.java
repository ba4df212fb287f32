/*
 * Lets the user request a cash-out to an Alipay account and previews its fee. Every onResume
 * reloads the user's income and fee settings, shows the income, keeps the fee rate in percent and
 * builds the tips text from the limits. As an amount is typed, the fee and consumption fields are
 * recomputed from that rate. The submit button checks that name, account, amount and password are
 * filled, then posts them; status 200 closes the screen, and any other status shows a failure
 * toast. The add-card row opens CuckooBankcardActivity.
 */
package com.torvavex.douyin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.torvavex.douyin.bean.GetAlipayDataBean;
import com.torvavex.douyin.utils.CuckooModelUtils;
import com.torvavex.douyin.utils.ToastUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现
 */
public class CuckooWithdrawCashActivity extends CuckooBaseActivity {

    @BindView(R.id.tv_withdraw_cash)
    TextView tvWithdrawCash;
    @BindView(R.id.rl_add_card)
    RelativeLayout rlAddCard;
    @BindView(R.id.bank_name)
    TextView bankName;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.et_cash_num)
    EditText etCashNum;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_fee)
    TextView tvFee;
    @BindView(R.id.tv_consume)
    TextView tvConsume;
    @BindView(R.id.iv_top_back)
    ImageView ivTopBack;
    @BindView(R.id.tv_add_bank)
    TextView tvAddBank;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_alipay_num)
    EditText etAlipayNum;

    private CuckooVipPaySelectAdapter adapter;
    private List<String> list = new ArrayList<>();
    private int page = 1;
    /**
     * Fee rate in percent, taken from the server's poundage. It stays 0 until the first load
     * succeeds, so an amount typed before then previews a fee of 0.00.
     */
    private double percent;

    /**
     * Holds the latest settings response and is replaced on each successful load.
     */
    private GetAlipayDataBean getAlipayDataBean;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_cuckoo_cash_card;
    }

    @Override
    protected void initView() {
        QMUIStatusBarHelper.translucent(this);
        getTopBar().setVisibility(View.GONE);
        findViewById(R.id.iv_top_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Fields are checked in the order name, account, amount, password, and the first empty one
        // stops with a toast. Because of trimming, whitespace-only input counts as empty, but the
        // untrimmed text is what gets sent.
        tvWithdrawCash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                    ToastUtil.showShortToast("请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(etAlipayNum.getText().toString().trim())) {
                    ToastUtil.showShortToast("请输入支付宝账号");
                    return;
                }
                if (TextUtils.isEmpty(etCashNum.getText().toString().trim())) {
                    ToastUtil.showShortToast("请输入提现金额");
                    return;
                }
                if (TextUtils.isEmpty(etPassword.getText().toString().trim())) {
                    ToastUtil.showShortToast("请输入支付密码");
                    return;
                }
                // Arguments are passed as account, name, amount, password to match
                // add_bank_withdrawal's parameter order.
                add_bank_withdrawal( etAlipayNum.getText().toString(), etName.getText().toString()
                        , etCashNum.getText().toString(), etPassword.getText().toString());
            }
        });
        rlAddCard.setOnClickListener( new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CuckooWithdrawCashActivity.this, CuckooBankcardActivity.class);
                startActivity(intent);
            }
        });
        etCashNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Clearing the field shows a plain 0 rather than 0.00.
                if (TextUtils.isEmpty(etCashNum.getText().toString())) {
                    tvFee.setText("0");
                    tvConsume.setText("0");
                } else {
                    try {
                        // The fee is the amount times percent divided by 100, formatted to two
                        // decimals; for example, 200 at a rate of 1.5 gives 3.00.
                        tvFee.setText(String.format("%.2f", Double.parseDouble(etCashNum.getText().toString())*percent/100));
                        // Consumption uses the same formula as the fee, so both fields show the
                        // same figure.
                        tvConsume.setText(String.format("%.2f", Double.parseDouble(etCashNum.getText().toString())*percent/100));
                    } catch (NumberFormatException e) {
                        // A number still being typed, such as a lone ".", shows 0 like an empty one.
                        tvFee.setText("0");
                        tvConsume.setText("0");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume refreshes the income and rates whenever the user comes back,
        // for example from the bank card screen.
        requestWithDrawalData();
    }

    @Override
    protected void initSet() {

    }

    private void requestWithDrawalData() {
        CuckooApiUtils.request_cash_out_alipay_data(CuckooModelUtils.getUserInfoModel().getToken()
            ,new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    CuckooApiResultUtils<GetAlipayDataBean> resultUtils = new CuckooApiResultUtils<>();
                    String result = resultUtils.getResult(response.body());
                    // A refused request (already reported by getResult) leaves the screen as it is.
                    if (result == null) {
                        return;
                    }
                    GetAlipayDataBean getAlipayDataBean = GetAlipayDataBean.objectFromData(result);
                    CuckooWithdrawCashActivity.this.getAlipayDataBean = getAlipayDataBean;
                    tvIncome.setText(String.valueOf(getAlipayDataBean.getIncome()));
                    // The poundage goes through toString and parseDouble, so whatever type the
                    // bean holds becomes a double. A non-numeric value throws here, inside the
                    // callback.
                    percent = (Double.parseDouble(getAlipayDataBean.getPoundage().toString()));
                    // The tips text shows the poundage twice, as the fee rate and as the
                    // consumption rate, followed by the least, most and maximum values from the
                    // same response.
                    tvTips.setText("温馨提示:\n1.请仔细核对你的信息，由于信息错误会导致到账延迟与资产损失，由用户个人承担\n2.手续费"+getAlipayDataBean.getPoundage()+"%"
                            +"，消费豆子"+getAlipayDataBean.getPoundage()+"%，最少提现的手续费"+getAlipayDataBean.getLeast_poundage()+"元"
                            + "，最高提现的手续费"+getAlipayDataBean.getMost_poundage()+"%，提现超过金额则是最高的手续费"+getAlipayDataBean.getMaximum_amount()+"%");
                }
            });
        }




    @Override
    protected void initData() {
    }


    /**
     * Sends the withdrawal and parses the raw body directly as BindUptBankBean rather than through
     * CuckooApiResultUtils. As a result, any status other than 200 is reported only by the generic
     * failure toast.
     */
    private void add_bank_withdrawal(String paynum, String payname, String money,
                                     String bank_psd) {
        CuckooApiUtils.submit_cash_out_alipay(CuckooModelUtils.getUserInfoModel().getToken()
                , paynum, payname, money, bank_psd, new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BindUptBankBean bindUptBankBean = JSON.parseObject(response.body(), BindUptBankBean.class);
                        if(bindUptBankBean.getStatus() == 200){
                            ToastUtil.showShortToast("提现成功,等待审核!");
                            // Closing the screen after success keeps the form from being submitted
                            // a second time from here.
                            finish();
                        }else {
                            ToastUtil.showShortToast("提现失败,稍后重试!");
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view fields are bound after the base onCreate returns.
        ButterKnife.bind(this);
    }
}
