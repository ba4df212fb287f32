/*
 * Drives each "Me" job end to end under Robolectric: every test signs in through MeCase.login,
 * mostly opens tab 4 with openMine, then clicks through the app's screens and checks both the
 * views and the server replacement's State. Failures are staged by editing State through
 * server(...) lambdas, adding a path to down or a message to refused, just before the action that
 * should fail, and removing it again before a retry. Checks of saved user fields run inside
 * synchronized blocks on TestServer.lock(). pickHeadPicture and pick feed the profile screen a
 * real file through the album picker, and loaded reads the URL a web screen last loaded.
 */
package com.torvavex.douyin.me;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.lzy.imagepicker.ui.ImageGridActivity;
import com.tencent.qcloud.xiaoshipin.videorecord.TCVideoRecordNewActivity;
import com.torvavex.douyin.MyApplication;
import com.torvavex.douyin.R;
import com.torvavex.douyin.db.DBManager;
import com.torvavex.douyin.fragment.collect.MyCollectMusicFragment;
import com.torvavex.douyin.fragment.collect.MyCollectVideoFragment;
import com.torvavex.douyin.main.mine.view.ProfileActivity;
import com.torvavex.douyin.main.video.VideoListActivity;
import com.torvavex.douyin.server.State;
import com.torvavex.douyin.server.TestServer;
import com.torvavex.douyin.ui.CuckooCommunityActivity;
import com.torvavex.douyin.ui.CuckooCommunityTableActivity;
import com.torvavex.douyin.ui.CuckooMyCollectionActivity;
import com.torvavex.douyin.ui.CuckooSettingActivity;
import com.torvavex.douyin.ui.CuckooUserPageActivity;
import com.torvavex.douyin.ui.CuckooWebViewActivity;
import com.torvavex.douyin.utils.CuckooModelUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The "Me" jobs (31-37), each from tab 4 of the main screen, logged in, against the server replacement. */
public class MeJobsTest extends MeCase {

    /** Job 31: tab 4 shows the cached user, the server's counts, works and likes; the more menu opens editing. */
    @Test
    public void myPageShowsUserCountsWorksAndLikes() {
        // login copies the server's user into the local cache and database, so the page can show
        // nickname and signature before any request returns.
        login("13800000001");
        View v = openMine().getView();
        // Only the fans count is waited on; the follow and like counts below are asserted at once,
        // so they must already be on screen by the time it reads "2".
        waitFor(() -> text(v, R.id.fns_num).equals("2"));
        assertEquals("1", text(v, R.id.follow_num));
        assertEquals("1", text(v, R.id.like_num));
        assertEquals("小鹿", text(v, R.id.mine_user_nickname));
        assertEquals("记录生活的每一刻", text(v, R.id.user_signature));
        assertEquals("普通用户", text(v, R.id.tv_isvip));
        // The test relies on the page's child fragments being ordered works first and likes
        // second.
        Fragment works = mine.getChildFragmentManager().getFragments().get(0), likes = mine.getChildFragmentManager().getFragments().get(1);
        waitFor(() -> rows(works.getView(), R.id.recyclerview).size() == 2);
        rows(works.getView(), R.id.recyclerview).get(0).performClick();
        // The works row hands its list to the player through MyApplication.getLikevideo rather
        // than the intent, so the intent is checked for page 0 and the shared list for which video
        // comes first.
        Intent play = started(main, VideoListActivity.class);
        assertEquals(0, play.getIntExtra("page", -1));
        assertEquals(server().videos.get(3).vid, MyApplication.getLikevideo().get(0).getVid());
        tapText(v.findViewById(R.id.main_tab_segment), "喜欢");
        waitFor(() -> rows(likes.getView(), R.id.recyclerview).size() == 1);
        rows(likes.getView(), R.id.recyclerview).get(0).performClick();
        // Here the started intent is only taken, not checked by class; the handed-over list on the
        // next line is what proves the likes row was used.
        nextStarted(main);
        assertEquals(server().videos.get(2).vid, MyApplication.getLikevideo().get(0).getVid());
        // Tapping the like total opens a dialog whose text combines the nickname with the user's
        // total likes.
        click(main, R.id.tv_like);
        waitText(dialogView(), "小鹿 共获得1个赞");
        click(main, R.id.mine_btn_more);
        tapText(dialogView(), "编辑资料");
        started(main, ProfileActivity.class);
    }

