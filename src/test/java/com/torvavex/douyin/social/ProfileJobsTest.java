/*
 * Covers following from the feed, from a user page and in a live room, reading another user's page
 * with its works and likes grids, and reporting a user. Tests reach the user page from the feed
 * through profileFromFeed, or build it with Robolectric, and check both the server's follow
 * records and the views. Some tests tear an activity down while holding TestServer.lock(), then
 * settle, so the page is already gone when its requests come back. The grid tests run at an 800 dp
 * height.
 */
package com.torvavex.douyin.social;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torvavex.douyin.MyApplication;
import com.torvavex.douyin.R;
import com.torvavex.douyin.dialog.CuckooPraiseNumDialogFragment;
import com.torvavex.douyin.main.video.VideoListActivity;
import com.torvavex.douyin.search.CuckooMainSearchResultActivity;
import com.torvavex.douyin.search.fragment.DiscoverUserSearchFragment;
import com.torvavex.douyin.server.State;
import com.torvavex.douyin.server.TestServer;
import com.torvavex.douyin.ui.CuckooLiveHotActivity;
import com.torvavex.douyin.ui.CuckooLivePlayerActivity;
import com.torvavex.douyin.ui.CuckooUserMoreActivity;
import com.torvavex.douyin.ui.CuckooUserPageActivity;
import com.torvavex.douyin.ui.CuckooVideoReportActivity;
import com.torvavex.douyin.ui.VideoReportUploadActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 20 (follow), 21 (another user's page) and 26 (report a user). */
public class ProfileJobsTest extends SocialTestCase {

    /** The works (0) or likes (1) grid of the user page. */
    private static RecyclerView grid(FragmentActivity page, int tab) {
        // The page holds one fragment in frameLayout whose child fragments are the tabs; indexing
        // relies on works coming first and likes second in that list.
        Fragment home = page.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        return home.getChildFragmentManager().getFragments().get(tab).getView().findViewById(R.id.recyclerview);
    }

    /** The video tiles the grid shows (its load-more footer left out). */
    private static int tiles(RecyclerView grid) {
        int n = 0;
        // Counts laid-out children that hold a video_img, not adapter items, so off-screen tiles
        // are not counted.
        for (int i = 0; i < grid.getChildCount(); i++) if (grid.getChildAt(i).findViewById(R.id.video_img) != null) n++;
        return n;
    }

    @Test
    public void followTheVideoOwnerFromTheFeed() {
        Activity main = main(XIAOLU, 0);
        View follow = near(main, "一起来跳 #跳舞", R.id.reco_video_owner_follow);
        // The button is awaited until it shows, and after the follow it must be GONE, not just
        // invisible.
        waitFor(follow::isShown);
        tap(follow);
        waitFor(() -> follows(U1, U3));
        waitFor(() -> follow.getVisibility() == View.GONE);
    }

    @Test
    public void unfollowOnTheUsersPageShowsTheFeedsFollowButtonAgain() {
        server(s -> State.add(s.follows, U1, U3));
        Activity page = profileFromFeed(XIAOLU);
        // The feed's follow button for the same video is looked up in mainCtl's activity; with the
        // follow seeded, it starts GONE.
        View feedFollow = near(mainCtl.get(), "一起来跳 #跳舞", R.id.reco_video_owner_follow);
        assertEquals(View.GONE, feedFollow.getVisibility());
        View unfollow = page.findViewById(R.id.mine_btn_add_friend);
        // settle runs pending work so the unfollow button has shown before isShown is checked.
        settle();
        assertTrue(unfollow.isShown());
        tap(unfollow);
        waitFor(() -> !follows(U1, U3));
        waitFor(() -> page.findViewById(R.id.btn_follow).isShown());
        // After unfollowing, the send-message button must be hidden as the follow button comes
        // back.
        assertFalse(page.findViewById(R.id.sendmessage).isShown());

        page.finish();
        // Pausing and resuming the feed after the page closes is the step that must bring its
        // follow button back.
        mainCtl.pause().resume();
        waitFor(feedFollow::isShown);
    }

    @Test
    public void followTheHostInALiveRoom() {
        loginAs(QINGTIAN);
        CuckooLiveHotActivity hot = launch(CuckooLiveHotActivity.class);
        tapText(root(hot), "晚间聊天");
        CuckooLivePlayerActivity room = open(hot, CuckooLivePlayerActivity.class);
        View follow = room.findViewById(R.id.tv_live_follow);
        // The follow button is checked only after the join toast, and the server is read straight
        // after the success toast with no waitFor.
        waitToast("加入房间群组成功！");
        assertTrue(follow.isShown());
        tap(follow);
        waitToast("关注成功！");
        assertTrue(follows(U3, U2));
        assertFalse(follow.isShown());
    }

    /** On a phone of the common height, so the grid below the page's header has room. */
    @Test
    @Config(qualifiers = "h800dp")
    public void theVideoOwnersPageFromTheFeed() {
        CuckooUserPageActivity page = (CuckooUserPageActivity) profileFromFeed(XIAOLU);
        assertEquals(U3, MyApplication.getTouserid());
        waitText(page, "今天也要开心");
        waitText(page, "晴天");
        assertEquals("账号：dy1003", text(page, R.id.user_bugu_no));
        // Following, fans and likes counts are compared as strings against the seeded data: 1, 0
        // and 1.
        assertEquals("1", text(page, R.id.follow_num));
        assertEquals("0", text(page, R.id.fns_num));
        assertEquals("1", text(page, R.id.like_num));
        assertTrue(page.findViewById(R.id.btn_follow).isShown());
        waitFor(() -> tiles(grid(page, 0)) == 2);

        tap(page.findViewById(R.id.tv_praise));
        waitFor(() -> dialogView() != null);
        // The dialog text combines the nickname with the total number of likes.
        waitText(dialogView(), "晴天 共获得1个赞");

        tap(page.findViewById(R.id.iv_more));
        CuckooUserMoreActivity more = open(page, CuckooUserMoreActivity.class);
        waitText(more, "晴天");
        waitText(more, U3);
    }

    /** The likes dialog comes back with its text when the page is re-created, as on a rotation. */
    @Test
    public void theLikesDialogComesBackAfterARotation() {
        Activity main = main(XIAOLU, 0);
        tap(near(main, "一起来跳 #跳舞", R.id.reco_video_owner_img));
        // Building the page from the intent the feed started gives a controller whose recreate()
        // stands in for a rotation.
        ActivityController<CuckooUserPageActivity> page = Robolectric.buildActivity(CuckooUserPageActivity.class, started(main, CuckooUserPageActivity.class)).setup();
        waitFor(() -> text(page.get(), R.id.like_num).equals("1"));
        tap(page.get().findViewById(R.id.tv_praise));
        page.recreate();
        // After recreation the dialog fragment must come back through the fragment manager with
        // its text filled in again.
        waitText(fragment(page.get(), CuckooPraiseNumDialogFragment.class).getDialog().getWindow().getDecorView(), "晴天 共获得1个赞");
    }

    /** Leaving the page before its details or a follow are answered does not crash; the follow is still made. */
    @Test
    public void leavingTheUsersPageBeforeItsAnswersArrive() {
        Activity main = main(XIAOLU, 0);
        tap(near(main, "一起来跳 #跳舞", R.id.reco_video_owner_img));
        Intent open = started(main, CuckooUserPageActivity.class);
        synchronized (TestServer.lock()) {
            // While the lock is held the page is destroyed; settle afterwards lets its outstanding
            // details request finish against the destroyed page.
            Robolectric.buildActivity(CuckooUserPageActivity.class, open).setup().pause().stop().destroy();
        }
        settle();
        // A second page from the same intent stays open until its details show, so the follow
        // button is ready.
        ActivityController<CuckooUserPageActivity> page = Robolectric.buildActivity(CuckooUserPageActivity.class, open).setup();
        waitText(page.get(), "今天也要开心");
        synchronized (TestServer.lock()) {
            tap(page.get().findViewById(R.id.btn_follow));
            // The follow is tapped and the page destroyed under the lock, so the server must still
            // record the follow after the page is gone.
            page.pause().stop().destroy();
        }
        settle();
        assertTrue(follows(U1, U3));
    }

    @Test
    @Config(qualifiers = "h800dp")
    public void theLikesTabOpensALikedVideo() {
        CuckooUserPageActivity page = (CuckooUserPageActivity) profileFromFeed(XIAOLU);
        // The segment labelled 喜欢 shows the likes grid, which is index 1 in grid().
        tapText(page.findViewById(R.id.main_tab_segment), "喜欢");
        RecyclerView likes = grid(page, 1);
        waitFor(() -> tiles(likes) == 1);
        tap(likes.getChildAt(0));
        Intent next = started(page, VideoListActivity.class);
        // The intent's page extra, or -1 if it is missing, indexes MyApplication's liked-video
        // list, and that entry must be the tapped video.
        assertEquals("今天的晚霞 #日常", MyApplication.getLikevideo().get(next.getIntExtra("page", -1)).getTitle());
    }

    /** Reached from a list, before any feed was seen: the page shows the user tapped, with the texts for what is unset, and follows them. */
    @Test
    public void aNewUsersPageFromTheSearchResults() {
        MyApplication.setMainVideos(null); // no feed loaded yet, as in a fresh process
        State.User me = loginAs("13900000001"), other = TestServer.signIn("13900000002");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CuckooMainSearchResultActivity.class).putExtra("key", "用户");
        CuckooMainSearchResultActivity result = launch(CuckooMainSearchResultActivity.class, i);
        tapText(result.findViewById(R.id.tablayout), "用户");
        View users = root(result, DiscoverUserSearchFragment.class);
        tapText(users, me.nickname);
        // Tapping one's own search result must start nothing.
        assertNull(shadowOf(result).getNextStartedActivity());
        tapText(users, other.nickname);
        assertEquals(other.uid, MyApplication.getTouserid());

        Activity page = open(result, CuckooUserPageActivity.class);
        waitText(page, other.nickname);
        waitText(page, "他还没有设置个性签名");
        // These are the texts shown for an unset signature and an unset city.
        waitText(page, "未选择城市");
        assertFalse(page.findViewById(R.id.user_constellation).isShown());
        assertFalse(page.findViewById(R.id.user_sex).isShown());
        tap(page.findViewById(R.id.btn_follow));
        waitFor(() -> follows(me.uid, other.uid));
        // settle lets the follow callback run so the follow button is hidden.
        settle();
        assertFalse(page.findViewById(R.id.btn_follow).isShown());
    }

    /** A user's page closed while its grids reload on coming back: an empty or a failed answer reaches the closed grids without a crash. */
    @Test
    public void aUsersPageClosedBeforeItsGridsAnswer() {
        loginAs(XIAOLU);
        // The page's user comes from MyApplication's touserid, set here to a new user with no
        // videos.
        MyApplication.setTouserid(TestServer.signIn("13900000002").uid);
        for (int i = 0; i < 2; i++) { // a new user's empty grids, then grids whose requests fail
            ActivityController<CuckooUserPageActivity> page = Robolectric.buildActivity(CuckooUserPageActivity.class).setup();
            settle();
            // Both adds are joined with && so the lambda has one value to return; the second add
            // runs only if the first returns true.
            if (i == 1) server(s -> s.down.add("/api/userinfo/video") && s.down.add("/api/userinfo/likevideo"));
            synchronized (TestServer.lock()) {
                // Resuming sets off the grid reloads, and the page is destroyed before the lock is
                // released, so the empty answers on pass 0 and the failures on pass 1 reach closed
                // grids.
                page.pause().resume();
                page.pause().stop().destroy();
            }
            settle();
        }
    }

    @Test
    public void reportTheUserFromTheMoreScreen() {
        Activity page = profileFromFeed(XIAOLU);
        tap(page.findViewById(R.id.iv_more));
        CuckooUserMoreActivity more = open(page, CuckooUserMoreActivity.class);
        tap(more.findViewById(R.id.report_layout));
        CuckooVideoReportActivity reasons = open(more, CuckooVideoReportActivity.class);
        waitText(reasons, "用户举报");
        tapText(root(reasons), "骚扰谩骂");
        Intent up = started(reasons, VideoReportUploadActivity.class);
        VideoReportUploadActivity upload = launch(VideoReportUploadActivity.class, up);
        waitText(upload, "骚扰谩骂");
        type(upload, R.id.report_content, "总发骚扰私信");
        tap(upload.findViewById(R.id.btn_submit));
        waitToast("提交成功!");
        // The upload screen finishes with result code 201; answer() passes that result back to the
        // reasons screen, which must then be finishing.
        assertEquals(201, shadowOf(upload).getResultCode());
        answer(reasons, up, upload);
        assertTrue(reasons.isFinishing());

        Map<String, String> report = server(s -> s.reports.get(0));
        // Fields are read from the first stored report; vid is expected to hold the same id the
        // page set as touserid, and uid the signed-in user's id.
        assertEquals("2", report.get("type"));
        assertEquals("7", report.get("report_type"));
        assertEquals(U3, report.get("vid"));
        assertEquals(U1, report.get("uid"));
        assertEquals("总发骚扰私信", report.get("content"));
    }
}
