/*
 * Exercises the fans and following lists, both one's own and another user's, along with the
 * notification lists and the official news list, against the test server. Tests seed state through
 * server(...), sign in, launch a list activity and find rows by their visible text. Failures are
 * injected by putting a path into the server's refused map with a message, or its /api/ path into
 * the down set, and then taking it out again. The helpers read the RecyclerView adapter directly,
 * so checks do not depend on which rows are laid out. answered() polls OkGo's OkHttp dispatcher so
 * that two requests are answered in a fixed order.
 */
package com.torvavex.douyin.social;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.lzy.okgo.OkGo;
import com.torvavex.douyin.MyApplication;
import com.torvavex.douyin.R;
import com.torvavex.douyin.server.State;
import com.torvavex.douyin.server.TestServer;
import com.torvavex.douyin.ui.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import okhttp3.Dispatcher;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 22 (fans and following lists), 24 (notifications) and 25 (official news). */
public class ListsJobsTest extends SocialTestCase {

    /**
     * Reads the text of the view with this id near the row showing name; callers compare it to ""
     * when that badge should not show.
     */
    private static String badge(Activity list, String name, int id) {
        return shown(near(list, name, id));
    }

    /** 12 new users who follow 小鹿 and whom 小鹿 follows back: his lists then run to a second page. */
    private static void twelveFriends() {
        server(s -> {
            for (int i = 0; i < 12; i++) {
                // The %08d padding gives phones 13900000000 to 13900000011; each new user follows
                // and is followed by the same account, so each lands in both of its lists.
                String n = s.newUser(String.format("139%08d", i)).uid;
                State.add(s.follows, n, U1);
                State.add(s.follows, U1, n);
            }
            // The block ends with a return because server(...) is handed a value-returning
            // function.
            return null;
        });
    }

    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.data_list_recyclerview);
    }

    /** The number of rows the list holds (header, footer and load-more rows not counted). */
    private static int rows(Activity a) {
        RecyclerView.Adapter<?> adapter = list(a).getAdapter();
        int n = 0;
        // Only view type 0 counts, so any header, footer or load-more item of another type is
        // skipped even though getItemCount() includes it.
        for (int i = 0; i < adapter.getItemCount(); i++) if (adapter.getItemViewType(i) == 0) n++;
        return n;
    }

    /** The names the rows of a fans or following list show, first to last, as scrolling through it shows them. */
    @SuppressWarnings("unchecked")
    private static List<String> names(Activity a) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list(a).getAdapter();
        List<String> out = new ArrayList<>();
        // Binding each position into a fresh holder reads rows that are off screen too, which a
        // scan of child views would miss; this assumes data rows start at adapter position 0.
        for (int i = 0; i < rows(a); i++) {
            RecyclerView.ViewHolder h = adapter.createViewHolder(list(a), 0);
            adapter.bindViewHolder(h, i);
            out.add(text(h.itemView, R.id.fans_name));
        }
        return out;
    }

    /** Scrolls to the end of the list, where the next page is asked for. */
    private static void scrollToEnd(Activity a) {
        // Targets the last adapter item, whatever its type; idleFor(100) then gives the scroll
        // time to take effect.
        list(a).scrollToPosition(list(a).getAdapter().getItemCount() - 1);
        idleFor(100);
    }

    /** Waits until the requests in flight are answered, their callbacks still queued on the main thread. */
    private static void answered() throws InterruptedException {
        Dispatcher d = OkGo.getInstance().getOkHttpClient().dispatcher();
        // Polls every 10 ms until the dispatcher has neither running nor queued calls, giving up
        // after 15 seconds; the main looper is not run, so response callbacks wait for a later
        // settle or wait.
        for (long end = System.currentTimeMillis() + 15000; d.runningCallsCount() + d.queuedCallsCount() > 0 && System.currentTimeMillis() < end; )
            Thread.sleep(10);
    }

    /**
     * The list's next page is refused, then its refresh fails: the footer offers a retry that loads the page that
     * failed, and the refresh spinner stops.
     */
    private static void retryAndStopRefreshing(Activity a, String path, int all) {
        // The first page holds 10 rows, and all is the total once the second page is in: 14 fans,
        // for example, is the 12 from twelveFriends plus the two fans the server already has.
        waitFor(() -> rows(a) == 10);
        // Refusing the list's path makes the next-page request fail, so scrolling on reaches the
        // retry text.
        server(s -> s.refused.put(path, "服务器繁忙"));
        scrollOnTo(list(a), "加载失败，点击重试");
        // The refusal is lifted before the retry tap, so the retry loads the failed page and the
        // count can reach all.
        server(s -> s.refused.remove(path));
        tapText(root(a), "加载失败，点击重试");
        waitFor(() -> rows(a) == all);
        // down takes the full /api/ path while refused takes it without the prefix; with the
        // endpoint down, the refresh request fails.
        server(s -> s.down.add("/api/" + path));
        SwipeRefreshLayout swipe = a.findViewById(R.id.data_list_swipe);
        // The spinner is turned on by hand and the activity's listener is called directly, so the
        // check is that the failure path turns refreshing off; the cast requires the activity to
        // implement OnRefreshListener.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) a).onRefresh();
        settle();
        assertFalse(swipe.isRefreshing());
        // Restores the endpoint, because one test runs this helper on several lists against the
        // same server.
        server(s -> s.down.remove("/api/" + path));
    }

    @Test
    public void myFansFromTheMeTab() {
        Activity main = main(XIAOLU, 4);
        tap(main.findViewById(R.id.tv_fans));
        CuckooMyFansActivity fans = open(main, CuckooMyFansActivity.class);
        waitText(fans, "我的粉丝");
        // A fan who is not followed back shows the follow badge and an empty mutual badge, while a
        // mutual follower shows only the mutual badge.
        assertEquals("关注", badge(fans, "晴天", R.id.tv_follow));
        assertEquals("", badge(fans, "晴天", R.id.tv_mutual_follow));
        assertEquals("相互关注", badge(fans, "阿木", R.id.tv_mutual_follow));
        tapText(root(fans), "阿木");
        // Tapping a row stores that user's id in MyApplication before the user page opens.
        assertEquals(U2, MyApplication.getTouserid());
        waitText(open(fans, CuckooUserPageActivity.class), "爱音乐也爱旅行");

        // The following list is opened from the main activity's view again, not from the fans
        // screen.
        tap(main.findViewById(R.id.tv_follow));
        CuckooMyFollowActivity follow = open(main, CuckooMyFollowActivity.class);
        assertEquals("相互关注", badge(follow, "阿木", R.id.tv_mutual_follow));
    }

    /** Back from a user's page after a second page was loaded, my lists show each user once. */
    @Test
    public void myListsShowEachUserOnceAfterAUsersPage() {
        twelveFriends();
        loginAs(XIAOLU);
        for (Class<? extends Activity> type : Arrays.asList(CuckooMyFansActivity.class, CuckooMyFollowActivity.class)) {
            // Each list type gets its own controller so that it can be paused and resumed below.
            ActivityController<? extends Activity> ctl = Robolectric.buildActivity(type).setup();
            Activity list = ctl.get();
            waitFor(() -> rows(list) == 10);
            scrollToEnd(list);
            // The first page is 10 rows, so reaching more than 10 proves the second page was
            // appended before the last row is opened.
            waitFor(() -> rows(list) > 10);
            scrollToEnd(list);
            tap(item(list(list), rows(list) - 1));
            nextStarted(list);
            // Pausing and resuming stands for coming back from the user page; any user appended
            // twice on resume would make the set smaller than the list.
            ctl.pause().resume();
            settle();
            List<String> shown = names(list);
            // The list itself is the failure message, so a repeated name shows in the report.
            assertEquals(shown.toString(), new HashSet<>(shown).size(), shown.size());
        }
    }

    /** A row's buttons act after the row was opened too. */
    @Test
    public void unfollowFromMyFansAfterTheRowWasOpened() {
        loginAs(XIAOLU);
        CuckooMyFansActivity fans = launch(CuckooMyFansActivity.class);
        tapText(root(fans), "阿木");
        // The started intent is only checked; the fans screen stays in front, so its row button
        // can still be tapped.
        started(fans, CuckooUserPageActivity.class);
        View unfollow = near(fans, "阿木", R.id.tv_mutual_follow);
        assertTrue(unfollow.isShown());
        tap(unfollow);
        // Both the server's follow record and the badge are awaited, because the request and the
        // view update finish asynchronously.
        waitFor(() -> !follows(U1, U2));
        waitFor(() -> badge(fans, "阿木", R.id.tv_follow).equals("关注"));
    }

    /** A row's follow buttons act on the first tap, without opening the user's page. */
    @Test
    public void aRowsButtonsActOnTheFirstTap() {
        loginAs(XIAOLU);
        CuckooMyFollowActivity follow = launch(CuckooMyFollowActivity.class);
        tap(near(follow, "阿木", R.id.tv_mutual_follow));
        waitFor(() -> !follows(U1, U2));
        // In one's own following list, unfollowing removes the row, so the name's text disappears.
        waitFor(() -> text(root(follow), "阿木") == null);
        CuckooMyFansActivity fans = launch(CuckooMyFansActivity.class);
        tap(near(fans, "晴天", R.id.tv_follow));
        waitFor(() -> follows(U1, U3));
        waitFor(() -> badge(fans, "晴天", R.id.tv_mutual_follow).equals("相互关注"));
        // Neither list started an activity, so the button taps were not taken as row taps.
        assertNull(shadowOf(follow).getNextStartedActivity());
        assertNull(shadowOf(fans).getNextStartedActivity());
    }

    /** Unfollowing two users one after the other, the second tap before the first answer is shown, removes just their rows. */
    @Test
    public void unfollowingTwoUsersQuicklyRemovesJustTheirRows() throws Exception {
        // Creates two users named 小P and 小Q from "PQ".charAt(i), with phones 13900000100 and
        // 13900000101, both followed before the list opens.
        String[] uids = server(s -> {
            String[] u = new String[2];
            for (int i = 0; i < 2; i++) {
                State.User n = s.newUser("1390000010" + i);
                n.nickname = "小" + "PQ".charAt(i);
                State.add(s.follows, U1, u[i] = n.uid);
            }
            return u;
        });
        loginAs(XIAOLU);
        CuckooMyFollowActivity follow = launch(CuckooMyFollowActivity.class);
        View q = near(follow, "小Q", R.id.tv_mutual_follow), p = near(follow, "小P", R.id.tv_mutual_follow);
        // performClick plus answered() gets both unfollow answers back before either callback runs
        // on the main looper; settle then runs them one after another.
        q.performClick();
        answered();
        p.performClick();
        answered();
        settle();
        assertFalse(follows(U1, uids[0]) || follows(U1, uids[1]));
        // The remaining row shows that the list redrew; only 小P, the second removal, is checked by
        // name.
        waitText(follow, "阿木");
        assertNull(text(root(follow), "小P"));
    }

    @Test
    public void anotherUsersListsFromTheirPage() {
        // Seeding this follow gives the other user's fans list a mutual follower.
        server(s -> State.add(s.follows, U2, U3));
        Activity page = profileFromFeed(XIAOLU);
        waitText(page, "今天也要开心");
        tap(page.findViewById(R.id.tv_fans));
        CuckooUserFansActivity fans = open(page, CuckooUserFansActivity.class);
        waitText(fans, "TA的粉丝");
        assertEquals("相互关注", badge(fans, "阿木", R.id.tv_mutual_follow));

        tap(page.findViewById(R.id.tv_follow));
        CuckooUserFollowActivity follows = open(page, CuckooUserFollowActivity.class);
        waitText(follows, "TA关注的");
        // The signed-in user's own row shows neither badge, so the two badges joined give one
        // empty string; tapping that row opens one's own page instead of a user page.
        assertEquals("", badge(follows, "小鹿", R.id.tv_follow) + badge(follows, "小鹿", R.id.tv_mutual_follow));
        tapText(root(follows), "小鹿");
        started(follows, CuckooMyPageActivity.class);
    }

    /** Once a row was opened and the list scrolled on, that row's view follows the user it now shows. */
    @Test
    public void anotherUsersListsFollowTheUserTheRowShows() {
        server(s -> {
            for (int i = 0; i < 12; i++) {
                // Each pass adds a follower with a 139 number and a followed user with a 137
                // number, 12 of each, so both lists run to a second page.
                State.add(s.follows, s.newUser(String.format("139%08d", i)).uid, U3);
                State.add(s.follows, U3, s.newUser(String.format("137%08d", i)).uid);
            }
            return null;
        });
        loginAs(XIAOLU);
        for (Class<? extends Activity> type : Arrays.asList(CuckooUserFansActivity.class, CuckooUserFollowActivity.class)) {
            Activity list = launch(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtra("uid", U3));
            // With no item view cache, views scrolled off are rebound straight away, so the held
            // view soon shows another user.
            list(list).setItemViewCacheSize(0);
            View first = item(list(list), 0);
            String opened = text(first, R.id.fans_name);
            tap(first);
            nextStarted(list);
            // Scrolls 20 px at a time, up to 100 steps, until the held view shows a different
            // name.
            for (int i = 0; i < 100 && text(first, R.id.fans_name).equals(opened); i++) {
                list(list).scrollBy(0, 20);
                idleFor(10);
            }
            String shown = text(first, R.id.fans_name);
            assertNotEquals(opened, shown);
            tap(first.findViewById(R.id.tv_follow));
            // The shown name without its first two characters is used as the uid in the server
            // check.
            waitFor(() -> follows(U1, shown.substring(2)));
            assertFalse(follows(U1, opened.substring(2)));
        }
    }

    /** Fans and following lists retry a page that failed to load, and stop the refresh spinner when a refresh fails. */
    @Test
    public void listsRetryAFailedPageAndStopRefreshing() {
        twelveFriends();
        loginAs(XIAOLU);
        // 14 fans and 13 follows: the 12 new friends plus the users the server already holds in
        // each list.
        retryAndStopRefreshing(launch(CuckooMyFansActivity.class), "user/fans", 14);
        retryAndStopRefreshing(launch(CuckooMyFollowActivity.class), "user/follow", 13);
        // One intent is reused for both other-user screens, retargeted with setClass; its uid of
        // U1 gives them the same totals as the own lists.
        Intent mine = new Intent().putExtra("uid", U1);
        retryAndStopRefreshing(launch(CuckooUserFansActivity.class, mine.setClass(RuntimeEnvironment.getApplication(), CuckooUserFansActivity.class)), "userinfo/fans", 14);
        retryAndStopRefreshing(launch(CuckooUserFollowActivity.class, mine.setClass(RuntimeEnvironment.getApplication(), CuckooUserFollowActivity.class)), "userinfo/follow", 13);
    }

    @Test
    public void notificationsFromTheMessagesTab() {
        server(s -> {
            String vid = s.videos.get(0).vid;
            // The lambda returns the last rec call's result because server takes a value-returning
            // function.
            s.rec("l1", U1, U2, vid, vid, 0, 0);
            s.rec("c", U1, U3, vid, "拍得真好", 0, 0);
            return s.rec("at", U1, U2, vid, "@小鹿 快看", 0, 0);
        });
        Activity main = main(XIAOLU, 3);
        tap(main.findViewById(R.id.iv_praise));
        Activity praise = open(main, CuckooMsgPraiseActivity.class);
        near(praise, "阿木", R.id.msg_praise_content);
        waitText(praise, "赞了你的作品");
        tap(main.findViewById(R.id.iv_comment));
        Activity comments = open(main, CuckooMsgCommentActivity.class);
        waitText(comments, "拍得真好");
        waitText(comments, "晴天");
        tap(main.findViewById(R.id.iv_at_me));
        Activity at = open(main, CuckooMsgAtMeActivity.class);
        waitText(at, "阿木");
        // The at-me row's time view holds a sentence that begins with the sender's name, so only
        // its start is compared.
        assertTrue(shown(near(at, "阿木", R.id.msg_at_me_time)).startsWith("阿木在作品中提到了你！"));
        tap(main.findViewById(R.id.iv_fans));
        Activity fans = open(main, CuckooMsgFansActivity.class);
        // In the messages fans list, a fan who is not followed back shows 回关 instead of the 关注
        // shown in the me-tab list.
        assertEquals("回关", badge(fans, "晴天", R.id.tv_follow));
        assertEquals("相互关注", badge(fans, "阿木", R.id.tv_mutual_follow));
    }

    /** Notification lists retry a page that failed to load, and stop the refresh spinner when a refresh fails. */
    @Test
    public void notificationsRetryAFailedPageAndStopRefreshing() {
        twelveFriends();
        server(s -> {
            String vid = s.videos.get(0).vid;
            // Twelve records of each kind give 12 rows once the second page is in; the fans list
            // keeps the 14 from twelveFriends.
            for (int i = 0; i < 12; i++) {
                s.rec("c", U1, U2, vid, "评论" + i, 0, 0);
                s.rec("at", U1, U2, vid, "@小鹿 " + i, 0, 0);
                s.rec("l1", U1, U2, vid, vid, 0, 0);
            }
            return null;
        });
        loginAs(XIAOLU);
        retryAndStopRefreshing(launch(CuckooMsgCommentActivity.class), "message/comments", 12);
        retryAndStopRefreshing(launch(CuckooMsgAtMeActivity.class), "message/atlists", 12);
        retryAndStopRefreshing(launch(CuckooMsgPraiseActivity.class), "message/likes", 12);
        // The messages fans screen pages through the same user/fans path as the me-tab fans list.
        retryAndStopRefreshing(launch(CuckooMsgFansActivity.class), "user/fans", 14);
    }

    @Test
    public void followBackFromTheMessagesFans() {
        loginAs(XIAOLU);
        CuckooMsgFansActivity fans = launch(CuckooMsgFansActivity.class);
        tapText(root(fans), "晴天");
        assertEquals(U3, MyApplication.getTouserid());
        View back = near(fans, "晴天", R.id.tv_follow);
        assertTrue(back.isShown());
        tap(back);
        waitFor(() -> follows(U1, U3));
        waitFor(() -> badge(fans, "晴天", R.id.tv_mutual_follow).equals("相互关注"));
        assertEquals("", badge(fans, "晴天", R.id.tv_follow));
    }

    /** The follow-back button acts on the first tap, without opening the fan's page. */
    @Test
    public void followBackFromTheMessagesFansOnTheFirstTap() {
        loginAs(XIAOLU);
        CuckooMsgFansActivity fans = launch(CuckooMsgFansActivity.class);
        tap(near(fans, "晴天", R.id.tv_follow));
        waitFor(() -> follows(U1, U3));
        waitFor(() -> badge(fans, "晴天", R.id.tv_mutual_follow).equals("相互关注"));
        assertNull(shadowOf(fans).getNextStartedActivity());
    }

    /** A fan the server sends without a picture is listed like the others. */
    @Test
    public void aFanWithoutAPictureIsListedInTheMessagesFans() {
        // Clearing the stored picture makes the server send this fan without one.
        server(s -> s.user(U3).headpic = null);
        loginAs(XIAOLU);
        CuckooMsgFansActivity fans = launch(CuckooMsgFansActivity.class);
        assertEquals("回关", badge(fans, "晴天", R.id.tv_follow));
        assertEquals("相互关注", badge(fans, "阿木", R.id.tv_mutual_follow));
    }

    @Test
    public void aNewUsersListsSayWhyTheyAreEmpty() {
        loginAs("13900000001");
        // Each entry pairs a list screen with the two lines it must show when the new user has
        // nothing in it.
        Object[][] lists = {{CuckooMyFansActivity.class, "你还没有粉丝", "赶快去拍摄精彩视频吸引粉丝吧!"},
                {CuckooMyFollowActivity.class, "你还没有关注任何人", "赶快去关注感兴趣的小伙伴吧"},
                {CuckooMsgFansActivity.class, "你还没有粉丝", "快去拍摄精彩视频吸引粉丝吧"},
                {CuckooMsgPraiseActivity.class, "你还没有赞", "赶快去拍摄精彩视频吧"},
                {CuckooMsgAtMeActivity.class, "你还没有被@哦", "赶快去和好友互动起来吧"},
                {CuckooMsgCommentActivity.class, "你还没有收到任何评论", "赶快去发布作品让大家评论吧"}};
        for (Object[] l : lists) {
            @SuppressWarnings("unchecked") Activity a = launch((Class<Activity>) l[0]);
            waitText(a, (String) l[1]);
            waitText(a, (String) l[2]);
            // The swipe layout holding the list must be hidden when the list is empty.
            assertFalse(a.findViewById(R.id.data_list_swipe).isShown());
        }
    }

    @Test
    public void officialNewsOpensInTheWebView() throws Exception {
        Activity main = main(XIAOLU, 3);
        tap(main.findViewById(R.id.rl_official));
        Activity news = open(main, CuckooOfficialMsgActivity.class);
        waitText(news, "VIP权益上线");
        waitText(news, "欢迎来到布谷短视频");
        tapText(root(news), "社区公约更新");
        CuckooWebViewActivity web = open(news, CuckooWebViewActivity.class);
        waitText(web, "社区公约更新");
        String url = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
        // The page URL carries the signed-in user's token, read from the server's record for that
        // phone number.
        assertEquals("http://news.example/api/content/news?id=2&token=" + TestServer.userByTel(XIAOLU).token, url);
        try (InputStream in = new URL(url).openStream()) {
            // The \A delimiter makes the whole stream a single token, so the full body is searched
            // for the rule text.
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("请文明发言"));
        }
    }

    /** When the news can't be loaded, the refresh spinner stops and the footer offers a retry. */
    @Test
    public void officialNewsStopsLoadingWhenTheServerFails() {
        loginAs(XIAOLU);
        CuckooOfficialMsgActivity news = launch(CuckooOfficialMsgActivity.class);
        waitText(news, "VIP权益上线");
        server(s -> s.refused.put("content/newsList", "服务器繁忙"));
        // Calling onLoadMoreRequested directly asks for the next page without scrolling, and the
        // refused path makes that request fail.
        news.onLoadMoreRequested();
        waitText(news, "加载失败，点击重试");
        server(s -> s.down.add("/api/content/newsList"));
        SwipeRefreshLayout swipe = news.findViewById(R.id.data_list_swipe);
        swipe.setRefreshing(true);
        // The paths stay refused and down afterwards because nothing later in this test uses them.
        news.onRefresh();
        settle();
        assertFalse(swipe.isRefreshing());
    }
}
