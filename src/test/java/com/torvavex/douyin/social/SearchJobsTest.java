/*
 * Drives the search flow under Robolectric: from the feed's search button to the search screen,
 * its keyword history, the result screen and its five tabs. Each test shapes the server's data
 * through server(...) lambdas that edit its State, then opens a screen. Because answers arrive
 * asynchronously, the tests wait for texts to appear or vanish instead of asserting at once. The
 * helpers type a keyword and send the keyboard's search action, open the result screen straight
 * from an intent, or switch tabs by label. Several tests call settle() before a new keyword, so
 * that a tab's late answer for the old keyword cannot land after it.
 */
package com.torvavex.douyin.social;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import com.torvavex.douyin.MyApplication;
import com.torvavex.douyin.R;
import com.torvavex.douyin.main.video.VideoListActivity;
import com.torvavex.douyin.search.CuckooMainSearchActivity;
import com.torvavex.douyin.search.CuckooMainSearchResultActivity;
import com.torvavex.douyin.search.fragment.DiscoverChallengeSearchFragment;
import com.torvavex.douyin.search.fragment.DiscoverCompositeSearchFragment;
import com.torvavex.douyin.search.fragment.DiscoverMusicSearchFragment;
import com.torvavex.douyin.search.fragment.DiscoverUserSearchFragment;
import com.torvavex.douyin.search.fragment.DiscoverVideoSearchFragment;
import com.torvavex.douyin.server.State;
import com.torvavex.douyin.ui.CuckooUserPageActivity;
import com.torvavex.douyin.utils.SharedPerferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Job 19: search, from the feed's search button to the five result tabs; the keyword history. */
public class SearchJobsTest extends SocialTestCase {

    /**
     * Both the search screen and the result screen have an et_search box, so the helpers below
     * work on either screen.
     */
    private static EditText input(Activity a) {
        return a.findViewById(R.id.et_search);
    }

