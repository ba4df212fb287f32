package com.torvavex.douyin.main.mine.presenter;

import com.torvavex.douyin.login.userBean.UserInfoBean;

/**
 * Profile-save callbacks; success returns the updated UserInfoBean.
 */
public interface SaveProfilePre {

    void onSaveProfileSuccess(UserInfoBean data);

    void onSaveProfileFailed();
}
