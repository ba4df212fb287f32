package com.torvavex.douyin.main.mine.view;

import com.torvavex.douyin.main.mine.presenter.UserInfoPre;

/**
 * Mine page view contract, made up of the user-info callbacks only.
 */
public interface MinePageViewInterface extends UserInfoPre {
}
