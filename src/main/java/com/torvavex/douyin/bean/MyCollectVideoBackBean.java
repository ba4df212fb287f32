/*
 * Parses JSON with Gson into the fields of DiscoverSearchCompositeBackBean.VideolistBean, adding
 * no fields of its own.
 */
package com.torvavex.douyin.bean;

import com.google.gson.Gson;

public class MyCollectVideoBackBean extends DiscoverSearchCompositeBackBean.VideolistBean {

    public static MyCollectVideoBackBean objectFromData(String str) {
        return new Gson().fromJson(str, MyCollectVideoBackBean.class);
    }
}
