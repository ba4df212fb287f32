package com.torvavex.douyin.main.homePage.presenter;

/**
 * Result callbacks for a like change; a failure carries a message string.
 */
public interface LikeVideoPre {

    void onChangeLikeSuccess();

    void onChangeLikeFailed(String msg);
}
