package com.torvavex.douyin.bean;

import com.google.gson.Gson;

/**
 * A paged list of DiscoverUserBean rows parsed by Gson.
 */
public class DiscoverUserBackBean extends PageBean<DiscoverUserBean> {

    /**
     * Returns null for null or empty input.
     */
    public static DiscoverUserBackBean objectFromData(String str) {
        return new Gson().fromJson(str, DiscoverUserBackBean.class);
    }
}
