/*
 * Gson model of one JSON object: an int vip_day, a String vip_money and a pay_vip list of
 * PayVipBean entries, each carrying pt_id, type, name and icon as strings, all built by
 * objectFromData.
 */
package com.torvavex.douyin.bean;

import com.google.gson.Gson;

import java.util.List;

public class PayVipDataBean {

    private int vip_day;
    private String vip_money;
    /**
     * Null rather than an empty list when the JSON lacks pay_vip, since Gson leaves absent fields
     * at their defaults.
     */
    private List<PayVipBean> pay_vip;

    public int getVip_day() {
        return vip_day;
    }

    public String getVip_money() {
        return vip_money;
    }

    public List<PayVipBean> getPay_vip() {
        return pay_vip;
    }

    public static PayVipDataBean objectFromData(String str) {
        return new Gson().fromJson(str, PayVipDataBean.class);
    }

    public static class PayVipBean {

        private String pt_id;
        private String type;
        private String name;
        private String icon;

        public String getPt_id() {
            return pt_id;
        }

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }
    }
}
