package com.torvavex.douyin.social;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torvavex.douyin.AppTestCase;
import com.torvavex.douyin.MyApplication;
import com.torvavex.douyin.main.CuckooMainActivity;
import com.torvavex.douyin.main.homePage.view.HomePageFragment;
import com.torvavex.douyin.server.State;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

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
        if (tab > 0) tap(tab(main, tab));
        return main;
    }

    /** The other user's page, opened as a user does from the feed: the avatar of 晴天's video. */
    Activity profileFromFeed(String tel) {
        Activity main = main(tel, 0);
        tap(near(main, "一起来跳 #跳舞", com.torvavex.douyin.R.id.reco_video_owner_img));
        return open(main, com.torvavex.douyin.ui.CuckooUserPageActivity.class);
    }

    static View root(FragmentActivity a, Class<? extends Fragment> type) {
        return fragment(a, type).getView();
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

    static boolean follows(String a, String b) {
        return server(s -> State.has(s.follows, a, b));
    }
}