    /** Job 32: a new picture from the picker goes to the upload host, the fields to api/user/edit; the page shows them after. */
    @Test
    public void editProfileUploadsPictureAndSavesFields() throws Exception {
        // The stored sex is set to "0" before login so the cached user starts with it; the page
        // then hides the sex view, and the test expects the birthday view hidden as well.
        server(s -> s.byTel("13800000001").sex = "0");
        State.User u = login("13800000001");
        openMine();
        assertEquals(View.GONE, main.findViewById(R.id.user_sex).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.user_birthday).getVisibility());
        click(main, R.id.tv_edit);
        ProfileActivity p = open(main, ProfileActivity.class);
        assertEquals("记录生活的每一刻", text(p, R.id.profile_signature));
        // The picked file is kept so its bytes can be compared with what the upload host stored.
        File pic = pickHeadPicture(p);
        type(p, R.id.edit_profile_nickname, "小鹿鹿");
        type(p, R.id.profile_school, "北京大学");
        type(p, R.id.profile_signature, "新的签名");
        click(p, R.id.profile_sex);
        // Choosing "女" is saved to the server as sex "2", as the check under the lock shows.
        tapText(dialogView(), "女");
        assertEquals("女", text(p, R.id.profile_sex));
        click(p, R.id.profile_birthday);
        DatePickerDialog d = (DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // DatePickerDialog months count from zero, so (1995, 0, 7) is January 7 and the field
        // shows "1995-01-07".
        d.updateDate(1995, 0, 7);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(50);
        assertEquals("1995-01-07", text(p, R.id.profile_birthday));
        // The save waits until the screen's private cuckooRequestGetUploadFileSign field is set,
        // state the user cannot see, so the click does not run ahead of that request.
        waitFor(() -> field(p, "cuckooRequestGetUploadFileSign") != null);
        click(p, R.id.save_profile);
        waitFor(p::isFinishing);
        assertEquals("修改成功", lastToast());
        synchronized (TestServer.lock()) {
            assertEquals("小鹿鹿", u.nickname);
            assertEquals("北京大学", u.school);
            assertEquals("新的签名", u.signature);
            assertEquals("2", u.sex);
            assertEquals("1995-01-07", u.birthday);
            // The stored head picture is a CDN path under headpic/ made of digits, an underscore
            // and the picked file's name me.jpg.
            assertTrue(u.headpic, u.headpic.matches(State.CDN + "headpic/\\d+_me\\.jpg"));
            // The key into server().files is the headpic URL without the CDN prefix, and its bytes
            // must equal the file on the device.
            assertArrayEquals(Files.readAllBytes(pic.toPath()), server().files.get(u.headpic.substring(State.CDN.length())));
        }
        assertEquals(u.headpic, CuckooModelUtils.getUserInfoModel().getHeadpic());
        // backToMine pauses and resumes the main screen, which is what makes the page show the
        // saved nickname, signature, sex, birthday and constellation.
        backToMine();
        assertEquals("小鹿鹿", text(main, R.id.mine_user_nickname));
        assertEquals("新的签名", text(main, R.id.user_signature));
        for (int id : new int[]{R.id.user_sex, R.id.user_birthday, R.id.user_constellation})
            assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
    }

    /** Job 32, the signature check: an empty signature stops the save with a toast; the server keeps the old one. */
    @Test
    public void editProfileRefusesEmptySignature() {
        State.User u = login("13800000001");
        openMine();
        click(main, R.id.tv_edit);
        ProfileActivity p = open(main, ProfileActivity.class);
        type(p, R.id.edit_profile_nickname, "改名");
        // An empty signature is typed on purpose; the nickname change beside it must not reach the
        // server either.
        type(p, R.id.profile_signature, "");
        click(p, R.id.save_profile);
        // Nothing visible changes on refusal, so the test idles a fixed 500 ms before reading the
        // toast.
        idleFor(500);
        assertEquals("个性签名不能为空！", lastToast());
        assertFalse(p.isFinishing());
        synchronized (TestServer.lock()) {
            assertEquals("小鹿", u.nickname);
            assertEquals("记录生活的每一刻", u.signature);
        }
    }

