/*
 * Shows paged user results for the host search activity's key in a vertical list with
 * pull-to-refresh and load-more, and opens a user's page when a row is tapped. requestGetData
 * sends the current page, the key and the login token. Its callback then does one of three things:
 * it shows the empty view, replaces the list on page 1, or appends a later page. onRefresh resets
 * page to 1 and onLoadMoreRequested advances it, so both paths share page and list. The callbacks
 * check nullView so they do nothing once the views are unbound.
 */
package com.torvavex.douyin.search.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torvavex.douyin.MyApplication;
import com.torvavex.douyin.R;
import com.torvavex.douyin.api.CuckooApiResultUtils;
import com.torvavex.douyin.api.CuckooApiUtils;
import com.torvavex.douyin.base.CuckooBaseFragment;
import com.torvavex.douyin.bean.DiscoverUserBackBean;
import com.torvavex.douyin.bean.DiscoverUserBean;
import com.torvavex.douyin.search.CuckooMainSearchResultActivity;
import com.torvavex.douyin.search.adapt.DiscoverSearchUserAdapter;
import com.torvavex.douyin.ui.CuckooUserPageActivity;
import com.torvavex.douyin.utils.CuckooModelUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class DiscoverUserSearchFragment extends CuckooBaseFragment implements BaseQuickAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener,BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.null_view)
    RelativeLayout nullView;
    @BindView(R.id.data_list_recyclerview)
    RecyclerView dataListRecyclerview;
    @BindView(R.id.data_list_swipe)
    SwipeRefreshLayout dataListSwipe;
    private DiscoverSearchUserAdapter discoverSearchUserAdapter;
    //数据源
    private List<DiscoverUserBean> list=new ArrayList<DiscoverUserBean>();
    /**
     * Position of the last tapped row, written in onItemClick.
     */
    private int pos;
    /**
     * Page number sent with each request, starting at 1. onRefresh resets it, onLoadMoreRequested
     * raises it and onError lowers it again.
     */
    private int page=1;

    Unbinder unbinder;
    @Override
    protected int getLayoutId() {
        // Reuses the music search layout, which holds the null_view, data_list_recyclerview and
        // data_list_swipe ids that the binding looks up.
        return R.layout.frg_discover_search_music;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        //设置vertical样式
        dataListRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter wraps this same list object, so the request callback only changes list and
        // then calls notifyDataSetChanged.
        discoverSearchUserAdapter=new DiscoverSearchUserAdapter(getActivity(),list);
        //绑定到RecyclerView
        dataListRecyclerview.setAdapter(discoverSearchUserAdapter);
        //设置下拉刷新界面
        dataListSwipe.setOnRefreshListener(this);
        //绑定item监听
        discoverSearchUserAdapter.setOnItemClickListener(this);
        //上拉加载监听
        discoverSearchUserAdapter.setOnLoadMoreListener(this,dataListRecyclerview);
        // 不足一页不开启上拉加载
        discoverSearchUserAdapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    public void initData() {
        super.initData();
        // The first request goes out here, with page still at its starting value of 1.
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
        // Fills the @BindView fields from the root view. The returned Unbinder is kept so
        // onDestroyView can set those fields back to null.
        unbinder= ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, and the nullView checks in the request callbacks
        // rely on that to ignore late answers.
        unbinder.unbind();
    }

    /**
     * 请求发现页用户搜索接口
     */
    private void requestGetData() {
        // The host must be CuckooMainSearchResultActivity, or the cast throws. A null result and a
        // failed request leave the list unchanged and stop the refresh spinner and load-more.
        CuckooApiUtils.requestDiscoverUser(String.valueOf(page),((CuckooMainSearchResultActivity)getActivity()).getSkey(),CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The view may be gone (unbound) by the time the answer arrives.
                if (nullView == null) return;
                CuckooApiResultUtils cuckooApiResultUtils = new CuckooApiResultUtils();
                //解析data
                String res = cuckooApiResultUtils.getResult(response.body());
                if (res!=null){
                    //解析Json
                    DiscoverUserBackBean model= DiscoverUserBackBean.objectFromData(res);
                    //第一页无数据时显示空视图
                    if (model.getCurrent_page()==1 && model.getData().toString().equals("[]")) {
                        nullView.setVisibility(View.VISIBLE);
                        dataListSwipe.setVisibility(View.GONE);
                        dataListSwipe.setRefreshing(false);
                    }else {
                        nullView.setVisibility(View.GONE);
                        dataListSwipe.setVisibility(View.VISIBLE);
                        dataListSwipe.setRefreshing(false);
                        // This tests the fragment's own page counter, not the server's page. A
                        // refresh therefore replaces the rows, while later pages are appended.
                        if (page==1){
                            list.clear();
                        }
                        // An empty later page tells the adapter there is nothing more to load.
                        // Otherwise it re-arms load-more for the next scroll.
                        if (model.getData().size()==0 ) {
                            discoverSearchUserAdapter.loadMoreEnd();
                        }else {
                            discoverSearchUserAdapter.loadMoreComplete();
                        }
                        list.addAll(model.getData());
                        discoverSearchUserAdapter.notifyDataSetChanged();
                    }
                } else {
                    // A null parsed result takes the same path as a failed request.
                    onError(response);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (nullView == null) return;
                dataListSwipe.setRefreshing(false);
                discoverSearchUserAdapter.loadMoreFail();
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
        pos=position;
        // The uid is turned into a string by concatenating it with "".
        jumpUserPage(list.get(position).getUid()+"");
    }

    /**
     * 跳转用户个人页面
     */
    private void jumpUserPage(String uid) {
        //点击的用户id
        MyApplication.setTouserid(uid);
        // The tapped id is stored app-wide before this check. CuckooUserPageActivity starts only
        // when the id differs from the logged-in user's uid, so tapping your own row opens
        // nothing.
        if (!uid.equals(CuckooModelUtils.getUserInfoModel().getUid())){
            Intent intent=new Intent(getActivity(), CuckooUserPageActivity.class);
            startActivity(intent);
        }
    }

    //点击关注用户
    private void clickFollow(String uid, final int pos) {
        // Only onSuccess is handled. When the result parses to non-null, the is_follow value of
        // the row at pos goes from 1 to 2, and any other value becomes 3. The adapter is not
        // notified here.
        CuckooApiUtils.requestFollowUser(uid, CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CuckooApiResultUtils cuckooApiResultUtils = new CuckooApiResultUtils();
                //解析data
                String res = cuckooApiResultUtils.getResult(response.body());
                if (res!=null){
                    //关注成功
                    if (list.get(pos).getIs_follow()==1){
                        list.get(pos).setIs_follow(2);
                    }else {
                        list.get(pos).setIs_follow(3);
                    }

                }
            }
        });
    }

    //取消关注用户
    private void cancelFollow(String uid, final int pos) {
        // Mirrors clickFollow. On a non-null result, is_follow goes from 2 to 1, and any other
        // value becomes 4.
        CuckooApiUtils.cancelFollowUser(uid, CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CuckooApiResultUtils cuckooApiResultUtils = new CuckooApiResultUtils();
                //解析data
                String res = cuckooApiResultUtils.getResult(response.body());
                if (res!=null){
                    //取消成功
                    if (list.get(pos).getIs_follow()==2){
                        list.get(pos).setIs_follow(1);
                    }else {
                        list.get(pos).setIs_follow(4);
                    }

                }
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Pages are taken to hold 10 rows, so a size that is a multiple of 10 may have more to
        // come. With 20 rows, page 3 is requested; with 15 rows, load-more ends without a request.
        // An empty list also gives 0 % 10 == 0 and requests the next page.
        if (list.size()%10==0){
            page++;
            requestGetData();
        }else {
            discoverSearchUserAdapter.loadMoreEnd();
        }
    }
}
