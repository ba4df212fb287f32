/*
 * Lets the user buy a VIP period by picking a payment option and placing an order. initData loads
 * the period, the price and the option list. The adapter marks the option at curpostion, and row
 * taps change that index along with the price label. The pay button posts an order for the chosen
 * option. It then either checks that a pay password exists and opens CuckooPayDialogFragment with
 * the order's pay_info, or opens pay_info as a link outside the app. The option list, curpostion
 * and the two response beans are shared by these callbacks.
 */
package com.torvavex.douyin.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.torvavex.douyin.MyApplication;
import com.torvavex.douyin.R;
import com.torvavex.douyin.adapter.CuckooVipPaySelectAdapter;
import com.torvavex.douyin.api.CuckooApiResultUtils;
import com.torvavex.douyin.api.CuckooApiUtils;
import com.torvavex.douyin.base.CuckooBaseActivity;
import com.torvavex.douyin.bean.AlipayAddOrderBean;
import com.torvavex.douyin.bean.IsSetupPayPassword;
import com.torvavex.douyin.bean.PayVipDataBean;
import com.torvavex.douyin.dialog.CuckooPayDialogFragment;
import com.torvavex.douyin.utils.CuckooModelUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class CuckooVipBuyActivity extends CuckooBaseActivity implements BaseQuickAdapter.OnItemClickListener {




    @BindView(R.id.tv_validity)
    TextView tvValidity;
    @BindView(R.id.tv_pay_num)
    TextView tvPayNum;
    @BindView(R.id.rv_content_list)
    RecyclerView rv_content_list;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    private CuckooVipPaySelectAdapter adapter;
    /**
     * Options shown by the adapter; rows are only appended, in the same callback that sets
     * payVipDataBean, so any row a user can tap has price data behind it.
     */
    private List<PayVipDataBean.PayVipBean> list = new ArrayList<>();
    private int page = 1;
    /**
     * Index into list of the selected option; it starts at 0 to match adapter.setPosition(0), so
     * the first option is preselected.
     */
    private int curpostion = 0;
    /**
     * Kept so onItemClick can rebuild the price label without a new request.
     */
    private PayVipDataBean payVipDataBean;
    /**
     * Latest order response; get_is_setuppaypasswords reads its pay_info after the password check,
     * so order_add sets it before making that call.
     */
    private AlipayAddOrderBean alipayAddOrderBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cuckoo_vip_buy;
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
        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 支付选项尚未加载
                if (curpostion >= list.size()) {
                    return;
                }
                // The option's pt_id is sent as a string, with "7" as the fixed second id.
                order_add(list.get(curpostion).getPt_id() + "", "7");
            }
        });

        rv_content_list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CuckooVipPaySelectAdapter(list);
        adapter.setPosition(0);
        rv_content_list.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void initSet() {

    }

    @Override
    protected void initData() {
        requestGetData();
    }

    /**
     * Posts the order, then branches on the option type as it stands when the response arrives:
     * curpostion is read inside the callback, so a tap made while the request is in flight changes
     * which path is taken.
     */
    private void order_add(String ptid, String crid) {
        CuckooApiUtils.requestPay(CuckooModelUtils.getUserInfoModel().getToken(), ptid, crid, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CuckooApiResultUtils<String> resultUtils = new CuckooApiResultUtils<>();
                resultUtils.getResult(response.body());
                // The whole response body is parsed here, not the value getResult returns, so the
                // bean reads the full envelope including data.pay_info.
                alipayAddOrderBean = AlipayAddOrderBean.objectFromData(response.body());
                // Type "1" options pay inside the app and need a pay password first; every other
                // type goes to the external link.
                if (list.get(curpostion).getType().equals("1")) {
                    get_is_setuppaypasswords();
                } else {
                    //打开外部支付链接
                    Uri uri = Uri.parse(alipayAddOrderBean.getData().getPay_info());
                    // ACTION_VIEW with the parsed URI hands the payment link to whichever app
                    // handles it.
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Asks whether the user has a pay password; nothing happens if getResult returns null.
     */
    private void get_is_setuppaypasswords() {
        CuckooApiUtils.requestIsSetupPayPassword(CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CuckooApiResultUtils<String> resultUtils = new CuckooApiResultUtils<>();
                String res = resultUtils.getResult(response.body());
                if (res != null) {
                    IsSetupPayPassword data = JSON.parseObject(res, IsSetupPayPassword.class);
                    // An is_psd of 1 means a password exists, so the order's pay_info goes
                    // straight into the payment dialog; any other value asks the user to set one
                    // first.
                    if (data.getIs_psd() == 1) {
                        CuckooPayDialogFragment cuckooPayDialogFragment = new CuckooPayDialogFragment(alipayAddOrderBean.getData().getPay_info());
                        cuckooPayDialogFragment.show(getSupportFragmentManager(), "CuckooPayDialogFragment");
                    } else {
                        //弹出设置密码
                        new AlertDialog.Builder(CuckooVipBuyActivity.this).setMessage("请先设置支付密码").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent intent = new Intent(CuckooVipBuyActivity.this, CuckooSetPayPasswordActivity.class);
                                startActivity(intent);
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }).show();
                    }
                }
            }
        });
    }


    private void requestGetData() {
        CuckooApiUtils.get_pay_vip(CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CuckooApiResultUtils<String> resultUtils = new CuckooApiResultUtils<>();
                String res = resultUtils.getResult(response.body());
                if (res != null) {
                    //请求成功
                    PayVipDataBean data = PayVipDataBean.objectFromData(res);
                    payVipDataBean = data;
                    // The labels are set here without a currency mark; onItemClick redraws the
                    // price once an option is tapped.
                    tvValidity.setText("有效期：" + data.getVip_day() + "天");
                    tvPayNum.setText("需支付：" + data.getVip_money());
                    // Appends without clearing; initData is the only caller, so the list is filled
                    // once per screen.
                    list.addAll(data.getPay_vip());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adap, View view, int position) {
        // Selection state is kept in two places, curpostion here and the adapter's position, and
        // both are updated before the redraw.
        curpostion = position;
        adapter.setPosition(position);
        adapter.notifyDataSetChanged();
        // Example: with vip_money 30, a type "1" option shows "需支付：30" followed by the app's
        // virtual coin name, while any other type shows "需支付：￥30".
        if (list.get(position).getType().equals("1")) {
            tvPayNum.setText("需支付：" + payVipDataBean.getVip_money() + MyApplication.getInitBean().getVirtual_coin());
        } else {
            tvPayNum.setText("需支付：￥" + payVipDataBean.getVip_money());
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields are set from this point on, after super.onCreate has returned.
        ButterKnife.bind(this);
    }


}
