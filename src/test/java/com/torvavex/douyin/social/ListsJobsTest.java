package com.torvavex.douyin.social;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.torvavex.douyin.MyApplication;
import com.torvavex.douyin.R;
import com.torvavex.douyin.server.State;
import com.torvavex.douyin.server.TestServer;
import com.torvavex.douyin.ui.*;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 22 (fans and following lists), 24 (notifications) and 25 (official news). */
public class ListsJobsTest extends SocialTestCase {

    private static String badge(Activity list, String name, int id) {
        return shown(near(list, name, id));
    }

    @Test
    public void myFansFromTheMeTab() {
        Activity main = main(XIAOLU, 4);
        tap(main.findViewById(R.id.tv_fans));
        CuckooMyFansActivity fans = open(main, CuckooMyFansActivity.class);
        waitText(fans, "我的粉丝");
        assertEquals("关注", badge(fans, "晴天", R.id.tv_follow));
        assertEquals("", badge(fans, "晴天", R.id.tv_mutual_follow));
        assertEquals("相互关注", badge(fans, "阿木", R.id.tv_mutual_follow));
        tapText(root(fans), "阿木");
        assertEquals(U2, MyApplication.getTouserid());
        waitText(open(fans, CuckooUserPageActivity.class), "爱音乐也爱旅行");

        tap(main.findViewById(R.id.tv_follow));
        CuckooMyFollowActivity follow = open(main, CuckooMyFollowActivity.class);
        assertEquals("相互关注", badge(follow, "阿木", R.id.tv_mutual_follow));
    }

    /** A row's buttons act from the second tap on that row: the first one opens the user's page. */
    @Test
    public void unfollowFromMyFansAfterTheRowWasOpened() {
        loginAs(XIAOLU);
        CuckooMyFansActivity fans = launch(CuckooMyFansActivity.class);
        tapText(root(fans), "阿木");
        started(fans, CuckooUserPageActivity.class);
        View unfollow = near(fans, "阿木", R.id.tv_mutual_follow);
        assertTrue(unfollow.isShown());
        tap(unfollow);
        waitFor(() -> !follows(U1, U2));
        waitFor(() -> badge(fans, "阿木", R.id.tv_follow).equals("关注"));
    }

    @Test
    public void anotherUsersListsFromTheirPage() {
        server(s -> State.add(s.follows, U2, U3));
        Activity page = profileFromFeed(XIAOLU);
        waitText(page, "今天也要开心");
        tap(page.findViewById(R.id.tv_fans));
        CuckooUserFansActivity fans = open(page, CuckooUserFansActivity.class);
        waitText(fans, "TA的粉丝");
        assertEquals("相互关注", badge(fans, "阿木", R.id.tv_mutual_follow));

        tap(page.findViewById(R.id.tv_follow));
        CuckooUserFollowActivity follows = open(page, CuckooUserFollowActivity.class);
        waitText(follows, "TA关注的");
        assertEquals("", badge(follows, "小鹿", R.id.tv_follow) + badge(follows, "小鹿", R.id.tv_mutual_follow));
        tapText(root(follows), "小鹿");
        started(follows, CuckooMyPageActivity.class);
    }

    @Test
    public void notificationsFromTheMessagesTab() {
        server(s -> {
            String vid = s.videos.get(0).vid;
            s.rec("l1", U1, U2, vid, vid, 0, 0);
            s.rec("c", U1, U3, vid, "拍得真好", 0, 0);
            return s.rec("at", U1, U2, vid, "@小鹿 快看", 0, 0);
        });
        Activity main = main(XIAOLU, 3);
        tap(main.findViewById(R.id.iv_praise));
        Activity praise = open(main, CuckooMsgPraiseActivity.class);
        near(praise, "阿木", R.id.msg_praise_content);
        waitText(praise, "赞了你的作品");
        tap(main.findViewById(R.id.iv_comment));
        Activity comments = open(main, CuckooMsgCommentActivity.class);
        waitText(comments, "拍得真好");
        waitText(comments, "晴天");
        tap(main.findViewById(R.id.iv_at_me));
        Activity at = open(main, CuckooMsgAtMeActivity.class);
        waitText(at, "阿木");
        assertTrue(shown(near(at, "阿木", R.id.msg_at_me_time)).startsWith("阿木在作品中提到了你！"));
        tap(main.findViewById(R.id.iv_fans));
        Activity fans = open(main, CuckooMsgFansActivity.class);
        assertEquals("回关", badge(fans, "晴天", R.id.tv_follow));
        assertEquals("相互关注", badge(fans, "阿木", R.id.tv_mutual_follow));
    }

    @Test
    public void followBackFromTheMessagesFans() {
        loginAs(XIAOLU);
        CuckooMsgFansActivity fans = launch(CuckooMsgFansActivity.class);
        tapText(root(fans), "晴天");
        assertEquals(U3, MyApplication.getTouserid());
        View back = near(fans, "晴天", R.id.tv_follow);
        assertTrue(back.isShown());
        tap(back);
        waitFor(() -> follows(U1, U3));
        waitFor(() -> badge(fans, "晴天", R.id.tv_mutual_follow).equals("相互关注"));
        assertEquals("", badge(fans, "晴天", R.id.tv_follow));
    }

    /** A fan the server sends without a picture is listed like the others. */
    @Test
    public void aFanWithoutAPictureIsListedInTheMessagesFans() {
        server(s -> s.user(U3).headpic = null);
        loginAs(XIAOLU);
        CuckooMsgFansActivity fans = launch(CuckooMsgFansActivity.class);
        assertEquals("回关", badge(fans, "晴天", R.id.tv_follow));
        assertEquals("相互关注", badge(fans, "阿木", R.id.tv_mutual_follow));
    }

    @Test
    public void aNewUsersListsSayWhyTheyAreEmpty() {
        loginAs("13900000001");
        Object[][] lists = {{CuckooMyFansActivity.class, "你还没有粉丝", "赶快去拍摄精彩视频吸引粉丝吧!"},
                {CuckooMyFollowActivity.class, "你还没有关注任何人", "赶快去关注感兴趣的小伙伴吧"},
                {CuckooMsgFansActivity.class, "你还没有粉丝", "快去拍摄精彩视频吸引粉丝吧"},
                {CuckooMsgPraiseActivity.class, "你还没有赞", "赶快去拍摄精彩视频吧"},
                {CuckooMsgAtMeActivity.class, "你还没有被@哦", "赶快去和好友互动起来吧"},
                {CuckooMsgCommentActivity.class, "你还没有收到任何评论", "赶快去发布作品让大家评论吧"}};
        for (Object[] l : lists) {
            @SuppressWarnings("unchecked") Activity a = launch((Class<Activity>) l[0]);
            waitText(a, (String) l[1]);
            waitText(a, (String) l[2]);
            assertFalse(a.findViewById(R.id.data_list_swipe).isShown());
        }
    }

    @Test
    public void officialNewsOpensInTheWebView() throws Exception {
        Activity main = main(XIAOLU, 3);
        tap(main.findViewById(R.id.rl_official));
        Activity news = open(main, CuckooOfficialMsgActivity.class);
        waitText(news, "VIP权益上线");
        waitText(news, "欢迎来到布谷短视频");
        tapText(root(news), "社区公约更新");
        CuckooWebViewActivity web = open(news, CuckooWebViewActivity.class);
        waitText(web, "社区公约更新");
        String url = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertEquals("http://news.example/api/content/news?id=2&token=" + TestServer.userByTel(XIAOLU).token, url);
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("请文明发言"));
        }
    }
}
