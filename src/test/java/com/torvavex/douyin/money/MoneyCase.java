package com.torvavex.douyin.money;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torvavex.douyin.AppTestCase;
import com.torvavex.douyin.R;
import com.torvavex.douyin.main.CuckooMainActivity;
import com.torvavex.douyin.server.State;
import com.torvavex.douyin.server.TestServer;

import org.junit.Before;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the VIP and money tests: the user 13800000001 is signed in before each test. */
abstract class MoneyCase extends AppTestCase {
    static final String ME = "13800000001", OTHER = "13800000002", PSD = "135790";

    @Before
    public void signIn() {
        loginAs(ME);
    }

    /** Server-side edit of a user, under the server's lock. */
    static void server(String tel, java.util.function.Consumer<State.User> edit) {
        server(s -> { edit.accept(s.byTel(tel)); return null; });
    }

    static State.User me() { return TestServer.userByTel(ME); }

    /** The pay password as the set-pay-password job leaves it on the server. */
    static void payPasswordSet() { server(ME, u -> u.payPassword = PSD); }

    static void waitText(Activity a, int id, String s) { waitFor(() -> s.equals(text(a, id))); }

    /** The row view at an adapter position once it is laid out. */
    static View row(RecyclerView rv, int pos) {
        waitFor(() -> { rv.measure(0, 0); rv.layout(0, 0, 720, 1280); return rv.findViewHolderForAdapterPosition(pos) != null; });
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    static DialogFragment dialog(FragmentActivity a, String tag) {
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag(tag) != null);
        DialogFragment f = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
        idleFor(100);
        return f;
    }

    /** Launcher path: the main screen on tab 4 "我的" (what it started on its own is dropped). */
    static CuckooMainActivity myPage() {
        CuckooMainActivity main = launch(CuckooMainActivity.class);
        tab(main, 4).performClick();
        idleFor(100);
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    /** Tab 4's VIP label jumps to tab 1, the VIP centre. */
    static CuckooMainActivity vipCentre() {
        CuckooMainActivity main = myPage();
        click(main, R.id.tv_isvip);
        waitFor(() -> main.findViewById(R.id.tv_vip_price) != null && !text(main, R.id.tv_vip_price).isEmpty());
        settle(); // the centre asks twice (create and resume) and rebuilds its header on each answer
        return main;
    }
}
