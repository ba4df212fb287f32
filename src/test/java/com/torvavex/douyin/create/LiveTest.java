/*
 * Robolectric tests that drive the live-broadcast screens end to end against the in-process test
 * server, whose State they read and change through server(...). The host path goes from the main
 * screen's start button through a choice dialog to the settings screen and then the push screen.
 * The viewer path goes from the hot list to the player, then to chat and the gift dialog. Each
 * started intent is handed to the next screen, and each outcome is checked both on screen and in
 * server state (rooms, members, incomes). The helpers at the end are shared by these tests:
 * opening the player from the first hot tile, reading the newest room or a user's income, sending
 * a chat line and opening the gift dialog.
 */
package com.torvavex.douyin.create;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.torvavex.douyin.AppTestCase;
import com.torvavex.douyin.R;
import com.torvavex.douyin.dialog.CuckooRoomLivePushToolsDialog;
import com.torvavex.douyin.main.CuckooMainActivity;
import com.torvavex.douyin.model.CuckooRequestStartLive;
import com.torvavex.douyin.server.State;
import com.torvavex.douyin.ui.CuckooLiveHotActivity;
import com.torvavex.douyin.ui.CuckooLivePlayerActivity;
import com.torvavex.douyin.ui.CuckooLivePushActivity;
import com.torvavex.douyin.ui.CuckooLivePushSettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static com.torvavex.douyin.create.RecordPublishTest.*;
import static org.junit.Assert.*;

/** Jobs 29 (start a live broadcast) and 30 (watch a live room, chat, send a gift). */
public class LiveTest extends AppTestCase {

    @Test
    public void startChatAndCloseALiveBroadcast() {
        // The returned user's uid is later matched against the owner of the room the app creates.
        State.User me = loginAs("13800000003");
        // Granting camera, audio and storage up front lets the start button open its dialog
        // directly; the permissions test below shows the main screen asking for them when they are
        // not granted.
        grantRecording();
        CuckooMainActivity main = launch(CuckooMainActivity.class);
        click(main, R.id.iv_start_video);
        // The start button opens a choice dialog, and its click_live entry leads to the live
        // settings screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.click_live).performClick();
        CuckooLivePushSettingActivity settings = open(main, CuckooLivePushSettingActivity.class);
        type(settings, R.id.et_title, "周末夜聊");
        click(settings, R.id.tv_start_live);
        // The intent the settings screen fired is kept and replayed below to launch the push
        // screen with the same extras.
        Intent pushIntent = started(settings, CuckooLivePushActivity.class);
        assertTrue(settings.isFinishing());
        // Server state has no other room added in this test, so the newest room must be the one
        // created by tapping start.
        State.Room room = lastRoom();
        assertEquals(me.uid, room.uid);
        assertEquals("周末夜聊", room.title);
        assertTrue(room.open);
        // The push screen gets its room as a parcelable extra: the group id equals the room's lid,
        // and the push address ends in that lid.
        CuckooRequestStartLive info = pushIntent.getParcelableExtra(CuckooLivePushActivity.LIVE_START_INFO);
        assertEquals(room.lid, info.getGroup_id());
        assertEquals("rtmp://live.app.example/live/" + room.lid, info.getPush_rtmp());

        CuckooLivePushActivity push = launch(CuckooLivePushActivity.class, pushIntent);
        // Joining the room's chat group is confirmed by this toast before the header fields are
        // read.
        waitToast("加入房间群组成功！");
        assertEquals("晴天", text(push, R.id.tv_live_emcee_name));
        assertEquals("0人在线", text(push, R.id.tv_live_nums));
        say(push, "大家好");
        // Chat rows read "name: text", and the row at adapter position 0 is the first message;
        // polling is needed because the line appears asynchronously.
        waitFor(() -> "晴天: 大家好".equals(chatLine(push, 0)));

        click(push, R.id.iv_live_all_tools);
        Dialog tools = ShadowDialog.getLatestDialog();
        assertTrue(tools instanceof CuckooRoomLivePushToolsDialog && tools.isShowing());
        tools.dismiss();

        // Back asks for confirmation first. The negative answer must leave the screen running and
        // the server room open.
        push.onBackPressed();
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否关闭直播!", ask.getContentView().getText().toString());
        ask.getActionButton(DialogAction.NEGATIVE).performClick();
        // Lets posted work run, so a screen that wrongly finished after the negative answer would
        // be caught by the next assertion.
        idleFor(100);
        assertFalse(push.isFinishing());
        assertTrue(lastRoom().open);
        // The close icon asks the same question; the positive answer finishes the screen and the
        // server marks the room closed.
        click(push, R.id.iv_close);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(push::isFinishing);
        assertFalse(lastRoom().open);
    }