    /** Types the keyword into the search box and presses the keyboard's search key. */
    private static void search(Activity a, String key) {
        // The search is triggered by the editor action on the next line, the same action the
        // keyboard's search key sends.
        input(a).setText(key);
        input(a).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * Opens the result screen directly, with the keyword under the "key" extra, without passing
     * through the search screen.
     */
    private static CuckooMainSearchResultActivity results(String key) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CuckooMainSearchResultActivity.class);
        return launch(CuckooMainSearchResultActivity.class, i.putExtra("key", key));
    }

    /**
     * Tabs are picked by their visible label in the tab layout, so renaming a tab breaks every
     * test that uses this helper.
     */
    private static void tab(Activity result, String name) {
        tapText(result.findViewById(R.id.tablayout), name);
    }

    /** Gives 小鹿 twelve more videos titled "露营 0" to "露营 11", so that the keyword 露营 fills two pages. */
    private static void campingVideos() {
        // Each new video copies the first seed video's picture, media and time, so only the title
        // and owner differ. addtime is the seed's time plus i, so 露营 0 has the seed's time and 露营
        // 11 the latest.
        server(s -> {
            State.Video seed = s.videos.get(0);
            for (int i = 0; i < 12; i++) {
                State.Video v = new State.Video();
                v.vid = s.id(); v.uid = U1; v.title = "露营 " + i; v.img = seed.img; v.videoUrl = seed.videoUrl; v.addtime = seed.addtime + i;
                s.videos.add(v);
            }
            // server(...) expects a value back, so the lambda returns null; nothing here reads
            // that value.
            return null;
        });
    }

    @Test
    public void searchFromTheFeedFindsVideosAndAUser() {
        Activity main = main(QINGTIAN, 0);
        tap(main.findViewById(R.id.home_search));
        CuckooMainSearchActivity search = open(main, CuckooMainSearchActivity.class);
        waitText(search, "热门音乐");
        RecyclerView rows = search.findViewById(R.id.rv_main_search_list);
        // A RecyclerView lays out only rows near the visible area, so the list is scrolled to its
        // last row before the lower 热门话题 section can be found.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        waitText(search, "热门话题");

        search(search, "小鹿");
        // The keyword is already in the saved record before the result screen is opened on the
        // next line.
        assertEquals("小鹿", SharedPerferenceUtil.getSearchRecord());
        CuckooMainSearchResultActivity result = open(search, CuckooMainSearchResultActivity.class);
        View composite = root(result, DiscoverCompositeSearchFragment.class);
        waitText(composite, U1);
        waitText(composite, "猫咪的午后 #萌宠");

        tab(result, "用户");
        tapText(root(result, DiscoverUserSearchFragment.class), "小鹿");
        // Tapping the user row stores that user's id in the application before the user page
        // opens; U1 is 小鹿's id.
        assertEquals(U1, MyApplication.getTouserid());
        waitText(open(result, CuckooUserPageActivity.class), "记录生活的每一刻");
    }

    @Test
    public void anEmptyKeywordIsRefused() {
        CuckooMainSearchActivity search = launch(CuckooMainSearchActivity.class);
        search(search, "");
        assertEquals("关键词不能为空", lastToast());
        // The refusal shows a toast, starts no screen, and writes nothing to the history.
        assertNull(shadowOf(search).getNextStartedActivity());
        assertEquals("", SharedPerferenceUtil.getSearchRecord());
    }

    @Test
    public void historyKeepsTheThreeNewestKeywordsAndATapSearchesAgain() {
        CuckooMainSearchActivity search = launch(CuckooMainSearchActivity.class);
        // The record keeps keywords newest first, joined by '#', three at most, and a repeat moves
        // to the front instead of appearing twice. Trace: 旅行; 跳舞#旅行; 萌宠#跳舞#旅行; 日常#萌宠#跳舞 (旅行 drops
        // off); 跳舞#日常#萌宠.
        for (String key : new String[]{"旅行", "跳舞", "萌宠", "日常", "跳舞"}) search(search, key);
        assertEquals("跳舞#日常#萌宠", SharedPerferenceUtil.getSearchRecord());
        // Each of the five searches started a result screen; clearing them lets nextStarted at the
        // end return the intent from the history tap.
        shadowOf(search).clearNextStartedActivities();

        search = launch(CuckooMainSearchActivity.class);
        input(search).setText("萌");
        // With 萌 typed, 日常 is still listed, so the history shown is not narrowed to entries that
        // contain the typed text.
        assertNotNull(waitText(search, "日常"));
        tapText(root(search), "萌宠");
        // The tapped entry moves from last to first, and the result screen it starts gets 萌宠 as
        // its "key".
        assertEquals("萌宠#跳舞#日常", SharedPerferenceUtil.getSearchRecord());
        assertEquals("萌宠", nextStarted(search).getStringExtra("key"));
    }

    /** A keyword tapped in the result screen's history searches again: the shown tab lists its results. */
    @Test
    public void aHistoryKeywordOnTheResultScreenSearchesAgain() {
        // The history is saved before the screen opens, so the result screen's history table can
        // offer 萌宠. After the tap, 萌宠 moves ahead of 旅行.
        SharedPerferenceUtil.saveSearchRecord("旅行#萌宠");
        CuckooMainSearchResultActivity result = results("旅行");
        View composite = root(result, DiscoverCompositeSearchFragment.class);
        waitText(composite, "周末去海边 #旅行");
        input(result).setText("萌");
        tapText(result.findViewById(R.id.history_table_layout), "萌宠");
        waitText(composite, "猫咪的午后 #萌宠");
        // Waiting for the 旅行 video to vanish shows that the list was replaced by the new results,
        // not appended to.
        waitFor(() -> text(composite, "周末去海边 #旅行") == null);
        assertEquals("萌宠#旅行", SharedPerferenceUtil.getSearchRecord());
    }

    @Test
    public void resultTabsListWhatTheServerMatches() {
        CuckooMainSearchResultActivity result = results("旅行");
        View composite = root(result, DiscoverCompositeSearchFragment.class);
        waitText(composite, "周末去海边 #旅行");
        waitText(composite, "城市夜景 #旅行");
        // Only matching videos come back: the 萌宠 video is absent from the 旅行 results.
        assertNull(text(composite, "猫咪的午后 #萌宠"));

        tab(result, "视频");
        waitText(root(result, DiscoverVideoSearchFragment.class), "阿木");
        tab(result, "音乐");
        View music = root(result, DiscoverMusicSearchFragment.class);
        // No song matches 旅行, so the music tab shows its empty view instead of rows.
        waitFor(() -> music.findViewById(R.id.null_view).isShown());
        tab(result, "挑战");
        View challenge = root(result, DiscoverChallengeSearchFragment.class);
        waitText(challenge, "#旅行");
        settle(); // the tab's second request for 旅行 is answered before the new keyword

        // a new keyword on a result tab reloads its first page, and each tab shown next reloads too
        search(result, "萌宠");
        waitText(challenge, "#萌宠");
        waitFor(() -> text(challenge, "#旅行") == null);
        tab(result, "视频");
        View video = root(result, DiscoverVideoSearchFragment.class);
        waitFor(() -> text(video, "阿木") == null);
        // Shown after the keyword changed on another tab, the video tab drops 阿木's 旅行 video and
        // loads 小鹿's 萌宠 video.
        waitText(video, "小鹿");

        // a new keyword on the 综合 tab searches again and joins the history
        tab(result, "综合");
        search(result, "萌宠");
        waitText(composite, "猫咪的午后 #萌宠");
        waitFor(() -> text(composite, "周末去海边 #旅行") == null);
        // 旅行 reached this screen as an intent extra, so it is not in the record; 萌宠, searched
        // twice here, is kept only once.
        assertEquals("萌宠", SharedPerferenceUtil.getSearchRecord());
    }

    /** Back on the 综合 tab after a new keyword was searched on another tab, it lists the new keyword's results. */
    @Test
    public void backOnTheCompositeTabItListsTheNewKeywordsResults() {
        CuckooMainSearchResultActivity result = results("旅行");
        View composite = root(result, DiscoverCompositeSearchFragment.class);
        waitText(composite, "周末去海边 #旅行");
        tab(result, "视频");
        // The keyword changes while the video tab is on screen, so the composite tab is hidden
        // when the change happens.
        search(result, "萌宠");
        waitText(root(result, DiscoverVideoSearchFragment.class), "小鹿");
        tab(result, "综合");
        waitText(composite, "猫咪的午后 #萌宠");
        waitFor(() -> text(composite, "周末去海边 #旅行") == null);
    }

    /** A user or video tab that found nothing lists what a later keyword finds. */
    @Test
    public void aTabThatFoundNothingListsALaterKeywordsFinds() {
        CuckooMainSearchResultActivity result = results("夏日");
        tab(result, "用户");
        View users = root(result, DiscoverUserSearchFragment.class);
        // 夏日 finds no user, so the users tab starts on its empty view; a later keyword with
        // matches must hide that view again.
        waitFor(() -> users.findViewById(R.id.null_view).isShown());
        search(result, "小鹿");
        waitText(users, "小鹿");
        assertFalse(users.findViewById(R.id.null_view).isShown());

        tab(result, "视频");
        View video = root(result, DiscoverVideoSearchFragment.class);
        // The same case for the video tab: 夏日 empties it first, then 晚霞 brings 阿木's video.
        search(result, "夏日");
        waitFor(() -> video.findViewById(R.id.null_view).isShown());
        search(result, "晚霞");
        waitText(video, "阿木");
        assertFalse(video.findViewById(R.id.null_view).isShown());
    }

    /** A new keyword on the 综合 tab after it loaded a second page lists the new keyword's first page. */
    @Test
    public void aNewKeywordAfterASecondPageListsItsFirstPage() {
        campingVideos();
        CuckooMainSearchResultActivity result = results("露营");
        View composite = root(result, DiscoverCompositeSearchFragment.class);
        RecyclerView rows = composite.findViewById(R.id.data_list_recyclerview);
        waitText(composite, "露营 11");
        // Scrolling to the last row asks for the next page; a count of 14 means the second page of
        // 露营 results was appended.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        waitFor(() -> rows.getAdapter().getItemCount() == 14);

        search(result, "萌宠");
        waitText(composite, "猫咪的午后 #萌宠");
        // After the new keyword, the list holds 3 rows instead of the 14 built up for 露营, so the
        // paging started again from the first page.
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
    }

    /** A failed search stops a tab's refresh spinner; a failed next page offers a retry, which asks for that same page. */
    @Test
    public void aFailedSearchStopsTheSpinnerAndRetriesTheSamePage() {
        campingVideos();
        CuckooMainSearchResultActivity result = results("露营");
        tab(result, "视频");
        View video = root(result, DiscoverVideoSearchFragment.class);
        RecyclerView grid = video.findViewById(R.id.data_list_recyclerview);
        waitFor(() -> grid.getAdapter().getItemCount() == 11);
        // the tab asks for page 1 twice: let both answers land before the scroll asks for page 2
        settle();
        // With the path marked down, the next-page request fails and scrolling on shows the retry
        // footer.
        server(s -> s.down.add("/api/discover/video"));
        scrollOnTo(grid, "加载失败，点击重试");
        // The path comes back before the retry tap, so the retry succeeds. 13 rows then means the
        // rest of the twelve added videos were appended.
        server(s -> s.down.remove("/api/discover/video"));
        tapText(video, "加载失败，点击重试");
        waitFor(() -> grid.getAdapter().getItemCount() == 13);

        // Each pair holds a tab's label and the path segment its requests use, so the refusal and
        // outage below hit only that tab.
        String[][] tabs = {{"综合", "composite"}, {"视频", "video"}, {"用户", "user"}, {"音乐", "music"}, {"挑战", "challenge"}};
        Class<?>[] types = {DiscoverCompositeSearchFragment.class, DiscoverVideoSearchFragment.class, DiscoverUserSearchFragment.class,
                DiscoverMusicSearchFragment.class, DiscoverChallengeSearchFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            String path = tabs[i][1];
            tab(result, tabs[i][0]);
            settle();
            // asSubclass narrows Class<?> to a Fragment type for fragment(...); it throws
            // ClassCastException for an entry that is not a Fragment.
            Fragment f = fragment(result, types[i].asSubclass(Fragment.class));
            SwipeRefreshLayout swipe = f.getView().findViewById(R.id.data_list_swipe);
            // First failure: the server answers with a refusal, and its message must reach the
            // user as a toast.
            server(s -> s.refused.put("discover/" + path, "搜索失败"));
            // a pull on the list: the spinner shows, then the tab's refresh listener runs
            swipe.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) f).onRefresh();
            settle();
            assertEquals("搜索失败", lastToast());
            // The tab label is the assertion message, so a failure names the tab whose spinner
            // stayed on.
            assertFalse(tabs[i][0], swipe.isRefreshing());
            // Second failure: the refusal is removed and the path marked down, so the request
            // fails outright. The && runs down.add only because remove returns the message put
            // above, and the lambda yields the boolean that server(...) needs.
            server(s -> s.refused.remove("discover/" + path) != null && s.down.add("/api/discover/" + path));
            swipe.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) f).onRefresh();
            settle();
            assertFalse(tabs[i][0], swipe.isRefreshing());
        }
    }

    /** Leaving the result screen while a tab's search is still on its way closes it without a crash. */
    @Test
    public void leavingWhileASearchIsOnItsWayDoesNotCrash() {
        for (String name : new String[]{"综合", "视频", "用户", "音乐", "挑战"}) {
            Intent i = new Intent(RuntimeEnvironment.getApplication(), CuckooMainSearchResultActivity.class).putExtra("key", "旅行");
            // A controller is built instead of using launch(...), so that the screen can be
            // paused, stopped and destroyed on purpose.
            ActivityController<CuckooMainSearchResultActivity> ctl = Robolectric.buildActivity(CuckooMainSearchResultActivity.class, i).setup();
            tab(ctl.get(), name);
            settle();
            search(ctl.get(), "萌宠");
            // The screen is destroyed while the new keyword's request is pending. The settle()
            // that follows lets the answer arrive with no screen to show it, and the test passes
            // only if nothing throws.
            ctl.pause().stop().destroy();
            settle();
        }
    }

    /** A song, a user or a video without a picture, shown in a row that showed another one, shows the blank picture, not the other's. */
    @Test
    public void aRowWithoutAPictureShowsNoOtherRowsPicture() {
        server(s -> {
            // The second song, user U3 and the second video lose their pictures, so rows showing
            // them must fall back to a placeholder.
            s.music.get(1).img = "";
            s.users.get(U3).headpic = "";
            s.videos.get(1).img = "";
            return null;
        });
        CuckooMainSearchResultActivity result = results("夏日");
        // Each case holds: a tab label, a first keyword, a text its results show, a second
        // keyword, and a text the second results show instead.
        String[][] cases = {{"音乐", "夏日", "夏日微风", "晚安", "晚安城市"}, {"用户", "小鹿", "小鹿", "晴天", "晴天"}, {"视频", "海边", "小鹿", "晚霞", "阿木"}};
        // For each case: the picture view's id and the placeholder drawable expected when the item
        // has no picture.
        int[][] pics = {{R.id.music_img, R.drawable.ph_icon}, {R.id.user_circleimageview, R.drawable.app_icon}, {R.id.video_img, R.drawable.cover_default}};
        Class<?>[] types = {DiscoverMusicSearchFragment.class, DiscoverUserSearchFragment.class, DiscoverVideoSearchFragment.class};
        for (int i = 0; i < cases.length; i++) {
            String[] c = cases[i];
            tab(result, c[0]);
            search(result, c[1]);
            RecyclerView list = root(result, types[i].asSubclass(Fragment.class)).findViewById(R.id.data_list_recyclerview);
            waitText(list, c[2]);
            settle();
            // The first row's picture view is kept, so that after the second search the same view
            // can be checked again.
            View before = item(list, 0).findViewById(pics[i][0]);
            search(result, c[3]);
            waitText(list, c[4]);
            waitFor(() -> text(list, c[2]) == null);
            ImageView pic = (ImageView) near(list, c[4], pics[i][0]);
            // assertSame proves the row view was reused, the one case where the earlier row's
            // picture could stay visible.
            assertSame(before, pic);
            // The drawable must come from the placeholder resource, not from the picture loaded
            // for the earlier row.
            assertEquals(c[0], pics[i][1], shadowOf(pic.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void aDiscoverThumbnailOpensItsRowsVideos() {
        CuckooMainSearchActivity search = launch(CuckooMainSearchActivity.class);
        // The search screen's row for the song 夏日微风 holds a strip of video thumbnails.
        RecyclerView thumbs = row(root(search), "夏日微风").findViewById(R.id.rv_image);
        waitFor(() -> thumbs.getChildCount() == 2);
        // find(...) picks the clickable view inside the second thumbnail, the one a user would
        // tap.
        tap(find(thumbs.getChildAt(1), View::hasOnClickListeners));
        Intent next = started(search, VideoListActivity.class);
        // The page extra is the tapped thumbnail's index, 1, and the list handed over through the
        // application has the matching video at that index.
        assertEquals(1, next.getIntExtra("page", -1));
        assertEquals("周末去海边 #旅行", MyApplication.getLikevideo().get(1).getTitle());
    }
}
