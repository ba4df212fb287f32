package com.torvavex.douyin.me;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.torvavex.douyin.AppTestCase;
import com.torvavex.douyin.MyApplication;
import com.torvavex.douyin.R;
import com.torvavex.douyin.db.DBManager;
import com.torvavex.douyin.login.userBean.UserInfoBean;
import com.torvavex.douyin.main.CuckooMainActivity;
import com.torvavex.douyin.main.mine.view.MinePageFragment;
import com.torvavex.douyin.server.State;
import com.torvavex.douyin.server.TestServer;
import com.torvavex.douyin.utils.CuckooModelUtils;
import com.torvavex.douyin.utils.SharedPerferenceUtil;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Shared steps of the "Me" jobs: the login state a code login leaves, tab 4 of the main screen, taps on texts. */
abstract class MeCase extends AppTestCase {
    ActivityController<CuckooMainActivity> mainCtl;
    CuckooMainActivity main;
    MinePageFragment mine;

    /** Signs in and caches the whole user as the code login does (it stores the server's user and its vip_time). */
    static State.User login(String tel) {
        State.User u = loginAs(tel);
        UserInfoBean b = CuckooModelUtils.getUserInfoModel();
        b.setHeadpic(u.headpic);
        b.setSignature(u.signature);
        b.setSex(u.sex);
        b.setBirthday(u.birthday);
        b.setCity(u.city);
        b.setSchool(u.school);
        b.setDouyinhao(u.douyinhao);
        DBManager.updateUser(b);
        SharedPerferenceUtil.saveVipTime(String.valueOf(u.vipTime));
        return u;
    }

    /** Main screen, once its city list and init config are in, then a tap on tab 4 ("我的"). */
    MinePageFragment openMine() {
        mainCtl = Robolectric.buildActivity(CuckooMainActivity.class).setup();
        main = mainCtl.get();
        waitFor(() -> MyApplication.getCityBeans() != null && MyApplication.getInitBean() != null);
        View tab = ((android.widget.TabHost) main.findViewById(R.id.tab_host)).getTabWidget().getChildTabViewAt(4);
        tab.performClick();
        idleFor(100);
        Fragment f = main.getSupportFragmentManager().findFragmentByTag("4");
        mine = (MinePageFragment) f;
        return mine;
    }

    /** Goes to another screen and back: the main screen pauses and resumes, as after a started activity finishes. */
    void backToMine() {
        mainCtl.pause().stop().restart().start().resume();
        idleFor(100);
    }

    /** Starts the screen the activity asked for, as the system would. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = nextStarted(from);
        org.junit.Assert.assertEquals(type.getName(), next.getComponent().getClassName());
        return launch(type, next);
    }

    /** The fragment of this type the activity shows. */
    static <T extends Fragment> T fragment(android.support.v4.app.FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** A private field of the screen, for waiting on state the user cannot see. */
    static Object field(Object o, String name) {
        try {
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static State server() { return TestServer.state(); }

    static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    static String text(View v, int id) { return ((TextView) v.findViewById(id)).getText().toString(); }

    /** Clicks the first view under root showing exactly this text; fails when none does. */
    static void tap(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no view shows " + text);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        idleFor(50);
    }

    /** Scrolls the (last) list that holds this entry to it and taps it. */
    static void pickItem(View root, String text) {
        AbsListView l = listWith(root, text);
        if (l == null) throw new AssertionError("no list holds " + text);
        int pos = 0;
        while (!text.equals(String.valueOf(l.getItemAtPosition(pos)))) pos++;
        l.setSelection(pos);
        idleFor(50);
        l.performItemClick(l.getChildAt(pos - l.getFirstVisiblePosition()), pos, l.getItemIdAtPosition(pos));
        idleFor(50);
    }

    /** The last list (in layout order) holding this entry. */
    static AbsListView listWith(View v, String text) {
        AbsListView found = null;
        if (v instanceof AbsListView) {
            AbsListView l = (AbsListView) v;
            for (int i = 0; i < l.getCount(); i++) if (text.equals(String.valueOf(l.getItemAtPosition(i)))) found = l;
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            AbsListView f = listWith(((ViewGroup) v).getChildAt(i), text);
            if (f != null) found = f;
        }
        return found;
    }

    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    static View dialogView() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null ? null : d.getWindow().getDecorView();
    }

    /** The laid-out data rows (not header, footer or load-more rows) of a list. */
    static java.util.List<View> rows(View root, int recyclerId) {
        RecyclerView rv = root.findViewById(recyclerId);
        java.util.List<View> out = new java.util.ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++)
            if (rv.getChildViewHolder(rv.getChildAt(i)).getItemViewType() == 0) out.add(rv.getChildAt(i));
        return out;
    }
}
