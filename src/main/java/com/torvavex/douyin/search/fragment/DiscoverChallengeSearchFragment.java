/*
 * Shows the challenge results for the host activity's search key as a paged, pull-to-refresh list.
 * initView wires the adapter to the swipe gesture and to the adapter's load-more callback, and
 * initData loads the first page. onRefresh and doRefresh reset the page to 1, onLoadMoreRequested
 * moves it forward, and each of these ends in requestGetData. Its callback either shows the empty
 * view or appends the rows it received, clearing them first on page 1. The page counter and the
 * row list are shared by all these paths, and a failed load-more moves the counter back one page.
 */
package com.torvavex.douyin.search.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torvavex.douyin.R;
import com.torvavex.douyin.api.CuckooApiResultUtils;
import com.torvavex.douyin.api.CuckooApiUtils;
import com.torvavex.douyin.base.CuckooBaseFragment;
import com.torvavex.douyin.bean.DiscoverChallengeBackBean;
import com.torvavex.douyin.bean.DiscoverChallengeBean;
import com.torvavex.douyin.search.CuckooMainSearchResultActivity;
import com.torvavex.douyin.search.adapt.DiscoverSearchChallengeAdapter;
import com.torvavex.douyin.utils.CuckooModelUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class DiscoverChallengeSearchFragment extends CuckooBaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.data_list_recyclerview)
    RecyclerView dataListRecyclerview;
    @BindView(R.id.data_list_swipe)
    SwipeRefreshLayout dataListSwipe;
    /**
     * Assigned in onCreateView and released in onDestroyView; after release the bound view fields
     * are null, which the request callbacks check before touching the UI.
     */
    Unbinder unbinder;
    @BindView(R.id.null_view)
    RelativeLayout nullView;
    /**
     * The page number counts from 1. It goes back to 1 on refresh, goes up in onLoadMoreRequested
     * and back down when that request fails.
     */
    private int page = 1;
    private DiscoverSearchChallengeAdapter discoverSearchChallengeAdapter;
    /**
     * The same instance is handed to the adapter in initView; the callback clears and extends it
     * in place, then calls notifyDataSetChanged to redraw.
     */
    private List<DiscoverChallengeBean> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.frg_discover_search_music;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        dataListRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        discoverSearchChallengeAdapter = new DiscoverSearchChallengeAdapter(getActivity(), list);
        dataListRecyclerview.setAdapter(discoverSearchChallengeAdapter);
        dataListSwipe.setOnRefreshListener(this);
        discoverSearchChallengeAdapter.setOnItemClickListener(this);
        discoverSearchChallengeAdapter.setOnLoadMoreListener(this, dataListRecyclerview);
        // Set after the load-more listener is attached, so a first page too short to fill the
        // screen does not start a load-more at once.
        discoverSearchChallengeAdapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    public void initData() {
        super.initData();
        requestGetData();
    }

    @Override
    public void fetchData() {
        super.fetchData();
    }


    /**
     * Public entry for the host; it reloads from page 1 every time, with no key comparison.
     */
    public void doRefresh() {
        onRefresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        page = 1;
        requestGetData();
    }

    private void requestGetData() {
        // The page goes out as a string, the key is read from the host activity on each call, and
        // the cast requires the fragment to sit in CuckooMainSearchResultActivity.
        CuckooApiUtils.requestDiscoverChallenge(String.valueOf(page), ((CuckooMainSearchResultActivity) getActivity()).getSkey(), CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The view may be gone (unbound) by the time the answer arrives.
                if (nullView == null) return;
                String res = new CuckooApiResultUtils<String>().getResult(response.body());
                Log.d("lymsg", "" + res);
                // A null result leaves the list as it is and is handled as a failure.
                if (res == null) {
                    onError(response);
                    return;
                }
                DiscoverChallengeBackBean model = DiscoverChallengeBackBean.objectFromData(res);
                // The empty view appears only when the server reports page 1 and the data prints
                // as "[]". An empty later page, say page 3, takes the else branch, ends load-more
                // and appends nothing.
                if (model.getCurrent_page() == 1 && model.getData().toString().equals("[]")) {
                    nullView.setVisibility(View.VISIBLE);
                    dataListSwipe.setVisibility(View.GONE);
                    dataListSwipe.setRefreshing(false);
                } else {
                    nullView.setVisibility(View.GONE);
                    dataListSwipe.setVisibility(View.VISIBLE);
                    dataListSwipe.setRefreshing(false);
                //加载数据添加到list中
                if (page == 1) list.clear();
                // An empty page tells the adapter there is nothing more; a non-empty one re-arms
                // it, so the next scroll to the bottom calls onLoadMoreRequested again.
                if (model.getData().size() == 0) {
                    discoverSearchChallengeAdapter.loadMoreEnd();
                } else {
                    discoverSearchChallengeAdapter.loadMoreComplete();
                }
                list.addAll(model.getData());
                discoverSearchChallengeAdapter.notifyDataSetChanged();
            }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (nullView == null) return;
                dataListSwipe.setRefreshing(false);
                // Shows the adapter's load-more failure state, so tapping it retries with the page
                // restored below.
                discoverSearchChallengeAdapter.loadMoreFail();
                // Load-more advanced the page before the request; step back so a retry asks for
                // the same page again.
                if (page > 1) page--;
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onLoadMoreRequested() {
        // A full page is taken to hold 10 rows. With 20 rows page 3 is requested, while 23 rows
        // means the last page was short, so load-more ends. An empty list also passes this test,
        // since 0 % 10 is 0.
        if (list.size() % 10 == 0) {
            page = page + 1;//加载更多
            requestGetData();
        } else {
            discoverSearchChallengeAdapter.loadMoreEnd();
        }
    }



}
