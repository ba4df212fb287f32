/*
 * Dialog that takes a pay password and submits it with payInfo through vip_coin_check. The button
 * handler only rejects an empty entry; on a non-null server result pay() stores the returned
 * vip_time, shows a success toast, dismisses itself and finishes the host activity.
 */
package com.torvavex.douyin.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torvavex.douyin.R;
import com.torvavex.douyin.api.CuckooApiResultUtils;
import com.torvavex.douyin.api.CuckooApiUtils;
import com.torvavex.douyin.base.CuckooBaseDialogFragment;
import com.torvavex.douyin.utils.CuckooModelUtils;
import com.torvavex.douyin.utils.SharedPerferenceUtil;
import com.torvavex.douyin.utils.ToastUtil;

/**
 * Pays a VIP order with coins: the user enters the pay password, which the server checks
 * (api/pay/vip_coin_check) before it takes the coins. payInfo is the order id from order_add.
 */
public class CuckooPayDialogFragment extends CuckooBaseDialogFragment {

    @BindView(R.id.et_pay_password)
    EditText etPayPassword;
    @BindView(R.id.btn_pay)
    Button btnPay;
    Unbinder unbinder;

    /**
     * Sent unchanged as the second argument of vip_coin_check.
     */
    private String payInfo;

    public CuckooPayDialogFragment(String payInfo) {
        this.payInfo = payInfo;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_cuckoo_pay;
    }

    @Override
    public void initView(View view) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String psd = etPayPassword.getText().toString();
                // TextUtils.isEmpty rejects only an empty string; a password of spaces is sent as
                // typed.
                if (TextUtils.isEmpty(psd)) {
                    ToastUtil.showShortToast("请输入支付密码");
                    return;
                }
                pay(psd);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds etPayPassword and btnPay on the base class's view; onDestroyView releases them
        // through unbinder.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void pay(String psd) {
        CuckooApiUtils.vip_coin_check(CuckooModelUtils.getUserInfoModel().getToken(), payInfo, psd, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String res = new CuckooApiResultUtils<String>().getResult(response.body());
                // On a null result nothing happens: the dialog stays open with the password still
                // entered.
                if (res == null) {
                    return;
                }
                // Expects res to be a JSON object; a missing vip_time key makes getString return
                // null, which is what gets saved.
                SharedPerferenceUtil.saveVipTime(JSON.parseObject(res).getString("vip_time"));
                ToastUtil.showShortToast("支付成功");
                // The dialog is dismissed first, then the whole host activity is finished, so the
                // user leaves that screen after paying.
                dismiss();
                getActivity().finish();
            }
        });
    }
}
