/*
 * Gson model of a paged list: objectFromData fills PageBean's current_page and data with DataBean
 * rows of transfer_name, money, an int addtime and an int status.
 */
package com.torvavex.douyin.bean;

import com.google.gson.Gson;

public class TransferListBackBean extends PageBean<TransferListBackBean.DataBean> {

    public static TransferListBackBean objectFromData(String str) {
        return new Gson().fromJson(str, TransferListBackBean.class);
    }

    /**
     * Only getters exist; after parsing, a missing string key stays null and a missing int key
     * stays 0.
     */
    public static class DataBean {

        private String transfer_name;
        /**
         * money is kept as a String, so any arithmetic needs the caller to parse it first.
         */
        private String money;
        private int addtime;
        private int status;

        public String getTransfer_name() {
            return transfer_name;
        }

        public String getMoney() {
            return money;
        }

        public int getAddtime() {
            return addtime;
        }

        public int getStatus() {
            return status;
        }
    }
}
