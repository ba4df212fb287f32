/*
 * Drives the app's screens under Robolectric against the test server, covering the nearby-videos
 * tab and the same-music screen. Nearby tests first give the app a device location. They then read
 * titles from the grid's bound cells and follow a tap into the video list. The paged-nearby tests
 * host the fragment in a bare activity and switch the nearby endpoint off and on through the
 * server's down list to force failures. The music tests start from the top feed video's music disc
 * and exercise follow, shoot, share and back on the screen it opens.
 */
package com.torvavex.douyin.video;

import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.qcloud.xiaoshipin.videorecord.TCVideoRecordNewActivity;
import com.torvavex.douyin.MyApplication;
import com.torvavex.douyin.R;
import com.torvavex.douyin.main.homePage.view.NearbyVideoFragment;
import com.torvavex.douyin.main.video.SameMusicVideoList;
import com.torvavex.douyin.main.video.VideoListActivity;
import com.torvavex.douyin.server.State;
import com.torvavex.douyin.server.TestServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 16 (nearby videos from the device location) and 18 (same-music screen with its shoot and share buttons). */
public class NearbyAndMusicJobsTest extends VideoToolsCase {

    /**
     * Taps the Nearby tab on the main screen and returns the grid it fills, failing at once if the
     * view is absent.
     */
    private RecyclerView nearbyGrid() {
        click(main, R.id.tvNearby);
        RecyclerView grid = main.findViewById(R.id.recyclerview);
        assertNotNull(grid);
        return grid;
    }

    @Test
    public void showsNearbyVideosNearestFirst() {
        grantStart();
        // Sets the device position before the feed loads; the check below shows the app kept the
        // latitude as text, which the nearby request needs.
        locate(39.945, 116.445);
        feed(OTHER);
        assertEquals("39.945", MyApplication.getInstance().getLat());

        RecyclerView grid = nearbyGrid();
        // Cells bind only after the server answers, so the test waits for at least two before
        // reading titles.
        waitFor(() -> grid.getChildCount() >= 2);
        // Seed videos 4 and 2 are the nearest to the located point, so they are expected at
        // positions 0 and 1 in that order.
        String[] near = {TestServer.videos().get(4).title, TestServer.videos().get(2).title};
        assertEquals(near[0], text(grid.findViewHolderForAdapterPosition(0).itemView, R.id.video_title));
        assertEquals(near[1], text(grid.findViewHolderForAdapterPosition(1).itemView, R.id.video_title));
        // Tapping the cell at position 1 must open the list with page 1, so the list shows that
        // same video rather than the first.
        click(grid.findViewHolderForAdapterPosition(1).itemView, R.id.video_img);
        Intent open = nextStarted(main);
        assertEquals(1, open.getIntExtra("page", -1));
        VideoListActivity list = launch(VideoListActivity.class, open);
        waitFor(() -> page(list) != null);
        assertEquals(near[1], text(page(list).getView(), R.id.video_title));
    }

