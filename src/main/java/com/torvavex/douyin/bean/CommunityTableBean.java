/*
 * Parses a paged list of user rows with Gson. Each row has a uid, a picture, a nickname, a
 * username and an add time.
 */
package com.torvavex.douyin.bean;

import com.google.gson.Gson;

public class CommunityTableBean extends PageBean<CommunityTableBean.DataBean> {

    /**
     * Returns null for null or empty input. Malformed JSON throws.
     */
    public static CommunityTableBean objectFromData(String str) {
        return new Gson().fromJson(str, CommunityTableBean.class);
    }

    public static class DataBean {

        /**
         * The uid is kept as a String as sent.
         */
        private String uid;
        private String headpic;
        private String nickname;
        private String username;
        /**
         * Declared as int, so a value too large for int fails to parse.
         */
        private int addtime;

        public String getUid() {
            return uid;
        }

        public String getHeadpic() {
            return headpic;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUsername() {
            return username;
        }

        public int getAddtime() {
            return addtime;
        }
    }
}
