/*
 * Gson model whose JSON holds a paged list under a news key: objectFromData fills news, a PageBean
 * of DataBean rows, each with n_id, news_title and a long news_time.
 */
package com.torvavex.douyin.bean;

import com.google.gson.Gson;

public class OfficialMsgBackBean {

    private NewsBean news;

    /**
     * Null when the JSON has no news key, so callers must check it before reading the page.
     */
    public NewsBean getNews() {
        return news;
    }

    public static OfficialMsgBackBean objectFromData(String str) {
        return new Gson().fromJson(str, OfficialMsgBackBean.class);
    }

    public static class NewsBean extends PageBean<NewsBean.DataBean> {

        public static class DataBean {

            private String n_id;
            private String news_title;
            private long news_time;

            public String getN_id() {
                return n_id;
            }

            public String getNews_title() {
                return news_title;
            }

            public long getNews_time() {
                return news_time;
            }
        }
    }
}
