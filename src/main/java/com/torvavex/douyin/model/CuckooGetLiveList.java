package com.torvavex.douyin.model;

import com.torvavex.douyin.bean.CuckooLiveListBean;
import com.torvavex.douyin.bean.PageBean;

/**
 * PageBean of CuckooLiveListBean items under its own name, adding nothing.
 */
public class CuckooGetLiveList extends PageBean<CuckooLiveListBean> {
}
