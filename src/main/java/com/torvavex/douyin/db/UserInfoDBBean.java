package com.torvavex.douyin.db;

import com.torvavex.douyin.login.userBean.UserInfoBean;

/**
 * The stored row of the logged-in user: the same fields as UserInfoBean.
 */
public class UserInfoDBBean extends UserInfoBean {
}
