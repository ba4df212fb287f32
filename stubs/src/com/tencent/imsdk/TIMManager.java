// Stand-in for the Tencent IM SDK (com.tencent.imsdk), written from this app's callers: login succeeds at once; each user sees his own conversations; a one-to-one
// message reaches its receiver's listeners (in his conversation with the sender), a group message every listener, in-process.
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<TIMMessageListener> listeners = new ArrayList<>();
    private final Map<String, TIMConversation> conversations = new LinkedHashMap<>();
    private String loginUser = "";

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    /**
     * Login never fails here: it records the identifier and answers onSuccess, while the real SDK
     * signs in through Tencent's service and may call onError.
     */
    public void login(String identifier, String userSig, TIMCallBack callBack) {
        loginUser = identifier;
        succeed(callBack);
    }

    public String getLoginUser() {
        return loginUser;
    }

    public void addMessageListener(TIMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        listeners.remove(listener);
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        String key = loginUser + "/" + type + ":" + peer;
        TIMConversation c = conversations.get(key);
        if (c == null) {
            c = new TIMConversation(type, peer);
            conversations.put(key, c);
        }
        return c;
    }

    public List<TIMConversation> getConversationList() {
        List<TIMConversation> list = new ArrayList<>();
        for (Map.Entry<String, TIMConversation> e : conversations.entrySet()) {
            if (e.getKey().startsWith(loginUser + "/")) {
                list.add(e.getValue());
            }
        }
        return list;
    }

    void post(Runnable r) {
        handler.post(r);
    }

    void succeed(final TIMCallBack callBack) {
        post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onSuccess();
                }
            }
        });
    }

    void deliver(final TIMMessage msg) {
        post(new Runnable() {
            @Override
            public void run() {
                TIMMessage m = msg;
                // A one-to-one message that a sends to b is dropped unless b is the user logged in
                // here; then it is filed under conversation b/C2C:a.
                if (msg.getConversation().getType() == TIMConversationType.C2C) {
                    if (!msg.getConversation().getPeer().equals(loginUser)) {
                        return;
                    }
                    m = msg.copyTo(getConversation(TIMConversationType.C2C, msg.getSender()));
                }
                for (TIMMessageListener l : new ArrayList<>(listeners)) {
                    l.onNewMessages(Collections.singletonList(m));
                }
            }
        });
    }
}
