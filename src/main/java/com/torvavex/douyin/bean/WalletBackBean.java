/*
 * Gson model of four amounts (income, income_total, earnings, consumption), all kept as strings,
 * so any arithmetic needs the caller to parse them first; objectFromData builds it from one JSON
 * object.
 */
package com.torvavex.douyin.bean;

import com.google.gson.Gson;

public class WalletBackBean {

    private String income;
    private String income_total;
    private String earnings;
    private String consumption;

    public String getIncome() {
        return income;
    }

    public String getIncome_total() {
        return income_total;
    }

    public String getEarnings() {
        return earnings;
    }

    public String getConsumption() {
        return consumption;
    }

    public static WalletBackBean objectFromData(String str) {
        return new Gson().fromJson(str, WalletBackBean.class);
    }
}
