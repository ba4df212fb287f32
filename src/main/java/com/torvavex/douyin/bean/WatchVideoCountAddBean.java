/*
 * Gson model of a response with an int status and a nested data object whose only field is the int
 * vipWatchVideoCount.
 */
package com.torvavex.douyin.bean;

import com.google.gson.Gson;

public class WatchVideoCountAddBean {

    private int status;
    /**
     * Null when the JSON has no data key, so getData().getVipWatchVideoCount() needs a null check
     * first.
     */
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static WatchVideoCountAddBean objectFromData(String str) {
        return new Gson().fromJson(str, WatchVideoCountAddBean.class);
    }

    public static class DataBean {

        private int vipWatchVideoCount;

        public int getVipWatchVideoCount() {
            return vipWatchVideoCount;
        }
    }
}
