/*
 * Covers the rules and branches behind the "Me" jobs with the same MeCase helpers: a new user's
 * defaults, age, constellation and vip status derived from stored values, paging and retry of the
 * works list, the page's two tabs, the profile screen's limits, and empty or failing collections
 * and community lists. Server State is edited under TestServer.lock() before login or before a
 * list loads, so the cached user and first requests already see it. addWorks gives the signed-in
 * user 19 more videos so the works list needs a second page.
 */
package com.torvavex.douyin.me;

import android.app.DatePickerDialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torvavex.douyin.MyApplication;
import com.torvavex.douyin.R;
import com.torvavex.douyin.fragment.collect.MyCollectMusicFragment;
import com.torvavex.douyin.fragment.collect.MyCollectVideoFragment;
import com.torvavex.douyin.main.mine.view.ProfileActivity;
import com.torvavex.douyin.main.homePage.bean.Video;
import com.torvavex.douyin.server.State;
import com.torvavex.douyin.server.TestServer;
import com.torvavex.douyin.ui.CuckooCommunityActivity;
import com.torvavex.douyin.ui.CuckooCommunityTableActivity;
import com.torvavex.douyin.ui.CuckooMyCollectionActivity;
import com.torvavex.douyin.ui.CuckooSettingActivity;
import com.torvavex.douyin.utils.CuckooModelUtils;

import org.junit.Test;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.*;

/** The rules and branches the "Me" jobs rest on. */
public class MeRulesTest extends MeCase {

