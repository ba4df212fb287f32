/*
 * Has the same shape as BindUptBankBean, a single int status, inherited unchanged.
 */
package com.torvavex.douyin.bean;

public class BindBankBackBean extends BindUptBankBean {
}
