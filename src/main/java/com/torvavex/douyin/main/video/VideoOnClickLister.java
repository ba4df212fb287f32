package com.torvavex.douyin.main.video;

import com.torvavex.douyin.main.homePage.bean.Video;

import java.util.List;

/**
 * Click callback that passes the whole video list plus the tapped index.
 */
public interface VideoOnClickLister {

    void onItemClick(List<Video> videos, int position);
}
