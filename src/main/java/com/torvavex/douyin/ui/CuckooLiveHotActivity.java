/*
 * Shows a two-column grid of hot live rooms, fetched page by page from the server, and opens the
 * player for the room that is tapped. Pull-to-refresh sets the shared page counter to 1, and
 * load-more raises it by one. Both then call requestGetData, whose callback checks page to decide
 * whether to replace or append to the list. That list is the same object the adapter was built on,
 * so its contents are changed in place and the adapter is then notified.
 */
package com.torvavex.douyin.ui;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.torvavex.douyin.R;
import com.torvavex.douyin.adapter.CuckooLiveItemAdapter;
import com.torvavex.douyin.api.CuckooApiResultUtils;
import com.torvavex.douyin.api.CuckooApiUtils;
import com.torvavex.douyin.base.CuckooBaseActivity;
import com.torvavex.douyin.bean.CuckooLiveListBean;
import com.torvavex.douyin.model.CuckooGetLiveList;
import com.torvavex.douyin.utils.CuckooModelUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class CuckooLiveHotActivity extends CuckooBaseActivity implements
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout sw_refresh;

    @BindView(R.id.rv_content_list)
    RecyclerView rv_content_list;

    private CuckooLiveItemAdapter adapter;

    /**
     * Backing list handed to the adapter at construction and again through setNewData; onItemClick
     * indexes into it, so it must stay in step with what the grid shows.
     */
    private List<CuckooLiveListBean> list = new ArrayList<>();

    /**
     * Page number sent with each request, starting at 1; onRefresh resets it to 1,
     * onLoadMoreRequested raises it before requesting, and a failed load-more lowers it again.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cuckoo_live_hot;
    }

    @Override
    protected void initView() {
        getTopBar().setTitle("热门直播");
        getTopBar().findViewById(R.id.all_backbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rv_content_list.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new CuckooLiveItemAdapter(list);
        adapter.setOnLoadMoreListener(this,rv_content_list);
        // Keeps the load-more footer from firing when the first page of rooms does not fill the
        // screen.
        adapter.disableLoadMoreIfNotFullPage();
        rv_content_list.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        sw_refresh.setOnRefreshListener(this);
    }

    @Override
    protected void initSet() {

    }

    @Override
    protected void initData() {
        requestGetData();
    }

    private void requestGetData(){
        CuckooApiUtils.requestGetHotLive(
                CuckooModelUtils.getUserInfoModel().getToken(),
                page,
                new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                sw_refresh.setRefreshing(false);
                // A null result from getResult ends load-more rather than failing it, so no retry
                // is offered in that case.
                String res = new CuckooApiResultUtils<String>().getResult(response.body());
                if(res != null){
                    CuckooGetLiveList data  = JSON.parseObject(res, CuckooGetLiveList.class);
                    // On page 1 the old rows are dropped first, so a refresh replaces the grid
                    // instead of appending to it.
                    if(page == 1){
                        list.clear();
                    }
                    // An empty page marks the end of the data; for example, if page 3 returns zero
                    // rooms, page stays at 3 and the adapter stops asking for more.
                    if(data.getData().size() == 0){
                        adapter.loadMoreEnd();
                    }else{
                        adapter.loadMoreComplete();
                    }
                    list.addAll(data.getData());
                    if(page == 1){
                        adapter.setNewData(list);
                    }
                    adapter.notifyDataSetChanged();
                }else{
                    adapter.loadMoreEnd();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                sw_refresh.setRefreshing(false);
                adapter.loadMoreFail();
                // A failed load-more takes back its page, so a retry asks for the same one.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        page = 1;
        requestGetData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(CuckooLiveHotActivity.this,CuckooLivePlayerActivity.class);
        // The position indexes the activity's own list, which is the adapter's data, and the room
        // travels under LIVE_INFO for the player screen to read back as a parcelable.
        intent.putExtra(CuckooLivePlayerActivity.LIVE_INFO, this.list.get(position));
        startActivity(intent);
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request so the callback sees the new page; onError undoes this if
        // the fetch fails.
        page++;
        requestGetData();
    }
}
