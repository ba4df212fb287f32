/*
 * Robolectric tests for signing in with an SMS code, with the two social buttons or with a
 * password, for resetting a password and for logging out. Each test drives the screens and then
 * checks the saved session in preferences and the DB row, the IM login user and the server's user
 * records. Login is also checked where the main screen reads it: a gated tab either opens or
 * starts the code login screen. The helpers at the top tap tabs, run the gated login, ask for a
 * code and assert the session, and the tests reuse them in that order.
 */
package com.torvavex.douyin.login;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.torvavex.douyin.AppTestCase;
import com.torvavex.douyin.MyApplication;
import com.torvavex.douyin.R;
import com.torvavex.douyin.db.DBManager;
import com.torvavex.douyin.login.foundPassword.view.FoundPasswordActivity;
import com.torvavex.douyin.login.useCodeLogin.view.UseCodeLoginActivity;
import com.torvavex.douyin.login.usePasswordLogin.view.UsePasswordLoginActivity;
import com.torvavex.douyin.main.CuckooMainActivity;
import com.torvavex.douyin.server.State;
import com.torvavex.douyin.server.TestServer;
import com.torvavex.douyin.splash.SplashActivity;
import com.torvavex.douyin.ui.CuckooSettingActivity;
import com.torvavex.douyin.ui.CuckooWebViewActivity;
import com.torvavex.douyin.utils.SharedPerferenceUtil;
import com.tencent.imsdk.TIMManager;

import org.junit.Test;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 2-6: log in with an SMS code, with QQ/WeChat, with a password, reset the password, log out. */
public class LoginJobsTest extends AppTestCase {

    static TabHost tabs(Activity main) { return (TabHost) main.findViewById(R.id.tab_host); }

    static void tapTab(Activity main, int i) {
        tab(main, i).performClick();
        // Runs posted main looper work, so the tab switch or the login start has happened before
        // callers check it.
        idleFor(0);
    }

    /** Taps a tab that needs a login and runs the login screen it opened. */
    static UseCodeLoginActivity tapGatedTab(Activity main, int i) {
        tapTab(main, i);
        return open(main, UseCodeLoginActivity.class);
    }

    /** What the app has saved as its session: the preference token, and the DB row's uid. */
    static void assertSession(State.User u) {
        assertEquals(u.token, SharedPerferenceUtil.getToken());
        // The DB row must carry the same uid and token as the server user; after logout it is
        // null.
        assertEquals(u.uid, DBManager.getUser().getUid());
        assertEquals(u.token, DBManager.getUser().getToken());
    }