    /** The paged nearby grid, which no screen holds yet, shown in a screen of its own near the seed videos. */
    private NearbyVideoFragment pagedNearby(ActivityController<FragmentActivity> host) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.945);
        here.setLongitude(116.445);
        // The location is given before the fragment is added, so the fragment's first request
        // already has coordinates.
        MyApplication.getInstance().onLocationChanged(here);
        NearbyVideoFragment f = new NearbyVideoFragment();
        // commitNow builds the fragment's view before returning, so callers can look up its grid
        // straight away.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return f;
    }

    /** Its videos: the rows less the blank footer and the load-more row. */
    private static int shownVideos(RecyclerView grid) { return grid.getAdapter().getItemCount() - 2; }

    /** The paged grid says when a page fails and loads it on retry, and a return to it adds no video twice. */
    @Test
    public void pagedNearbyRetriesAFailedPageAndAddsNothingTwiceOnReturn() {
        // Grows the seed list to 20 videos, all owned by the first video's user and each with its
        // own media paths. The first page then shows 10 and a second page can fill the grid to 20.
        server(st -> {
            while (st.videos.size() < 20) {
                State.Video v = new State.Video();
                v.vid = st.id(); v.uid = st.videos.get(0).uid; v.title = "附近 " + v.vid;
                v.img = st.media("near/" + v.vid + ".jpg"); v.videoUrl = st.media("near/" + v.vid + ".mp4");
                st.videos.add(v);
            }
            return null;
        });
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        RecyclerView grid = pagedNearby(host).getView().findViewById(R.id.recyclerview);
        waitFor(() -> shownVideos(grid) == 10);

        // With the nearby endpoint down, scrolling to the end makes the next page fail and shows
        // the retry row; the endpoint is back before the tap so the retry can succeed.
        server(s -> s.down.add("/api/video/nearby"));
        scrollOnTo(grid, "加载失败，点击重试");
        server(s -> s.down.remove("/api/video/nearby"));
        tapText(grid, "加载失败，点击重试");
        waitFor(() -> shownVideos(grid) == 20);

        // Opening a video and then stopping and restarting the host stands for leaving the grid
        // and coming back; the count must stay 20, not 30 or 40.
        tap(grid.getChildAt(0));
        nextStarted(host.get());
        host.pause().stop();
        host.restart().start().resume();
        settle();
        assertEquals(20, shownVideos(grid));
    }

    /** Answers that come after the paged grid's view is gone, a page or a failure, end without a crash. */
    @Test
    public void pagedNearbyTakesAnswersAfterItsViewIsGone() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentManager fm = host.get().getSupportFragmentManager();
        fm.beginTransaction().remove(pagedNearby(host)).commitNow();
        settle();
        // The second round runs with the endpoint down, so the answer that lands after removal is
        // a failure rather than a page.
        server(s -> s.down.add("/api/video/nearby"));
        fm.beginTransaction().remove(pagedNearby(host)).commitNow();
        settle();
        assertTrue(fm.getFragments().isEmpty());
    }

    @Test
    public void noNearbyRequestWithoutALocation() {
        // No location is given here, so the latitude stays unset and the grid must get no rows.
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
        // The screen is opened with the music id of the top feed video.
        assertEquals(top().musicId, open.getStringExtra("id"));
        SameMusicVideoList same = launch(SameMusicVideoList.class, open);
        View root = root(same);
        assertEquals(31, ((RecyclerView) same.findViewById(R.id.recy)).getAdapter().getItemCount());

        View icon = same.findViewById(R.id.follow_icon);
        // The first tap switches the icon to the unfollow image and the second switches it back,
        // so the toggle works both ways.
        click(root, R.id.follow_layout);
        assertEquals(R.mipmap.start_unfollow, shadowOf(icon.getBackground()).getCreatedFromResId());
        click(root, R.id.follow_layout);
        assertEquals(R.mipmap.start_follow, shadowOf(icon.getBackground()).getCreatedFromResId());

        click(root, R.id.bt_ptk);
        Intent shoot = started(same, TCVideoRecordNewActivity.class);
        // Shooting from this screen passes an empty music path and the flag "1" to the recording
        // screen.
        assertEquals("", shoot.getStringExtra("bgm_path"));
        assertEquals("1", shoot.getStringExtra("music"));

        click(root, R.id.share);
        DialogFragment d = (DialogFragment) same.getSupportFragmentManager().findFragmentByTag("VideoShareDialogFragment");
        waitFor(() -> d.getDialog() != null && d.getDialog().isShowing());
        // The delete row stays hidden in the share dialog opened here.
        assertEquals(View.GONE, dialogView(d).findViewById(R.id.delete_layout).getVisibility());
        click(dialogView(d), R.id.cancel_dialog);
        // Cancel dismisses the dialog, so its fragment is no longer added.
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
        // recreate() builds a new activity, so the dialog is looked up again by its tag in the new
        // fragment manager.
        same.recreate();
        DialogFragment d = (DialogFragment) same.get().getSupportFragmentManager().findFragmentByTag("VideoShareDialogFragment");
        waitFor(() -> d.getDialog() != null && d.getDialog().isShowing());
        assertEquals(View.GONE, dialogView(d).findViewById(R.id.delete_layout).getVisibility());
    }
}
