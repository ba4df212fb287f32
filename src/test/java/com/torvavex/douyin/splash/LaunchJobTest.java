/*
 * Checks launch: the splash with an ad countdown or a plain wait, the config request that fills
 * InitBean, the update prompt on the main screen, and leaving with two back presses. splash()
 * clears the cached config, so each splash fetches it again. Tests then wait for visible state, or
 * run the clock with idleFor to prove that something does or does not start later. TestServer
 * switches the ad, version and forced update before each screen is built.
 */
package com.torvavex.douyin.splash;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.torvavex.douyin.AppTestCase;
import com.torvavex.douyin.MyApplication;
import com.torvavex.douyin.R;
import com.torvavex.douyin.bean.InitBean;
import com.torvavex.douyin.main.CuckooMainActivity;
import com.torvavex.douyin.server.State;
import com.torvavex.douyin.server.TestServer;
import com.torvavex.douyin.ui.CuckooWebViewActivity;
import com.torvavex.douyin.utils.SharedPerferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: launch (splash ad or plain splash, config, update prompt) and leave with back twice. */
public class LaunchJobTest extends AppTestCase {

    static int shown(Activity a, int id) { return a.findViewById(id).getVisibility(); }

    /**
     * Collects the texts of visible TextViews depth first, each followed by '|', turning a
     * dialog's wording into one string.
     */
    static String texts(View v) {
        StringBuilder b = new StringBuilder();
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) b.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    static SplashActivity splash() {
        // Clearing the config makes the splash request it again instead of reusing the previous
        // test's config.
        MyApplication.setInitBean(null);
        return launch(SplashActivity.class);
    }

    static void back(Window.Callback a) {
        // A back press is sent as a down event followed by an up event, as a real key sends it.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    static AlertDialog updateDialog() {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // The 确定 and 取消 labels are stripped, so one expected string fits both the normal dialog
        // and the forced one, which hides its negative button.
        assertEquals("升级提示|有新的版本是否需要更新|", texts(d.getWindow().getDecorView()).replaceAll("(确定|取消)\\|", ""));
        return d;
    }

    @Test
    public void job1_launchWithAdSkipThenLeaveWithBackTwice() {
        SplashActivity splash = splash();
        waitFor(() -> shown(splash, R.id.btn_time) == View.VISIBLE);
        assertEquals(View.VISIBLE, shown(splash, R.id.rl_ads));
        assertEquals(View.GONE, shown(splash, R.id.iv_splash));
        // The countdown reads (3秒)跳过 or (2秒)跳过, depending on whether one tick passed before the
        // check.
        assertTrue(((TextView) splash.findViewById(R.id.btn_time)).getText().toString().matches("\\([23]秒\\)跳过"));
        assertEquals(State.H5 + "ad", InitBean.getInitData().getPlug_ad_url());
        click(splash, R.id.btn_time);
        Intent next = started(splash, CuckooMainActivity.class);
        assertTrue(splash.isFinishing());
        // Four seconds outlasts the countdown, so the skip must have stopped the timer that would
        // open the main screen a second time.
        idleFor(4000);
        assertNull(shadowOf(splash).getNextStartedActivity());

        CuckooMainActivity main = launchMain(next);
        // Waiting for the stored watch target means the config has answered before the check for
        // an update dialog.
        waitFor(() -> String.valueOf(State.WATCH_TARGET).equals(SharedPerferenceUtil.getvipNeedWatchvideoNumber()));
        idleFor(500);
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        back(main);
        assertEquals("再按一次退出程序", lastToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        // The second press comes 1.5 s later and still counts as the second one, so the exit
        // window is longer than that. The press sends the user home instead of finishing the
        // activity.
        idleFor(1500);
        back(main);
        Intent home = nextStarted(main);
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(main.isFinishing());
    }

    @Test
    public void plainSplashWaitsThreeSecondsAndAnAdTapOpensTheAdInstead() {
        TestServer.setSplashAd(false);
        SplashActivity plain = splash();
        waitFor(() -> MyApplication.getInitBean() != null);
        assertEquals(View.VISIBLE, shown(plain, R.id.iv_splash));
        assertEquals(View.GONE, shown(plain, R.id.btn_time));
        // After 2.9 s nothing has started; 0.2 s later, at 3.1 s, the main screen starts.
        idleFor(2900);
        assertNull(shadowOf(plain).getNextStartedActivity());
        idleFor(200);
        started(plain, CuckooMainActivity.class);

        TestServer.setSplashAd(true);
        SplashActivity ad = splash();
        waitFor(() -> shown(ad, R.id.btn_time) == View.VISIBLE);
        click(ad, R.id.iv_ads);
        Intent web = started(ad, CuckooWebViewActivity.class);
        assertEquals(State.H5 + "ad", web.getStringExtra("url"));
        assertEquals("开屏推荐", web.getStringExtra("title"));
        // Four seconds after the ad tap, the main screen still has not started.
        idleFor(4000);
        assertNull(shadowOf(ad).getNextStartedActivity());
    }

    /** Back on the splash, during the ad countdown, the plain wait or before the config answers, opens no main screen later. */
    @Test
    public void backOnTheSplashOpensNoMainScreenLater() {
        for (int i = 0; i < 3; i++) {
            // Case 0 uses the ad splash, case 1 the plain splash, and case 2 leaves before the
            // config answers.
            TestServer.setSplashAd(i == 0);
            MyApplication.setInitBean(null);
            ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class);
            if (i < 2) {
                c.setup();
                waitFor(() -> MyApplication.getInitBean() != null);
                leave(c);
            } else {
                // Holding the server lock keeps the config answer back until the splash has been
                // destroyed.
                synchronized (TestServer.lock()) { // the config answers only after the user has left
                    c.setup();
                    leave(c);
                }
            }
            settle();
            idleFor(4000);
            assertNull(shadowOf(c.get()).getNextStartedActivity());
        }
    }

    static void leave(ActivityController<SplashActivity> c) {
        back(c.get());
        assertTrue(c.get().isFinishing());
        c.pause().stop().destroy();
    }

    @Test
    public void updatePromptOnlyAboveTheVersionCodeAndForcedOneCannotBeDismissed() {
        // Raising the server's version brings up the prompt; this one can be cancelled, and its
        // confirm button opens the apk link with ACTION_VIEW.
        TestServer.state().androidVersion = 2;
        CuckooMainActivity main = launchMain(null);
        AlertDialog d = updateDialog();
        assertTrue(shadowOf(d).isCancelable());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent view = nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(State.H5 + "apk", view.getDataString());

        // A forced update shows a new dialog that cannot be cancelled, has no negative button, and
        // stays open after back.
        TestServer.state().forceUpdate = 1;
        launchMain(null);
        Dialog forced = updateDialog();
        assertNotSame(d, forced);
        assertFalse(shadowOf(forced).isCancelable());
        assertEquals(View.GONE, ((AlertDialog) forced).getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        back(forced);
        assertTrue(forced.isShowing());
    }
}
