/*
 * Empty subclass of EmptyBean, with no fields or behaviour of its own.
 */
package com.torvavex.douyin.login.useCodeLogin.model;

import com.torvavex.douyin.base.EmptyBean;

public class GetSendCodeModel extends EmptyBean {
}
