package com.torvavex.douyin.social;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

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
import com.torvavex.douyin.ui.CuckooUserPageActivity;
import com.torvavex.douyin.utils.SharedPerferenceUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Job 19: search, from the feed's search button to the five result tabs; the keyword history. */
public class SearchJobsTest extends SocialTestCase {

    private static EditText input(Activity a) {
        return a.findViewById(R.id.et_search);
    }

    /** Types the keyword into the search box and presses the keyboard's search key. */
    private static void search(Activity a, String key) {
        input(a).setText(key);
        input(a).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static CuckooMainSearchResultActivity results(String key) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CuckooMainSearchResultActivity.class);
        return launch(CuckooMainSearchResultActivity.class, i.putExtra("key", key));
    }

    private static void tab(Activity result, String name) {
        tapText(result.findViewById(R.id.tablayout), name);
    }

    @Test
    public void searchFromTheFeedFindsVideosAndAUser() {
        Activity main = main(QINGTIAN, 0);
        tap(main.findViewById(R.id.home_search));
        CuckooMainSearchActivity search = open(main, CuckooMainSearchActivity.class);
        waitText(search, "热门音乐");
        RecyclerView rows = search.findViewById(R.id.rv_main_search_list);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        waitText(search, "热门话题");

        search(search, "小鹿");
        assertEquals("小鹿", SharedPerferenceUtil.getSearchRecord());
        CuckooMainSearchResultActivity result = open(search, CuckooMainSearchResultActivity.class);
        View composite = root(result, DiscoverCompositeSearchFragment.class);
        waitText(composite, U1);
        waitText(composite, "猫咪的午后 #萌宠");

        tab(result, "用户");
        tapText(root(result, DiscoverUserSearchFragment.class), "小鹿");
        assertEquals(U1, MyApplication.getTouserid());
        waitText(open(result, CuckooUserPageActivity.class), "记录生活的每一刻");
    }

    @Test
    public void anEmptyKeywordIsRefused() {
        CuckooMainSearchActivity search = launch(CuckooMainSearchActivity.class);
        search(search, "");
        assertEquals("关键词不能为空", lastToast());
        assertNull(shadowOf(search).getNextStartedActivity());
        assertEquals("", SharedPerferenceUtil.getSearchRecord());
    }

    @Test
    public void historyKeepsTheThreeNewestKeywordsAndATapSearchesAgain() {
        CuckooMainSearchActivity search = launch(CuckooMainSearchActivity.class);
        for (String key : new String[]{"旅行", "跳舞", "萌宠", "日常", "跳舞"}) search(search, key);
        assertEquals("跳舞#日常#萌宠", SharedPerferenceUtil.getSearchRecord());
        shadowOf(search).clearNextStartedActivities();

        search = launch(CuckooMainSearchActivity.class);
        input(search).setText("萌");
        assertNotNull(waitText(search, "日常"));
        tapText(root(search), "萌宠");
        assertEquals("萌宠#跳舞#日常", SharedPerferenceUtil.getSearchRecord());
        assertEquals("萌宠", nextStarted(search).getStringExtra("key"));
    }

    @Test
    public void resultTabsListWhatTheServerMatches() {
        CuckooMainSearchResultActivity result = results("旅行");
        View composite = root(result, DiscoverCompositeSearchFragment.class);
        waitText(composite, "周末去海边 #旅行");
        waitText(composite, "城市夜景 #旅行");
        assertNull(text(composite, "猫咪的午后 #萌宠"));

        tab(result, "视频");
        waitText(root(result, DiscoverVideoSearchFragment.class), "阿木");
        tab(result, "音乐");
        View music = root(result, DiscoverMusicSearchFragment.class);
        waitFor(() -> music.findViewById(R.id.null_view).isShown());
        tab(result, "挑战");
        View challenge = root(result, DiscoverChallengeSearchFragment.class);
        waitText(challenge, "#旅行");

        // a new keyword on a result tab reloads its first page, and each tab shown next reloads too
        search(result, "萌宠");
        waitText(challenge, "#萌宠");
        waitFor(() -> text(challenge, "#旅行") == null);
        tab(result, "视频");
        View video = root(result, DiscoverVideoSearchFragment.class);
        waitFor(() -> text(video, "阿木") == null);
        waitText(video, "小鹿");

        // a new keyword on the 综合 tab searches again and joins the history
        tab(result, "综合");
        search(result, "萌宠");
        waitText(composite, "猫咪的午后 #萌宠");
        waitFor(() -> text(composite, "周末去海边 #旅行") == null);
        assertEquals("萌宠", SharedPerferenceUtil.getSearchRecord());
    }

    @Test
    public void aDiscoverThumbnailOpensItsRowsVideos() {
        CuckooMainSearchActivity search = launch(CuckooMainSearchActivity.class);
        RecyclerView thumbs = row(root(search), "夏日微风").findViewById(R.id.rv_image);
        waitFor(() -> thumbs.getChildCount() == 2);
        tap(find(thumbs.getChildAt(1), View::hasOnClickListeners));
        Intent next = started(search, VideoListActivity.class);
        assertEquals(1, next.getIntExtra("page", -1));
        assertEquals("周末去海边 #旅行", MyApplication.getLikevideo().get(1).getTitle());
    }
}
