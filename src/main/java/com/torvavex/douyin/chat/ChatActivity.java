/*
 * One-to-one chat screen driven by the IM SDK. initView builds the conversation from the intent
 * extras, binds an adapter to the shared message list and registers as a global message listener;
 * initData then loads the recent history. Sending and receiving both append to the same list,
 * which is kept oldest first, and showLast redraws and scrolls to the end. The listener is removed
 * in onDestroy, and msgText is also used by ConversationFragment.
 */
package com.torvavex.douyin.chat;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.torvavex.douyin.R;
import com.torvavex.douyin.base.CuckooBaseActivity;
import com.torvavex.douyin.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * One-to-one IM chat with the user in the "identify" extra ("bugu_" + uid); "type" is the
 * conversation type. Shows the recent messages, then sent and received ones; own messages on the
 * right.
 */
public class ChatActivity extends CuckooBaseActivity implements TIMMessageListener {

    private RecyclerView rvChat;
    private EditText etInput;
    /**
     * Shared by the adapter and every callback; kept oldest first so the last index is the newest
     * message.
     */
    private final List<TIMMessage> list = new ArrayList<>();
    private BaseQuickAdapter<TIMMessage, BaseViewHolder> adapter;
    private TIMConversation conversation;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initView() {
        // The same identify value serves as the title and as the conversation peer.
        String identify = getIntent().getStringExtra("identify");
        getTopBar().setTitle(identify);
        getTopBar().findViewById(R.id.all_backbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The type extra must be a TIMConversationType; any other serializable value fails this
        // cast with a ClassCastException.
        conversation = TIMManager.getInstance().getConversation((TIMConversationType) getIntent().getSerializableExtra("type"), identify);
        rvChat = findViewById(R.id.rv_chat);
        etInput = findViewById(R.id.et_chat_input);
        rvChat.setLayoutManager(new LinearLayoutManager(this));
        // Each row shows the joined text of the message; own messages are aligned to the end side,
        // the peer's to the start.
        adapter = new BaseQuickAdapter<TIMMessage, BaseViewHolder>(R.layout.item_chat_msg, list) {
            @Override
            protected void convert(BaseViewHolder helper, TIMMessage item) {
                TextView tvMsg = helper.getView(R.id.tv_msg);
                tvMsg.setText(msgText(item));
                tvMsg.setGravity(item.isSelf() ? Gravity.END : Gravity.START);
            }
        };
        rvChat.setAdapter(adapter);
        // The activity itself is the click listener, and in this method only the send button is
        // registered with it.
        findViewById(R.id.tv_chat_send).setOnClickListener(this);
        // The listener is global, so it receives messages from every conversation; onNewMessages
        // filters them, and onDestroy removes the registration.
        TIMManager.getInstance().addMessageListener(this);
    }

    @Override
    protected void initData() {
        // The SDK hands the recent messages newest first.
        conversation.getMessage(20, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMMessage> msgs) {
                // Inserting each at index 0 reverses the newest-first batch: messages C, B, A
                // arrive and the list becomes A, B, C, oldest at the top.
                for (TIMMessage msg : msgs) {
                    list.add(0, msg);
                }
                showLast();
            }
        });
    }

    @Override
    protected void initSet() {

    }

    @Override
    public void onClick(View v) {
        String text = etInput.getText().toString();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Builds a message with one text element carrying the input text.
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                ToastUtil.showShortToast("发送失败：" + desc);
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                // The input is cleared only after success, so on failure the text stays for
                // another try while a toast shows the SDK's desc.
                etInput.setText("");
                // Appended at the end, the newest position, which showLast then scrolls to.
                list.add(timMessage);
                showLast();
            }
        });
    }

    /**
     * Own messages are already listed when sent, so only the peer's are added here.
     */
    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        for (TIMMessage msg : msgs) {
            // Keeps a message only when it is not the user's own and both its conversation type
            // and its peer equal this chat's; messages of other chats reaching the global listener
            // are dropped.
            if (!msg.isSelf() && msg.getConversation().getType() == conversation.getType()
                    && msg.getConversation().getPeer().equals(conversation.getPeer())) {
                list.add(msg);
            }
        }
        // Called even when no message matched, which only redraws and scrolls again.
        showLast();
        // Returning false lets the SDK go on to the other registered message listeners, such as
        // ConversationFragment.
        return false;
    }

    /**
     * Refreshes the whole list, then scrolls to the last row; the emptiness check avoids scrolling
     * to position -1.
     */
    private void showLast() {
        adapter.notifyDataSetChanged();
        if (!list.isEmpty()) {
            rvChat.scrollToPosition(list.size() - 1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TIMManager.getInstance().removeMessageListener(this);
    }

    /**
     * The text of a message's text elements.
     */
    static String msgText(TIMMessage msg) {
        // Concatenates the text of the text elements in order and skips all other element kinds,
        // so a message without text elements yields an empty string.
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < msg.getElementCount(); i++) {
            if (msg.getElement(i) instanceof TIMTextElem) {
                text.append(((TIMTextElem) msg.getElement(i)).getText());
            }
        }
        return text.toString();
    }
}
