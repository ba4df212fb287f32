/*
 * Tests video reporting through every screen involved: the reasons list reached from the share
 * dialog, the upload screen with its photo grid, and the photo preview that uploads a picture. A
 * report ends up in the test server's state as a map of fields (uid, vid, type, report_type,
 * content, img1 to img4). The tests read that map back and compare uploaded photo URLs byte for
 * byte with the files written. Each photo is a fresh file in the device's Pictures folder, sent
 * through the picker and preview screens, with the result handed back to the upload screen. The
 * field shots numbers these files so each one differs from the last. Failure cases switch server
 * paths off through the down list.
 */
package com.torvavex.douyin.video;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.torvavex.douyin.R;
import com.torvavex.douyin.server.State;
import com.torvavex.douyin.server.TestServer;
import com.torvavex.douyin.ui.CuckooVideoReportActivity;
import com.torvavex.douyin.ui.PhotoUploadActivity;
import com.torvavex.douyin.ui.VideoReportUploadActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Job 14: report a video with a reason, a description and photos uploaded to the Qiniu replacement. */
public class VideoReportJobsTest extends VideoToolsCase {
    /**
     * Counts pictures made so far in one test; it sets each file's name, its seed image, one
     * changed byte and its modified time.
     */
    private int shots;

    /**
     * Copies the server's stored reports, so the returned list does not change as later reports
     * arrive.
     */
    private static List<Map<String, String>> reports() {
        return server(s -> new ArrayList<>(s.reports));
    }

