/*
 * Mutable holder of income and internal_transfer_high as strings, each with a getter and setter;
 * unlike most beans here it has no objectFromData parser of its own.
 */
package com.torvavex.douyin.bean;

public class TransferBackData {

    private String income;
    private String internal_transfer_high;

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getInternal_transfer_high() {
        return internal_transfer_high;
    }

    public void setInternal_transfer_high(String internal_transfer_high) {
        this.internal_transfer_high = internal_transfer_high;
    }
}