    /** Counted as logged in where the main screen reads it: tab 4 opens instead of the login screen. */
    static void assertTabOpens(Activity main, int i) {
        tapTab(main, i);
        // The tab is current, and no activity was started, so no login screen was asked for.
        assertEquals(i, tabs(main).getCurrentTab());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Asks for a code: the countdown starts at once (checked before the wait can move the clock), the server sends it. */
    static String sendCode(Activity a, String tel) {
        click(a, R.id.get_send_code_btn);
        // "60s " must show before idleFor moves the clock, and one second later it reads "59s ".
        assertEquals("60s ", text(a, R.id.get_send_code_btn));
        idleFor(1000);
        assertEquals("59s ", text(a, R.id.get_send_code_btn));
        // Polls until the server holds a code for this number.
        waitFor(() -> TestServer.smsCode(tel, false) != null);
        return TestServer.smsCode(tel, false);
    }

    static List<State.User> byOpenId(String prefix) {
        // Filters the server's users by openId prefix inside the server lambda and returns them as
        // a list.
        return server(s -> s.users.values().stream().filter(u -> u.openId.startsWith(prefix)).collect(Collectors.toList()));
    }

    @Test
    public void job2_logInWithSmsCode() {
        // The location set here is stored on the new user as longitude and latitude strings.
        locate(31.23, 121.47);
        CuckooMainActivity main = launchMain(null);
        UseCodeLoginActivity login = tapGatedTab(main, 4);

        String tel = "13900000009";
        type(login, R.id.tel_no_edit, tel);
        String code = sendCode(login, tel);
        type(login, R.id.send_code_edit, code);
        State.User inviter = TestServer.userByTel("13800000001");
        // The inviter's uid is the invite code, and the new user records it in invitation1.
        type(login, R.id.et_invite_code, inviter.uid);
        click(login, R.id.login_btn);
        waitFor(login::isFinishing);

        State.User u = TestServer.userByTel(tel);
        assertEquals(inviter.uid, u.invitation1);
        assertEquals("1", u.isregister);
        assertEquals("121.47", u.longitude);
        assertEquals("31.23", u.latitude);
        assertSession(u);
        assertEquals(u.sig, DBManager.getUser().getSig());
        // The IM login user is "bugu_" followed by the uid.
        assertEquals("bugu_" + u.uid, TIMManager.getInstance().getLoginUser());
        assertTabOpens(main, 4);
        assertTabOpens(main, 3);
    }

    @Test
    public void job2_emptyFieldsAndWrongCodeKeepTheUserOut() {
        UseCodeLoginActivity login = launch(UseCodeLoginActivity.class);
        click(login, R.id.login_btn);
        assertEquals("手机号不能为空", lastToast());
        type(login, R.id.tel_no_edit, "13800000001");
        click(login, R.id.login_btn);
        assertEquals("验证码不能为空", lastToast());
        String code = sendCode(login, "13800000001");
        // Picks a code sure to differ from the sent one: "4321" when the sent code is "1234",
        // otherwise "1234".
        type(login, R.id.send_code_edit, code.equals("1234") ? "4321" : "1234");
        click(login, R.id.login_btn);
        waitToast("验证码错误");
        idleFor(500);
        assertFalse(login.isFinishing());
        assertEquals("", SharedPerferenceUtil.getToken());
        assertNull(DBManager.getUser());
        // After the failed attempt, the sent code is still the server's code for that number.
        assertEquals(code, TestServer.smsCode("13800000001", false));
    }

    @Test
    public void job2_sendButtonFollowsThePhoneFieldAndTheCountdownEnds() {
        UseCodeLoginActivity login = launch(UseCodeLoginActivity.class);
        View send = login.findViewById(R.id.get_send_code_btn), social = login.findViewById(R.id.layout_other_social_login);
        View agreement = login.findViewById(R.id.layout_user_agreement_ok);
        assertEquals(View.VISIBLE, social.getVisibility());
        // One digit keeps send unclickable, hides the social buttons and shows the agreement row.
        type(login, R.id.tel_no_edit, "1");
        assertFalse(send.isClickable());
        assertEquals(View.GONE, social.getVisibility());
        assertEquals(View.VISIBLE, agreement.getVisibility());
        type(login, R.id.tel_no_edit, "13800000003");
        assertTrue(send.isClickable());
        sendCode(login, "13800000003");
        assertFalse(send.isClickable());
        // Sixty seconds end the countdown: the button reads "重新发送" and is clickable again.
        idleFor(60000);
        assertEquals("重新发送", text(login, R.id.get_send_code_btn));
        assertTrue(send.isClickable());
        type(login, R.id.tel_no_edit, "");
        assertEquals(View.VISIBLE, social.getVisibility());
    }

    @Test
    public void job3_logInWithQqOrWechat() {
        CuckooMainActivity main = launchMain(null);
        UseCodeLoginActivity login = tapGatedTab(main, 3);
        click(login, R.id.iv_qq_login);
        waitFor(login::isFinishing);
        List<State.User> qq = byOpenId("QQ");
        // Exactly one user per prefix, and the two social logins create different users.
        assertEquals(1, qq.size());
        assertSession(qq.get(0));
        assertEquals("bugu_" + qq.get(0).uid, TIMManager.getInstance().getLoginUser());
        assertTabOpens(main, 3);

        UseCodeLoginActivity again = launch(UseCodeLoginActivity.class);
        click(again, R.id.iv_wechat_login);
        waitFor(again::isFinishing);
        List<State.User> wx = byOpenId("Wechat");
        assertEquals(1, wx.size());
        assertNotEquals(qq.get(0).uid, wx.get(0).uid);
        assertSession(wx.get(0));
    }

    @Test
    public void job4_logInWithPhoneAndPassword() {
        SplashActivity splash = launch(SplashActivity.class);
        // The splash screen's intent for the main screen is replayed to launch it.
        CuckooMainActivity main = launchMain(started(splash, CuckooMainActivity.class));
        UseCodeLoginActivity code = tapGatedTab(main, 1);
        click(code, R.id.go_to_pass_login);
        Intent toPass = started(code, UsePasswordLoginActivity.class);
        UsePasswordLoginActivity pass = launch(UsePasswordLoginActivity.class, toPass);
        TextView agreement = pass.findViewById(R.id.text_user_agreement_btn);
        ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class)[0].onClick(agreement);
        assertEquals(State.H5 + "agreement", started(pass, CuckooWebViewActivity.class).getStringExtra("url"));
        type(pass, R.id.tel_no_edit, "13800000001");
        type(pass, R.id.password_edit, "654321");
        click(pass, R.id.login_btn);
        // A wrong password shows this toast and leaves the token empty.
        waitToast("账号或密码错误");
        assertEquals("", SharedPerferenceUtil.getToken());

        type(pass, R.id.password_edit, "123456");
        click(pass, R.id.login_btn);
        waitFor(pass::isFinishing);
        // The password screen's result goes back to the code screen, which then finishes too.
        answer(code, toPass, pass);
        assertTrue(code.isFinishing());
        State.User u = TestServer.userByTel("13800000001");
        assertSession(u);
        // The password login request went out over https.
        assertTrue(asked("https://video.server.example/api/login/pass_login"));
        assertEquals("bugu_" + u.uid, TIMManager.getInstance().getLoginUser());
        assertTabOpens(main, 1);
        assertTabOpens(main, 4);
    }

