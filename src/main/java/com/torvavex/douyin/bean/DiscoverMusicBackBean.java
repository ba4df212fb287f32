package com.torvavex.douyin.bean;

import com.google.gson.Gson;

/**
 * A paged list of DiscoverMusicBean rows parsed by Gson.
 */
public class DiscoverMusicBackBean extends PageBean<DiscoverMusicBean> {

    /**
     * Returns null for null or empty input.
     */
    public static DiscoverMusicBackBean objectFromData(String str) {
        return new Gson().fromJson(str, DiscoverMusicBackBean.class);
    }
}
