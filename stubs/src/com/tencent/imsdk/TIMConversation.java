// Stand-in for the Tencent IM SDK (com.tencent.imsdk), written from this app's callers: a C2C or group conversation; a sent message is delivered in-process to the message listeners.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMConversation {
    private final List<TIMMessage> messages = new ArrayList<>();
    private final TIMConversationType type;
    private final String peer;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    public void sendMessage(final TIMMessage msg, final TIMValueCallBack<TIMMessage> callBack) {
        TIMManager manager = TIMManager.getInstance();
        msg.sent(this, manager.getLoginUser());
        messages.add(msg);
        manager.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onSuccess(msg);
                }
            }
        });
        manager.deliver(msg);
    }

    void add(TIMMessage msg) {
        messages.add(msg);
    }

    public TIMMessage getLastMsg() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    // the newest count messages, newest first (the app asks from the newest: lastMsg null)
    public void getMessage(int count, TIMMessage lastMsg, final TIMValueCallBack<List<TIMMessage>> callBack) {
        final List<TIMMessage> result = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0 && result.size() < count; i--) {
            result.add(messages.get(i));
        }
        TIMManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(result);
            }
        });
    }
}