    /** Job 32, failures: a picture the upload host does not take, or a save the server does not answer, keeps the screen open with a toast; nothing is stored. */
    @Test
    public void editProfileStopsWhenUploadOrSaveFails() throws Exception {
        State.User u = login("13800000001");
        // The old head picture URL is kept to prove the failed upload left the server's user
        // unchanged.
        String head = u.headpic;
        openMine();
        click(main, R.id.tv_edit);
        ProfileActivity p = open(main, ProfileActivity.class);
        pickHeadPicture(p);
        type(p, R.id.edit_profile_nickname, "小鹿鹿");
        waitFor(() -> field(p, "cuckooRequestGetUploadFileSign") != null);
        // With "/" in down the picture upload fails, and the screen shows "上传失败！" and stays open.
        server(s -> s.down.add("/"));
        click(p, R.id.save_profile);
        waitToast("上传失败！");
        settle();
        assertFalse(p.isFinishing());
        synchronized (TestServer.lock()) {
            assertEquals(head, u.headpic);
            assertEquals("小鹿", u.nickname);
        }
        // remove returns true because "/" is present, so the && goes on to mark api/user/edit as
        // down; if remove returned false, the add would be skipped.
        server(s -> s.down.remove("/") && s.down.add("/api/user/edit"));
        click(p, R.id.save_profile);
        waitToast("通信失败");
        assertFalse(p.isFinishing());
        synchronized (TestServer.lock()) { assertEquals("小鹿", u.nickname); }
    }

    /** Job 33: a city picked on my page is sent as its city.json code; my page and other users see it. */
    @Test
    public void setMyCityFromPicker() {
        State.User u = login("13800000001");
        openMine();
        // The seeded user has no city, so the address view starts empty.
        assertEquals("", text(main, R.id.user_address));
        click(main, R.id.user_address);
        waitText(dialogView(), "请选择城市");
        // The city dialog holds a province list and a city list; pickItem finds the list holding
        // each entry and taps it.
        pickItem(dialogView(), "江苏");
        pickItem(dialogView(), "苏州");
        // The pick is stored as the code "320500", not the name, in the cache, on the server and
        // in the database, while the view shows "苏州".
        waitFor(() -> "320500".equals(CuckooModelUtils.getUserInfoModel().getCity()));
        synchronized (TestServer.lock()) { assertEquals("320500", u.city); }
        assertEquals("320500", DBManager.getUser().getCity());
        assertEquals("苏州", text(main, R.id.user_address));
        backToMine();
        assertEquals("苏州", text(main, R.id.user_address));
        // Signing in as a second user and setting touserid to the first user's uid shows that the
        // stored code reads back as "苏州" on another user's page.
        loginAs("13800000002");
        MyApplication.setTouserid(u.uid);
        Activity page = launch(CuckooUserPageActivity.class);
        waitFor(() -> text(page, R.id.user_address).equals("苏州"));
    }

