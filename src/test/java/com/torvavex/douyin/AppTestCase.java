package com.torvavex.douyin;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.torvavex.douyin.db.DBManager;
import com.torvavex.douyin.login.userBean.UserInfoBean;
import com.torvavex.douyin.server.State;
import com.torvavex.douyin.server.TestServer;
import com.torvavex.douyin.utils.CuckooModelUtils;
import com.torvavex.douyin.utils.SharedPerferenceUtil;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/** Base of the job tests: the server replacement runs, each test starts from its fresh seed. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Before
    public void resetServer() {
        TestServer.reset();
    }

    /** Robolectric keeps the app's statics (the open database, the cached user) from one test to the next: start logged out, with nothing saved. */
    @Before
    public void clearSavedState() {
        DBManager.getDatabase().delete("user_info", null, null);
        DBManager.getDatabase().delete("json_data", null, null);
        CuckooModelUtils.updateUserInfoModel();
        MyApplication.getInstance().setIsLogin(false);
    }

    /** Runs the main looper, 50 ms of its clock a step, and lets background threads work until the condition holds; fails after 15 s. */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) throw new AssertionError("condition not reached in time");
                idleFor(50);
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Lets main-looper time pass (timers, countdowns, delayed posts). */
    public static void idleFor(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for the activity to start another one and returns its intent. */
    public static Intent nextStarted(final Activity from) {
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Leaves the state a code login leaves: the user signed in at the server and the session saved in the app. */
    public static State.User loginAs(String tel) {
        State.User u = TestServer.signIn(tel);
        UserInfoBean user = new UserInfoBean();
        user.setUid(u.uid);
        user.setTel(u.tel);
        user.setToken(u.token);
        user.setSig(u.sig);
        user.setNickname(u.nickname);
        SharedPerferenceUtil.saveToken(u.token);
        DBManager.updateUser(user);
        CuckooModelUtils.updateUserInfoModel(user);
        MyApplication.getInstance().setIsLogin(true);
        return u;
    }
}