    /** The upload screen as the reasons screen opens it for the first reason of a video. */
    private VideoReportUploadActivity uploadScreen() {
        loginAs(OTHER);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), VideoReportUploadActivity.class);
        // Type "1", typeid "1" and the reason name match what the reasons screen passes for its
        // first reason.
        return launch(VideoReportUploadActivity.class, i.putExtra("type", "1").putExtra("typeid", "1").putExtra("vid", top().vid).putExtra("typename", "色情低俗"));
    }

    private static RecyclerView grid(VideoReportUploadActivity up) { return up.findViewById(R.id.recyclerview); }

    private static View cell(VideoReportUploadActivity up, int pos) {
        return item(grid(up), pos).findViewById(R.id.report_photo);
    }

    /** A new picture in the device's Pictures folder, then upload cell → "相册" (even at) or "拍照" → picker → preview → upload. Returns its bytes. */
    private byte[] addPhoto(VideoReportUploadActivity up, int at) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File pic = new File(dir, "evidence" + shots + ".jpg");
        // The seed bytes are cloned before the edit so the server's copy stays as it is. Seeds
        // repeat every three shots, so one byte near the end is set to the shot number. For
        // example, the fourth picture uses head0 like the first but carries byte 3 instead of 0.
        byte[] bytes = TestServer.file("seed/head" + shots % 3 + ".jpg").clone();
        bytes[bytes.length - 3] = (byte) shots;
        Files.write(pic.toPath(), bytes);
        // Times rise with each shot (1,000,000 ms, then 2,000,000 ms), so each new picture is
        // later than all earlier ones.
        pic.setLastModified(1000000L * ++shots);
        cell(up, at).performClick();
        idleFor(10);
        MaterialDialog items = (MaterialDialog) ShadowDialog.getLatestDialog();
        waitFor(() -> items.getRecyclerView().getChildCount() == 2);
        // The menu has two rows: an even position picks row 0, the album, and an odd one picks row
        // 1, the camera. The TAKE check below confirms which was picked.
        items.getRecyclerView().getChildAt(at % 2).performClick();
        idleFor(10);
        Intent pick = nextStarted(up);
        assertEquals(at % 2 == 1, pick.getBooleanExtra("TAKE", false));
        answer(up, pick, runQuick(pick));
        Intent preview = nextStarted(up);
        // The preview must receive the absolute path of the picture just written, proving the
        // picker returned that file.
        assertEquals(pic.getAbsolutePath(), preview.getStringExtra("photopath"));
        PhotoUploadActivity photo = launch(PhotoUploadActivity.class, preview);
        Dialog wait = ShadowDialog.getLatestDialog();
        // Upload is tapped only after the preview's loading dialog closes.
        waitFor(() -> !wait.isShowing());
        click(photo, R.id.btn_upload);
        waitFor(photo::isFinishing);
        // Feeds the preview's finished result back to the upload screen, which adds the photo to
        // its grid.
        answer(up, preview, photo);
        return bytes;
    }

    private static void submit(VideoReportUploadActivity up, String text) {
        type(up, R.id.report_content, text);
        click(up, R.id.btn_submit);
    }

    private static void assertPhoto(byte[] bytes, String url) {
        // The URL must lie under the CDN's photo folder, and the path after the CDN prefix names
        // the stored file compared with the bytes sent.
        assertTrue(url, url.startsWith(State.CDN + "photo/"));
        assertArrayEquals(bytes, TestServer.file(url.substring(State.CDN.length())));
    }

    @Test
    public void reportsVideoWithPhoto() throws Exception {
        String vid = top().vid;
        click(dialogView(share(feed(OTHER))), R.id.iv_report);
        Intent open = nextStarted(main);
        CuckooVideoReportActivity reasons = launch(CuckooVideoReportActivity.class, open);
        RecyclerView list = reasons.findViewById(R.id.data_list_recyclerview);
        // The reasons list has four rows. The one at position 3 is tapped below, and its name must
        // carry over to the upload screen.
        waitFor(() -> list.getChildCount() == 4);
        assertEquals("视频举报", text(reasons, R.id.title));
        assertEquals("侵犯版权", text(list.getChildAt(3), android.R.id.text1));
        list.getChildAt(3).performClick();
        Intent next = nextStarted(reasons);
        VideoReportUploadActivity up = launch(VideoReportUploadActivity.class, next);
        assertEquals("侵犯版权", text(up, R.id.tv_reason));

        byte[] photo = addPhoto(up, 0);
        // One photo gives two grid items: the photo and the cell for adding another.
        waitFor(() -> grid(up).getAdapter().getItemCount() == 2);
        submit(up, "盗用了我的作品");
        waitFor(up::isFinishing);
        assertEquals("提交成功!", lastToast());
        answer(reasons, next, up);
        assertTrue(reasons.isFinishing());

        Map<String, String> r = reports().get(0);
        assertEquals(TestServer.userByTel(OTHER).uid, r.get("uid"));
        assertEquals(vid, r.get("vid"));
        assertEquals("1", r.get("type"));
        // Choosing the reason at position 3 is stored as report_type "4". Only img1 is filled
        // because one photo was added.
        assertEquals("4", r.get("report_type"));
        assertEquals("盗用了我的作品", r.get("content"));
        assertPhoto(photo, r.get("img1"));
        assertEquals("", r.get("img2"));
    }

    @Test
    public void descriptionMustBeOneTo200CharactersAfterTrimming() {
        VideoReportUploadActivity up = uploadScreen();
        // Blank input trims to nothing and 201 characters is too long. Neither sends a report, and
        // both leave the screen open.
        submit(up, "   ");
        assertEquals("举报描述不能为空", lastToast());
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 201; i++) b.append('长');
        submit(up, b.toString());
        assertEquals("举报描述的内容在200以内", lastToast());
        assertTrue(reports().isEmpty());
        assertFalse(up.isFinishing());

        // A space, 200 characters and a space make 202 characters, which trim to 200 and pass. The
        // content is stored untrimmed, spaces included.
        String text = " " + b.substring(1) + " ";
        submit(up, text);
        waitFor(up::isFinishing);
        assertEquals(text, reports().get(0).get("content"));
    }

    /** A report that cannot be sent hides its wait dialog and leaves the screen open. */
    @Test
    public void aFailedSubmitHidesTheWaitDialog() {
        VideoReportUploadActivity up = uploadScreen();
        server(s -> s.down.add("/api/report/add"));
        submit(up, "重复搬运");
        // Taken right after submit, this is the wait dialog that the failed request must close.
        Dialog wait = ShadowDialog.getLatestDialog();
        settle();
        assertFalse(wait.isShowing());
        assertFalse(up.isFinishing());
    }

    @Test
    public void fourPhotosAtMostAndADeletedOneShiftsTheRest() throws Exception {
        VideoReportUploadActivity up = uploadScreen();
        List<byte[]> photos = new ArrayList<>();
        // Positions 0 to 3 alternate album and camera. After the fourth photo the add cell at
        // position 4 is hidden, so four is the limit.
        for (int i = 0; i < 4; i++) photos.add(addPhoto(up, i));
        assertEquals(View.GONE, cell(up, 4).getVisibility());

        cell(up, 0).performClick();
        idleFor(10);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否删除此图片？", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(10);
        // Deleting the first photo leaves three photos and brings the add cell back, so positions
        // 0 to 3 are all visible.
        for (int i = 0; i < 4; i++) assertEquals(View.VISIBLE, cell(up, i).getVisibility());

        submit(up, "重复搬运");
        waitFor(up::isFinishing);
        Map<String, String> r = reports().get(0);
        // The remaining photos move up one place: photo 1 is sent as img1, photo 2 as img2 and
        // photo 3 as img3, with img4 left empty.
        for (int i = 1; i < 4; i++) assertPhoto(photos.get(i), r.get("img" + i));
        assertEquals("", r.get("img4"));
    }

    /** The delete mark on a photo asks to delete it, as a tap on the photo does. */
    @Test
    public void theDeleteMarkDeletesThePhoto() throws Exception {
        VideoReportUploadActivity up = uploadScreen();
        addPhoto(up, 0);
        waitFor(() -> grid(up).getAdapter().getItemCount() == 2);
        tap(item(grid(up), 0).findViewById(R.id.photo_delete));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(ask);
        assertEquals("是否删除此图片？", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(10);
        // Only the add cell remains after the single photo is deleted.
        assertEquals(1, grid(up).getAdapter().getItemCount());
    }

    /** A photo upload that fails says so, keeps the preview open and hands no address back. */
    @Test
    public void aFailedPhotoUploadHandsNoAddressBack() throws Exception {
        loginAs(OTHER);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File pic = new File(dir, "evidence.jpg");
        Files.write(pic.toPath(), TestServer.file("seed/head0.jpg"));
        PhotoUploadActivity photo = launch(PhotoUploadActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PhotoUploadActivity.class).putExtra("photopath", pic.getPath()));
        Dialog wait = ShadowDialog.getLatestDialog();
        waitFor(() -> !wait.isShowing());
        // Once "/" is in the server's down list, the upload tapped next is expected to fail with
        // the failure toast.
        server(s -> s.down.add("/"));
        click(photo, R.id.btn_upload);
        waitToast("上传失败！");
        assertFalse(photo.isFinishing());
        assertNotEquals(200, shadowOf(photo).getResultCode());
    }
}
