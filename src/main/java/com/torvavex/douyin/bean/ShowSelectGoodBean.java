/*
 * Adds nothing to BindUptBankBean; it has the same fields under another type name.
 */
package com.torvavex.douyin.bean;

public class ShowSelectGoodBean extends BindUptBankBean {
}