    /** Job 34: collected videos play; a collected track downloads once, then goes to the recorder. */
    @Test
    public void collectionsPlayVideoAndShootWithTrack() throws Exception {
        State.User u = login("13800000001");
        State.Music m;
        synchronized (TestServer.lock()) {
            // Both favourites are seeded under the lock before the collections screen loads, so
            // its first requests already see them.
            State.add(server().favs, u.uid, server().videos.get(1).vid);
            m = server().music.get(0);
            State.add(server().musicFavs, u.uid, m.mid);
        }
        openMine();
        click(main, R.id.rl_setting);
        CuckooSettingActivity s = open(main, CuckooSettingActivity.class);
        click(s, R.id.rl_my_collection);
        CuckooMyCollectionActivity c = open(s, CuckooMyCollectionActivity.class);
        // Both fragment views are taken while the video tab is showing, so the music list can be
        // checked after switching tabs.
        View videos = fragment(c, MyCollectVideoFragment.class).getView(), music = fragment(c, MyCollectMusicFragment.class).getView();
        waitFor(() -> rows(videos, R.id.data_list_recyclerview).size() == 1);
        rows(videos, R.id.data_list_recyclerview).get(0).performClick();
        started(c, VideoListActivity.class);
        assertEquals(server().videos.get(1).vid, MyApplication.getLikevideo().get(0).getVid());
        tapText(c.findViewById(R.id.tablayout), "音乐");
        waitFor(() -> rows(music, R.id.data_list_recyclerview).size() == 1);
        View row = rows(music, R.id.data_list_recyclerview).get(0);
        assertEquals("夏日微风", text(row, R.id.music_name));
        // A track not yet on the device shows "下载"; after a successful download the same button
        // reads "使用".
        assertEquals("下载", text(row, R.id.music_select_btn));
        row.findViewById(R.id.music_select_btn).performClick();
        waitFor(() -> text(row, R.id.music_select_btn).equals("使用"));
        // The download lands in bugudouyin/<mid>.mp3 under external storage, and its bytes must
        // equal the seeded track.
        File mp3 = new File(Environment.getExternalStorageDirectory(), "bugudouyin/" + m.mid + ".mp3");
        assertArrayEquals(TestServer.file("seed/music0.mp3"), Files.readAllBytes(mp3.toPath()));
        // The second tap on "使用" starts the recorder with that file as bgm_path and music set to
        // "1".
        row.findViewById(R.id.music_select_btn).performClick();
        Intent rec = started(c, TCVideoRecordNewActivity.class);
        assertEquals(mp3.getPath(), rec.getStringExtra("bgm_path"));
        assertEquals("1", rec.getStringExtra("music"));
    }

    /** Job 34: a video collected while the collection was empty shows on return; failed loads stop the spinner and a failed next page can be retried. */
    @Test
    public void collectionsShowNewVideosAndRecoverFromFailedLoads() {
        State.User u = login("13800000001");
        // One music favourite is seeded so the music list has a row for the failed-refresh step at
        // the end.
        server(s -> State.add(s.musicFavs, u.uid, s.music.get(0).mid));
        // The collections screen is built on its own, without the main screen, and its video list
        // starts empty.
        ActivityController<CuckooMyCollectionActivity> ctl = Robolectric.buildActivity(CuckooMyCollectionActivity.class).setup();
        CuckooMyCollectionActivity c = ctl.get();
        MyCollectVideoFragment vf = fragment(c, MyCollectVideoFragment.class);
        View videos = vf.getView();
        waitFor(() -> videos.findViewById(R.id.null_view).isShown());
        // The server helper's lambda has to yield a value, so this one returns null after adding
        // 11 videos, each also added to the user's favourites.
        server(s -> {
            for (int i = 0; i < 11; i++) {
                State.Video x = new State.Video();
                x.vid = s.id(); x.uid = u.uid; x.title = "收藏" + i; x.img = State.CDN + "seed/cover0.jpg";
                x.videoUrl = State.CDN + "seed/video0.mp4"; x.addtime = State.now();
                s.videos.add(x);
                State.add(s.favs, u.uid, x.vid);
            }
            return null;
        });
        // Pausing and resuming stands in for coming back from the player, which is when the video
        // list reloads.
        ctl.pause().resume(); // back from the player where they were collected
        RecyclerView rv = videos.findViewById(R.id.data_list_recyclerview);
        // The adapter count includes rows that rows() leaves out, so 11 here and 12 below count
        // adapter items, not videos.
        waitFor(() -> rv.isShown() && rv.getAdapter().getItemCount() == 11);
        assertFalse(videos.findViewById(R.id.null_view).isShown());

        // With the favourites path down, scrolling to the end makes the next page fail and show
        // the retry row; the path is restored before the tap so the retry can succeed.
        server(s -> s.down.add("/api/video/video_favorite_list"));
        scrollOnTo(rv, "加载失败，点击重试");
        server(s -> s.down.remove("/api/video/video_favorite_list"));
        tapText(videos, "加载失败，点击重试");
        waitFor(() -> rv.getAdapter().getItemCount() == 12);

        // A refused entry makes the server answer with that message, which the screen shows as a
        // toast while stopping its spinner.
        server(s -> s.refused.put("video/video_favorite_list", "服务繁忙"));
        SwipeRefreshLayout swipe = videos.findViewById(R.id.data_list_swipe);
        // The spinner is set by hand and onRefresh is called directly, standing in for a pull to
        // refresh.
        swipe.setRefreshing(true);
        vf.onRefresh();
        waitToast("服务繁忙");
        assertFalse(swipe.isRefreshing());

        tapText(c.findViewById(R.id.tablayout), "音乐");
        MyCollectMusicFragment mf = fragment(c, MyCollectMusicFragment.class);
        SwipeRefreshLayout musicSwipe = mf.getView().findViewById(R.id.data_list_swipe);
        waitFor(() -> rows(mf.getView(), R.id.data_list_recyclerview).size() == 1);
        // Here the music favourites path is down altogether, and after settling the spinner must
        // be off.
        server(s -> s.down.add("/api/music/favorite"));
        musicSwipe.setRefreshing(true);
        mf.onRefresh();
        settle();
        assertFalse(musicSwipe.isRefreshing());
    }

