/*
 * Holds the common response wrapper of status, message and data, filled by Gson.
 */
package com.torvavex.douyin.base;

/**
 * Response envelope {status, msg, data}, read with Gson.
 */
public class BaseModel {

    /**
     * status is a String, so numeric codes must be compared as text, for example "1" and not 1.
     */
    private String status;
    private String msg;
    /**
     * Declared as Object, so Gson turns a JSON object into a map and a JSON array into a list
     * instead of a typed bean.
     */
    private Object data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getData() {
        return data;
    }
}
