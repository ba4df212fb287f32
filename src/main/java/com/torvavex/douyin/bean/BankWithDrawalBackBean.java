/*
 * Gson model holding nine String fields mapped from JSON keys of the same names. Every field is a
 * String, including the numeric-looking income, poundage and withdrawal fields. Any comparison or
 * arithmetic on them therefore needs parsing by the caller, and a missing key gives null rather
 * than 0. objectFromData parses one object with a fresh Gson instance.
 */
package com.torvavex.douyin.bean;

import com.google.gson.Gson;

public class BankWithDrawalBackBean {

    private String bank_number;
    private String bank_name;
    private String income;
    private String basic_poundage;
    private String bank_withdrawal_less;
    private String bank_withdrawal_high;
    private String bank_withdrawal_times;

    /**
     * These two ids are declared apart from the others, with their accessors placed before
     * objectFromData; declaration order does not affect Gson, which maps by key name.
     */
    private String bank_type_id;
    private String bank_id;

    public String getBank_type_id() {
        return bank_type_id;
    }

    public void setBank_type_id(String bank_type_id) {
        this.bank_type_id = bank_type_id;
    }

    public String getBank_id() {
        return bank_id;
    }

    public void setBank_id(String bank_id) {
        this.bank_id = bank_id;
    }

    public static BankWithDrawalBackBean objectFromData(String str) {

        return new Gson().fromJson(str, BankWithDrawalBackBean.class);
    }

    public String getBank_number() {
        return bank_number;
    }

    public void setBank_number(String bank_number) {
        this.bank_number = bank_number;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getBasic_poundage() {
        return basic_poundage;
    }

    public void setBasic_poundage(String basic_poundage) {
        this.basic_poundage = basic_poundage;
    }

    public String getBank_withdrawal_less() {
        return bank_withdrawal_less;
    }

    public void setBank_withdrawal_less(String bank_withdrawal_less) {
        this.bank_withdrawal_less = bank_withdrawal_less;
    }

    public String getBank_withdrawal_high() {
        return bank_withdrawal_high;
    }

    public void setBank_withdrawal_high(String bank_withdrawal_high) {
        this.bank_withdrawal_high = bank_withdrawal_high;
    }

    public String getBank_withdrawal_times() {
        return bank_withdrawal_times;
    }

    public void setBank_withdrawal_times(String bank_withdrawal_times) {
        this.bank_withdrawal_times = bank_withdrawal_times;
    }

}