    /** Job 34: leaving the collections while both lists are still loading does not crash when their answers arrive. */
    @Test
    public void collectionsLeftBeforeTheirListsArrive() {
        login("13800000001");
        synchronized (TestServer.lock()) {
            // Holding TestServer.lock() across setup and destroy is how the test keeps both lists
            // loading until the screen is gone; settle then lets their answers arrive.
            ActivityController<CuckooMyCollectionActivity> ctl = Robolectric.buildActivity(CuckooMyCollectionActivity.class).setup();
            assertNotNull(fragment(ctl.get(), MyCollectMusicFragment.class).getView());
            ctl.pause().stop().destroy();
        }
        settle();
    }

    /** Job 35: the community counts my direct and indirect invitees; a row lists them; invite opens the H5 page. */
    @Test
    public void communityCountsListsAndInvites() {
        State.User u = login("13800000001");
        openMine();
        click(main, R.id.ll_community);
        CuckooCommunityActivity c = open(main, CuckooCommunityActivity.class);
        // The first count is waited on; the other five are read at once, so they must already be
        // shown by then.
        waitFor(() -> text(c, R.id.tv_direct_middle_ka_num).equals("1人"));
        assertEquals("0人", text(c, R.id.tv_direct_big_ka_num));
        assertEquals("1人", text(c, R.id.tv_direct_normal_member_num));
        assertEquals("1人", text(c, R.id.tv_indirect_big_ka_num));
        assertEquals("0人", text(c, R.id.tv_indirect_middle_ka_num));
        assertEquals("1人", text(c, R.id.tv_indirect_normal_member_num));
        click(c, R.id.rl_direct_middle_ka);
        CuckooCommunityTableActivity t = open(c, CuckooCommunityTableActivity.class);
        assertEquals("中咖", text(t, R.id.title));
        waitFor(() -> rows(root(t), R.id.data_list_recyclerview).size() == 1);
        View row = rows(root(t), R.id.data_list_recyclerview).get(0);
        assertEquals("阿木", text(row, R.id.user_name));
        assertEquals("13800000002", text(row, R.id.phone));
        // Tapping an invitee row sets MyApplication's touserid to that invitee's uid before
        // opening the user page.
        row.performClick();
        started(t, CuckooUserPageActivity.class);
        assertEquals(server().byTel("13800000002").uid, MyApplication.getTouserid());
        // The invite button is clicked on the community screen, which is still alive under the
        // table screen.
        click(c, R.id.tv_invite_friend);
        CuckooWebViewActivity w = open(c, CuckooWebViewActivity.class);
        waitText(w, "邀请好友");
        assertEquals(State.H5 + "invite?token=" + u.token, loaded(w));
    }

