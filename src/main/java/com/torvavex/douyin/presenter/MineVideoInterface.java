package com.torvavex.douyin.presenter;

import com.torvavex.douyin.main.homePage.bean.VideoList;

public interface MineVideoInterface {

    void onGetLikeVideoListSuccess(VideoList result);

    void onGetLikeVideoListFailed();

    void onGetOwenVideoListSuccess(VideoList result);

    void onGetOwenVideoListFailed();
}
