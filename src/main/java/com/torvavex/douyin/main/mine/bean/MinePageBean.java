package com.torvavex.douyin.main.mine.bean;

/**
 * Three profile counters held as strings; there are getters only, no setters.
 */
public class MinePageBean {

    private String like_count;
    private String fans_count;
    private String follow_count;

    public String getLike_count() {
        return like_count;
    }

    public String getFans_count() {
        return fans_count;
    }

    public String getFollow_count() {
        return follow_count;
    }
}
