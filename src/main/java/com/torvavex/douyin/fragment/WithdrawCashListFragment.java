/*
 * Pages through records fetched with get_alipay_list into a swipe-refreshable RecyclerView,
 * reusing the transfer list's layout. initView attaches an adapter to the list field; initData and
 * pull-to-refresh request page 1, and the adapter's load-more raises page and requests the next
 * one. The callback replaces rows for page 1, appends them otherwise, ends load-more on an empty
 * page, and on failure stops the spinner and lowers page again for load-more requests.
 */
package com.torvavex.douyin.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.torvavex.douyin.R;
import com.torvavex.douyin.adapter.CuckooWithdrawCashListAdapter;
import com.torvavex.douyin.api.CuckooApiResultUtils;
import com.torvavex.douyin.api.CuckooApiUtils;
import com.torvavex.douyin.base.CuckooBaseFragment;
import com.torvavex.douyin.bean.CashAlipayListBean;
import com.torvavex.douyin.presenter.MineVideoPresenter;
import com.torvavex.douyin.utils.CuckooModelUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class WithdrawCashListFragment extends CuckooBaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private CuckooWithdrawCashListAdapter mAdapter;
    private MineVideoPresenter mineVideoPresenter;
    /**
     * 1-based number of the page last asked for; onError lowers it when a page after the first
     * fails.
     */
    private int page = 1;
    private int perpage = 10;
    /**
     * Owned jointly with the adapter; it is edited in place and then notified.
     */
    private List<CashAlipayListBean.DataBean> list = new ArrayList<>();

    @Override
    public void init() {
    }

    @Override
    public void initView(View view) {
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeRefreshLayout.setOnRefreshListener(this);
        mAdapter = new CuckooWithdrawCashListAdapter(list);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnLoadMoreListener(this, recyclerview);
        // Load-more stays off while the first rows don't fill the screen.
        mAdapter.disableLoadMoreIfNotFullPage();
        recyclerview.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        requestTransferData(page);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_transfer_list;
    }

    /**
     * The final parameter shadows the field; e.g. if page 3 fails, the field drops to 2, so the
     * next load-more requests 3 again.
     */
    public void requestTransferData(final int page) {
        CuckooApiUtils.get_alipay_list(CuckooModelUtils.getUserInfoModel().getToken(), page, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CuckooApiResultUtils<String> stringCuckooApiResultUtils = new CuckooApiResultUtils<>();
                String res = stringCuckooApiResultUtils.getResult(response.body());
                if (res != null) {
                    CashAlipayListBean model = CashAlipayListBean.objectFromData(res);
                    // The spinner stops here, or in onError for a failed request.
                    swipeRefreshLayout.setRefreshing(false);
                    // Only page 1 clears the old rows before new ones are added.
                    if (page == 1) {
                        list.clear();
                    }
                    // No data on a page tells the adapter the list has ended.
                    if (model.getData().size() == 0) {
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.loadMoreComplete();
                    }

                    list.addAll(model.getData());
                    mAdapter.notifyDataSetChanged();
                } else {
                    // A refused request (already reported by getResult) ends like a failed one.
                    onError(response);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                swipeRefreshLayout.setRefreshing(false);
                mAdapter.loadMoreFail();
                // A failed load-more takes back its page, so a retry asks for the same one.
                if (page > 1) {
                    WithdrawCashListFragment.this.page--;
                }
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onLoadMoreRequested() {
        // page moves up before the request; an empty reply keeps it there, only a failure lowers
        // it.
        page++;
        requestTransferData(page);
    }

    @Override
    public void onRefresh() {
        // Back to the first page, whose reply will replace all rows.
        page = 1;
        requestTransferData(page);
    }

}
