package com.torvavex.douyin.video;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.torvavex.douyin.AppTestCase;
import com.torvavex.douyin.R;
import com.torvavex.douyin.main.CuckooMainActivity;
import com.torvavex.douyin.main.homePage.view.VideoFragment;
import com.torvavex.douyin.server.State;
import com.torvavex.douyin.server.TestServer;

import static org.junit.Assert.assertEquals;

/** Shared steps of the video tool jobs: the feed page on screen and its share dialog. */
public abstract class VideoToolsCase extends AppTestCase {
    /** Seed users: OTHER owns no video at the top of the feed, OWNER owns it. */
    static final String OTHER = "13800000001", OWNER = "13800000003";
    CuckooMainActivity main;

    /** The newest seed video, which the feed shows first. */
    static State.Video top() {
        return TestServer.videos().get(TestServer.videos().size() - 1);
    }

    /** Launches the app's main screen (logged in as tel unless null) and waits for the visible feed page. */
    VideoFragment feed(String tel) {
        if (tel != null) loginAs(tel);
        main = launch(CuckooMainActivity.class);
        waitFor(() -> page(main) != null);
        assertEquals(top().title, text(page(main).getView(), R.id.video_title));
        return page(main);
    }

    /** The video page the user sees in this activity's pager. */
    static VideoFragment page(FragmentActivity a) {
        for (Fragment f : all(a.getSupportFragmentManager()))
            if (f instanceof VideoFragment && f.getUserVisibleHint() && f.isResumed() && f.getView() != null) return (VideoFragment) f;
        return null;
    }

    static java.util.List<Fragment> all(FragmentManager fm) {
        java.util.List<Fragment> out = new java.util.ArrayList<>();
        for (Fragment f : fm.getFragments()) {
            if (f == null) continue;
            out.add(f);
            if (f.isAdded()) out.addAll(all(f.getChildFragmentManager()));
        }
        return out;
    }

    /** Taps the page's share button and returns the share dialog shown. */
    static DialogFragment share(Fragment page) {
        click(page.getView(), R.id.reco_send);
        DialogFragment d = (DialogFragment) page.getChildFragmentManager().findFragmentByTag("VideoShareDialogFragment");
        waitFor(() -> d.getDialog() != null && d.getDialog().isShowing());
        return d;
    }

    static View dialogView(DialogFragment d) { return d.getDialog().getWindow().getDecorView(); }
}
