package com.torvavex.douyin.login.useCodeLogin.view;

/**
 * Three outcomes a code-login view must handle; the detail page takes a uid.
 */
public interface UseCodeLoginView {

    void openMainPage();

    void openUserDetailPage(String uid);

    void loginFailure();
}
