/*
 * Robolectric tests of the feed's video tools: saving the top video to the camera folder, deleting
 * one's own video, the goods entry with its web page and pop-in hint, plus a rotation with the
 * share dialog open and a goods detail tab. Most tests reach the feed through feed() and share()
 * of VideoToolsCase. They log in as OTHER, who does not own the top video, or as OWNER, who does.
 * They then check the screen, files and broadcasts, and the test server's state. Server data that
 * the feed must show, such as gid 7, is set before feed() loads the page.
 */
package com.torvavex.douyin.video;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.webkit.WebView;

import com.torvavex.douyin.MyApplication;
import com.torvavex.douyin.R;
import com.torvavex.douyin.main.CuckooMainActivity;
import com.torvavex.douyin.main.homePage.view.VideoFragment;
import com.torvavex.douyin.server.State;
import com.torvavex.douyin.server.TestServer;
import com.torvavex.douyin.ui.CuckooWebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 12 (save to gallery), 13 (delete own video) and 15 (goods link) from the feed. */
public class VideoToolsJobsTest extends VideoToolsCase {
    /**
     * The save job writes here, and its success toast names this path.
     */
    private final File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");

    /**
     * Named after the seed file whose bytes the save test compares against.
     */
    private File saved() { return new File(camera, "video5.mp4"); }

    /**
     * The newest broadcast the app sends after a save is expected to be the media scan.
     */
    private List<Intent> broadcasts() { return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents(); }

    @Test
    public void savesVideoToGallery() throws Exception {
        // OTHER is not the owner, so the share dialog must hide its delete row.
        DialogFragment d = share(feed(OTHER));
        assertEquals(View.GONE, dialogView(d).findViewById(R.id.delete_layout).getVisibility());
        click(dialogView(d), R.id.iv_save_local);
        waitToast("视频已保存至" + camera.getPath());
        assertArrayEquals(TestServer.file("seed/video5.mp4"), Files.readAllBytes(saved().toPath()));
        Intent scan = broadcasts().get(broadcasts().size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved()), scan.getData());
    }

    @Test
    public void saveKeepsAnExistingFileAndReportsAFailedDownload() throws Exception {
        VideoFragment page = feed(OTHER);
        // A file that already exists must be kept: the same success toast shows, its content stays
        // "old" and no scan is sent.
        camera.mkdirs();
        Files.write(saved().toPath(), "old".getBytes());
        click(dialogView(share(page)), R.id.iv_save_local);
        assertEquals("视频已保存至" + camera.getPath(), lastToast());
        assertEquals("old", new String(Files.readAllBytes(saved().toPath())));
        assertTrue(broadcasts().isEmpty());

        // With the file removed and its bytes dropped from the server, the download fails, no file
        // is left behind and there is still no broadcast.
        assertTrue(saved().delete());
        server(s -> s.files.remove("seed/video5.mp4"));
        click(dialogView(share(page)), R.id.iv_save_local);
        waitToast("下载失败");
        assertFalse(saved().exists());
        assertTrue(broadcasts().isEmpty());
    }

    /** Re-creating the main screen while the share dialog is shown, as on a rotation, brings the feed back. */
    @Test
    public void feedComesBackWhenRotatedWithTheShareDialogShown() {
        loginAs(OTHER);
        // Built through a controller so that the test can call recreate() on it.
        ActivityController<CuckooMainActivity> ctl = Robolectric.buildActivity(CuckooMainActivity.class).setup();
        waitFor(() -> page(ctl.get()) != null);
        share(page(ctl.get()));
        // Destroys and rebuilds the activity as a configuration change does; the new instance must
        // again show the top video's title.
        ctl.recreate();
        waitFor(() -> page(ctl.get()) != null);
        assertEquals(top().title, text(page(ctl.get()).getView(), R.id.video_title));
    }

    @Test
    public void deletesOwnVideo() {
        // Read before the delete, because top() returns a different video afterwards.
        String vid = top().vid;
        DialogFragment d = share(feed(OWNER));
        assertEquals(View.VISIBLE, dialogView(d).findViewById(R.id.delete_layout).getVisibility());
        click(dialogView(d), R.id.iv_delete);
        waitToast("删除成功");
        assertFalse(d.isAdded());
        for (State.Video v : TestServer.videos()) assertNotEquals(vid, v.vid);
    }

    @Test
    public void opensGoodsPage() {
        // Set before feed() so that the first feed load already carries the goods id.
        server(s -> top().gid = 7);
        State.User me = TestServer.userByTel(OTHER);
        VideoFragment page = feed(OTHER);
        // The goods link in the expected URL comes from the init config, so the test waits for it
        // to load.
        waitFor(() -> MyApplication.getInitBean() != null);
        View good = page.getView().findViewById(R.id.ll_good);
        assertEquals(View.VISIBLE, good.getVisibility());
        good.performClick();
        Intent open = started(main, CuckooWebViewActivity.class);
        assertEquals("商品详情", open.getStringExtra("title"));
        CuckooWebViewActivity web = launch(CuckooWebViewActivity.class, open);
        String url = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
        // The init config's goods link with gid 7, attrId 0, and the uid and token of the
        // logged-in user.
        assertEquals(State.H5 + "goods?gid=7&attrId=0&uid=" + me.uid + "&token=" + me.token, url);
    }

    @Test
    public void goodsHintPopsInAtPlayEndUntilClosed() {
        server(s -> top().gid = 7);
        View root = feed(OTHER).getView(), hint = root.findViewById(R.id.shop_hint);
        waitFor(() -> hint.getVisibility() == View.VISIBLE);
        click(root, R.id.shop_close);
        assertEquals(View.GONE, hint.getVisibility());
        // Runs seven seconds of clock to show that the closed hint does not come back.
        idleFor(7000);
        assertEquals(View.GONE, hint.getVisibility());
    }

    /** On the goods detail page the tapped 晒单 tab stays highlighted once the scroll ends at its section. */
    @Test
    public void goodsDetailTabStaysHighlightedAtItsSection() {
        com.torvavex.douyin.ui.CuckooGoodDetailActivity g = launch(com.torvavex.douyin.ui.CuckooGoodDetailActivity.class);
        android.widget.ScrollView sv = g.findViewById(R.id.sv_content);
        idleFor(300);
        click(g, R.id.tv_saidan);
        idleFor(100);
        // Sixty 16 ms frames, about one second, each stepping the ScrollView's scroller so that
        // the smooth scroll can finish.
        for (int frame = 0; frame < 60; frame++) {
            idleFor(16);
            sv.computeScroll();
        }
        // The scroll must end 190dp past the top of tv_has_begin.
        assertEquals(g.findViewById(R.id.tv_has_begin).getTop() + com.torvavex.douyin.utils.DisplayUtils.dp2px(190), sv.getScrollY());
        assertEquals(g.getResources().getColor(R.color.colorTextG4), ((android.widget.TextView) g.findViewById(R.id.tv_saidan)).getCurrentTextColor());
    }
}
