/*
 * Gson model whose single field maps a JSON "data" array into BankSelectBean items; objectFromData
 * builds a new Gson per call, and a missing key leaves the list null.
 */
package com.torvavex.douyin.bean;

import com.google.gson.Gson;

import java.util.List;

public class BankNameBackModel {

    private List<BankSelectBean> data;

    public static BankNameBackModel objectFromData(String str) {

        return new Gson().fromJson(str, BankNameBackModel.class);
    }

    public List<BankSelectBean> getData() {
        return data;
    }

    public void setData(List<BankSelectBean> data) {
        this.data = data;
    }


}
