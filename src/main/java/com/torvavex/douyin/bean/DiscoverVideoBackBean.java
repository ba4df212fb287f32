package com.torvavex.douyin.bean;

import com.google.gson.Gson;

/**
 * A paged list of DiscoverVideoBean rows parsed by Gson.
 */
public class DiscoverVideoBackBean extends PageBean<DiscoverVideoBean> {

    /**
     * Returns null for null or empty input.
     */
    public static DiscoverVideoBackBean objectFromData(String str) {
        return new Gson().fromJson(str, DiscoverVideoBackBean.class);
    }
}
