/*
 * Shows paged video results for the host search activity's key in a two-column grid with
 * pull-to-refresh and load-more. requestGetData sends the page, the key and the login token. Its
 * callback shows the empty view when the first page is empty, replaces the list on page 1 and
 * appends later pages. onRefresh and onLoadMoreRequested drive the shared page counter, and the
 * callbacks return early once the views have been unbound.
 */
package com.torvavex.douyin.search.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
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
import com.torvavex.douyin.bean.DiscoverVideoBackBean;
import com.torvavex.douyin.bean.DiscoverVideoBean;
import com.torvavex.douyin.search.CuckooMainSearchResultActivity;
import com.torvavex.douyin.search.adapt.DiscoverSearchVideoAdapter;
import com.torvavex.douyin.utils.CuckooModelUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class DiscoverVideoSearchFragment extends CuckooBaseFragment implements BaseQuickAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener,BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.null_view)
    RelativeLayout nullView;
    @BindView(R.id.data_list_recyclerview)
    RecyclerView dataListRecyclerview;
    @BindView(R.id.data_list_swipe)
    SwipeRefreshLayout dataListSwipe;
    private DiscoverSearchVideoAdapter discoverSearchVideoAdapter;
    //数据源
    private List<DiscoverVideoBean> list=new ArrayList<DiscoverVideoBean>();
    /**
     * Page number sent with each request, starting at 1. onRefresh resets it, onLoadMoreRequested
     * raises it and onError lowers it again.
     */
    private int page=1;
    Unbinder unbinder;
    /**
     * Search key copied from the host activity in initView. requestGetData does not read it and
     * asks the activity for the key on every request instead.
     */
    public String currentkey;

    public String getCurrentkey() {
        return currentkey;
    }

    public void setCurrentkey(String currentkey) {
        this.currentkey = currentkey;
    }

    @Override
    protected int getLayoutId() {
        // Shares the music search layout, whose null_view, data_list_recyclerview and
        // data_list_swipe ids the binding needs.
        return R.layout.frg_discover_search_music;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // The cast requires the host to be CuckooMainSearchResultActivity; any other activity
        // throws ClassCastException here.
        currentkey=((CuckooMainSearchResultActivity)getActivity()).getSkey();
        //设置两列网格样式
        dataListRecyclerview.setLayoutManager(new GridLayoutManager(getActivity(),2));
        // The adapter wraps this same list object, so the callback changes list and then calls
        // notifyDataSetChanged.
        discoverSearchVideoAdapter=new DiscoverSearchVideoAdapter(getActivity(),list);
        //绑定到RecyclerView
        dataListRecyclerview.setAdapter(discoverSearchVideoAdapter);
        //设置下拉刷新界面
        dataListSwipe.setOnRefreshListener(this);
        //绑定item监听
        discoverSearchVideoAdapter.setOnItemClickListener(this);
        //上拉加载监听
        discoverSearchVideoAdapter.setOnLoadMoreListener(this,dataListRecyclerview);
        // 不足一页不开启上拉加载
        discoverSearchVideoAdapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    public void initData() {
        super.initData();
        // The first request goes out here, with page still 1.
        requestGetData();
    }

    /**
     * Public entry point that restarts the search from page 1 by way of onRefresh.
     */
    public void doRefresh() {
        onRefresh();
    }

    @Override
    public void fetchData() {
        super.fetchData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView=super.onCreateView(inflater,container,savedInstanceState);
        // Fills the @BindView fields and keeps the Unbinder so onDestroyView can set them back to
        // null.
        unbinder= ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once unbound, nullView is null, and the request callbacks check that to drop late
        // answers.
        unbinder.unbind();
    }

    /**
     * 请求发现页视频搜索接口
     */
    private void requestGetData() {
        // A null result and a failed request leave the list unchanged and stop the refresh
        // spinner and load-more.
        CuckooApiUtils.requestDiscoverVideo(String.valueOf(page),((CuckooMainSearchResultActivity)getActivity()).getSkey(),CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The view may be gone (unbound) by the time the answer arrives.
                if (nullView == null) return;
                CuckooApiResultUtils cuckooApiResultUtils = new CuckooApiResultUtils();
                //解析data
                String res = cuckooApiResultUtils.getResult(response.body());
                // Logs the parsed result, including null, under the tag lymsg.
                Log.d("lymsg",""+res);
                if (res!=null){
                    //解析Json
                    DiscoverVideoBackBean model= DiscoverVideoBackBean.objectFromData(res);
                    //第一页无数据时显示空视图
                    if (model.getCurrent_page()==1 && model.getData().toString().equals("[]")) {
                        nullView.setVisibility(View.VISIBLE);
                        dataListSwipe.setVisibility(View.GONE);
                        dataListSwipe.setRefreshing(false);
                    }else {
                        nullView.setVisibility(View.GONE);
                        dataListSwipe.setVisibility(View.VISIBLE);
                        dataListSwipe.setRefreshing(false);
                        // This tests the fragment's page counter, so a refresh replaces the rows
                        // and later pages are appended.
                        if (page==1){
                            list.clear();
                        }
                        // An empty later page ends load-more. Otherwise the adapter is told this
                        // load finished and can trigger again.
                        if (model.getData().size()==0 ) {
                            discoverSearchVideoAdapter.loadMoreEnd();
                        }else {
                            discoverSearchVideoAdapter.loadMoreComplete();
                        }
                        list.addAll(model.getData());
                        discoverSearchVideoAdapter.notifyDataSetChanged();
                    }
                } else {
                    // A null parsed result is handled exactly like a failed request.
                    onError(response);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (nullView == null) return;
                dataListSwipe.setRefreshing(false);
                discoverSearchVideoAdapter.loadMoreFail();
                // Load-more advanced the page before the request; step back so a retry asks for
                // the same page again.
                if (page > 1) page--;
            }
        });
    }

    @Override
    public void onRefresh() {
        page=1;
        requestGetData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


    }

    @Override
    public void onLoadMoreRequested() {
        // Assumes 10 videos per page. With 30 items, page 4 is requested; with 27, load-more ends
        // without a request.
        if (list.size()%10==0){
            page++;
            requestGetData();
        }else {
            discoverSearchVideoAdapter.loadMoreEnd();
        }
    }
}
