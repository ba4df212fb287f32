/*
 * Shows nearby videos in a two-column grid, loaded through HomePresenter and kept in nearbyList.
 * onAttach creates the presenter and asks for the nearby list only when a latitude is known.
 * onActivityCreated binds the views and builds the adapter over nearbyList, and onNearbySuccess
 * fills that list. Tapping a tile hands the whole list to MyApplication and opens
 * VideoListActivity at the tapped index.
 */
package com.torvavex.douyin.main.homePage.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavex.douyin.MyApplication;
import com.torvavex.douyin.R;
import com.torvavex.douyin.main.homePage.adapter.NearbyPageAdapter;
import com.torvavex.douyin.main.homePage.bean.Video;
import com.torvavex.douyin.main.homePage.bean.VideoList;
import com.torvavex.douyin.main.homePage.presenter.HomePresenter;
import com.torvavex.douyin.main.video.VideoListActivity;
import com.torvavex.douyin.main.video.VideoOnClickLister;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近页面
 */
public class NearbyPageFragment extends Fragment implements IHomeViewInterface {

    private View view;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;//列表
    private NearbyPageAdapter mAdapter;//列表适配器
    private StaggeredGridLayoutManager mLayoutManager;
    private HomePresenter homePresenter;
    /**
     * Checked by onNearbySuccess: a value of 1 replaces the list, and any other value appends to
     * it.
     */
    private int page;
    /**
     * The same list object backs the adapter and is passed to MyApplication on a tap, so it is
     * changed in place, never reassigned.
     */
    List<Video> nearbyList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_nearby_page, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ButterKnife.bind(this, view);
        page = 1;
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        // The staggered constant has the same value as the linear vertical one, so the grid
        // scrolls vertically.
        layoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new NearbyPageAdapter(getActivity(), nearbyList, new VideoOnClickLister() {
            @Override
            public void onItemClick(List<Video> mData, int itemPosition) {

                // The whole list goes to the next screen together with the tapped index as "page",
                // so tapping the third tile opens it at index 2.
                MyApplication.setLikevideo(nearbyList);
                Intent intent = new Intent(MyApplication.getAppContext(),
                        VideoListActivity.class);
                intent.putExtra("page", itemPosition);
                startActivity(intent);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        homePresenter = new HomePresenter(this);
        //请求数据
        if (!TextUtils.isEmpty(MyApplication.getInstance().getLat())){
            homePresenter.getNearbyList(page, MyApplication.getInstance().getLng(), MyApplication.getInstance().getLat());
        }
    }

    /**
     * Callbacks for the home feed and for a failed nearby load do nothing here.
     */
    @Override
    public void onHomeSuccess(VideoList videoList) {

    }

    @Override
    public void onHomeFailed(String message) {

    }

    @Override
    public void onNearbySuccess(VideoList videoList) {
        if (page == 1){
            nearbyList.clear();
        }
        nearbyList.addAll(videoList.getData());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onNearbyFailed(String message) {

    }

}
