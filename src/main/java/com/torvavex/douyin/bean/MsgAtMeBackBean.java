package com.torvavex.douyin.bean;

import com.google.gson.Gson;

/**
 * Parses a paged list of mention rows with Gson: picture, full name, image and an int creation
 * time.
 */
public class MsgAtMeBackBean extends PageBean<MsgAtMeBackBean.DataBean> {

    /**
     * Returns null for null or empty input.
     */
    public static MsgAtMeBackBean objectFromData(String str) {
        return new Gson().fromJson(str, MsgAtMeBackBean.class);
    }

    public static class DataBean {

        private String c_headpic;
        private String full_name;
        private String img;
        /**
         * An int, unlike CommonBean, which keeps its creation time as a String.
         */
        private int createtime;

        public String getC_headpic() {
            return c_headpic;
        }

        public String getFull_name() {
            return full_name;
        }

        public String getImg() {
            return img;
        }

        public int getCreatetime() {
            return createtime;
        }
    }
}
