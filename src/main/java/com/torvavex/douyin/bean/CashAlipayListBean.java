/*
 * Parses a paged list of Alipay cash records with Gson. Each row carries an amount string, an add
 * time and a status.
 */
package com.torvavex.douyin.bean;

import com.google.gson.Gson;

public class CashAlipayListBean extends PageBean<CashAlipayListBean.DataBean> {

    /**
     * Gson fills the inherited PageBean fields and builds a DataBean for each row.
     */
    public static CashAlipayListBean objectFromData(String str) {
        return new Gson().fromJson(str, CashAlipayListBean.class);
    }

    public static class DataBean {

        /**
         * The amount stays a String, so it must be parsed before any arithmetic.
         */
        private String new_money;
        /**
         * Declared as int, so a JSON number outside the int range makes parsing fail.
         */
        private int addtime;
        private int status;

        public String getNew_money() {
            return new_money;
        }

        public int getAddtime() {
            return addtime;
        }

        public int getStatus() {
            return status;
        }
    }
}
