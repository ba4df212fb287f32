/*
 * Forwards like and unlike requests for a video id to HomeModel and passes the outcome on to the
 * playback view.
 */
package com.torvavex.douyin.main.homePage.presenter;

import com.torvavex.douyin.main.homePage.model.HomeModel;
import com.torvavex.douyin.main.homePage.view.VideoViewInterface;

/**
 * 视频播放
 */
public class VideoPresenter implements  LikeVideoPre {

    private VideoViewInterface videoViewInterface;
    private HomeModel homeModel;

    public VideoPresenter(VideoViewInterface videoViewInterface) {
        this.videoViewInterface = videoViewInterface;
        homeModel = new HomeModel();
    }

    //点赞
    public void addLike(String vid)
    {
        // Passing this makes HomeModel report back through the LikeVideoPre methods below.
        homeModel.addLike(vid,this);
    }

    //移除点赞
    public void delLike(String vid)
    {
        homeModel.delLike(vid,this);
    }



    @Override
    public void onChangeLikeSuccess()
    {
        // This runs for both an add and a remove, so the view has to track which change it asked
        // for.
        videoViewInterface.onChangeLikeSuccess();
    }

    /**
     * HomeModel has already shown msg as a toast before this is called.
     */
    @Override
    public void onChangeLikeFailed(String msg) {
        videoViewInterface.onChangeLikeFailed(msg);
    }
}
