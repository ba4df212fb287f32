/*
 * Gson model for one bank type item, the element type of BankTypeBackBean's data list;
 * objectFromData parses one JSON object with a fresh Gson.
 */
package com.torvavex.douyin.bean;

import com.google.gson.Gson;

public class BankTypeBean {

    private String bank_name;
    private int addtime;
    /**
     * Id and order are int here, while BankSelectBean holds the same keys as String; an absent key
     * leaves these fields at 0 rather than null.
     */
    private int member_bank_type_id;
    private String member_bank_type_cid;
    private int member_bank_type_order;

    public static BankTypeBean objectFromData(String str) {

        return new Gson().fromJson(str, BankTypeBean.class);
    }

    public int getMember_bank_type_id() {
        return member_bank_type_id;
    }

    public void setMember_bank_type_id(int member_bank_type_id) {
        this.member_bank_type_id = member_bank_type_id;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public int getAddtime() {
        return addtime;
    }

    public void setAddtime(int addtime) {
        this.addtime = addtime;
    }

    public String getMember_bank_type_cid() {
        return member_bank_type_cid;
    }

    public void setMember_bank_type_cid(String member_bank_type_cid) {
        this.member_bank_type_cid = member_bank_type_cid;
    }

    public int getMember_bank_type_order() {
        return member_bank_type_order;
    }

    public void setMember_bank_type_order(int member_bank_type_order) {
        this.member_bank_type_order = member_bank_type_order;
    }
}
