package com.torvavex.douyin.main.homePage.view;

public interface VideoViewInterface {

    void onChangeLikeSuccess();

    void onChangeLikeFailed(String msg);
}
