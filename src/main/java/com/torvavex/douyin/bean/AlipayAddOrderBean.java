/*
 * Parses the order response with Gson. Only data.pay_info is read, which is the order string that
 * AlipayService.payV2 takes.
 */
package com.torvavex.douyin.bean;

import com.google.gson.Gson;

public class AlipayAddOrderBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Returns null for null or empty input, and throws on malformed JSON.
     */
    public static AlipayAddOrderBean objectFromData(String str) {
        return new Gson().fromJson(str, AlipayAddOrderBean.class);
    }

    public static class DataBean {

        private String pay_info;

        public String getPay_info() {
            return pay_info;
        }
    }
}
