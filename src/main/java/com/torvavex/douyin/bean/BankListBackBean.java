package com.torvavex.douyin.bean;

/**
 * A PageBean whose rows are BankListBean. It declares nothing of its own.
 */
public class BankListBackBean extends PageBean<BankListBean> {
}
