/*
 * Shows the user's bank cards and lets them bind a new card or pick one. The list is fetched again
 * on every onResume, so coming back from the bind screen redraws it; an empty answer shows the
 * empty panel instead of the list. Both bind buttons first ask the server for the user's
 * verification state: state 1 opens the bind screen with the user's name, 3 shows an under-review
 * toast, and 0 or 2 asks in a dialog whether to go to the verification screen; any other state
 * does nothing. Tapping a card sends that card's id to the update request, and status 200 closes
 * the screen.
 */
package com.torvavex.douyin.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.torvavex.douyin.R;
import com.torvavex.douyin.adapter.CuckooBankTableAdapter;
import com.torvavex.douyin.api.CuckooApiResultUtils;
import com.torvavex.douyin.api.CuckooApiUtils;
import com.torvavex.douyin.base.CuckooBaseActivity;
import com.torvavex.douyin.bean.BankListBackBean;
import com.torvavex.douyin.bean.BankListBean;
import com.torvavex.douyin.bean.BindUptBankBean;
import com.torvavex.douyin.bean.IsCertificationBean;
import com.torvavex.douyin.utils.CuckooModelUtils;
import com.torvavex.douyin.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class CuckooBankcardActivity extends CuckooBaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.data_list_recyclerview)
    RecyclerView dataListRecyclerview;
    @BindView(R.id.tv_bind_card)
    TextView tvBindCard;
    @BindView(R.id.rl_data)
    RelativeLayout rlData;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.tv_bindcard)
    TextView tvBindcard;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    private CuckooBankTableAdapter adapter;
    /**
     * Holds the same cards, in the same order, as the adapter last built, so onItemClick can turn
     * a position into a card id.
     */
    private List<BankListBean> list = new ArrayList<>();
    private int page = 1;
    /**
     * User name from the latest verification answer, passed to the bind screen as the "name"
     * extra.
     */
    private String name;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_card;
    }

    @Override
    protected void initView() {
        QMUIStatusBarHelper.translucent(this);
        getTopBar().setVisibility(View.GONE);
        list.clear();
        findViewById(R.id.iv_top_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The bind buttons in the list view and in the empty view both go through the same
        // verification check.
        tvBindcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                get_is_certification();
            }
        });
        tvBindCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                get_is_certification();
            }
        });
    }
    @Override
    protected void initSet() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here, not in initData, redraws the list each time the screen returns to the
        // front.
        requestBankListData();
    }

    @Override
    protected void initData() {


    }

    private void get_is_certification() {
        CuckooApiUtils.requestIsCertification(CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // A null result does nothing: no dialog, no toast and no navigation.
                String res = new CuckooApiResultUtils<>().getResult(response.body());
                if (res != null) {
                    Log.d("lydata", res.toString());
                    IsCertificationBean data = JSON.parseObject(res, IsCertificationBean.class);
                    // name is stored before the state branch, so it is set even when the state
                    // does not lead to the bind screen.
                    name=data.getUser_name();
                    // State 1 goes straight to the bind screen; for example, state 3 only shows a
                    // toast and state 2 offers to verify again.
                    if (data.getState() ==1){
                        Intent intent = new Intent(CuckooBankcardActivity.this, CuckooBindBankcardActivity.class);
                        intent.putExtra("name",name);
                        startActivity(intent);
                    }else if (data.getState() ==3){
                        ToastUtil.showShortToast("审核中，请稍后");
                    } else if (data.getState() ==0){
                        // State 0: the positive button closes the dialog and opens the
                        // verification screen, and the negative button only closes it.
                        new AlertDialog.Builder(CuckooBankcardActivity.this)
                                .setMessage("请先进行实名认证")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        Intent intent = new Intent(CuckooBankcardActivity.this, CuckooAuthActivity.class);
                                        startActivity(intent);
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                })
                                .show();
                    }else if (data.getState() ==2){
                        new AlertDialog.Builder(CuckooBankcardActivity.this)
                                .setMessage("实名认证审核未通过，是否重新认证？")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        Intent intent = new Intent(CuckooBankcardActivity.this, CuckooAuthActivity.class);
                                        startActivity(intent);
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                })
                                .show();
                    }

                }
            }
        });
    }

    private void requestBankListData() {
        CuckooApiUtils.requestBankList(CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The raw body is parsed here directly, without CuckooApiResultUtils.
                BankListBackBean data = JSON.parseObject(response.body(), BankListBackBean.class);
                // A list of size 0 shows the empty panel; one or more cards show the list.
                if (data.getData().size() > 0) {
                    rlData.setVisibility(View.VISIBLE);
                    rlEmpty.setVisibility(View.GONE);
                    list.clear();
                    list.addAll(data.getData());
                    // The layout manager and adapter are rebuilt on every load, each over the
                    // newly parsed data.
                    dataListRecyclerview.setLayoutManager(new LinearLayoutManager(CuckooBankcardActivity.this));
                    adapter = new CuckooBankTableAdapter(data.getData());
                    dataListRecyclerview.setAdapter(adapter);
                    // Item taps come back to this activity's onItemClick.
                    adapter.setOnItemClickListener(CuckooBankcardActivity.this);

                } else {
                    rlEmpty.setVisibility(View.VISIBLE);
                    rlData.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Sends the chosen card id with the token; only status 200 closes the screen, and any other
     * status leaves it open.
     */
    private void requestUpdBank(String id) {
        CuckooApiUtils.requestUpdBank(CuckooModelUtils.getUserInfoModel().getToken(), id, new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BindUptBankBean data = JSON.parseObject(response.body(), BindUptBankBean.class);
                        if (data.getStatus() == 200) {
                            finish();
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Position indexes list, which matches the adapter because both were filled from the same
        // parsed data.
        requestUpdBank(list.get(position).getMember_bank_card_id());
    }

}
