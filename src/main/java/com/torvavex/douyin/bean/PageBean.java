package com.torvavex.douyin.bean;

import java.util.List;

/**
 * Paged list of the server: current_page and the data of that page.
 */
public class PageBean<T> {

    private int current_page;
    private List<T> data;

    public int getCurrent_page() {
        return current_page;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
