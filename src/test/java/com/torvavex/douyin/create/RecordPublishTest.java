/*
 * Robolectric tests for recording and publishing a short video and for choosing background music,
 * plus permission, file and list helpers that LiveTest imports statically. movie() writes a fixed
 * clip into the public Movies directory. The recorder's record button hands that file's path to
 * the publish screen, which uploads a cover and the video to the test server; the stored bytes are
 * then read back through TestServer. The music tests walk the picker, its type screen, the
 * collection tab and the local song list, and each checks the result code and the bgm_path extra
 * the picker returns. Permission helpers either grant through the application shadow or answer the
 * recorded platform permission request intent.
 */
package com.torvavex.douyin.create;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.qcloud.xiaoshipin.videorecord.TCVideoRecordNewActivity;
import com.torvavex.douyin.AppTestCase;
import com.torvavex.douyin.R;
import com.torvavex.douyin.main.CuckooMainActivity;
import com.torvavex.douyin.server.State;
import com.torvavex.douyin.server.TestServer;
import com.torvavex.douyin.login.useCodeLogin.view.UseCodeLoginActivity;
import com.torvavex.douyin.main.record.view.SelectMusicActivity;
import com.torvavex.douyin.ui.CuckooMusicSelectActivity;
import com.torvavex.douyin.ui.CuckooTypeMusicActivity;
import com.torvavex.douyin.ui.CuckooWebViewActivity;
import com.torvavex.douyin.ui.PushShortVideoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 27 (record and publish) and 28 (background music). */
public class RecordPublishTest extends AppTestCase {

    /**
     * Extra keys of the platform's permission request intent: answerPermissions reads the asked
     * names under the first and returns results under both.
     */
    static final String NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";
    /**
     * The bytes every movie() file holds; the publish test compares the stored video upload with
     * them exactly.
     */
    static final byte[] CLIP = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2', 9, 8, 7, 6};

    @Test
    public void recordAndPublishWithGoods() throws Exception {
        State.User me = loginAs("13900000027");
        // The shop flag makes the publish screen show the goods row, which stays GONE for users
        // without it in the other tests.
        server(s -> s.user(me.uid).shop = true);
        grantRecording();
        CuckooMainActivity main = launch(CuckooMainActivity.class);
        // Tab 2 does not switch tabs here; it starts the recorder, whose intent is captured.
        tab(main, 2).performClick();
        Intent rec = started(main, TCVideoRecordNewActivity.class);

        // Written before the recorder launches, because the record button hands this file's path
        // to the publish screen, as asserted below.
        File clip = movie("holiday.mp4");
        Activity recorder = launch(TCVideoRecordNewActivity.class, rec);
        waitText(recorder, "录制").performClick();
        Intent publish = nextStarted(recorder);
        assertEquals(clip.getAbsolutePath(), publish.getStringExtra("path"));

        PushShortVideoActivity push = launch(PushShortVideoActivity.class, publish);
        // The publish screen shows a dialog when it opens, and the goods row is read only once
        // that dialog has closed.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, push.findViewById(R.id.ll_btn_select_god).getVisibility());
        click(push, R.id.ll_btn_select_god);
        // Picking goods starts a web screen for a result; its url begins with the H5 shop_select
        // page.
        Intent pick = shadowOf(push).getNextStartedActivityForResult().intent;
        assertTrue(pick.getStringExtra("url").startsWith(State.H5 + "shop_select"));
        CuckooWebViewActivity web = launch(CuckooWebViewActivity.class, pick);
        web.selectGoods("12", "好物");
        // answer delivers the web screen's result back to the publish screen for the pick intent;
        // goods "12" becomes gid 12 on the video.
        answer(push, pick, web);
        assertEquals("已选择商品：好物", text(push, R.id.tv_select_god));

        type(push, R.id.et_title, "海边日落");
        click(push, R.id.ll_btn_push);
        waitToast("发布成功！");
        started(push, CuckooMainActivity.class);
        State.Video v = newest();
        assertEquals(me.uid, v.uid);
        assertEquals("海边日落", v.title);
        assertEquals(12, v.gid);
        // Both uploads are stored: the video bytes equal CLIP, and the cover equals the file named
        // by the coverpath extra.
        assertArrayEquals(CLIP, uploaded(v.videoUrl));
        assertArrayEquals(Files.readAllBytes(new File(publish.getStringExtra("coverpath")).toPath()), uploaded(v.img));
    }

