/*
 * Parses a paged list of consumption records with Gson: amount text, an int style and an int add
 * time per row.
 */
package com.torvavex.douyin.bean;

import com.google.gson.Gson;

public class ConsumeRecordBean extends PageBean<ConsumeRecordBean.DataBean> {

    /**
     * Gson fills the inherited paging fields along with the rows.
     */
    public static ConsumeRecordBean objectFromData(String str) {
        return new Gson().fromJson(str, ConsumeRecordBean.class);
    }

    public static class DataBean {

        private String consumption;
        /**
         * style is 0 when the field is missing.
         */
        private int style;
        private int addtime;

        public String getConsumption() {
            return consumption;
        }

        public int getStyle() {
            return style;
        }

        public int getAddtime() {
            return addtime;
        }
    }
}