    @Test
    public void job5_resetForgottenPassword() {
        UsePasswordLoginActivity pass = launch(UsePasswordLoginActivity.class);
        click(pass, R.id.found_pass_btn);
        // Without a phone number the reset link is refused; with one, the reset screen gets it as
        // the tel extra.
        assertEquals("请输入手机号码！", lastToast());
        type(pass, R.id.tel_no_edit, "13800000002");
        click(pass, R.id.found_pass_btn);
        Intent i = started(pass, FoundPasswordActivity.class);
        assertEquals("13800000002", i.getStringExtra("tel"));
        FoundPasswordActivity found = launch(FoundPasswordActivity.class, i);

        String code = sendCode(found, "13800000002");
        type(found, R.id.new_pass_edit, "abc789");
        type(found, R.id.found_pass_send_code_edit, code.equals("1234") ? "4321" : "1234");
        click(found, R.id.change_pass_btn);
        waitToast("验证码错误");
        // A wrong code leaves the server password at 123456, and the right code then changes it to
        // abc789.
        assertEquals("123456", TestServer.userByTel("13800000002").password);
        type(found, R.id.found_pass_send_code_edit, code);
        click(found, R.id.change_pass_btn);
        waitToast("更改密码成功");
        assertEquals("abc789", TestServer.userByTel("13800000002").password);
    }

    @Test
    public void job6_logOut() {
        State.User u = loginAs("13800000001");
        // Saved so the server token can be checked as unchanged after logout, which only clears
        // the local session.
        String token = u.token;
        CuckooMainActivity main = launchMain(null);
        assertTabOpens(main, 4);
        click(main, R.id.rl_setting);
        CuckooSettingActivity setting = open(main, CuckooSettingActivity.class);
        click(setting, R.id.rl_outlogin);
        Intent restart = started(setting, CuckooMainActivity.class);
        // The restarted main screen carries FLAG_ACTIVITY_CLEAR_TASK.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(setting.isFinishing());
        assertEquals("退出成功！", lastToast());
        assertEquals("", SharedPerferenceUtil.getToken());
        assertNull(DBManager.getUser());
        assertFalse(MyApplication.getInstance().isIsLogin());
        assertEquals(token, TestServer.userByTel("13800000001").token);

        CuckooMainActivity fresh = launchMain(restart);
        tapGatedTab(fresh, 4);
        // In the fresh main screen tab 4 starts the login screen again, and the current tab stays
        // 0.
        assertEquals(0, tabs(fresh).getCurrentTab());
    }

    /** Logging out starts the main screen in a cleared task, so the logged-in screens beneath are gone, not left behind back. */
    @Test
    public void job6_logOutClearsTheScreensBeneath() {
        loginAs("13800000001");
        CuckooSettingActivity setting = launch(CuckooSettingActivity.class);
        click(setting, R.id.rl_outlogin);
        int flags = started(setting, CuckooMainActivity.class).getFlags();
        // Masks the two flags, so both must be set whatever other flags the intent carries.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                flags & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
}
