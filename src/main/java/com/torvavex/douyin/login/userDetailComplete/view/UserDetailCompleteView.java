/*
 * View contract with a single callback that opens the main page.
 */
package com.torvavex.douyin.login.userDetailComplete.view;

public interface UserDetailCompleteView {

    void openMainPage();
}
