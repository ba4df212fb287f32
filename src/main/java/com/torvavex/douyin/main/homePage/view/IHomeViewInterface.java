package com.torvavex.douyin.main.homePage.view;

import com.torvavex.douyin.main.homePage.presenter.NearbyPagePre;
import com.torvavex.douyin.main.homePage.presenter.RecommendPagePre;

/**
 * One home view contract that combines the recommend and nearby feed callbacks.
 */
public interface IHomeViewInterface extends RecommendPagePre, NearbyPagePre {
}