    /** A cover or a video the upload host does not store ends the publishing with "上传失败！" and no video; leaving the screen mid-way closes its "上传中..." tip. */
    @Test
    public void publishStopsWhenAnUploadFailsAndItsTipClosesWithTheScreen() throws Exception {
        loginAs("13800000002");
        File clip = movie("a.mp4");
        Activity recorder = launch(TCVideoRecordNewActivity.class);
        waitText(recorder, "录制").performClick();
        Intent publish = nextStarted(recorder);
        PushShortVideoActivity push = launch(PushShortVideoActivity.class, publish);
        waitFor(() -> push.findViewById(R.id.ll_btn_select_god).getVisibility() == View.GONE);
        type(push, R.id.et_title, "海边日落");
        // Putting "/" in the down set makes publishing end with the upload failure toast, and the
        // screen finishes.
        server(s -> s.down.add("/"));
        click(push, R.id.ll_btn_push);
        waitToast("上传失败！");
        assertTrue(push.isFinishing());
        // Six is the seeded video count, so no video was added by the failed publish.
        assertEquals(6, TestServer.videos().size());

        server(s -> s.down.remove("/"));
        PushShortVideoActivity again = launch(PushShortVideoActivity.class, publish);
        waitFor(() -> again.findViewById(R.id.ll_btn_select_god).getVisibility() == View.GONE);
        type(again, R.id.et_title, "海边日落");
        // Second round: the server is up, but the clip file is gone, so the video cannot be
        // uploaded and the same toast ends publishing.
        assertTrue(clip.delete());
        click(again, R.id.ll_btn_push);
        waitFor(again::isFinishing);
        settle();
        assertEquals("上传失败！", lastToast());
        assertEquals(6, TestServer.videos().size());

        // The ActivityController keeps lifecycle control, so the screen can be destroyed while its
        // upload tip is still showing.
        ActivityController<PushShortVideoActivity> ctl = Robolectric.buildActivity(PushShortVideoActivity.class, publish).setup();
        waitFor(() -> ctl.get().findViewById(R.id.ll_btn_select_god).getVisibility() == View.GONE);
        type(ctl.get(), R.id.et_title, "海边日落");
        // With the token request failing, the click, the tip check and the teardown all run while
        // TestServer.lock() is held, so the tip closes because of the destroy.
        server(s -> s.down.add("/api/tools/qiniuToken"));
        Dialog tip;
        synchronized (TestServer.lock()) {
            click(ctl.get(), R.id.ll_btn_push);
            tip = ShadowDialog.getLatestDialog();
            assertTrue(tip.isShowing());
            ctl.pause().stop().destroy();
            assertFalse(tip.isShowing());
        }
        // Lets the pending request finish once the lock is released.
        settle();
    }

    /** On a tall screen all six rows show at once, more than RecyclerView's pool of five keeps in order. */
    @Test
    @Config(qualifiers = "h1200dp")
    public void chooseAndCollectMusic() throws Exception {
        State.User me = loginAs("13800000001");
        Activity recorder = launch(TCVideoRecordNewActivity.class);
        waitText(recorder, "音乐").performClick();
        Intent pick = shadowOf(recorder).getNextStartedActivityForResult().intent;
        CuckooMusicSelectActivity music = launch(CuckooMusicSelectActivity.class, pick);
        // Adapter position 5 is the sixth row; the tall screen qualifier keeps all six laid out at
        // once.
        View chosen = row(music, 5, "山间小路");
        chosen.performClick();
        idleFor(100);
        assertEquals("山间小路", text(chosen, R.id.music_name));
        assertEquals(View.VISIBLE, chosen.findViewById(R.id.tv_confirm_use).getVisibility());
        chosen.findViewById(R.id.music_sticker_collection).performClick();
        waitToast("添加收藏成功！");
        // The collected song is music entry 4 of server state, and the server must hold the (uid,
        // mid) favourite pair for it.
        String mid = TestServer.state().music.get(4).mid;
        assertTrue(server(s -> State.has(s.musicFavs, me.uid, mid)));

        waitText(music, "收藏").performClick();
        // The collection tab shows three adapter items once it has loaded.
        waitFor(() -> list(music).getAdapter().getItemCount() == 3);
        TextView use = row(music, 1, "山间小路").findViewById(R.id.music_select_btn);
        // An undownloaded song's button reads "下载". Tapping it downloads and the label turns to
        // "使用"; a second tap returns code 200 with the downloaded file.
        assertEquals("下载", use.getText().toString());
        use.performClick();
        waitFor(() -> "使用".contentEquals(use.getText()));
        use.performClick();
        assertTrue(music.isFinishing());
        assertEquals(200, shadowOf(music).getResultCode());
        Intent result = shadowOf(music).getResultIntent();
        // The returned bgm_path file must hold exactly the server's seed/music4.mp3 bytes.
        assertArrayEquals(TestServer.file("seed/music4.mp3"), Files.readAllBytes(new File(result.getStringExtra("bgm_path")).toPath()));
    }

