/*
 * Holds a single int status. Gson leaves it at 0 when the field is missing.
 */
package com.torvavex.douyin.bean;

public class BindUptBankBean {

    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