    /** A failed refresh of a community list stops its spinner. */
    @Test
    public void communityListStopsTheSpinnerWhenARefreshFails() {
        login("13800000001");
        // The table screen is launched straight from an intent carrying title, type, levels and
        // isvip, skipping the community screen.
        CuckooCommunityTableActivity t = launch(CuckooCommunityTableActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), CuckooCommunityTableActivity.class)
                        .putExtra("title", "中咖").putExtra("type", "1").putExtra("levels", "2").putExtra("isvip", "0"));
        waitFor(() -> rows(root(t), R.id.data_list_recyclerview).size() == 1);
        // The failure is set only after the first load shows a row, so it is the refresh, not the
        // first load, that fails.
        server(s -> s.down.add("/api/association/index"));
        android.support.v4.widget.SwipeRefreshLayout swipe = t.findViewById(R.id.data_list_swipe);
        swipe.setRefreshing(true);
        t.onRefresh();
        settle();
        assertFalse(swipe.isRefreshing());
    }

    /** Job 36: the game button opens the config's palace page with my token. */
    @Test
    public void redPacketGameOpensPalacePage() {
        State.User u = login("13800000001");
        openMine();
        click(main, R.id.iv_game);
        CuckooWebViewActivity w = open(main, CuckooWebViewActivity.class);
        waitText(w, "红包游戏");
        // The palace page URL is the H5 base plus palace and the signed-in user's token.
        assertEquals(State.H5 + "palace?token=" + u.token, loaded(w));
    }

    /** Job 37: the three shop rows of the settings open the config's shop pages with my uid and token. */
    @Test
    public void shopPagesOpenWithUidAndToken() {
        State.User u = login("13800000001");
        openMine();
        click(main, R.id.rl_setting);
        CuckooSettingActivity s = open(main, CuckooSettingActivity.class);
        // Each title pairs with its page path, in the same order as the row ids below, so index i
        // checks one row.
        String[][] rows = {{"订单管理", "shop_order"}, {"商城申请", "shop_apply"}, {"商城管理", "shop"}};
        int[] ids = {R.id.rl_order, R.id.rl_create_shop, R.id.rl_shop_setting};
        for (int i = 0; i < ids.length; i++) {
            click(s, ids[i]);
            CuckooWebViewActivity w = open(s, CuckooWebViewActivity.class);
            waitText(w, rows[i][0]);
            // Each shop page URL carries both uid and token as query parameters.
            assertEquals(State.H5 + rows[i][1] + "?uid=" + u.uid + "&token=" + u.token, loaded(w));
        }
    }

    /** Puts a picture in the device's Pictures folder and picks it from the album as the new head picture; returns the file. */
    private static File pickHeadPicture(Activity p) throws Exception {
        // The picture goes into the public Pictures folder, whose parent folders are created first
        // because Files.write does not create them.
        File pic = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "me.jpg");
        pic.getParentFile().mkdirs();
        Files.write(pic.toPath(), TestServer.file("seed/head1.jpg"));
        click(p, R.id.profile_img);
        // Choosing "相册" in the dialog makes the profile screen start the album picker for a
        // result.
        tapText(dialogView(), "相册");
        pick(p);
        return pic;
    }

    /** Runs the picker the profile screen asked for and hands its result back. */
    private static void pick(Activity p) throws ClassNotFoundException {
        // The screen's latest started-for-result intent must target ImageGridActivity; runQuick
        // runs it and answer hands its result back to the profile screen.
        Intent r = shadowOf(p).getNextStartedActivityForResult().intent;
        assertEquals(ImageGridActivity.class.getName(), r.getComponent().getClassName());
        answer(p, r, runQuick(r));
    }

    /**
     * Reads the last URL loaded into the screen's web_view through Robolectric's WebView shadow.
     */
    private static String loaded(Activity w) {
        return shadowOf((WebView) w.findViewById(R.id.web_view)).getLastLoadedUrl();
    }
}
