package com.torvavex.douyin.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.torvavex.douyin.AppTestCase;
import com.torvavex.douyin.MyApplication;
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

/** Shared steps of the "Me" jobs: the login state a code login leaves, tab 4 of the main screen, lists and dialogs. */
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
        tab(main, 4).performClick();
        idleFor(100);
        return mine = (MinePageFragment) main.getSupportFragmentManager().findFragmentByTag("4");
    }

    /** Goes to another screen and back: the main screen pauses and resumes, as after a started activity finishes. */
    void backToMine() {
        mainCtl.pause().stop().restart().start().resume();
        idleFor(100);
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

    /** The laid-out data rows (not header, footer or load-more rows) of a list. */
    static java.util.List<View> rows(View root, int recyclerId) {
        RecyclerView rv = root.findViewById(recyclerId);
        java.util.List<View> out = new java.util.ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++)
            if (rv.getChildViewHolder(rv.getChildAt(i)).getItemViewType() == 0) out.add(rv.getChildAt(i));
        return out;
    }
}
