package com.torvavex.douyin.login.usePasswordLogin.view;

/**
 * Password-login view contract; here the detail-page callback takes no uid.
 */
public interface UsePassLoginView {

    void openMainPage();

    void loginFailure();

    void openUserDetailPage();
}
