/*
 * Shows the logged-in user's consume records as a paged list with pull-to-refresh and load-more.
 * initData fetches page 1, a refresh resets to page 1, and the adapter's load-more callback moves
 * on to the next page. Each answer clears the shared list when it is for page 1, then appends the
 * new records and tells the adapter whether more pages may follow. A refused or failed request
 * stops the refresh spinner, marks load-more as failed and steps the page counter back.
 */
package com.torvavex.douyin.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.torvavex.douyin.R;
import com.torvavex.douyin.adapter.CuckooConsumeRecordAdapter;
import com.torvavex.douyin.api.CuckooApiResultUtils;
import com.torvavex.douyin.api.CuckooApiUtils;
import com.torvavex.douyin.base.CuckooBaseFragment;
import com.torvavex.douyin.bean.ConsumeRecordBean;
import com.torvavex.douyin.presenter.MineVideoPresenter;
import com.torvavex.douyin.utils.CuckooModelUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class ConsumeRecordFragment extends CuckooBaseFragment implements
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * 1-based number of the most recently requested page; onRefresh resets it, onLoadMoreRequested
     * raises it, and a failed load-more lowers it again.
     */
    private int page = 1;
    private int perpage = 10;
    private CuckooConsumeRecordAdapter mAdapter;
    private MineVideoPresenter mineVideoPresenter;
    /**
     * The adapter is built on this same list object, so the callbacks change it in place and then
     * notify the adapter instead of handing it a new list.
     */
    private List<ConsumeRecordBean.DataBean> list = new ArrayList<>();

    @Override
    public void init() {

    }

    @Override
    public void initView(View view) {
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeRefreshLayout.setOnRefreshListener(this);
        // 设置适配器
        mAdapter = new CuckooConsumeRecordAdapter(list);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnLoadMoreListener(this, recyclerview);
        // Keeps load-more from firing when the first page does not fill the screen.
        mAdapter.disableLoadMoreIfNotFullPage();
        recyclerview.setAdapter(mAdapter);

    }

    @Override
    public void initData() {
        requestConsumeData(page);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_transfer_list;
    }


    /**
     * The parameter hides the page field; the callbacks read this captured value, so the decrement
     * in onError has to name the field explicitly.
     */
    public void requestConsumeData(final int page) {
        CuckooApiUtils.get_consume_list(CuckooModelUtils.getUserInfoModel().getToken(), page,
                new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CuckooApiResultUtils apiResultUtils = new CuckooApiResultUtils();
                        String res = apiResultUtils.getResult(response.body());
                        if (res != null) {
                            ConsumeRecordBean result = ConsumeRecordBean.objectFromData(res);
                            swipeRefreshLayout.setRefreshing(false);
                            // On page 1 the old rows are dropped so a refresh replaces the list
                            // instead of extending it.
                            if (page == 1) {
                                list.clear();
                            }
                            // Only an empty page ends paging: page 3 returning 0 rows calls
                            // loadMoreEnd, while a page with 4 rows only completes and load-more
                            // can fire again.
                            if (result.getData().size() == 0){
                                mAdapter.loadMoreEnd();
                            }else {
                                mAdapter.loadMoreComplete();
                            }
                            list.addAll(result.getData());
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // A refused request (already reported by getResult) ends like a
                            // failed one.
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
                            ConsumeRecordFragment.this.page--;
                        }
                    }
                }
        );
    }

    @Override
    public void onItemClick(final BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onLoadMoreRequested() {
        // The counter is raised before the request, so the request carries the new page number.
        page++;
        requestConsumeData(page);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh always restarts from the first page.
        page = 1;
        requestConsumeData(page);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
