package com.torvavex.douyin.main.mine.presenter;

import com.torvavex.douyin.main.mine.bean.MinePageBean;

/**
 * Mine-page info callbacks; success delivers a MinePageBean of counters.
 */
public interface UserInfoPre {

    void onGetUserInfoSuccess(MinePageBean data);

    void onGetUserInfoFailed();
}