    @Test
    public void publishWithoutGoodsNeedsATitle() throws Exception {
        loginAs("13800000002");
        // The recorder must find a clip file, or there would be nothing to publish.
        movie("a.mp4");
        Activity recorder = launch(TCVideoRecordNewActivity.class);
        waitText(recorder, "录制").performClick();
        PushShortVideoActivity push = launch(PushShortVideoActivity.class, nextStarted(recorder));
        waitFor(() -> push.findViewById(R.id.ll_btn_select_god).getVisibility() == View.GONE);
        // With the goods row GONE and no title, publishing is refused by a toast, the screen
        // stays, and the server keeps its six videos.
        click(push, R.id.ll_btn_push);
        assertEquals("请填写视频标题！", lastToast());
        idleFor(500);
        assertFalse(push.isFinishing());
        assertEquals(6, TestServer.videos().size());
    }

    @Test
    public void emptyWorksShowRecordHintAndRefusedPermissionsLeadToSettings() {
        loginAs("13900000028");
        CuckooMainActivity main = launch(CuckooMainActivity.class);
        // The main screen asks for permissions when it opens; refusing keeps the record hint
        // hidden.
        answerPermissions(main, false);
        View hint = main.findViewById(R.id.record_hint);
        assertEquals(View.GONE, hint.getVisibility());
        // This user has no works, so tab 4 shows the record hint, and tab 2 hides it again.
        tab(main, 4).performClick();
        waitFor(() -> hint.getVisibility() == View.VISIBLE);
        tab(main, 2).performClick();
        assertEquals(View.GONE, hint.getVisibility());
        // Tab 2 asks again, CAMERA is among the names, and refusing brings up the explanation
        // prompt.
        assertTrue(Arrays.asList(answerPermissions(main, false)).contains(Manifest.permission.CAMERA));
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) prompt.findViewById(android.R.id.message)).getText().toString().startsWith("用户您好，我们需要您开启摄像头录音权限申请"));
        // The prompt's positive button opens the app details settings for this package.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent settings = nextStarted(main);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + main.getPackageName(), settings.getDataString());
    }

    @Test
    public void startDialogNeedsLoginThenVideoOpensRecorder() {
        // Logged out, the start button opens the code login screen instead of the choice dialog.
        CuckooMainActivity main = launch(CuckooMainActivity.class);
        click(main, R.id.iv_start_video);
        started(main, UseCodeLoginActivity.class);
        loginAs("13800000001");
        grantRecording();
        CuckooMainActivity again = launch(CuckooMainActivity.class);
        click(again, R.id.iv_start_video);
        Dialog start = ShadowDialog.getLatestDialog();
        // The video choice closes the dialog and starts the recorder.
        start.findViewById(R.id.click_video).performClick();
        assertFalse(start.isShowing());
        started(again, TCVideoRecordNewActivity.class);
    }

    @Test
    public void musicTypesExpandAndTheTypeScreenAnswersThroughThePicker() {
        loginAs("13800000001");
        CuckooMusicSelectActivity music = launch(CuckooMusicSelectActivity.class);
        RecyclerView types = music.findViewById(R.id.rv_music_type);
        // Position 7 is the last visible cell while collapsed, so waiting for it means the type
        // grid has loaded.
        waitFor(() -> types.getAdapter() != null && cell(types, 7) != null);
        assertEquals(8, types.getAdapter().getItemCount());
        assertEquals("更多", cell(types, 7).getText().toString());
        // "更多" expands to nine cells: a type takes position 7 and "收起" moves to 8; tapping that
        // collapses back to eight.
        cell(types, 7).performClick();
        idleFor(100);
        assertEquals(9, types.getAdapter().getItemCount());
        assertEquals("儿歌", cell(types, 7).getText().toString());
        assertEquals("收起", cell(types, 8).getText().toString());
        cell(types, 8).performClick();
        idleFor(100);
        assertEquals(8, types.getAdapter().getItemCount());
        assertEquals("更多", cell(types, 7).getText().toString());
        // Position 1 is the type with mtid "2" and title "流行", passed to the type screen as
        // extras.
        cell(types, 1).performClick();
        Intent typeIntent = shadowOf(music).getNextStartedActivityForResult().intent;
        assertEquals("2", typeIntent.getStringExtra("mtid"));
        assertEquals("流行", typeIntent.getStringExtra("title"));

        CuckooTypeMusicActivity byType = launch(CuckooTypeMusicActivity.class, typeIntent);
        // Waits for the list to fill through row 1 before using row 0.
        row(byType, 1, "晚安城市");
        TextView use = row(byType, 0, "夏日微风").findViewById(R.id.music_select_btn);
        use.performClick();
        waitFor(() -> "使用".contentEquals(use.getText()));
        use.performClick();
        // The type screen answers with code 112. Forwarded to the picker, that makes the picker
        // finish with 200 and a bgm_path named by the song's mid.
        assertEquals(112, shadowOf(byType).getResultCode());
        answer(music, typeIntent, byType);
        assertTrue(music.isFinishing());
        assertEquals(200, shadowOf(music).getResultCode());
        assertTrue(shadowOf(music).getResultIntent().getStringExtra("bgm_path").endsWith("/bugudouyin/" + TestServer.state().music.get(0).mid + ".mp3"));
    }

    /** With seven music types or fewer, the cell after them stays blank and a tap on it opens nothing. */
    @Test
    public void fewMusicTypesLeaveABlankCellThatOpensNothing() {
        loginAs("13800000001");
        // Each pass trims the server's types to count entries: first to 7, then the already
        // trimmed list to 3.
        for (int count : new int[]{7, 3}) {
            server(s -> { s.musicTypes.subList(count, s.musicTypes.size()).clear(); return null; });
            CuckooMusicSelectActivity music = launch(CuckooMusicSelectActivity.class);
            RecyclerView types = music.findViewById(R.id.rv_music_type);
            waitFor(() -> types.getAdapter() != null && cell(types, count) != null);
            // count types give count + 1 cells, and the extra cell at position count is blank.
            assertEquals(count + 1, types.getAdapter().getItemCount());
            assertEquals("", cell(types, count).getText().toString());
            // Clears earlier starts, so only a start caused by the blank tap would be seen.
            shadowOf(music).clearNextStartedActivities();
            cell(types, count).performClick();
            idleFor(100);
            assertNull(shadowOf(music).getNextStartedActivity());
        }
    }

    /** A refused next page of a music type offers a retry of that page; a refused refresh stops the spinner. */
    @Test
    public void typeMusicListRecoversFromARefusedRequest() {
        loginAs("13800000001");
        // Adds eleven type-2 songs and returns how many type-2 songs exist in all, so the list
        // needs more than one page.
        int n = server(s -> {
            for (int i = 0; i < 11; i++) {
                State.Music m = new State.Music();
                m.mid = s.id(); m.name = "歌" + i; m.singer = "歌手"; m.duration = "00:30"; m.type = "2";
                s.music.add(m);
            }
            return (int) s.music.stream().filter(m -> m.type.equals("2")).count();
        });
        CuckooTypeMusicActivity byType = launch(CuckooTypeMusicActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CuckooTypeMusicActivity.class).putExtra("mtid", "2").putExtra("title", "流行"));
        RecyclerView list = list(byType);
        item(list, 0);
        // The refused map makes music/tlists answer with a refusal message, so the next page fails
        // and shows the retry row.
        server(s -> s.refused.put("music/tlists", "请稍后再试"));
        scrollOnTo(list, "加载失败，点击重试");
        server(s -> s.refused.remove("music/tlists"));
        tapText(list, "加载失败，点击重试");
        // n songs give n + 1 adapter items once the retried page has loaded.
        waitFor(() -> list.getAdapter().getItemCount() == n + 1);

        android.support.v4.widget.SwipeRefreshLayout swipe = byType.findViewById(R.id.data_list_swipe);
        // A refused refresh must still stop the spinner after settle.
        server(s -> s.refused.put("music/tlists", "请稍后再试"));
        swipe.setRefreshing(true);
        byType.onRefresh();
        settle();
        assertFalse(swipe.isRefreshing());
    }

    /** The recorder's music list, which carries the session token, is asked for over TLS. */
    @Test
    public void recorderMusicListIsAskedForOverTls() {
        loginAs("13800000001");
        launch(SelectMusicActivity.class);
        // Passes once the server has seen this list request at its https address.
        waitFor(() -> asked("https://video.example/api/music/lists"));
    }

    @Test
    public void collectedSongUncollectsAndLocalSongReturnsItsPath() throws Exception {
        State.User me = loginAs("13800000001");
        String mid = TestServer.state().music.get(2).mid;
        // The song at music entry 2 is a favourite before the screen opens, so it shows in the
        // collection tab.
        server(s -> State.add(s.musicFavs, me.uid, mid));
        ContentValues scanned = new ContentValues();
        scanned.put(MediaStore.Audio.Media.DISPLAY_NAME, "我的歌.mp3");
        scanned.put(MediaStore.Audio.Media.RELATIVE_PATH, Environment.DIRECTORY_MUSIC + "/");
        scanned.put(MediaStore.Audio.Media.IS_MUSIC, 1);
        ContentResolver media = RuntimeEnvironment.getApplication().getContentResolver();
        // Inserting an audio row into MediaStore gives the app a local song; its DATA column holds
        // the file path the picker should return.
        Cursor c = media.query(media.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, scanned), new String[]{MediaStore.Audio.Media.DATA}, null, null, null);
        c.moveToFirst();
        File song = new File(c.getString(0));
        c.close();
        CuckooMusicSelectActivity music = launch(CuckooMusicSelectActivity.class);
        // Waits for the first tab to load before switching to the collection tab.
        row(music, 1, "夏日微风");
        waitText(music, "收藏").performClick();
        // Tapping the row shows its controls, and the collection sticker then removes the
        // favourite.
        row(music, 1, "雨后").performClick();
        idleFor(100);
        row(music, 1, "雨后").findViewById(R.id.music_sticker_collection).performClick();
        waitToast("取消收藏成功！");
        assertFalse(server(s -> State.has(s.musicFavs, me.uid, mid)));

        // The local song list replaces the swipe list; its first child shows the file name, and
        // tapping it returns code 200 with that path.
        click(music, R.id.local_song_select);
        ListView local = music.findViewById(R.id.listview);
        assertEquals(View.VISIBLE, local.getVisibility());
        assertEquals(View.GONE, music.findViewById(R.id.data_list_swipe).getVisibility());
        idleFor(100);
        assertEquals(song.getName(), ((TextView) local.getChildAt(0)).getText().toString());
        local.performItemClick(local.getChildAt(0), 0, 0);
        assertEquals(200, shadowOf(music).getResultCode());
        assertEquals(song.getPath(), shadowOf(music).getResultIntent().getStringExtra("bgm_path"));
    }

    // ---- helpers ----

    static void grantRecording() {
        // Grants on the application shadow, so permission checks pass and no request is shown.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Answers the system permission dialog the activity has opened (every permission it asks, allowed or refused); returns what it asked. */
    static String[] answerPermissions(Activity a, boolean allow) {
        // Consumes the next activity started for a result, so the permission request must be the
        // next one pending.
        Intent ask = shadowOf(a).getNextStartedActivityForResult().intent;
        String[] names = ask.getStringArrayExtra(NAMES);
        int[] results = new int[names.length];
        // One result per asked name, all granted or all denied.
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        shadowOf(a).receiveResult(ask, Activity.RESULT_OK, new Intent().putExtra(NAMES, names).putExtra(RESULTS, results));
        return names;
    }

    static File movie(String name) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        // The return value is ignored, since the directory may already exist.
        dir.mkdirs();
        File f = new File(dir, name);
        Files.write(f.toPath(), CLIP);
        return f;
    }

    static State.Video newest() {
        List<State.Video> all = TestServer.videos();
        // The last video in the server's list; an empty list would throw.
        return all.get(all.size() - 1);
    }

    static byte[] uploaded(String url) {
        // The url must start with State.CDN; the rest is the path passed to TestServer.file.
        assertTrue(url, url.startsWith(State.CDN));
        return TestServer.file(url.substring(State.CDN.length()));
    }

    static TextView cell(RecyclerView grid, int pos) {
        RecyclerView.ViewHolder h = grid.findViewHolderForAdapterPosition(pos);
        // The item view itself is the TextView; null while no holder is bound at that position.
        return h == null ? null : (TextView) h.itemView;
    }

    static RecyclerView list(Activity a) {
        return a.findViewById(R.id.data_list_recyclerview);
    }

    /** Waits for the row at this adapter position to show the song name and returns it. */
    static View row(Activity a, int pos, String name) {
        // A one-element array lets the polling lambda hand back the view it found on its last
        // pass.
        View[] v = new View[1];
        waitFor(() -> {
            RecyclerView.ViewHolder h = list(a).findViewHolderForAdapterPosition(pos);
            v[0] = h == null ? null : h.itemView;
            return v[0] != null && name.contentEquals(((TextView) v[0].findViewById(R.id.music_name)).getText());
        });
        return v[0];
    }
}
