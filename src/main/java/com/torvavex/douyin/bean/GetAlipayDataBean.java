package com.torvavex.douyin.bean;

import com.google.gson.Gson;

/**
 * Holds Alipay withdrawal figures: income, fee, least fee, most fee and maximum amount, all parsed
 * by Gson.
 */
public class GetAlipayDataBean {

    /**
     * Every amount here is a String, so callers must parse it before comparing or computing. For
     * example, "10.50" has to become a number before it can be checked against maximum_amount.
     */
    private String income;
    private String poundage;
    private String least_poundage;
    private String most_poundage;
    private String maximum_amount;

    public String getIncome() {
        return income;
    }

    public String getPoundage() {
        return poundage;
    }

    public String getLeast_poundage() {
        return least_poundage;
    }

    public String getMost_poundage() {
        return most_poundage;
    }

    public String getMaximum_amount() {
        return maximum_amount;
    }

    public static GetAlipayDataBean objectFromData(String str) {
        return new Gson().fromJson(str, GetAlipayDataBean.class);
    }
}
