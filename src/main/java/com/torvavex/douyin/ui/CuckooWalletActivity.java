/*
 * Shows the wallet balance figures and a paged list of wallet entries, and leads to the
 * withdrawal, transfer and record screens. initData starts two independent requests: one fills the
 * four balance labels, the other loads page 1 of the list. Scrolling to the end raises page and
 * loads the next page into the same list, and each response sets the adapter's load-more state.
 * Withdraw and transfer both first ask the server whether a pay password exists. The shared type
 * field remembers which of the two buttons started the check.
 */
package com.torvavex.douyin.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.torvavex.douyin.R;
import com.torvavex.douyin.adapter.CuckooWalletListAdapter;
import com.torvavex.douyin.api.CuckooApiResultUtils;
import com.torvavex.douyin.api.CuckooApiUtils;
import com.torvavex.douyin.base.CuckooBaseActivity;
import com.torvavex.douyin.bean.IsSetupPayPassword;
import com.torvavex.douyin.bean.WalletBackBean;
import com.torvavex.douyin.bean.WalletDetailListBean;
import com.torvavex.douyin.utils.CuckooModelUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class CuckooWalletActivity extends CuckooBaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.tv_withdraw_cash)
    TextView tvWithdrawCash;
    @BindView(R.id.tv_transfer)
    TextView tvTransfer;
    @BindView(R.id.tv_use_num)
    TextView tvUseNum;
    @BindView(R.id.tv_today_income_num)
    TextView tvTodayIncomeNum;
    @BindView(R.id.tv_all_income_num)
    TextView tvAllIncomeNum;
    @BindView(R.id.tv_consume_num)
    TextView tvConsumeNum;
    @BindView(R.id.tv_record)
    TextView tvRecord;
    @BindView(R.id.data_list_recyclerview)
    RecyclerView dataListRecyclerview;
    @BindView(R.id.data_list_swipe)
    SwipeRefreshLayout dataListSwipe;
    private CuckooWalletListAdapter adapter;
    /**
     * Rows shown by the adapter; page 1 replaces them and later pages are appended.
     */
    private List<WalletDetailListBean.DataBean> list = new ArrayList<>();
    /**
     * Page to request next; onLoadMoreRequested raises it before loading and onError lowers it
     * again when a later page fails.
     */
    private int page = 1;
    /**
     * 1 for withdraw, 2 for transfer; a tap sets it just before the password check and only the
     * check's response reads it, so the last button tapped decides the target screen.
     */
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cuckoo_wallet;
    }

    @Override
    protected void initView() {
        // Clearing first means the adapter created below starts empty even if the list already
        // held rows.
        list.clear();
        QMUIStatusBarHelper.translucent(this);
        getTopBar().setVisibility(View.GONE);
        findViewById(R.id.iv_top_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvWithdrawCash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = 1;
                get_is_setuppaypasswords();
            }
        });
        tvTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = 2;
                get_is_setuppaypasswords();
            }
        });
        tvRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CuckooWalletActivity.this, CuckooWalletRecordActivity.class);
                startActivity(intent);
            }
        });
        dataListRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CuckooWalletListAdapter(list);
        dataListRecyclerview.setAdapter(adapter);
        dataListSwipe.setOnRefreshListener(this);
        adapter.setOnItemClickListener(this);
        // Load-more is attached to the RecyclerView so the adapter can ask for the next page when
        // the user scrolls to the end.
        adapter.setOnLoadMoreListener(this, dataListRecyclerview);
    }

    @Override
    protected void initSet() {

    }

    @Override
    protected void initData() {
        // The two requests are not ordered against each other; the labels and the list fill in
        // whenever each response arrives.
        requestwalletdata();
        requestWalletList();
    }


    private void get_is_setuppaypasswords() {
        CuckooApiUtils.requestIsSetupPayPassword(CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CuckooApiResultUtils<String> resultUtils = new CuckooApiResultUtils<>();
                String res = resultUtils.getResult(response.body());
                if (res != null) {
                    IsSetupPayPassword data = JSON.parseObject(res, IsSetupPayPassword.class);
                    if (data.getIs_psd() == 1) {

                        // Any type other than 1 opens the transfer screen.
                        if (type == 1) {
                            Intent intent = new Intent(CuckooWalletActivity.this, CuckooWithdrawCashActivity.class);
                            startActivity(intent);
                        } else {
                            //转账
                            Intent transferIntent = new Intent(CuckooWalletActivity.this, CuckooTransferAccountsActivity.class);
                            startActivity(transferIntent);
                        }
                    } else {
                        //弹出设置密码
                        new AlertDialog.Builder(CuckooWalletActivity.this).setMessage("请先设置支付密码").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent intent = new Intent(CuckooWalletActivity.this, CuckooSetPayPasswordActivity.class);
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

    private void requestwalletdata() {
        CuckooApiUtils.requestWalletData(CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CuckooApiResultUtils<String> resultUtils = new CuckooApiResultUtils<>();
                String res = resultUtils.getResult(response.body());
                if (res != null) {
                    //请求成功
                    WalletBackBean walletBackBean = WalletBackBean.objectFromData(res);
                    // Each figure is shown as the bean returns it, with no formatting added here.
                    tvUseNum.setText(walletBackBean.getIncome());
                    tvAllIncomeNum.setText(walletBackBean.getIncome_total());
                    tvTodayIncomeNum.setText(walletBackBean.getEarnings());
                    tvConsumeNum.setText(walletBackBean.getConsumption());
                }
            }
        });
    }

    private void requestWalletList() {
        // Requests the current page. Success stops the refresh spinner, updates the load-more
        // state and fills the list, while a null result is passed on to onError.
        CuckooApiUtils.get_wallet_list(CuckooModelUtils.getUserInfoModel().getToken(), page, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CuckooApiResultUtils<String> resultUtils = new CuckooApiResultUtils<>();
                String res = resultUtils.getResult(response.body());
                if (res != null) {
                    WalletDetailListBean model = WalletDetailListBean.objectFromData(res);
                    dataListSwipe.setRefreshing(false);
                    // Example: the first load with page 1 clears the list, while a load-more with
                    // page 2 keeps the rows already there and adds the new ones after them.
                    if (page == 1) {
                        list.clear();
                    }
                    // An empty page tells the adapter there is no more data, so it stops asking; a
                    // non-empty page lets it ask again at the next scroll end.
                    if (model.getData().size() == 0) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                    list.addAll(model.getData());
                    adapter.notifyDataSetChanged();
                } else {
                    // A refused request (already reported by getResult) ends like a failed one.
                    onError(response);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Marks the load-more as failed in the adapter, instead of complete or ended.
                adapter.loadMoreFail();
                // A failed load-more takes back its page, so a retry asks for the same one.
                if (page > 1) {
                    // Example: if page 3 fails, page drops to 2, and the next load-more raises it
                    // back to 3; a failed page 1 stays at 1.
                    page--;
                }
            }
        });
    }

    private void requestConsumeList() {
        CuckooApiUtils.get_consume_list(CuckooModelUtils.getUserInfoModel().getToken(), page, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CuckooApiResultUtils<String> resultUtils = new CuckooApiResultUtils<>();
                resultUtils.getResult(response.body());
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adap, View view, int position) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh only hides the spinner; the list and page are left as they are.
        dataListSwipe.setRefreshing(false);
    }

    @Override
    public void onLoadMoreRequested() {
        // Raising page before the request means requestWalletList sends the new number; onError
        // undoes the increment if the request fails.
        page++;
        requestWalletList();
    }
}
