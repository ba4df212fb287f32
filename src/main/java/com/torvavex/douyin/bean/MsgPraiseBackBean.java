/*
 * Gson model of a paged list: objectFromData fills PageBean's current_page and data with DataBean
 * rows holding c_headpic, c_nickname, img and the ints l_type and l_edittime.
 */
package com.torvavex.douyin.bean;

import com.google.gson.Gson;

public class MsgPraiseBackBean extends PageBean<MsgPraiseBackBean.DataBean> {

    public static MsgPraiseBackBean objectFromData(String str) {
        return new Gson().fromJson(str, MsgPraiseBackBean.class);
    }

    /**
     * Only getters exist, so a row stays as parsed; a key missing from the JSON leaves its String
     * null and its int 0.
     */
    public static class DataBean {

        private String c_headpic;
        private String c_nickname;
        private String img;
        private int l_type;
        private int l_edittime;

        public String getC_headpic() {
            return c_headpic;
        }

        public String getC_nickname() {
            return c_nickname;
        }

        public String getImg() {
            return img;
        }

        public int getL_type() {
            return l_type;
        }

        public int getL_edittime() {
            return l_edittime;
        }
    }
}
