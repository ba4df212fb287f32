package com.torvavex.douyin.bean;

import com.google.gson.Gson;

/**
 * A paged list of MsgCommentBean rows parsed by Gson.
 */
public class MsgCommentBackBean extends PageBean<MsgCommentBean> {

    public static MsgCommentBackBean objectFromData(String str) {
        return new Gson().fromJson(str, MsgCommentBackBean.class);
    }
}
