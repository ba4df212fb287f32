package com.torvavex.douyin.model;

import com.torvavex.douyin.bean.CommonBean;
import com.torvavex.douyin.bean.PageBean;

public class CuckooRequestGetVideoCommentList extends PageBean<CommonBean> {
    /**
     * The number of comments of the video over all pages.
     */
    private int total;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
