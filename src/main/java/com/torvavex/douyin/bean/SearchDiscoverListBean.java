/*
 * Gson model of two lists: lists, whose ListsBean entries each hold an int is_music, a title, an
 * int count and a videolist of home-page Video objects, and banner; objectFromData builds both
 * from one JSON object.
 */
package com.torvavex.douyin.bean;

import com.google.gson.Gson;
import com.torvavex.douyin.main.homePage.bean.Video;

import java.util.List;

public class SearchDiscoverListBean {

    private List<ListsBean> lists;
    private List<BannerBean> banner;

    public List<ListsBean> getLists() {
        return lists;
    }

    public List<BannerBean> getBanner() {
        return banner;
    }

    public static SearchDiscoverListBean objectFromData(String str) {
        return new Gson().fromJson(str, SearchDiscoverListBean.class);
    }

    public static class ListsBean {

        private int is_music;
        private String title;
        private int count;
        /**
         * Elements are parsed as com.torvavex.douyin.main.homePage.bean.Video, so each JSON entry
         * must match that class's field names.
         */
        private List<Video> videolist;

        public int getIs_music() {
            return is_music;
        }

        public String getTitle() {
            return title;
        }

        public int getCount() {
            return count;
        }

        public List<Video> getVideolist() {
            return videolist;
        }
    }

    /**
     * BannerBean declares no fields, so Gson maps each banner element to an empty object and drops
     * its keys.
     */
    public static class BannerBean {
    }
}
