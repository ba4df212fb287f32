/*
 * Paged list of mt_id and mt_title string pairs; objectFromData parses one JSON object with Gson
 * into PageBean's current_page and a data list of DataBean rows.
 */
package com.torvavex.douyin.bean;

import com.google.gson.Gson;

public class MusicType extends PageBean<MusicType.DataBean> {

    public static MusicType objectFromData(String str) {
        return new Gson().fromJson(str, MusicType.class);
    }

    public static class DataBean {

        private String mt_id;
        private String mt_title;

        public String getMt_id() {
            return mt_id;
        }

        public String getMt_title() {
            return mt_title;
        }
    }
}
