/*
 * Gson model for a response envelope with an int status, a message and a data array of
 * BankTypeBean. Keys are matched to field names. Absent keys leave status at 0 and msg and data
 * null, so callers need a null check before iterating data. The nested DataBean declares the same
 * five fields and types as BankTypeBean and can parse a single item through its own
 * objectFromData.
 */
package com.torvavex.douyin.bean;

import com.google.gson.Gson;

import java.util.List;

public class BankTypeBackBean {

    /**
     * Because this is an int, an absent status key and a literal 0 read the same.
     */
    private int status;
    private String msg;
    private List<BankTypeBean> data;

    public static BankTypeBackBean objectFromData(String str) {

        return new Gson().fromJson(str, BankTypeBackBean.class);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<BankTypeBean> getData() {
        return data;
    }

    public void setData(List<BankTypeBean> data) {
        this.data = data;
    }

    /**
     * Static, so Gson can instantiate it without an enclosing BankTypeBackBean.
     */
    public static class DataBean {

        private String bank_name;
        private int addtime;
        private int member_bank_type_id;
        private String member_bank_type_cid;
        private int member_bank_type_order;

        public static DataBean objectFromData(String str) {

            return new Gson().fromJson(str, DataBean.class);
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
}
