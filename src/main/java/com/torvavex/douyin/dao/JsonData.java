/*
 * Mutable pair of a String key and val, both null until set; it holds no logic of its own.
 */
package com.torvavex.douyin.dao;

public class JsonData {

    private String key;
    private String val;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }
}
