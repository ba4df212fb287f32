package com.torvavex.douyin.main.homePage.presenter;

import com.torvavex.douyin.main.homePage.bean.VideoList;

/**
 * Result callbacks for the home feed: a VideoList on success, otherwise a message.
 */
public interface RecommendPagePre {

    void onHomeSuccess(VideoList result);

    void onHomeFailed(String msg);
}
