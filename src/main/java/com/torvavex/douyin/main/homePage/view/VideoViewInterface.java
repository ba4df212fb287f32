package com.torvavex.douyin.main.homePage.view;

import com.torvavex.douyin.main.homePage.presenter.LikeVideoPre;

/**
 * Video view contract, made up only of the like-change callbacks.
 */
public interface VideoViewInterface extends LikeVideoPre {
}
