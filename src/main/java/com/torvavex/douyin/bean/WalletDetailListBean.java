/*
 * Gson model of a paged list: objectFromData fills PageBean's current_page and data with DataBean
 * rows of a String earnings and the ints addtime and style.
 */
package com.torvavex.douyin.bean;

import com.google.gson.Gson;

public class WalletDetailListBean extends PageBean<WalletDetailListBean.DataBean> {

    public static WalletDetailListBean objectFromData(String str) {
        return new Gson().fromJson(str, WalletDetailListBean.class);
    }

    /**
     * Only getters exist; a missing earnings key stays null and a missing addtime or style stays
     * 0.
     */
    public static class DataBean {

        private String earnings;
        private int addtime;
        private int style;

        public String getEarnings() {
            return earnings;
        }

        public int getAddtime() {
            return addtime;
        }

        public int getStyle() {
            return style;
        }
    }
}
