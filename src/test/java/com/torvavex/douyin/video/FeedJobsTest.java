/*
 * Drives the home feed's ViewPager and its per-video pages under Robolectric, plus the sheets
 * those pages open for comments and sharing. The helpers reach the feed through nested fragment
 * managers: the main activity's fragment tagged "0", its child in homeFramLayout, then each
 * VideoFragment by the tag FragmentPagerAdapter gives it. Tests edit the server's State through
 * server(...) before or during a test, and read it back to confirm what a tap changed. Timing
 * matters throughout: taps are spaced in virtual time, and playback is advanced with idleFor. Two
 * tests host a fragment in a bare FragmentActivity to reach lists that no screen holds.
 */
package com.torvavex.douyin.video;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Paint;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dueeeke.videoplayer.player.VideoView;
import com.torvavex.douyin.AppTestCase;
import com.torvavex.douyin.MyApplication;
import com.torvavex.douyin.R;
import com.torvavex.douyin.fragment.CuckooTabAttentionFragment;
import com.torvavex.douyin.login.useCodeLogin.view.UseCodeLoginActivity;
import com.torvavex.douyin.main.CuckooMainActivity;
import com.torvavex.douyin.main.homePage.view.DynamicVideoListFragment;
import com.torvavex.douyin.main.homePage.view.ItemListDialogFragment;
import com.torvavex.douyin.main.homePage.view.VideoFragment;
import com.torvavex.douyin.server.State;
import com.torvavex.douyin.server.TestServer;
import com.torvavex.douyin.ui.CuckooWebViewActivity;
import com.torvavex.douyin.utils.SharedPerferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 7-11: the recommended feed (pager, player, paging, ad link, VIP counter), like, comments, share and copy link, collect. */
public class FeedJobsTest extends AppTestCase {
    /**
     * The phone number of 小鹿, the seed user most tests log in as.
     */
    private static final String ME = "13800000001";
    private CuckooMainActivity main;

    // ---- the feed as the user sees it ----

    private Fragment home() { return main.getSupportFragmentManager().findFragmentByTag("0"); }

    /**
     * The feed is a child fragment of the home fragment, placed in its homeFramLayout.
     */
    private Fragment feed() { return home().getChildFragmentManager().findFragmentById(R.id.homeFramLayout); }

    private ViewPager pager() { return feed().getView().findViewById(R.id.vvp); }

