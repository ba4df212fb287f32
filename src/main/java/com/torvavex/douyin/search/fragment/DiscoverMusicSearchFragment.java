/*
 * Shows the music results for the host activity's search key as a paged, pull-to-refresh list.
 * initView wires the adapter to the swipe gesture and to load-more, and initData loads page 1.
 * onRefresh, onLoadMoreRequested and doRefresh adjust the page counter and call requestGetData,
 * whose callback shows the empty view or clears (on page 1) and appends rows. doRefresh reloads
 * only when the activity's key differs from the last key it stored. A failed load-more moves the
 * counter back one page.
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
import com.torvavex.douyin.bean.DiscoverMusicBackBean;
import com.torvavex.douyin.bean.DiscoverMusicBean;
import com.torvavex.douyin.search.CuckooMainSearchResultActivity;
import com.torvavex.douyin.search.adapt.DiscoverSearchMusicAdapter;
import com.torvavex.douyin.utils.CuckooModelUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class DiscoverMusicSearchFragment extends CuckooBaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.data_list_recyclerview)
    RecyclerView dataListRecyclerview;
    @BindView(R.id.data_list_swipe)
    SwipeRefreshLayout dataListSwipe;
    Unbinder unbinder;
    @BindView(R.id.null_view)
    RelativeLayout nullView;
    private int page = 1;
    private DiscoverSearchMusicAdapter discoverSearchMusicAdapter;
    /**
     * The same instance is handed to the adapter in initView and is changed in place before
     * notifyDataSetChanged.
     */
    private List<DiscoverMusicBean> list = new ArrayList<>();
    /**
     * Starts empty, so the first doRefresh sees a differing key even though initData has already
     * loaded page 1.
     */
    private String skey="";

    @Override
    protected int getLayoutId() {
        return R.layout.frg_discover_search_music;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        dataListRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        discoverSearchMusicAdapter = new DiscoverSearchMusicAdapter(getActivity(), list);
        dataListRecyclerview.setAdapter(discoverSearchMusicAdapter);
        dataListSwipe.setOnRefreshListener(this);
        discoverSearchMusicAdapter.setOnItemClickListener(this);
        discoverSearchMusicAdapter.setOnLoadMoreListener(this, dataListRecyclerview);
        discoverSearchMusicAdapter.disableLoadMoreIfNotFullPage();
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

    @Override
    public void onRefresh() {
        page = 1;
        requestGetData();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Reloads the first page when the activity's key differs from the stored one.
     */
    public void doRefresh() {
        // Example: initData loads page 1 for key "x". The first doRefresh compares "" with "x",
        // stores "x" and loads page 1 again, and a second doRefresh with "x" does nothing.
        if(!skey.equals(((CuckooMainSearchResultActivity) getActivity()).getSkey())){
            skey=(((CuckooMainSearchResultActivity) getActivity()).getSkey());
            page = 1;
            requestGetData();
        }

    }

    private void requestGetData() {
        // The key sent is the activity's current one, read again here rather than taken from skey,
        // and the cast requires the fragment to sit in CuckooMainSearchResultActivity.
        CuckooApiUtils.requestDiscoverMusic(String.valueOf(page), ((CuckooMainSearchResultActivity) getActivity()).getSkey(), CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The view may be gone (unbound) by the time the answer arrives.
                if (nullView == null) return;
                String res = new CuckooApiResultUtils<String>().getResult(response.body());
                Log.d("lymsg", "" + res);
                // A null result leaves the list unchanged and is handled as a failure.
                if (res == null) {
                    onError(response);
                    return;
                }
                DiscoverMusicBackBean model = DiscoverMusicBackBean.objectFromData(res);
                // The empty view appears only when the server reports page 1 and the data prints
                // as "[]". An empty later page ends load-more and leaves the existing rows.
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
                // it for the next scroll to the bottom.
                if (model.getData().size() == 0) {
                    discoverSearchMusicAdapter.loadMoreEnd();
                } else {
                    discoverSearchMusicAdapter.loadMoreComplete();
                }
                list.addAll(model.getData());
                discoverSearchMusicAdapter.notifyDataSetChanged();
            }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (nullView == null) return;
                dataListSwipe.setRefreshing(false);
                // Shows the adapter's load-more failure state, so tapping it retries with the page
                // restored below.
                discoverSearchMusicAdapter.loadMoreFail();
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
        // A full page is taken to hold 10 rows. With 30 rows page 4 is requested, while 25 rows
        // means the last page was short, so load-more ends. An empty list also passes, since 0 %
        // 10 is 0.
        if (list.size() % 10 == 0) {
            page = page + 1;//加载更多
            requestGetData();
        } else {
            discoverSearchMusicAdapter.loadMoreEnd();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after the base class builds the root view; unbinding in onDestroyView
        // nulls the fields that the callbacks check.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
