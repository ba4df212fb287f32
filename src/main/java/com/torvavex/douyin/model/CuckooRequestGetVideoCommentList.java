package com.torvavex.douyin.model;

import com.torvavex.douyin.bean.CommonBean;
import com.torvavex.douyin.bean.PageBean;

public class CuckooRequestGetVideoCommentList extends PageBean<CommonBean> {
}