    /**
     * FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so a page is
     * found by its position; this returns null until that page has been created.
     */
    private VideoFragment page(int pos) {
        return (VideoFragment) feed().getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vvp + ":" + pos);
    }

    private View at(int pos, int id) { return page(pos).getView().findViewById(id); }

    private static String text(View v) { return ((TextView) v).getText().toString(); }

    /**
     * The feed is moved to position 0 and that page's view is awaited before a test touches it.
     */
    private void open() {
        main = launch(CuckooMainActivity.class);
        swipeTo(0);
        shadowOf(main).clearNextStartedActivities(); // the location permission request
    }

    private void swipeTo(int pos) {
        pager().setCurrentItem(pos);
        // The wait needs the adapter to have the position, the page fragment to exist, and its
        // view to be created; any one of these may still be missing right after setCurrentItem.
        waitFor(() -> pager().getAdapter().getCount() > pos && page(pos) != null && page(pos).getView() != null);
    }

    /** The server's video at this feed position (the feed is newest first). */
    private static State.Video shown(int pos) {
        List<State.Video> v = TestServer.videos();
        // Position 0 is the last video in the server's list. For example, with 12 videos, position
        // 3 is index 8.
        return v.get(v.size() - 1 - pos);
    }

    /** Taps the screen of a video page once, or twice in quick succession. */
    private static void touch(View v, int taps) {
        // Taps are 100 ms apart and each touch lasts 10 ms, so two taps form a double tap. The 500
        // ms idle afterwards lets any delayed single-tap action run before the caller checks.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < taps; i++) {
            long d = t + i * 100;
            v.dispatchTouchEvent(MotionEvent.obtain(d, d, MotionEvent.ACTION_DOWN, 10, 10, 0));
            v.dispatchTouchEvent(MotionEvent.obtain(d, d + 10, MotionEvent.ACTION_UP, 10, 10, 0));
        }
        idleFor(500);
    }

    /** Lets the feed's first video play to its end (the player stand-in plays 3 s) and loop again. */
    private static void playToEnd() { idleFor(3500); }

    // ---- dialogs ----

    private View sheet(String tag) {
        Fragment f = page(0).getChildFragmentManager().findFragmentByTag(tag);
        // A sheet that is found but not added counts as closed, so waits for a closed sheet also
        // pass once it is dismissed.
        return f == null || !f.isAdded() ? null : f.getView();
    }

    private View comments() {
        tap(at(0, R.id.reco_talks));
        String tag = ItemListDialogFragment.class.getName();
        // The header ends in 条评论 only once the count has loaded, so the sheet is ready once it
        // does.
        waitFor(() -> sheet(tag) != null && text(sheet(tag).findViewById(R.id.item_tv_common_num)).endsWith("条评论"));
        return sheet(tag);
    }

    private static View row(View sheet, int i) { return item(sheet.findViewById(R.id.recycler_list), i); }

    private static void send(View sheet, String text) {
        ((EditText) sheet.findViewById(R.id.comment_input)).setText(text);
        tap(sheet.findViewById(R.id.send_comment));
    }

    /** Long-presses a comment row and picks an entry of the menu. */
    private static void menu(View row, String item) {
        // A long press opens a menu dialog; the entry's text view may not be clickable itself, so
        // the loop climbs to the ancestor that has a click listener.
        row.findViewById(R.id.comment_layout).performLongClick();
        idleFor(100);
        View v = text(dialogView(), item);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        tap(v);
    }

    private View share() {
        tap(at(0, R.id.reco_send));
        waitFor(() -> sheet("VideoShareDialogFragment") != null);
        return sheet("VideoShareDialogFragment");
    }

    private static State.Comment comment(String vid, String uid, String content) {
        State.Comment c = new State.Comment();
        server(s -> {
            // The comment is dated a minute back and addressed to nobody (empty atUid). c is
            // filled inside the lambda and returned after it, and it is the same object the server
            // stores, so tests can read its fields later.
            c.cid = s.id(); c.vid = vid; c.uid = uid; c.content = content; c.atUid = ""; c.time = State.now() - 60;
            return s.comments.add(c);
        });
        return c;
    }

    private static State.Comment newest() {
        List<State.Comment> all = TestServer.comments();
        // Posted comments are added last, so the newest is at the end of the server's list.
        return all.get(all.size() - 1);
    }

    private static State.User vip(String tel) {
        State.User u = loginAs(tel);
        // VIP lasts one day from now (86400 s) on the server, and the same time is saved in
        // SharedPerferenceUtil.
        server(s -> u.vipTime = State.now() + 86400);
        SharedPerferenceUtil.saveVipTime(String.valueOf(u.vipTime));
        return u;
    }

    private static int watched(State.User u) {
        // The count is keyed by user id and today's date, for example "1001@<date>", and defaults
        // to 0 when nothing was watched yet.
        return server(s -> s.watched.getOrDefault(u.uid + "@" + LocalDate.now(), 0));
    }

    private static boolean has(List<State.Rel> l, String a, String b) {
        return server(s -> State.has(l, a, b));
    }

    // ---- job 7: the recommended feed ----

    @Test
    public void feedShowsNewestVideosAndItsAdLinkOpens() {
        // Only the newest video carries an ad link; the second video has none, which the end of
        // this test relies on.
        server(s -> shown(0).adsUrl = "http://ads.app.example/promo");
        open();
        State.Video first = shown(0), second = shown(1);
        View title = at(0, R.id.video_title);
        assertEquals(first.title, text(title));
        assertEquals(TestServer.state().user(first.uid).nickname, text(at(0, R.id.video_owner_nick_name)));
        assertEquals(String.valueOf(first.likes), text(at(0, R.id.reco_like_num)));
        assertEquals(String.valueOf(first.comments), text(at(0, R.id.reco_talks_num)));
        // The title is underlined because it links to the ad.
        assertTrue((((TextView) title).getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        assertEquals(first.uid, MyApplication.getTouserid());
        // The watch counter stays hidden when the user is not logged in as a VIP.
        assertEquals(View.GONE, home().getView().findViewById(R.id.tv_videonum).getVisibility());

        tap(title);
        Intent web = started(main, CuckooWebViewActivity.class);
        assertEquals("http://ads.app.example/promo", web.getStringExtra("url"));
        assertEquals(first.title, web.getStringExtra("title"));

        swipeTo(1);
        assertEquals(second.title, text(at(1, R.id.video_title)));
        assertEquals(second.uid, MyApplication.getTouserid());
        tap(at(1, R.id.video_title));
        idleFor(200);
        // The second video has no ad link, so tapping its title starts nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void feedLoadsNextPageAtSecondToLastAndWrapsToFirstAtTheEnd() {
        server(st -> {
            // Six extra videos join the seed videos; the counts below show the feed growing from
            // 10 to 12 videos.
            for (int i = 0; i < 6; i++) {
                State.Video v = new State.Video();
                v.vid = st.id(); v.uid = st.videos.get(0).uid; v.title = "更多 " + i;
                v.img = st.media("extra/cover" + i + ".jpg"); v.videoUrl = st.media("extra/video" + i + ".mp4");
                st.videos.add(v);
            }
            return null;
        });
        open();
        assertEquals(10, pager().getAdapter().getCount());
        swipeTo(7);
        assertEquals(10, pager().getAdapter().getCount());
        swipeTo(8);
        // Reaching position 8, the second-to-last of 10, requests the next page, and the feed
        // grows to 12.
        waitFor(() -> pager().getAdapter().getCount() == 12);
        for (int i = 9; i < 12; i++) swipeTo(i);
        assertEquals(shown(11).title, text(at(11, R.id.video_title)));
        // At the end of the list, the first page is appended again: 12 + 10 = 22. So position 12
        // shows the newest video once more, and its owner becomes the chosen user.
        waitFor(() -> pager().getAdapter().getCount() == 22);
        swipeTo(12);
        assertEquals(shown(0).title, text(at(12, R.id.video_title)));
        assertEquals(shown(0).uid, MyApplication.getTouserid());
    }

    /** A feed that the server fails or refuses to send says that it did not load. */
    @Test
    public void aFeedThatFailsToLoadSaysSo() {
        // An outage and a refusal both produce the same generic toast; the refusal also shows the
        // server's own message.
        server(s -> s.down.add("/api/video/videolist"));
        main = launch(CuckooMainActivity.class);
        waitToast("数据加载错误");

        ShadowToast.reset();
        // The lambda returns put's result because server(...) needs a value back.
        server(s -> { s.down.clear(); return s.refused.put("video/videolist", "服务器维护中"); });
        main = launch(CuckooMainActivity.class);
        waitToast("数据加载错误");
        assertTrue(ShadowToast.showedToast("服务器维护中"));
    }

    @Test
    public void screenTapPausesAndResumesDoubleTapOnlyLikes() {
        State.User me = loginAs(ME);
        open();
        View screen = at(0, R.id.rl_back), paused = at(0, R.id.iv_video_pause);
        idleFor(500);
        assertEquals(View.GONE, paused.getVisibility());
        touch(screen, 1);
        assertEquals(View.VISIBLE, paused.getVisibility());
        touch(screen, 1);
        assertEquals(View.GONE, paused.getVisibility());

        String vid = shown(0).vid;
        // A double tap likes the video; a second double tap leaves the like in place instead of
        // removing it.
        touch(screen, 2);
        waitFor(() -> "1".equals(text(at(0, R.id.reco_like_num))));
        assertTrue(has(TestServer.state().likes, me.uid, vid));
        touch(screen, 2);
        idleFor(500);
        assertEquals("1", text(at(0, R.id.reco_like_num)));
        assertTrue(has(TestServer.state().likes, me.uid, vid));
    }

    @Test
    public void vipWatchCountsEachVideoOncePerDay() {
        State.User me = vip(ME);
        open();
        // The counter shows watched/target, 1/10 after one full play.
        TextView counter = home().getView().findViewById(R.id.tv_videonum);
        playToEnd();
        waitToast("今天已观看了1个视频");
        waitFor(() -> "1/10".equals(text(counter)) && counter.getVisibility() == View.VISIBLE);
        assertEquals(1, watched(me));
        int toasts = ShadowToast.shownToastCount();
        // Replaying the same video neither counts again nor shows another toast.
        playToEnd();
        playToEnd();
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals(1, watched(me));

        swipeTo(1);
        playToEnd();
        waitToast("今天已观看了2个视频");
        waitFor(() -> "2/10".equals(text(counter)));
        assertEquals(2, watched(me));
    }

    @Test
    public void vipTaskCompletesAtTargetAndANewDayClearsTheRecord() {
        State.User me = vip(ME);
        // With 9 already watched today, one more play reaches the target of 10, which completes
        // the task and hides the counter.
        server(s -> s.watched.put(me.uid + "@" + LocalDate.now(), 9));
        String vid = shown(0).vid;
        int today = Calendar.getInstance().get(Calendar.DATE);
        // today % 28 + 1 never equals today for any date from 1 to 31 (28 gives 1, 31 gives 4), so
        // the saved day always differs from today.
        SharedPerferenceUtil.saveDay(String.valueOf(today % 28 + 1));
        // The stored record says this video was watched on that other day; after the play, only
        // this video remains in the record and the day becomes today, so the new day cleared the
        // old record.
        SharedPerferenceUtil.saveVideoRecord("#" + vid);
        open();
        TextView counter = home().getView().findViewById(R.id.tv_videonum);
        playToEnd();
        waitToast("今日观看视频任务已完成");
        waitFor(() -> counter.getVisibility() == View.GONE);
        assertEquals(10, watched(me));
        assertEquals("#" + vid, SharedPerferenceUtil.getVideoRecord());
        assertEquals(String.valueOf(today), SharedPerferenceUtil.getDay());
    }

    /** A video whose id begins an id already watched today is still counted. */
    @Test
    public void vipWatchCountsAVideoWhoseIdBeginsAnIdWatchedToday() {
        State.User me = vip(ME);
        String vid = shown(0).vid;
        SharedPerferenceUtil.saveDay(String.valueOf(Calendar.getInstance().get(Calendar.DATE)));
        // The record holds a longer id that merely starts with this video's id; a prefix match
        // would skip the video, and the expected record shows both ids kept.
        SharedPerferenceUtil.saveVideoRecord("#" + vid + "0");
        open();
        playToEnd();
        waitToast("今天已观看了1个视频");
        assertEquals(1, watched(me));
        assertEquals("#" + vid + "0#" + vid, SharedPerferenceUtil.getVideoRecord());
    }

    // ---- job 17: the follow tab's grid ----

    /** A next page that fails shows the retry footer; the retry asks for that same page again (no screen hosts the grid today, so a bare activity does). */
    @Test
    public void followGridRetriesAFailedNextPage() {
        loginAs(ME);
        server(st -> {
            for (int i = 0; i < 11; i++) {
                State.Video v = new State.Video();
                // The eleven videos belong to 阿木, whom 小鹿 follows.
                v.vid = st.id(); v.uid = st.byTel("13800000002").uid; v.title = "关注 " + i;
                v.img = st.media("extra/cover" + i + ".jpg"); v.videoUrl = st.media("extra/video" + i + ".mp4");
                st.videos.add(v);
            }
            return null;
        });
        // A bare FragmentActivity hosts the follow fragment, attached at once with commitNow.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CuckooTabAttentionFragment()).commitNow();
        RecyclerView grid = host.findViewById(R.id.rv_content_list);
        // 11 items means the first page has loaded, before the next-page request is made to fail.
        waitFor(() -> grid.getAdapter().getItemCount() == 11);
        server(s -> s.down.add("/api/follow/lists"));
        scrollOnTo(grid, "加载失败，点击重试");
        server(s -> s.down.remove("/api/follow/lists"));
        tapText(root(host), "加载失败，点击重试");
        // The retry must ask for the failed page, not page 1 again, for the grid to reach 14.
        waitFor(() -> grid.getAdapter().getItemCount() == 14); // the 13 videos of 阿木, whom 小鹿 follows, and the footer
    }

    /** The following feed, which no screen holds yet, plays the video wholly in view when a scroll stops on two rows. */
    @Test
    public void followingFeedPlaysTheVideoWhollyInViewWhenAScrollStops() {
        State.User me = loginAs("13800000002");
        // 阿木 now also follows 晴天, so the following feed has enough rows for a scroll.
        server(s -> State.add(s.follows, me.uid, TestServer.userByTel("13800000003").uid));
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new DynamicVideoListFragment()).commitNow();
        RecyclerView list = host.get().findViewById(R.id.recy);
        waitFor(() -> list.getChildCount() > 1);
        VideoView second = list.getChildAt(1).findViewById(R.id.video_view);
        int[] video = new int[2], frame = new int[2];
        second.getLocationInWindow(video);
        list.getLocationInWindow(frame);
        // Stops with the first row partly off the top and the second row's video ending at the bottom,
        // the third row still below it.
        list.smoothScrollBy(0, video[1] + second.getHeight() - frame[1] - list.getHeight());
        idleFor(1000);
        // Only once the scroll has stopped does the feed choose a video, and the wholly visible
        // second row must be the one playing.
        waitFor(second::isPlaying);
    }

    // ---- job 8: like and unlike ----

    @Test
    public void likeAndUnlikeAVideo() {
        State.User me = loginAs(ME);
        open();
        String vid = shown(0).vid;
        // The like button's id is reco_dislike; each tap toggles between liked and not liked.
        View like = at(0, R.id.reco_dislike), count = at(0, R.id.reco_like_num);
        assertEquals("0", text(count));
        tap(like);
        waitFor(() -> "1".equals(text(count)));
        assertTrue(has(TestServer.state().likes, me.uid, vid));
        assertEquals(1, shown(0).likes);
        tap(like);
        waitFor(() -> "0".equals(text(count)));
        assertFalse(has(TestServer.state().likes, me.uid, vid));
        // The server's like count on the video drops back with the unlike, not only the count
        // shown.
        assertEquals(0, shown(0).likes);

        String liked = shown(3).vid; // the seed has me liking it: the feed shows it liked and a tap takes the like back
        swipeTo(3);
        assertEquals("1", text(at(3, R.id.reco_like_num)));
        tap(at(3, R.id.reco_dislike));
        waitFor(() -> "0".equals(text(at(3, R.id.reco_like_num))));
        assertFalse(has(TestServer.state().likes, me.uid, liked));
    }

    @Test
    public void loggedOutTapsOpenLoginAndALikeChangesNothing() {
        server(s -> shown(0).gid = 7);
        open();
        waitFor(at(0, R.id.reco_video_owner_follow)::isShown);
        // Each of these taps starts the login screen when nobody is logged in.
        for (int id : new int[]{R.id.reco_talks, R.id.reco_send, R.id.ll_good, R.id.rl_music_pic, R.id.reco_video_owner_follow}) {
            tap(at(0, id));
            started(main, UseCodeLoginActivity.class);
        }
        tap(at(0, R.id.reco_dislike));
        settle();
        assertEquals("0", text(at(0, R.id.reco_like_num)));
        assertEquals(0, shown(0).likes);
        // The three seed follows are unchanged: 小鹿 to 阿木, 阿木 to 小鹿, and 晴天 to 小鹿.
        assertEquals(3, TestServer.follows().size());
    }

    // ---- job 9: comments ----

    @Test
    public void readAndPostComments() {
        State.User me = loginAs(ME);
        State.Video v = shown(0);
        State.User other = TestServer.userByTel("13800000002");
        comment(v.vid, other.uid, "真好看");
        open();
        View sheet = comments();
        assertEquals("1条评论", text(sheet.findViewById(R.id.item_tv_common_num)));
        assertEquals(other.nickname, text(row(sheet, 0).findViewById(R.id.item_common_name)));
        assertEquals("真好看", text(row(sheet, 0).findViewById(R.id.item_common_body)));

        // An empty comment is refused locally, and the server's count for the video stays at 1.
        send(sheet, "");
        assertEquals("评论不能为空！", lastToast());
        assertEquals(1, TestServer.comments().stream().filter(c -> c.vid.equals(v.vid)).count());

        send(sheet, "我也来看看");
        waitToast("发布成功！");
        waitFor(() -> "2条评论".equals(text(sheet.findViewById(R.id.item_tv_common_num))));
        // A posted comment appears at row 0, the newest first, and the input box is cleared.
        assertEquals("我也来看看", text(row(sheet, 0).findViewById(R.id.item_common_body)));
        assertEquals("", text(sheet.findViewById(R.id.comment_input)));
        State.Comment c = TestServer.comments().get(TestServer.comments().size() - 1);
        assertEquals(v.vid, c.vid);
        assertEquals(me.uid, c.uid);
        assertEquals("我也来看看", c.content);
    }

    /** The header counts all comments of the video on every page, and a page that fails to load loads on retry. */
    @Test
    public void commentHeaderCountsAllPagesAndAFailedPageLoadsOnRetry() {
        loginAs(ME);
        State.Video v = shown(0);
        String other = TestServer.userByTel("13800000002").uid;
        for (int i = 0; i < 12; i++) comment(v.vid, other, "评论" + i);
        open();
        View sheet = comments();
        TextView header = sheet.findViewById(R.id.item_tv_common_num);
        assertEquals("12条评论", text(header));
        RecyclerView list = sheet.findViewById(R.id.recycler_list);
        // The comment path goes down only after the first page has loaded, so only the next page
        // fails.
        server(s -> s.down.add("/api/comment/lists"));
        scrollOnTo(list, "加载失败，点击重试");
        server(s -> s.down.remove("/api/comment/lists"));
        tapText(list, "加载失败，点击重试");
        scrollOnTo(list, "没有更多了"); // page 2, then the empty page after it
        // 13 items are the 12 comments plus the end footer. Row 11 is 评论0, the oldest, because
        // rows run newest first.
        assertEquals(13, list.getAdapter().getItemCount());
        assertEquals("评论0", text(row(sheet, 11).findViewById(R.id.item_common_body)));
        // The header counts all of the video's comments, not just those on the loaded pages.
        assertEquals("12条评论", text(header));
    }

    /** A comment that fails to post leaves no wait dialog over the sheet. */
    @Test
    public void aCommentThatFailsToPostClosesTheWaitDialog() {
        loginAs(ME);
        open();
        View sheet = comments();
        server(s -> s.down.add("/api/comment/add"));
        send(sheet, "发不出去");
        settle();
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait instanceof ProgressDialog);
        assertFalse(wait.isShowing());
        // The text stays in the box after the failure, so the user can send it again.
        assertEquals("发不出去", text(sheet.findViewById(R.id.comment_input)));
    }

    @Test
    public void replyToAndLikeOthersCommentsButNotOwn() {
        State.User me = loginAs(ME);
        State.Video v = shown(0);
        State.User other = TestServer.userByTel("13800000002");
        State.Comment theirs = comment(v.vid, other.uid, "真好看");
        State.Comment mine = comment(v.vid, me.uid, "自己的");
        open();
        View sheet = comments();
        // Row 0 is the user's own comment because it was added last and rows run newest first.
        View own = row(sheet, 0), others = row(sheet, 1);
        tap(own);
        tap(own.findViewById(R.id.comment_like));
        assertEquals("不能给自己的评论点赞", lastToast());
        // mine is the same object the server holds, so 0 shows that the server's like count did
        // not change.
        assertEquals(0, mine.likeNum);

        tap(others);
        tap(others.findViewById(R.id.comment_like));
        waitFor(() -> "1".equals(text(others.findViewById(R.id.item_comment_num))));
        assertTrue(has(TestServer.state().commentLikes, me.uid, theirs.cid));
        tap(others.findViewById(R.id.comment_like));
        waitFor(() -> "0".equals(text(others.findViewById(R.id.item_comment_num))));
        assertFalse(has(TestServer.state().commentLikes, me.uid, theirs.cid));

        menu(others, "回复");
        EditText input = sheet.findViewById(R.id.comment_input);
        // Reply prefills "@" with the nickname and a space; the reply it sends is addressed to
        // that user through atUid.
        assertEquals("@" + other.nickname + " ", input.getText().toString());
        input.append("谢谢");
        tap(sheet.findViewById(R.id.send_comment));
        waitToast("发布成功！");
        State.Comment reply = TestServer.comments().get(TestServer.comments().size() - 1);
        assertEquals("@" + other.nickname + " 谢谢", reply.content);
        assertEquals(other.uid, reply.atUid);
    }

    /** A row's like and menu work without a tap on the row first, and a comment after a reply goes to no one. */
    @Test
    public void likeAndReplyWithoutTappingTheRowThenCommentToNoOne() {
        State.User me = loginAs(ME);
        State.Video v = shown(0);
        State.User other = TestServer.userByTel("13800000002");
        State.Comment theirs = comment(v.vid, other.uid, "真好看");
        open();
        View sheet = comments();
        View others = row(sheet, 0);
        tap(others.findViewById(R.id.comment_like));
        waitFor(() -> "1".equals(text(others.findViewById(R.id.item_comment_num))));
        assertTrue(has(TestServer.state().commentLikes, me.uid, theirs.cid));

        menu(others, "回复");
        ((EditText) sheet.findViewById(R.id.comment_input)).append("谢谢");
        tap(sheet.findViewById(R.id.send_comment));
        waitFor(() -> "2条评论".equals(text(sheet.findViewById(R.id.item_tv_common_num))));
        // The reply goes to the other user; the plain comment after it must not keep that target,
        // so its atUid is empty.
        assertEquals(other.uid, newest().atUid);
        send(sheet, "再说一句");
        waitFor(() -> "3条评论".equals(text(sheet.findViewById(R.id.item_tv_common_num))));
        assertEquals("再说一句", newest().content);
        assertEquals("", newest().atUid);
    }

    @Test
    public void deleteOnlyOwnComments() {
        State.User me = loginAs(ME);
        State.Video v = shown(0);
        State.Comment theirs = comment(v.vid, TestServer.userByTel("13800000002").uid, "真好看");
        State.Comment mine = comment(v.vid, me.uid, "自己的");
        open();
        View sheet = comments();
        View own = row(sheet, 0), others = row(sheet, 1);
        tap(others);
        menu(others, "删除");
        assertEquals("不能删除别人的评论", lastToast());
        // Choosing 取消 closes the menu with a toast and deletes nothing.
        menu(others, "取消");
        assertEquals("取消", lastToast());
        assertTrue(TestServer.comments().contains(theirs));

        tap(own);
        menu(own, "删除");
        waitToast("删除成功！");
        // A successful delete closes the comment sheet, and only the user's own comment is removed
        // from the server.
        waitFor(() -> sheet(ItemListDialogFragment.class.getName()) == null);
        assertFalse(TestServer.comments().contains(mine));
        assertTrue(TestServer.comments().contains(theirs));
    }

    // ---- job 10: share and copy link ----

    @Test
    public void shareAVideoAndCopyItsLink() {
        loginAs(ME);
        open();
        View dialog = share();
        tap(dialog.findViewById(R.id.ll_share_wechat));
        // With no WeChat, Weibo or QQ installed, each share button shows a toast instead of
        // sharing.
        assertEquals("您未安装微信客户端", lastToast());
        tap(dialog.findViewById(R.id.ll_share_weibo));
        assertEquals("您未安装新浪微博客户端", lastToast());
        tap(dialog.findViewById(R.id.ll_share_qq));
        assertEquals("您未安装QQ客户端", lastToast());
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Registering a package named com.tencent.mobileqq with the shadow PackageManager makes
        // the QQ check pass, so its toast no longer shows.
        shadowOf(main.getPackageManager()).installPackage(qq);
        ShadowToast.reset();
        tap(dialog.findViewById(R.id.ll_share_qq));
        assertFalse(ShadowToast.showedToast("您未安装QQ客户端"));

        tap(dialog.findViewById(R.id.rl_copy_link));
        assertEquals("复制成功", lastToast());
        ClipboardManager cm = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link is the video's media URL.
        assertEquals(shown(0).videoUrl, cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    // ---- job 11: collect and uncollect ----

    @Test
    public void collectAndUncollectAVideo() {
        State.User me = loginAs(ME);
        open();
        String vid = shown(0).vid;
        View dialog = share();
        TextView label = dialog.findViewById(R.id.tv_collect);
        settle();
        // settle() lets the collect state load first, so the label is read after any answer has
        // arrived.
        assertEquals("收藏", label.getText().toString());
        tap(dialog.findViewById(R.id.rl_collect));
        waitToast("添加收藏成功");
        assertEquals("取消收藏", label.getText().toString());
        assertTrue(has(TestServer.state().favs, me.uid, vid));

        tap(dialog.findViewById(R.id.cancel_dialog));
        waitFor(() -> sheet("VideoShareDialogFragment") == null);
        View again = share();
        // Reopened, the sheet reads the collect state again and shows 取消收藏, since the server still
        // holds the collect.
        waitFor(() -> "取消收藏".equals(text(again.findViewById(R.id.tv_collect))));
        tap(again.findViewById(R.id.rl_collect));
        waitToast("取消收藏成功");
        assertEquals("收藏", text(again.findViewById(R.id.tv_collect)));
        assertFalse(has(TestServer.state().favs, me.uid, vid));
    }
}
