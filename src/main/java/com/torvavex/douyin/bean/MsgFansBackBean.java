/*
 * Gson model of a paged list of user rows: objectFromData parses one JSON object into PageBean's
 * current_page and a data list of DataBean entries, each carrying uid, nickname, headpic and an
 * int is_follow.
 */
package com.torvavex.douyin.bean;

import com.google.gson.Gson;

public class MsgFansBackBean extends PageBean<MsgFansBackBean.DataBean> {

    /**
     * Each call uses a fresh Gson, which fills the private fields by reflection, so field names
     * must match the JSON keys exactly.
     */
    public static MsgFansBackBean objectFromData(String str) {
        return new Gson().fromJson(str, MsgFansBackBean.class);
    }

    public static class DataBean {

        private String uid;
        private String nickname;
        private String headpic;
        private int is_follow;

        public String getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadpic() {
            return headpic;
        }

        public int getIs_follow() {
            return is_follow;
        }

        /**
         * The only setter in DataBean, so is_follow can be changed in place after parsing while
         * the other fields stay as parsed.
         */
        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }
    }
}
