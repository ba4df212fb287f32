package com.torvavex.douyin.main.mine.view;

import com.torvavex.douyin.main.mine.presenter.SaveProfilePre;

/**
 * Profile-save view contract that adds nothing to SaveProfilePre.
 */
public interface SaveProfileViewInterface extends SaveProfilePre {
}
