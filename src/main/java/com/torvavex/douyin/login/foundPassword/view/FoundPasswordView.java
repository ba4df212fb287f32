/*
 * View contract with one callback, run after a successful password change.
 */
package com.torvavex.douyin.login.foundPassword.view;

public interface FoundPasswordView {

    void changePassWordSuccess();
}
