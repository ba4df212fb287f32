/*
 * Drives private chat through Robolectric: a followed user's page opens ChatActivity for a C2C
 * conversation, a sent message appears right-aligned and clears the input, and a reply appears
 * left-aligned. The second test receives a message first and reaches the chat from the messages
 * tab. Incoming text comes from peerSays, which switches the shared TIMManager login to the peer
 * and back.
 */
package com.torvavex.douyin.social;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.torvavex.douyin.R;
import com.torvavex.douyin.chat.ChatActivity;
import com.torvavex.douyin.server.State;

import org.junit.Test;

import static org.junit.Assert.*;

/** Job 23: private chat, from a followed user's page and from the messages tab, over the IM stand-in. */
public class ChatJobsTest extends SocialTestCase {

    /** The other user, on his own device, sends text to the signed-in user. */
    private static void peerSays(String uid, String text) {
        TIMManager im = TIMManager.getInstance();
        String me = im.getLoginUser();
        // Switching the singleton's login makes the send below come from the peer, and the saved
        // identifier addresses it to the signed-in user; the "bugu_" prefix matches the identifier
        // the chat screen is opened with.
        im.login("bugu_" + uid, "", null);
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        im.getConversation(TIMConversationType.C2C, me).sendMessage(msg, null);
        im.login(me, "", null);
    }

    private static int gravity(Activity chat, String text) {
        // Resolves START or END to LEFT or RIGHT for a left-to-right layout and masks off the
        // vertical bits, so the result compares directly with Gravity.LEFT or Gravity.RIGHT.
        return Gravity.getAbsoluteGravity(waitText(chat, text).getGravity(), View.LAYOUT_DIRECTION_LTR) & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    @Test
    public void chatWithAFollowedUserFromHisPage() {
        server(s -> State.add(s.follows, U1, U3));
        Activity page = profileFromFeed(XIAOLU);
        waitFor(() -> page.findViewById(R.id.sendmessage).isShown());
        tap(page.findViewById(R.id.sendmessage));
        Intent next = started(page, ChatActivity.class);
        assertEquals("bugu_" + U3, next.getStringExtra("identify"));
        assertEquals(TIMConversationType.C2C, next.getSerializableExtra("type"));

        ChatActivity chat = launch(ChatActivity.class, next);
        EditText input = chat.findViewById(R.id.et_chat_input);
        input.setText("晚上好");
        tap(chat.findViewById(R.id.tv_chat_send));
        assertEquals(Gravity.RIGHT, gravity(chat, "晚上好"));
        assertEquals("", input.getText().toString());
        peerSays(U3, "你也好");
        assertEquals(Gravity.LEFT, gravity(chat, "你也好"));
    }

    @Test
    public void aMessageFromAnotherUserShowsInTheMessagesTab() {
        Activity main = main(XIAOLU, 3);
        peerSays(U2, "在吗");
        waitText(main, "在吗");
        tapText(root(main), "bugu_" + U2);
        ChatActivity chat = open(main, ChatActivity.class);
        assertEquals(Gravity.LEFT, gravity(chat, "在吗"));
    }
}
