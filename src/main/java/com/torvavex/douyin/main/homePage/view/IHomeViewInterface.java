package com.torvavex.douyin.main.homePage.view;

import com.torvavex.douyin.main.homePage.bean.VideoList;

public interface IHomeViewInterface {

    void onHomeSuccess(VideoList result);

    void onHomeFailed(String msg);

    void onNearbySuccess(VideoList result);

    void onNearbyFailed(String msg);
}