    /** A new user's page: default signature, no age, constellation or sex, zero counts, the own-likes empty text. */
    @Test
    public void myPageOfNewUserShowsDefaults() {
        // This number signs in a user with no signature, birthday or sex, so the page falls back
        // to its defaults.
        login("13900000009");
        View v = openMine().getView();
        waitFor(() -> text(v, R.id.fns_num).equals("0"));
        assertEquals("来一句地表最强的自我介绍吧", text(v, R.id.user_signature));
        assertEquals(View.GONE, v.findViewById(R.id.user_birthday).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.user_constellation).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.user_sex).getVisibility());
        // The likes list is child fragment 1, and for a user with no likes it shows the own-likes
        // empty text.
        Fragment likes = mine.getChildFragmentManager().getFragments().get(1);
        waitFor(() -> text(likes.getView(), R.id.empty_text).equals("你赞过的作品都会放在这里哦"));
    }

    /** Birthday gives age and constellation; a vip_time ahead shows "会员". */
    @Test
    public void myPageShowsAgeConstellationAndVip() {
        // The server user is changed before login, because login copies its fields, vip_time
        // included, into the cache the page reads.
        State.User u = TestServer.userByTel("13800000001");
        synchronized (TestServer.lock()) {
            u.birthday = "2000-01-07";
            // vip_time is one day past now, so the page shows "会员" instead of "普通用户".
            u.vipTime = State.now() + 86400;
        }
        login(u.tel);
        View v = openMine().getView();
        Calendar now = Calendar.getInstance();
        // The expected age is only the current year minus 2000.
        assertEquals((now.get(Calendar.YEAR) - 2000) + "岁", text(v, R.id.user_birthday));
        assertEquals("摩羯座", text(v, R.id.user_constellation));
        assertEquals("会员", text(v, R.id.tv_isvip));
    }

    /** Works load ten a page; coming back from the player after a second page reloads without repeating rows. */
    @Test
    public void worksPageOnAndReloadKeepRowsOnce() {
        State.User u = login("13800000001");
        // The seeded user has works of its own; addWorks adds 19 more, enough for a second page.
        addWorks(u);
        openMine();
        Fragment works = mine.getChildFragmentManager().getFragments().get(0);
        RecyclerView rv = works.getView().findViewById(R.id.recyclerview);
        // The first page gives 11 adapter items; scrolling to position 10 asks for the next page,
        // which brings the count to 21.
        waitFor(() -> rv.getAdapter().getItemCount() == 11);
        rv.scrollToPosition(10);
        waitFor(() -> rv.getAdapter().getItemCount() == 21);
        rows(works.getView(), R.id.recyclerview).get(0).performClick();
        nextStarted(main);
        List<Video> shown = MyApplication.getLikevideo();
        // Both pages, 20 works, are handed to the player as one list.
        assertEquals(20, shown.size());
        backToMine();
        // The same list object is held, so a change in its size shows the page reloaded after
        // coming back; the set then proves no vid appears twice.
        waitFor(() -> shown.size() != 20);
        java.util.Set<String> ids = new HashSet<>();
        for (Video x : shown) ids.add(x.getVid());
        assertEquals(shown.size(), ids.size());
    }

    /** A next page of works that fails shows the retry row, and a tap loads that same page; a failed refresh of the likes stops its spinner. */
    @Test
    public void failedWorksPageRetriesItAndFailedLikesRefreshStops() {
        State.User u = login("13800000001");
        addWorks(u);
        openMine();
        Fragment works = mine.getChildFragmentManager().getFragments().get(0), likes = mine.getChildFragmentManager().getFragments().get(1);
        RecyclerView rv = works.getView().findViewById(R.id.recyclerview);
        waitFor(() -> rv.getAdapter().getItemCount() == 11);
        // With api/user/video down, scrolling to the end makes the second page fail with "通信失败".
        server(s -> s.down.add("/api/user/video"));
        rv.scrollToPosition(10);
        waitToast("通信失败");
        server(s -> s.down.remove("/api/user/video"));
        // Scrolling again brings the retry row into view; tapping it must load the same second
        // page, so the player gets 20 distinct works.
        rv.scrollToPosition(10);
        tapText(works.getView(), "加载失败，点击重试");
        waitFor(() -> rv.getAdapter().getItemCount() == 21);
        rows(works.getView(), R.id.recyclerview).get(0).performClick();
        nextStarted(main);
        java.util.Set<String> ids = new HashSet<>();
        for (Video x : MyApplication.getLikevideo()) ids.add(x.getVid());
        assertEquals(20, ids.size());

        SwipeRefreshLayout swipe = likes.getView().findViewById(R.id.swipeRefreshLayout);
        // The likes refresh layout is waited on until visible, so the failure hits a refresh and
        // not the first load.
        waitFor(() -> swipe.getVisibility() == View.VISIBLE);
        server(s -> s.down.add("/api/user/likevideo"));
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) likes).onRefresh();
        waitFor(() -> !swipe.isRefreshing());
    }

    /** Leaving tab 4 and coming back keeps the two pages 作品 and 喜欢, not a second pair. */
    @Test
    public void myPageKeepsTwoPagesAfterSwitchingTabs() {
        login("13800000001");
        openMine();
        tab(main, 0).performClick();
        idleFor(100);
        tab(main, 4).performClick();
        idleFor(100);
        // After leaving tab 4 and returning, the pager must still have exactly two pages.
        assertEquals(2, ((ViewPager) mine.getView().findViewById(R.id.viewPager)).getAdapter().getCount());
    }

    /** The profile screen: douyinhao goes out only while the stored one is empty, 取消 keeps the sex, birthdays end today. */
    @Test
    public void profileKeepsDouyinhaoAndUntouchedSex() {
        State.User u = login("13800000001");
        openMine();
        click(main, R.id.tv_edit);
        ProfileActivity p = open(main, ProfileActivity.class);
        // The seeded user already has a douyinhao, so the typed "dy_other" must not be sent and
        // the server keeps "dy" plus the uid.
        type(p, R.id.edit_profile_douyinhao, "dy_other");
        click(p, R.id.profile_sex);
        // "取消" closes the sex dialog without a change, leaving "男", which the server stores as
        // "1".
        tapText(dialogView(), "取消");
        assertEquals("男", text(p, R.id.profile_sex));
        click(p, R.id.profile_birthday);
        DatePickerDialog d = (DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        Calendar min = Calendar.getInstance();
        min.setTimeInMillis(d.getDatePicker().getMinDate());
        // The earliest date is January 1, 1900: DAY_OF_YEAR minus one is 0 only on the first day
        // of the year.
        assertEquals(1900, min.get(Calendar.YEAR));
        assertEquals(0, min.get(Calendar.DAY_OF_YEAR) - 1);
        // The latest date is within a minute of now, so no birthday can lie in the future.
        assertTrue(Math.abs(d.getDatePicker().getMaxDate() - System.currentTimeMillis()) < 60000);
        d.cancel();
        click(p, R.id.save_profile);
        waitFor(p::isFinishing);
        synchronized (TestServer.lock()) {
            assertEquals("dy" + u.uid, u.douyinhao);
            assertEquals("1", u.sex);
        }
        // The new user has no douyinhao, so the typed one is sent and cached.
        State.User n = login("13900000009");
        openMine();
        click(main, R.id.tv_edit);
        ProfileActivity q = open(main, ProfileActivity.class);
        type(q, R.id.edit_profile_douyinhao, "dy_new");
        // A signature is typed because the save refuses an empty one, as
        // editProfileRefusesEmptySignature shows.
        type(q, R.id.profile_signature, "你好");
        click(q, R.id.save_profile);
        waitFor(q::isFinishing);
        synchronized (TestServer.lock()) { assertEquals("dy_new", n.douyinhao); }
        assertEquals("dy_new", CuckooModelUtils.getUserInfoModel().getDouyinhao());
    }

    /** No collected video shows the empty view; a track the server cannot serve toasts the failure and stays "下载". */
    @Test
    public void collectionsEmptyAndFailedDownload() {
        State.User u = login("13800000001");
        synchronized (TestServer.lock()) {
            State.Music m = server().music.get(1);
            // Pointing the second track at a missing CDN file makes the download answer HTTP 404.
            m.url = State.CDN + "missing.mp3";
            State.add(server().musicFavs, u.uid, m.mid);
        }
        openMine();
        click(main, R.id.rl_setting);
        CuckooSettingActivity s = open(main, CuckooSettingActivity.class);
        click(s, R.id.rl_my_collection);
        CuckooMyCollectionActivity c = open(s, CuckooMyCollectionActivity.class);
        View videos = fragment(c, MyCollectVideoFragment.class).getView(), music = fragment(c, MyCollectMusicFragment.class).getView();
        // No video favourites are seeded, so the video list shows its empty view.
        waitFor(() -> videos.findViewById(R.id.null_view).getVisibility() == View.VISIBLE);
        tapText(c.findViewById(R.id.tablayout), "音乐");
        waitFor(() -> rows(music, R.id.data_list_recyclerview).size() == 1);
        View row = rows(music, R.id.data_list_recyclerview).get(0);
        row.findViewById(R.id.music_select_btn).performClick();
        // The toast is matched by prefix, so any text after "下载失败：HTTP 404" is accepted.
        waitFor(() -> lastToast() != null && lastToast().startsWith("下载失败：HTTP 404"));
        assertEquals("下载", text(row, R.id.music_select_btn));
    }

    /** An empty category shows "数据为空". */
    @Test
    public void communityShowsEmptyCategory() {
        login("13800000001");
        openMine();
        click(main, R.id.ll_community);
        CuckooCommunityActivity c = open(main, CuckooCommunityActivity.class);
        // The direct big-ka category counts "0人" in the community job, so its list comes back
        // empty.
        click(c, R.id.rl_direct_big_ka);
        CuckooCommunityTableActivity t = open(c, CuckooCommunityTableActivity.class);
        waitFor(() -> text(t, R.id.tv_empty_top).equals("数据为空"));
        assertEquals(View.VISIBLE, t.findViewById(R.id.empty_layout).getVisibility());
    }

    /** Gives the user 19 more works. */
    private static void addWorks(State.User u) {
        // The works are added under the lock, each with a fresh id from the server and the same
        // cover and video files.
        synchronized (TestServer.lock()) {
            for (int i = 0; i < 19; i++) {
                State.Video x = new State.Video();
                x.vid = server().id(); x.uid = u.uid; x.title = "作品" + i; x.img = State.CDN + "seed/cover0.jpg";
                x.videoUrl = State.CDN + "seed/video0.mp4"; x.addtime = State.now();
                server().videos.add(x);
            }
        }
    }
}
