/*
 * Shows the stored user's collected videos in a three-column grid with pull-to-refresh and paged
 * load-more, and opens VideoListActivity when a video is tapped. Loading restarts from page 1 each
 * time the fragment resumes, so returning to it reloads the first page. Load-more then advances
 * the page, and a failure steps it back. View fields are bound in onCreateView and cleared in
 * onDestroyView, so the callbacks check dataListSwipe for null first.
 */
package com.torvavex.douyin.fragment.collect;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

import com.torvavex.douyin.MyApplication;
import com.torvavex.douyin.R;
import com.torvavex.douyin.api.CuckooApiResultUtils;
import com.torvavex.douyin.api.CuckooApiUtils;
import com.torvavex.douyin.base.CuckooBaseFragment;
import com.torvavex.douyin.bean.MyCollectVideoBackBean;
import com.torvavex.douyin.main.homePage.bean.Video;
import com.torvavex.douyin.main.mine.adapter.MinePageVideoAdapter;
import com.torvavex.douyin.main.video.VideoListActivity;
import com.torvavex.douyin.utils.CuckooModelUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class MyCollectVideoFragment extends CuckooBaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    Unbinder unbinder;
    /**
     * The bound fields stay package-private because the binding class in this package assigns them
     * and clears them directly.
     */
    @BindView(R.id.data_list_recyclerview)
    RecyclerView dataListRecyclerview;
    @BindView(R.id.data_list_swipe)
    SwipeRefreshLayout dataListSwipe;
    private MinePageVideoAdapter mAdapter;
    /**
     * The page number is sent as text. A value of 1 makes the success path clear the list before
     * adding items.
     */
    private int page = 1;
    /**
     * This list is passed to the adapter and is handed to MyApplication when a video is tapped.
     */
    private List<Video> list = new ArrayList<>();
    @BindView(R.id.null_view)
    RelativeLayout nullView;

    @Override
    protected int getLayoutId() {
        return R.layout.frg_mycollect_video;
    }


    @Override
    public void initView(View view) {
        super.initView(view);
        dataListRecyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mAdapter = new MinePageVideoAdapter(list, getActivity());
        dataListRecyclerview.setAdapter(mAdapter);
        dataListSwipe.setOnRefreshListener(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnLoadMoreListener(this, dataListRecyclerview);
        // With load-more attached, this stops the adapter asking for more when the first items do
        // not fill the screen.
        mAdapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    public void initData() {
        // No request is made here; onResume loads page 1 instead.
        super.initData();
    }

    @Override
    public void fetchData() {
        super.fetchData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding fills the three annotated view fields from the root view that the base class
        // returned.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the view fields to null, and the request callbacks test that to drop late
        // answers.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting the page before the request makes the success path clear the list, so each
        // resume reloads from the start instead of appending.
        page = 1;
        requestGetData();
    }

    private void requestGetData() {
        // Sends the current page as text with the stored token; the answer is handled in the
        // callback below.
        CuckooApiUtils.requestCollectList(String.valueOf(page), CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String res = new CuckooApiResultUtils<String>().getResult(response.body());
                Log.d("lymsg", "" + res);
                // The view may be gone by the time the answer arrives; unbind has cleared its fields.
                if (dataListSwipe == null) {
                    return;
                }
                if (res != null) {
                    MyCollectVideoBackBean model = MyCollectVideoBackBean.objectFromData(res);
                   // An empty first page shows the empty view and hides the swipe layout. Any
                   // other page shows the swipe layout again.
                   if (model.getCurrent_page() == 1 && model.getData().toString().equals("[]")){
                       nullView.setVisibility(View.VISIBLE);
                       dataListSwipe.setVisibility(View.GONE);
                       dataListSwipe.setRefreshing(false);
                   }else {
                       nullView.setVisibility(View.GONE);
                       dataListSwipe.setVisibility(View.VISIBLE);
                       dataListSwipe.setRefreshing(false);
                       // On page 1 the old items are removed first, so refresh and resume replace
                       // the list.
                       if (page == 1) {
                           list.clear();
                       }
                       // An empty later page ends load-more; otherwise the adapter is told this
                       // load finished and may ask again.
                       if (model.getData().size() == 0) {
                           mAdapter.loadMoreEnd();
                       } else {
                           mAdapter.loadMoreComplete();
                       }
                       list.addAll(model.getData());
                       mAdapter.notifyDataSetChanged();
                   }

                } else {
                    // A null result takes the same error path, which stops the spinner and rolls
                    // the page back.
                    onError(response);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (dataListSwipe == null) {
                    return;
                }
                dataListSwipe.setRefreshing(false);
                // Marks the load-more footer as failed so that it can be triggered again.
                mAdapter.loadMoreFail();
                // A failed load-more asks for the same page again on retry.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Refresh restarts at page 1, and the success path then clears the list.
        page = 1;
        requestGetData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //跳转到对应页面播放该视频
        MyApplication.setLikevideo(list);
        Intent intent = new Intent(MyApplication.getAppContext(), VideoListActivity.class);
        intent.putExtra("page", position);
        startActivity(intent);
    }


    @Override
    public void onLoadMoreRequested() {
        // Ten items per page are assumed, so more is requested only while the count is a multiple
        // of 10. With 30 items the page goes to 4. With 27 items the last page was short, so
        // load-more ends. An empty list (0) also passes the test.
        if (list.size() % 10 == 0) {
            page++;
            requestGetData();
        } else {
            mAdapter.loadMoreEnd();
        }
    }
}
