/*
 * Gson model for one bank entry, with fields matched to JSON keys by their exact names;
 * objectFromData parses a single object with a fresh Gson instance.
 */
package com.torvavex.douyin.bean;

import com.google.gson.Gson;

public class BankSelectBean {

    /**
     * member_bank_type_order : 排序
     * bank_name : 银行名称
     * member_bank_type_id : 银行卡id
     * addtime : 添加时间
     * member_bank_type_cid : 类型
     */

    private String member_bank_type_order;
    /**
     * Id, order and cid are held as String here, while BankTypeBean declares id and order as int
     * for the same keys, so instances of the two classes are not interchangeable. Only addtime is
     * an int, so a missing addtime key reads as 0 while the missing String fields read as null.
     */
    private String bank_name;
    private String member_bank_type_id;
    private int addtime;
    private String member_bank_type_cid;

    public static BankSelectBean objectFromData(String str) {

        return new Gson().fromJson(str, BankSelectBean.class);
    }

    public String getMember_bank_type_id() {
        return member_bank_type_id;
    }

    public void setMember_bank_type_id(String member_bank_type_id) {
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

    public String getMember_bank_type_order() {
        return member_bank_type_order;
    }

    public void setMember_bank_type_order(String member_bank_type_order) {
        this.member_bank_type_order = member_bank_type_order;
    }
}
