/*
 * Sits between the home view and HomeModel. The view asks for the recommended or nearby list, and
 * the presenter forwards the request with itself as the callback. Each result or failure message
 * is passed on to the view unchanged.
 */
package com.torvavex.douyin.main.homePage.presenter;

import com.torvavex.douyin.main.homePage.bean.VideoList;
import com.torvavex.douyin.main.homePage.model.HomeModel;
import com.torvavex.douyin.main.homePage.view.IHomeViewInterface;

/**
 * 首页
 */
public class HomePresenter implements RecommendPagePre,NearbyPagePre {
    private IHomeViewInterface iHomeView;   //首页接口
    private HomeModel homeModel;

    /**
     * Each presenter creates its own HomeModel. iHomeView must not be null, because every callback
     * calls it without a check.
     */
    public HomePresenter(IHomeViewInterface iHomeView) {
        this.iHomeView = iHomeView;
        homeModel = new HomeModel();
    }

    //获取首页推荐信息
    public void getHomeVideoList(int page) {
        homeModel.getHomeVideoList(page,this);
    }

    //获取附近信息
    public void getNearbyList(int page, String lng, String lat) {
        homeModel.getNearbyList(page,lng,lat,this);
    }

    @Override
    public void onHomeSuccess(VideoList videoList) {
        iHomeView.onHomeSuccess(videoList);
    }

    /**
     * HomeModel calls this when the request fails, once the failure has been toasted.
     */
    @Override
    public void onHomeFailed(String msg) {
        iHomeView.onHomeFailed(msg);
    }

    @Override
    public void onNearbySuccess(VideoList nearbyList) {
        iHomeView.onNearbySuccess(nearbyList);
    }

    @Override
    public void onNearbyFailed(String msg) {
        iHomeView.onNearbyFailed(msg);
    }
}
