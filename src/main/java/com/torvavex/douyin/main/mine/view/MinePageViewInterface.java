package com.torvavex.douyin.main.mine.view;

import com.torvavex.douyin.main.mine.bean.MinePageBean;

public interface MinePageViewInterface {

    void onGetUserInfoSuccess(MinePageBean data);

    void onGetUserInfoFailed();
}
