package com.torvavex.douyin.video;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.qcloud.xiaoshipin.videorecord.TCVideoRecordNewActivity;
import com.torvavex.douyin.MyApplication;
import com.torvavex.douyin.R;
import com.torvavex.douyin.main.video.SameMusicVideoList;
import com.torvavex.douyin.main.video.VideoListActivity;
import com.torvavex.douyin.server.TestServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 16 (nearby videos from the device location) and 18 (same-music screen with its shoot and share buttons). */
public class NearbyAndMusicJobsTest extends VideoToolsCase {

    private RecyclerView nearbyGrid() {
        click(main, R.id.tvNearby);
        RecyclerView grid = main.findViewById(R.id.recyclerview);
        assertNotNull(grid);
        return grid;
    }

    @Test
    public void showsNearbyVideosNearestFirst() {
        grantStart();
        locate(39.945, 116.445);
        feed(OTHER);
        assertEquals("39.945", MyApplication.getInstance().getLat());

        RecyclerView grid = nearbyGrid();
        waitFor(() -> grid.getChildCount() >= 2);
        String[] near = {TestServer.videos().get(4).title, TestServer.videos().get(2).title};
        assertEquals(near[0], text(grid.findViewHolderForAdapterPosition(0).itemView, R.id.video_title));
        assertEquals(near[1], text(grid.findViewHolderForAdapterPosition(1).itemView, R.id.video_title));
        click(grid.findViewHolderForAdapterPosition(1).itemView, R.id.video_img);
        Intent open = nextStarted(main);
        assertEquals(1, open.getIntExtra("page", -1));
        VideoListActivity list = launch(VideoListActivity.class, open);
        waitFor(() -> page(list) != null);
        assertEquals(near[1], text(page(list).getView(), R.id.video_title));
    }

    @Test
    public void noNearbyRequestWithoutALocation() {
        feed(OTHER);
        RecyclerView grid = nearbyGrid();
        settle();
        assertEquals("", MyApplication.getInstance().getLat());
        assertEquals(0, grid.getAdapter().getItemCount());
    }

    @Test
    public void sameMusicScreenShootsAndShares() {
        click(feed(OTHER).getView(), R.id.rl_music_pic);
        Intent open = nextStarted(main);
        assertEquals(top().musicId, open.getStringExtra("id"));
        SameMusicVideoList same = launch(SameMusicVideoList.class, open);
        View root = root(same);
        assertEquals(31, ((RecyclerView) same.findViewById(R.id.recy)).getAdapter().getItemCount());

        View icon = same.findViewById(R.id.follow_icon);
        click(root, R.id.follow_layout);
        assertEquals(R.mipmap.start_unfollow, shadowOf(icon.getBackground()).getCreatedFromResId());
        click(root, R.id.follow_layout);
        assertEquals(R.mipmap.start_follow, shadowOf(icon.getBackground()).getCreatedFromResId());

        click(root, R.id.bt_ptk);
        Intent shoot = started(same, TCVideoRecordNewActivity.class);
        assertEquals("", shoot.getStringExtra("bgm_path"));
        assertEquals("1", shoot.getStringExtra("music"));

        click(root, R.id.share);
        DialogFragment d = (DialogFragment) same.getSupportFragmentManager().findFragmentByTag("VideoShareDialogFragment");
        waitFor(() -> d.getDialog() != null && d.getDialog().isShowing());
        assertEquals(View.GONE, dialogView(d).findViewById(R.id.delete_layout).getVisibility());
        click(dialogView(d), R.id.cancel_dialog);
        assertFalse(d.isAdded());

        click(root, R.id.back);
        assertTrue(same.isFinishing());
    }

    /** The same-music share dialog comes back when the screen is re-created, as on a rotation. */
    @Test
    public void sameMusicShareDialogComesBackAfterARotation() {
        loginAs(OTHER);
        ActivityController<SameMusicVideoList> same = Robolectric.buildActivity(SameMusicVideoList.class).setup();
        click(root(same.get()), R.id.share);
        same.recreate();
        DialogFragment d = (DialogFragment) same.get().getSupportFragmentManager().findFragmentByTag("VideoShareDialogFragment");
        waitFor(() -> d.getDialog() != null && d.getDialog().isShowing());
        assertEquals(View.GONE, dialogView(d).findViewById(R.id.delete_layout).getVisibility());
    }
}
