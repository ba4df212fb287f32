/*
 * Pages through the bank transfer list from the server into a swipe-refreshable RecyclerView.
 * initView wires an adapter to the list field; initData loads page 1, pull-to-refresh resets to
 * page 1, and the adapter's load-more advances page before requesting it. One callback handles
 * every page: page 1 replaces the rows, later pages append, an empty page ends load-more, and a
 * failure stops the spinner and takes back a load-more page.
 */
package com.torvavex.douyin.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.torvavex.douyin.R;
import com.torvavex.douyin.adapter.CuckooTransferListAdapter;
import com.torvavex.douyin.api.CuckooApiResultUtils;
import com.torvavex.douyin.api.CuckooApiUtils;
import com.torvavex.douyin.base.CuckooBaseFragment;
import com.torvavex.douyin.bean.TransferListBackBean;
import com.torvavex.douyin.presenter.MineVideoPresenter;
import com.torvavex.douyin.utils.CuckooModelUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class TransferListFragment extends CuckooBaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private CuckooTransferListAdapter mAdapter;
    private MineVideoPresenter mineVideoPresenter;
    /**
     * 1-based number of the last page requested; set by onRefresh and onLoadMoreRequested and
     * lowered again when a later page fails.
     */
    private int page = 1;
    private int perpage = 10;
    /**
     * Shared with the adapter: rows are changed in place and the adapter is notified, so this list
     * is never replaced.
     */
    private List<TransferListBackBean.DataBean> list = new ArrayList<>();

    @Override
    public void init() {
    }

    @Override
    public void initView(View view) {
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeRefreshLayout.setOnRefreshListener(this);
        mAdapter = new CuckooTransferListAdapter(list);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnLoadMoreListener(this, recyclerview);
        // Keeps load-more from firing while the rows don't fill the screen.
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
     * The parameter shadows the page field: decisions use the requested page, while a rollback
     * writes to the field. E.g. page 2 fails, the field goes back to 1, and the next load-more
     * asks for 2 again.
     */
    public void requestTransferData(final int page) {
        CuckooApiUtils.get_bank_transfer_list(CuckooModelUtils.getUserInfoModel().getToken(), page, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CuckooApiResultUtils<String> stringCuckooApiResultUtils = new CuckooApiResultUtils<>();
                String res = stringCuckooApiResultUtils.getResult(response.body());
                if (res != null) {
                    TransferListBackBean model = TransferListBackBean.objectFromData(res);
                    // The refresh spinner stops here, or in onError for a failed request.
                    swipeRefreshLayout.setRefreshing(false);
                    // Page 1 replaces the old rows, so a refresh doesn't duplicate them.
                    if (page == 1) {
                        list.clear();
                    }
                    // An empty page marks the end of the list; no rows are added for it.
                    if (model.getData().size() == 0) {
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.loadMoreComplete();
                    }

                    list.addAll(model.getData());
                    // The whole list is redrawn, not only the appended rows.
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
                    TransferListFragment.this.page--;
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
        // The page is advanced before the request is made. It is rolled back only if that
        // request fails, not when it yields an empty page.
        page++;
        requestTransferData(page);
    }

    @Override
    public void onRefresh() {
        // Restarting at page 1 clears the rows once that page arrives.
        page = 1;
        requestTransferData(page);
    }

}
