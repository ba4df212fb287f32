/*
 * Shows the stored user's collected music as a vertical list with pull-to-refresh and paged
 * load-more. Each request callback edits the list field and then notifies the adapter. Page
 * numbers start at 1. Refresh resets the page to 1, load-more increments it before the request,
 * and a failed request steps it back. View fields are bound in onCreateView and cleared in
 * onDestroyView, so the network callbacks check dataListSwipe for null before touching any view.
 */
package com.torvavex.douyin.fragment.collect;

import android.os.Bundle;
import android.support.annotation.Nullable;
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

import com.torvavex.douyin.R;
import com.torvavex.douyin.adapter.MyCollectMusicTableAdapter;
import com.torvavex.douyin.api.CuckooApiResultUtils;
import com.torvavex.douyin.api.CuckooApiUtils;
import com.torvavex.douyin.base.CuckooBaseFragment;
import com.torvavex.douyin.bean.Music;
import com.torvavex.douyin.bean.MusicBackBean;
import com.torvavex.douyin.utils.CuckooModelUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class MyCollectMusicFragment extends CuckooBaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    Unbinder unbinder;

    /**
     * The bound fields stay package-private because the binding class in this package assigns them
     * and clears them directly.
     */
    @BindView(R.id.data_list_recyclerview)
    RecyclerView dataListRecyclerview;
    @BindView(R.id.data_list_swipe)
    SwipeRefreshLayout dataListSwipe;
    private MyCollectMusicTableAdapter myCollectMusicTableAdapter;
    /**
     * The page number is sent to the server as text. A value of 1 makes the success path clear the
     * list before adding items.
     */
    private int page = 1;
    /**
     * This list is passed to the adapter when the adapter is built; requests clear and fill it,
     * then call notifyDataSetChanged.
     */
    private List<Music> list = new ArrayList<>();
    @BindView(R.id.null_view)
    RelativeLayout nullView;

    @Override
    protected int getLayoutId() {
        return R.layout.frg_mycollect_video;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        dataListRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        myCollectMusicTableAdapter = new MyCollectMusicTableAdapter(getActivity(), list);
        dataListRecyclerview.setAdapter(myCollectMusicTableAdapter);
        myCollectMusicTableAdapter.setSelect(-1);
        dataListSwipe.setOnRefreshListener(this);
        myCollectMusicTableAdapter.setOnItemClickListener(this);
        myCollectMusicTableAdapter.setOnLoadMoreListener(this, dataListRecyclerview);
        // With load-more attached, this stops the adapter asking for more when the first items do
        // not fill the screen.
        myCollectMusicTableAdapter.disableLoadMoreIfNotFullPage();

    }

    @Override
    public void initData() {
        super.initData();
        // The first page loads from initData; later pages come only from load-more.
        requestGetData();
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
        // Unbinding sets the view fields to null, and the request callbacks test that to drop
        // answers that arrive late.
        unbinder.unbind();
    }

    //音乐收藏接口
    private void requestGetData() {
        // Sends the current page as text with the stored token; the answer is handled in the
        // callback below.
        CuckooApiUtils.requestMusicFavorite(String.valueOf(page), CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                String res = new CuckooApiResultUtils<String>().getResult(response.body());
                // The view may be gone by the time the answer arrives; unbind has cleared its fields.
                if (dataListSwipe == null) {
                    return;
                }
                if (res != null) {
                    MusicBackBean model = MusicBackBean.objectFromData(res);
                    List<Music> datas = model.getData();
                    // Every returned item gets mf_status 1 before it joins this list.
                    for (int i = 0; i < datas.size(); i++) {
                        datas.get(i).setMf_status(1);
                    }
                    dataListSwipe.setRefreshing(false);

                    // An empty first page, whose data list prints as "[]", swaps the swipe layout
                    // for the empty view and adds nothing.
                    if (model.getCurrent_page() == 1 && model.getData().toString().equals("[]")) {
                        nullView.setVisibility(View.VISIBLE);
                        dataListSwipe.setVisibility(View.GONE);
                        dataListSwipe.setRefreshing(false);
                    } else {
                        // On page 1 the old items are removed first, so a refresh replaces the
                        // list rather than appending to it.
                        if (page == 1) {
                            list.clear();
                        }
                        // An empty later page ends load-more; otherwise the adapter is told this
                        // load finished and may ask again.
                        if (model.getData().size() == 0) {
                            myCollectMusicTableAdapter.loadMoreEnd();
                        } else {
                            myCollectMusicTableAdapter.loadMoreComplete();
                        }
                        list.addAll(datas);
                        myCollectMusicTableAdapter.notifyDataSetChanged();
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
                myCollectMusicTableAdapter.loadMoreFail();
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
    }

    @Override
    public void onLoadMoreRequested() {
        // Ten items per page are assumed, so more is requested only while the count is a multiple
        // of 10. With 20 items the page goes to 3. With 23 items the last page was short, so
        // load-more ends. An empty list (0) also passes the test.
        if (list.size() % 10 == 0) {
            page++;
            requestGetData();
        } else {
            myCollectMusicTableAdapter.loadMoreEnd();
        }

    }
}
