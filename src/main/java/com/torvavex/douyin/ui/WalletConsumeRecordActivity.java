/*
 * Shows a wallet record screen with two tabs, each backed by its own fragment: a withdraw-cash
 * list and a transfer list. initView attaches both fragments to separate containers up front, then
 * wires the two tab headers so that tapping one only recolours the tab labels, moves the underline
 * and swaps which container is visible. It also sets up a RecyclerView over an initially empty
 * string list and a swipe-to-refresh layout, and both report back to this activity. The @BindView
 * fields are filled by ButterKnife.bind in onCreate through the generated
 * WalletConsumeRecordActivity_ViewBinding.
 */
package com.torvavex.douyin.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavex.douyin.R;
import com.torvavex.douyin.adapter.CuckooWalletTableAdapter;
import com.torvavex.douyin.api.CuckooApiResultUtils;
import com.torvavex.douyin.api.CuckooApiUtils;
import com.torvavex.douyin.base.CuckooBaseActivity;
import com.torvavex.douyin.fragment.TransferListFragment;
import com.torvavex.douyin.fragment.WithdrawCashListFragment;
import com.torvavex.douyin.utils.CuckooModelUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the listener for both adapter item clicks and pull-to-refresh, so onItemClick and
 * onRefresh below receive those events.
 */
public class WalletConsumeRecordActivity extends CuckooBaseActivity implements BaseQuickAdapter.OnItemClickListener,SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.data_list_recyclerview)
    RecyclerView dataListRecyclerview;
    @BindView(R.id.data_list_swipe)
    SwipeRefreshLayout dataListSwipe;
    @BindView(R.id.tv_cash_out)
    TextView tvCashOut;
    @BindView(R.id.rl_cash_out)
    RelativeLayout rlCashOut;
    @BindView(R.id.tv_cash_out_underline)
    TextView tvCashOutUnderline;
    @BindView(R.id.tv_transfer)
    TextView tvTransfer;
    @BindView(R.id.rl_transfer)
    RelativeLayout rlTransfer;
    @BindView(R.id.tv_transfer_underline)
    TextView tvTransferUnderline;
    @BindView(R.id.tranfer_frameLayout)
    FrameLayout tranferFrameLayout;
    @BindView(R.id.cash_frameLayout)
    FrameLayout cashFrameLayout;

    FragmentTransaction fragmentTransaction;
    FragmentManager fragmentmanager;

    /**
     * The same list instance is handed to the adapter in initView, so any later change here must
     * be followed by an adapter notify call to appear on screen.
     */
    private List<String> list = new ArrayList<>();
    private CuckooWalletTableAdapter adapter;
    /**
     * Page number sent with get_bank_transfer_list; it starts at 1 and nothing in this class
     * changes it.
     */
    private int page = 1;
    private WithdrawCashListFragment withdrawCashListFragment;
    private TransferListFragment transferListFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet_consume_record;
    }

    @Override
    protected void initView() {
        QMUIStatusBarHelper.translucent(this);
         getTopBar().setVisibility(View.GONE);

        // The null checks keep the existing fragment instances if initView runs again on the same
        // activity object, instead of building new ones.
        if (withdrawCashListFragment == null)
            withdrawCashListFragment = new WithdrawCashListFragment();
        if (transferListFragment == null)
            transferListFragment = new TransferListFragment();

        // These locals shadow the fields of the same name, so the fields are not assigned here.
        FragmentManager fragmentmanager = this.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentmanager.beginTransaction();
        // replace removes whatever fragment already sits in cash_frameLayout before adding the
        // withdraw list.
        fragmentTransaction.replace(R.id.cash_frameLayout, withdrawCashListFragment);
        fragmentTransaction.commit();
        // Runs the commit synchronously, so the withdraw fragment is attached before the second
        // transaction starts.
        fragmentmanager.executePendingTransactions();

        // The transfer fragment goes into its own container, so both lists exist at the same time.
        FragmentTransaction fragmentTransaction2 = fragmentmanager.beginTransaction();
        fragmentTransaction2.replace(R.id.tranfer_frameLayout, transferListFragment);
        fragmentTransaction2.commit();
        fragmentmanager.executePendingTransactions();


        // The custom back icon closes the activity, since the base top bar was hidden above.
        findViewById(R.id.iv_top_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Cash-out tab: its label turns white and the transfer label grey, its underline shows,
        // and only the cash container stays visible. Both fragments stay attached, so switching
        // tabs never recreates them or reloads their data. The initial tab state comes from the
        // layout.
        rlCashOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                tvCashOut.setTextColor(getResources().getColor(R.color.white));
                tvTransfer.setTextColor(getResources().getColor(R.color.wallet_unselect_text_color));

                tvCashOutUnderline.setVisibility(View.VISIBLE);
                tvTransferUnderline.setVisibility(View.GONE);

                tranferFrameLayout.setVisibility(View.GONE);
                cashFrameLayout.setVisibility(View.VISIBLE);
            }
        });

        // Transfer tab: the mirror image of the cash-out handler, making the transfer container
        // the only visible one.
        rlTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                tvTransfer.setTextColor(getResources().getColor(R.color.white));
                tvCashOut.setTextColor(getResources().getColor(R.color.wallet_unselect_text_color));

                tvCashOutUnderline.setVisibility(View.GONE);
                tvTransferUnderline.setVisibility(View.VISIBLE);

                tranferFrameLayout.setVisibility(View.VISIBLE);
                cashFrameLayout.setVisibility(View.GONE);
            }
        });

        dataListRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CuckooWalletTableAdapter(list);
        dataListRecyclerview.setAdapter(adapter);

        dataListSwipe.setOnRefreshListener(this);
        // The listener is set, but onItemClick below has an empty body, so taps on rows do
        // nothing.
        adapter.setOnItemClickListener(this);

    }

    @Override
    protected void initSet() {


    }

    @Override
    protected void initData() {
    }

    /**
     * Requests the current page with the logged-in user's token. The body goes to
     * CuckooApiResultUtils.getResult, and its return value is not kept, so no list or page state
     * changes.
     */
    private void requestGetData() {
        CuckooApiUtils.get_bank_transfer_list(CuckooModelUtils.getUserInfoModel().getToken(), page, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                new CuckooApiResultUtils<>().getResult(response.body());
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens after super.onCreate, and it fills every @BindView field of this class.
        ButterKnife.bind(this);
    }

    @Override
    public void onRefresh() {
        // Stops the refresh spinner as soon as the pull gesture fires, without loading anything.
        dataListSwipe.setRefreshing(false);
    }
}