    @Test
    public void liveButtonAsksPermissionsAndTheLiveNeedsATitle() {
        // Without grantRecording, the main screen asks for permissions when it opens; that first
        // request is refused here.
        loginAs("13800000003");
        CuckooMainActivity main = launch(CuckooMainActivity.class);
        answerPermissions(main, false);
        click(main, R.id.iv_start_video);
        ShadowDialog.getLatestDialog().findViewById(R.id.click_live).performClick();
        // Tapping the live choice asks again, and this time every permission is allowed, so the
        // settings screen opens.
        answerPermissions(main, true);
        CuckooLivePushSettingActivity settings = open(main, CuckooLivePushSettingActivity.class);
        // No title was typed, so start is refused with a toast.
        click(settings, R.id.tv_start_live);
        assertEquals("请输入直播标题！", lastToast());
        idleFor(500);
        assertFalse(settings.isFinishing());
        // One room is only the seeded one, so the refused start created nothing on the server.
        assertEquals(1, (int) server(s -> s.rooms.size()));
    }

    @Test
    public void watchALiveRoomChatAndSendAGift() {
        State.User me = loginAs("13800000001");
        // Read before the app acts: the seeded room, which the hot list shows as its first tile.
        State.Room room = lastRoom();
        CuckooMainActivity main = launch(CuckooMainActivity.class);
        // The live entry only exists once the main screen has finished loading, so clicking
        // earlier would find no view.
        waitFor(() -> main.findViewById(R.id.iv_live) != null);
        click(main, R.id.iv_live);
        CuckooLiveHotActivity hot = open(main, CuckooLiveHotActivity.class);
        View tile = item(hot.findViewById(R.id.rv_content_list), 0);
        assertEquals("晚间聊天", text(tile, R.id.tv_title));
        assertEquals("阿木", text(tile, R.id.tv_name));
        tile.performClick();

        CuckooLivePlayerActivity player = open(hot, CuckooLivePlayerActivity.class);
        waitToast("加入房间群组成功！");
        // After joining, the viewer counts as one online and the server records the (uid, lid)
        // membership pair.
        assertEquals("1人在线", text(player, R.id.tv_live_nums));
        assertEquals("1人", text(player, R.id.tv_live_income_count));
        assertEquals(View.GONE, player.findViewById(R.id.tv_live_follow).getVisibility());
        assertTrue(server(s -> State.has(s.members, me.uid, room.lid)));
        say(player, "主播好");
        waitFor(() -> "小鹿: 主播好".equals(chatLine(player, 0)));

        Dialog gifts = openGifts(player);
        // Position 2 is the gift named "跑车", as openGifts asserts before returning the dialog.
        item(gifts.findViewById(R.id.rv_gift), 2).performClick();
        text(gifts.getWindow().getDecorView(), "发送").performClick();
        // The gift animation view's first child is the text that shows the sent gift.
        TextView shown = (TextView) ((ViewGroup) player.findViewById(R.id.gift_animation_view)).getChildAt(0);
        waitFor(() -> shown.getVisibility() == View.VISIBLE && "小鹿 送出了跑车".contentEquals(shown.getText()));
        assertEquals("小鹿: 送出了跑车", chatLine(player, 1));
        // The host's income is 100 before any gift (the refused-gift test leaves it at 100), so
        // 150 here means the gift added 50 to the host; the sender ends at 50.
        assertEquals(50, income(me.uid), 0.001);
        assertEquals(150, income(room.uid), 0.001);
        click(player, R.id.iv_close);
        assertTrue(player.isFinishing());
    }

