/*
 * Shows nearby videos in a two-column grid with pull-to-refresh and load-more, loaded through
 * HomePresenter into videoList. init creates the presenter and initView sets up the grid, the
 * adapter and a blank footer. onResume, a refresh and load-more all lead to requestGetData, which
 * reads page and sends nothing when no latitude is known. onNearbySuccess replaces the list on
 * page 1 and appends on later pages, while onNearbyFailed stops the spinner and takes back the
 * page. A tap hands the list to MyApplication and opens VideoListActivity.
 */
package com.torvavex.douyin.main.homePage.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ConvertUtils;
import com.torvavex.douyin.MyApplication;
import com.torvavex.douyin.R;
import com.torvavex.douyin.base.CuckooBaseFragment;
import com.torvavex.douyin.main.homePage.adapter.NearbyVideoAdapter;
import com.torvavex.douyin.main.homePage.bean.Video;
import com.torvavex.douyin.main.homePage.bean.VideoList;
import com.torvavex.douyin.main.homePage.presenter.HomePresenter;
import com.torvavex.douyin.main.video.VideoListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近视频
 */
public class NearbyVideoFragment extends CuckooBaseFragment implements IHomeViewInterface, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    /**
     * Kept so onDestroyView can release the bindings made in onCreateView.
     */
    Unbinder unbinder;
    private NearbyVideoAdapter mAdapter;//列表适配器
    /**
     * One-based page number. onResume requests data only while it is 1, refresh resets it to 1 and
     * load-more raises it.
     */
    private int page = 1;
    private List<Video> videoList = new ArrayList<>();
    private String toUserId;
    private HomePresenter homePresenter;

    @BindView(R.id.empty_view)
    LinearLayout emptyView;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens on the view the base class returns, so the fields stay null until
        // super.onCreateView has inflated it.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void init() {
        homePresenter = new HomePresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A resume requests page 1 again, which replaces the list. Once more pages are loaded it
        // requests nothing, as the current page is already in the list.
        if (page == 1) {
            requestGetData();
        }
    }

    @Override
    public void initView(View view) {
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(layoutManager);
        swipeRefreshLayout.setOnRefreshListener(this);

        mAdapter = new NearbyVideoAdapter(videoList, getContext());
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.disableLoadMoreIfNotFullPage();
        // A blank footer 50dp tall sits below the last row; ConvertUtils.dp2px turns that into
        // pixels, 150 at a density of 3.
        View empt = new View(getContext());
        ViewGroup.LayoutParams pa = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(50));
        empt.setLayoutParams(pa);
        mAdapter.setFooterView(empt);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_nearby_video;
    }

    public void requestGetData() {
        // With no latitude stored nothing is requested, and page keeps whatever value the caller
        // gave it.
        if (!TextUtils.isEmpty(MyApplication.getInstance().getLat())){
            homePresenter.getNearbyList(page, MyApplication.getInstance().getLng(), MyApplication.getInstance().getLat());
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The list and the tapped position go to VideoListActivity just as in the other nearby
        // grid.
        MyApplication.setLikevideo(videoList);
        Intent intent = new Intent(MyApplication.getAppContext(),
                VideoListActivity.class);
          intent.putExtra("page", position);
          startActivity(intent);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is raised first, and onNearbyFailed takes it back if the request fails.
        page++;
        requestGetData();
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the response clear the list and end the spinner.
        page = 1;
        requestGetData();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound views to null, which is why the presenter callbacks check them
        // before use.
        unbinder.unbind();
    }

    @Override
    public void onHomeSuccess(VideoList videoList) {

    }

    @Override
    public void onHomeFailed(String message) {

    }

    @Override
    public void onNearbySuccess(VideoList videoList) {
        // Only a page-1 response clears the list, stops the refresh spinner and decides on the
        // empty view. swipeRefreshLayout and emptyView are null after unbind, hence the checks.
        if (page == 1) {
            this.videoList.clear();
            if (swipeRefreshLayout != null){
                swipeRefreshLayout.setRefreshing(false);
            }

            if (emptyView != null) {
                if (videoList.getData().size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                }else{
                    emptyView.setVisibility(View.GONE);
                }
            }
        }
        // Every page decides the footer: an empty one ends load-more, and a non-empty one lets the
        // next scroll ask for page + 1.
        if (videoList.getData().size() == 0){
            mAdapter.loadMoreEnd();
        } else{
            mAdapter.loadMoreComplete();
        }
        this.videoList.addAll(videoList.getData());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onNearbyFailed(String message) {
        if (swipeRefreshLayout != null){
            swipeRefreshLayout.setRefreshing(false);
        }
        // The failure footer lets the user retry, and the rollback below makes that retry ask for
        // the same page again.
        mAdapter.loadMoreFail();
        // A failed load-more asks for the same page again on retry.
        if (page > 1) {
            page--;
        }
    }
}
