package com.torvavex.douyin.bean;

import com.google.gson.Gson;

/**
 * A paged list of challenge rows, each with a title and content.
 */
public class DiscoverChallengeBackBean extends PageBean<DiscoverChallengeBean> {

    /**
     * Delegates to Gson. Rows become DiscoverChallengeBean objects.
     */
    public static DiscoverChallengeBackBean objectFromData(String str) {
        return new Gson().fromJson(str, DiscoverChallengeBackBean.class);
    }
}
