/*
 * Paged list of Music rows, parsed from JSON by objectFromData into PageBean's current_page and
 * data.
 */
package com.torvavex.douyin.bean;

import com.google.gson.Gson;

public class MusicBackBean extends PageBean<Music> {

    public static MusicBackBean objectFromData(String str) {
        return new Gson().fromJson(str, MusicBackBean.class);
    }
}