    /** A failed next page of the hot list offers a retry of that page; a failed refresh stops the spinner. */
    @Test
    public void hotListRecoversFromAFailedRequest() {
        loginAs("13800000001");
        server(s -> {
            // Eleven more open rooms, owned by the first room's owner, make 12 rooms, more than
            // one page of the hot list.
            for (int i = 0; i < 11; i++) {
                State.Room r = new State.Room();
                r.lid = s.id(); r.uid = s.rooms.get(0).uid; r.title = "房间" + i; r.begin = State.now(); r.open = true;
                s.rooms.add(r);
            }
            return null;
        });
        CuckooLiveHotActivity hot = launch(CuckooLiveHotActivity.class);
        RecyclerView list = hot.findViewById(R.id.rv_content_list);
        // Waits for the first page to show before the next-page path is made to fail.
        item(list, 0);
        // Putting the list path in the down set makes the next-page request fail, and scrollOnTo
        // scrolls until the retry row shows.
        server(s -> s.down.add("/api/live/lists"));
        scrollOnTo(list, "加载失败，点击重试");
        // The path comes back up before the tap, so the retried page succeeds.
        server(s -> s.down.remove("/api/live/lists"));
        tapText(list, "加载失败，点击重试");
        // 12 rooms give 13 adapter items, one more than the rooms.
        waitFor(() -> list.getAdapter().getItemCount() == 13);

        android.support.v4.widget.SwipeRefreshLayout swipe = hot.findViewById(R.id.sw_refresh);
        // With the path down again, a pull to refresh fails, and after settle the spinner must
        // have stopped.
        server(s -> s.down.add("/api/live/lists"));
        swipe.setRefreshing(true);
        hot.onRefresh();
        settle();
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void giftNeedsAChoiceAndEnoughCoins() {
        State.User me = loginAs("13800000001");
        // A balance of 10 is too little for the gift at position 2, so the server refuses it.
        server(s -> s.user(me.uid).income = 10);
        CuckooLivePlayerActivity player = watchSeededRoom();
        waitToast("加入房间群组成功！");
        Dialog gifts = openGifts(player);
        View send = text(gifts.getWindow().getDecorView(), "发送");
        // With nothing chosen, send is refused on the client with a toast.
        send.performClick();
        assertEquals("请选择礼物", lastToast());
        item(gifts.findViewById(R.id.rv_gift), 2).performClick();
        send.performClick();
        waitToast("余额不足");
        // Leaves time for any gift chat line to appear. None must appear, and neither balance
        // changes: the sender keeps 10 and the host keeps 100.
        idleFor(2500);
        assertNull(chatLine(player, 0));
        assertEquals(10, income(me.uid), 0.001);
        assertEquals(100, income(lastRoom().uid), 0.001);
    }

    @Test
    public void roomEndedBeforeTheTapIsNotJoined() {
        State.User me = loginAs("13800000001");
        // The player intent is captured while the room is still open, then the room is closed
        // before the player launches, as if the live ended between list and tap.
        Intent play = hotTileIntent();
        server(s -> lastRoom().open = false);
        CuckooLivePlayerActivity player = launch(CuckooLivePlayerActivity.class, play);
        waitToast("直播已结束");
        idleFor(500);
        // After 500 ms the ended toast is still the last one, the online count stays empty, and no
        // membership is recorded.
        assertEquals("直播已结束", lastToast());
        assertEquals("", text(player, R.id.tv_live_nums));
        assertFalse(server(s -> State.has(s.members, me.uid, lastRoom().lid)));
    }

    // ---- helpers ----

    static Intent hotTileIntent() {
        // Opens the hot list and taps its first tile; the player intent that tap fired is
        // returned, not launched.
        CuckooLiveHotActivity hot = launch(CuckooLiveHotActivity.class);
        item(hot.findViewById(R.id.rv_content_list), 0).performClick();
        return started(hot, CuckooLivePlayerActivity.class);
    }

    /**
     * Launches the player for the hot list's first tile, which is the seeded room.
     */
    static CuckooLivePlayerActivity watchSeededRoom() {
        return launch(CuckooLivePlayerActivity.class, hotTileIntent());
    }

    static State.Room lastRoom() {
        // Runs against server state and returns its last room; an empty room list would throw.
        return server(s -> s.rooms.get(s.rooms.size() - 1));
    }

    static double income(String uid) {
        // Reads a user's income from server state by uid, as a double, so callers compare with a
        // tolerance.
        return server(s -> s.user(uid).income);
    }

    /** Opens the chat input from the bottom bar, types and sends. */
    static void say(Activity room, String words) {
        // The rl_chat bar opens the input view, which must be visible before typing into et_input.
        click(room, R.id.rl_chat);
        assertEquals(View.VISIBLE, room.findViewById(R.id.room_input_view).getVisibility());
        type(room, R.id.et_input, words);
        click(room, R.id.iv_send);
    }

    static String chatLine(Activity room, int pos) {
        RecyclerView.ViewHolder h = ((RecyclerView) room.findViewById(R.id.rv_chat_list)).findViewHolderForAdapterPosition(pos);
        // Null when no view holder is bound at that position, so waitFor can poll and a test can
        // assert that no line was ever shown.
        return h == null ? null : ((TextView) h.itemView.findViewById(R.id.item_tv_name)).getText().toString();
    }

    static Dialog openGifts(CuckooLivePlayerActivity player) {
        click(player, R.id.iv_gift);
        // The gift dialog is a DialogFragment added under this tag; its Dialog holds the gift grid
        // and the send button.
        Dialog d = ((DialogFragment) player.getSupportFragmentManager().findFragmentByTag("CuckooGiftDialogFragment")).getDialog();
        assertTrue(d.isShowing());
        // The row at position 3 is asked for first, so four gifts are shown before the name at
        // position 2 is checked.
        item(d.findViewById(R.id.rv_gift), 3);
        assertEquals("跑车", text(item(d.findViewById(R.id.rv_gift), 2), R.id.item_tv_name));
        return d;
    }
}
