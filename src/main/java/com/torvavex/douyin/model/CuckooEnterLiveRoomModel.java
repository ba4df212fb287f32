/*
 * Holds two counts as strings and is_follow as an int, with plain getters and setters and no
 * conversion.
 */
package com.torvavex.douyin.model;

public class CuckooEnterLiveRoomModel {

    private String count;
    private String fans_count;
    /**
     * An int, unlike the string counts; it reads 0 if never set.
     */
    private int is_follow;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getFans_count() {
        return fans_count;
    }

    public void setFans_count(String fans_count) {
        this.fans_count = fans_count;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }
}
