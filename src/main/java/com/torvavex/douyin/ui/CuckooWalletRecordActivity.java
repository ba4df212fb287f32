/*
 * Shows a user's wallet history as three swipeable pages for withdrawals, transfers and
 * consumption, switched by a tab bar above a ViewPager. initView hides the base top bar and makes
 * the back arrow close the screen. It then creates the three list fragments, hands them in a fixed
 * order to a FragAdapter, and attaches the tab bar with titles added by hand. onCreate binds the
 * annotated view fields after the base class's onCreate returns. Pull to refresh only stops the
 * spinner and row clicks do nothing, so the list content comes from the fragments themselves.
 */
package com.torvavex.douyin.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.torvavex.douyin.R;
import com.torvavex.douyin.adapter.FragAdapter;
import com.torvavex.douyin.api.CuckooApiResultUtils;
import com.torvavex.douyin.api.CuckooApiUtils;
import com.torvavex.douyin.base.CuckooBaseActivity;
import com.torvavex.douyin.fragment.ConsumeRecordFragment;
import com.torvavex.douyin.fragment.TransferListFragment;
import com.torvavex.douyin.fragment.WithdrawCashListFragment;
import com.torvavex.douyin.utils.CuckooModelUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import java.util.ArrayList;
import java.util.List;

/**
 * 余额明细
 */
public class CuckooWalletRecordActivity extends CuckooBaseActivity implements BaseQuickAdapter.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener{

    /**
     * Filled by the generated binding from the layout; each id must exist there with a matching
     * view type, or binding fails when the screen is created.
     */
    @BindView(R.id.data_list_recyclerview)
    RecyclerView dataListRecyclerview;
    @BindView(R.id.data_list_swipe)
    SwipeRefreshLayout dataListSwipe;
    @BindView(R.id.rl_cash_out)
    RelativeLayout rlCashOut;
    @BindView(R.id.rl_transfer)
    RelativeLayout rlTransfer;
    @BindView(R.id.tv_cash_out)
    TextView tvCashOut;
    @BindView(R.id.tv_cash_out_underline)
    TextView tvCashOutUnderline;
    @BindView(R.id.tv_transfer)
    TextView tvTransfer;
    @BindView(R.id.tv_transfer_underline)
    TextView tvTransferUnderline;
    @BindView(R.id.tranfer_frameLayout)
    FrameLayout tranferFrameLayout;

    @BindView(R.id.cash_frameLayout)
    FrameLayout cashFrameLayout;

    /**
     * 提现
     */
    private WithdrawCashListFragment withdrawCashListFragment;
    /**
     * 转账
     */
    private TransferListFragment transferListFragment;

    /**
     * 消费列表
     */
    private ConsumeRecordFragment consumeRecordFragment;
    private int page = 1;

    /**
     * Gives the ViewPager its page order: position 0 withdrawals, 1 transfers, 2 consumption. This
     * order must stay aligned with the order the tabs are added in initView.
     */
    private List<Fragment> recordFragmentList = new ArrayList<>();

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tab_segment)
    QMUITabSegment tabSegment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cuckoo_wallet_record;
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
        // The fragment fields start null, so on first creation a new instance of each page is made
        // here.
        if (withdrawCashListFragment == null){
            withdrawCashListFragment = new WithdrawCashListFragment();
        }
        if (transferListFragment == null){
            transferListFragment = new TransferListFragment();
        }
        if (consumeRecordFragment == null){
            consumeRecordFragment = new ConsumeRecordFragment();
        }
        recordFragmentList.add(withdrawCashListFragment);
        recordFragmentList.add(transferListFragment);
        recordFragmentList.add(consumeRecordFragment);
        viewPager.setAdapter(new FragAdapter(getSupportFragmentManager(), recordFragmentList));
        // setTabTextSize takes pixels, so 14dp is converted for the screen density; at density 3
        // this gives 42px.
        tabSegment.setTabTextSize(ConvertUtils.dp2px(14));
        tabSegment.setDefaultSelectedColor(getResources().getColor(R.color.white));
        // Passing false means the tab titles are not taken from the pager adapter. That is why the
        // three tabs are added by hand below, in the same order as recordFragmentList.
        tabSegment.setupWithViewPager(viewPager, false);
        tabSegment.addTab(new QMUITabSegment.Tab(null, null, "提现", true, true));
        tabSegment.addTab(new QMUITabSegment.Tab(null, null, "转账", true, true));
        tabSegment.addTab(new QMUITabSegment.Tab(null, null, "消费", true, true));
        // Starting on tab 0 shows the withdrawal page first.
        tabSegment.selectTab(0);
        tabSegment.setHasIndicator(true);
    }

    @Override
    protected void initSet() {
    }

    @Override
    protected void initData() {

    }

    private void requestGetData() {
        CuckooApiUtils.get_bank_transfer_list(CuckooModelUtils.getUserInfoModel().getToken(), page, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                new CuckooApiResultUtils<>().getResult(response.body());
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onRefresh() {
        // Only ends the refresh animation; nothing is reloaded, so pulling down leaves the data as
        // it was.
        dataListSwipe.setRefreshing(false);
    }
}
