package com.torvavex.douyin.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torvavex.douyin.api.CuckooApiResultUtils;
import com.torvavex.douyin.api.CuckooApiUtils;
import com.torvavex.douyin.utils.CuckooModelUtils;
import com.torvavex.douyin.utils.SharedPerferenceUtil;
import com.torvavex.douyin.utils.ToastUtil;

/**
 * Pays a VIP order with coins: the user enters the pay password, which the server checks
 * (api/pay/vip_coin_check) before it takes the coins. payInfo is the order id from order_add.
 */
public class CuckooPayDialogFragment extends DialogFragment {

    private String payInfo;

    public CuckooPayDialogFragment(String payInfo) {
        this.payInfo = payInfo;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        final EditText password = new EditText(getContext());
        password.setHint("请输入支付密码");
        password.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        root.addView(password);
        Button pay = new Button(getContext());
        pay.setText("确认支付");
        root.addView(pay);
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String psd = password.getText().toString();
                if (TextUtils.isEmpty(psd)) {
                    ToastUtil.showShortToast("请输入支付密码");
                    return;
                }
                pay(psd);
            }
        });
        return root;
    }

    private void pay(String psd) {
        CuckooApiUtils.vip_coin_check(CuckooModelUtils.getUserInfoModel().getToken(), payInfo, psd, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String res = new CuckooApiResultUtils<String>().getResult(response.body());
                if (res == null) {
                    return;
                }
                SharedPerferenceUtil.saveVipTime(JSON.parseObject(res).getString("vip_time"));
                ToastUtil.showShortToast("支付成功");
                dismiss();
                getActivity().finish();
            }
        });
    }
}
