package com.torvavex.douyin.model;

import com.torvavex.douyin.base.BaseModel;

/**
 * The same envelope read with fastjson, which keeps data as its JSON text.
 */
public class CuckooRequestBase extends BaseModel {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
