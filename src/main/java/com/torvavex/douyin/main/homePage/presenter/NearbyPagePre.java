package com.torvavex.douyin.main.homePage.presenter;

import com.torvavex.douyin.main.homePage.bean.VideoList;

/**
 * Result callbacks for the nearby feed: a VideoList on success, otherwise a message.
 */
public interface NearbyPagePre {

    void onNearbySuccess(VideoList result);

    void onNearbyFailed(String msg);
}
