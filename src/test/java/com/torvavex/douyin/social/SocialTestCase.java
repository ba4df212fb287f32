package com.torvavex.douyin.social;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabWidget;
import android.widget.TextView;

import com.torvavex.douyin.AppTestCase;
import com.torvavex.douyin.MyApplication;
import com.torvavex.douyin.main.CuckooMainActivity;
import com.torvavex.douyin.main.homePage.view.HomePageFragment;
import com.torvavex.douyin.server.State;
import com.torvavex.douyin.server.TestServer;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.function.Function;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the social job tests: the seed users, the main screen and its tabs, views found by their text. */
abstract class SocialTestCase extends AppTestCase {
    /** Seed users: 小鹿 (1001) follows 阿木 (1002); 阿木 and 晴天 (1003) follow 小鹿. The feed opens on 晴天's "一起来跳 #跳舞". */
    static final String XIAOLU = "13800000001", AMU = "13800000002", QINGTIAN = "13800000003";
    static final String U1 = "1001", U2 = "1002", U3 = "1003";
    ActivityController<CuckooMainActivity> mainCtl;

    /** A fresh process: nobody chosen yet, no feed. */
    @Before
    public void freshProcess() {
        HomePageFragment.SELECT_USER_ID = null;
        MyApplication.setTouserid(null);
        MyApplication.setMainVideos(null);
        MyApplication.setFollowchange(false);
        MyApplication.setCurrentVideoPos(0);
    }

    /** Logged in as tel (null: a guest), the main screen on the given bottom tab (0 feed, 3 messages, 4 me). */
    CuckooMainActivity main(String tel, int tab) {
        if (tel != null) loginAs(tel);
        mainCtl = Robolectric.buildActivity(CuckooMainActivity.class).setup();
        CuckooMainActivity main = mainCtl.get();
        if (tab > 0) tap(((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(tab));
        return main;
    }

    /** The other user's page, opened as a user does from the feed: the avatar of 晴天's video. */
    Activity profileFromFeed(String tel) {
        Activity main = main(tel, 0);
        tap(near(main, "一起来跳 #跳舞", com.torvavex.douyin.R.id.reco_video_owner_img));
        return open(main, com.torvavex.douyin.ui.CuckooUserPageActivity.class);
    }

    /** Waits for from to start an activity and checks that it is type. */
    static Intent started(Activity from, Class<? extends Activity> type) {
        Intent next = nextStarted(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Waits for from to start type and runs it with that intent. */
    static <T extends Activity> T open(Activity from, Class<T> type) {
        return launch(type, started(from, type));
    }

    static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the text the way a finger does: on the nearest clickable view that holds it (a row, a tab, a button). */
    static void tapText(View root, String text) {
        View v = waitText(root, text);
        while (!v.isClickable()) v = (View) v.getParent();
        tap(v);
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    static View root(FragmentActivity a, Class<? extends Fragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        throw new AssertionError("no " + type.getSimpleName());
    }

    static View find(View v, Predicate<View> p) {
        if (v == null || !v.isShown()) return null;
        if (p.test(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), p);
                if (f != null) return f;
            }
        }
        return null;
    }

    static TextView text(View root, String text) {
        return (TextView) find(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    static TextView waitText(View root, String text) {
        waitFor(() -> text(root, text) != null);
        return text(root, text);
    }

    static TextView waitText(Activity a, String text) {
        return waitText(root(a), text);
    }

    /** The view with this id that belongs with the shown text (in the same row or page). */
    static View near(View root, String text, int id) {
        View v = waitText(root, text);
        while (v.findViewById(id) == null) v = (View) v.getParent();
        return v.findViewById(id);
    }

    static View near(Activity a, String text, int id) {
        return near(root(a), text, id);
    }

    /** The list row that shows the text. */
    static View row(View root, String text) {
        View v = waitText(root, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    static String shown(View v) {
        return v.getVisibility() == View.VISIBLE ? ((TextView) v).getText().toString() : "";
    }

    static <T> T server(Function<State, T> f) {
        synchronized (TestServer.lock()) {
            return f.apply(TestServer.state());
        }
    }

    static boolean follows(String a, String b) {
        return server(s -> State.has(s.follows, a, b));
    }
}
