/*
 * Messages reach the app only after initialize() registers this object with TIMManager. jionGroup
 * stores the group id only once the join succeeds. That id is the conversation
 * sendGroupCustomMessage writes to, and the only group whose messages onNewMessages passes on.
 * quitGroup unregisters the listener before it asks to leave, so after a quit initialize() must
 * run again to receive anything. setIMMessageListener must be called before a matching custom
 * message arrives, because dispatch calls the listener directly.
 */
package com.torvavex.douyin.im;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMValueCallBack;
import com.torvavex.douyin.bean.custom.CustomLiveGiftMsg;
import com.torvavex.douyin.bean.custom.CustomLiveMsg;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Live room chat over the IM group of the room: join, quit, and send custom messages (JSON of a
 * CustomLiveMsg) to the joined group. Received custom messages of that group reach the listener
 * by their "type": 0 as a CustomLiveMsg, 1 as a CustomLiveGiftMsg.
 */
public class IMMessageMgr implements TIMMessageListener {

    private IMMessageListener listener;
    /**
     * Null until the first successful join. A failed join leaves the previous value in place, and
     * quitGroup does not reset it.
     */
    private String groupId;

    public IMMessageMgr(Context context) {
    }

    public void initialize() {
        TIMManager.getInstance().addMessageListener(this);
    }

    public void setIMMessageListener(IMMessageListener listener) {
        this.listener = listener;
    }

    /**
     * applyJoinGroup is sent with an empty reason string. The callback is called without a null
     * check, so it must not be null here, unlike in quitGroup.
     */
    public void jionGroup(final String groupId, final Callback callback) {
        TIMGroupManager.getInstance().applyJoinGroup(groupId, "", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }

            @Override
            public void onSuccess() {
                // The id is set only in onSuccess, so sends and filtering keep pointing at the old
                // group until the server confirms the new one.
                IMMessageMgr.this.groupId = groupId;
                callback.onSuccess();
            }
        });
    }

    public void quitGroup(String groupId, final Callback callback) {
        // The listener is removed before the quit request, so messages stop at once even if the
        // quit then fails.
        TIMManager.getInstance().removeMessageListener(this);
        TIMGroupManager.getInstance().quitGroup(groupId, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    /**
     * The JSON is sent as the UTF-8 bytes of one custom element to the group of the last
     * successful join. On success the callback's single vararg is the sent TIMMessage.
     */
    public void sendGroupCustomMessage(String json, final Callback callback) {
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(json.getBytes(StandardCharsets.UTF_8));
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        TIMManager.getInstance().getConversation(TIMConversationType.Group, groupId).sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                callback.onSuccess(timMessage);
            }
        });
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        for (TIMMessage msg : msgs) {
            // Drops C2C and other-group messages. Before any join, groupId is null, so
            // peer.equals(null) is false and every message is skipped.
            if (msg.getConversation().getType() != TIMConversationType.Group
                    || !msg.getConversation().getPeer().equals(groupId)) {
                continue;
            }
            for (int i = 0; i < msg.getElementCount(); i++) {
                TIMElem elem = msg.getElement(i);
                if (!(elem instanceof TIMCustomElem)) {
                    continue;
                }
                String data = new String(((TIMCustomElem) elem).getData(), StandardCharsets.UTF_8);
                // The text is parsed once to read "type" and again into the target class.
                // fastjson's getIntValue gives 0 for a missing key, so JSON without "type" is
                // handled as a text message. {"type":1,...} becomes a CustomLiveGiftMsg, and any
                // other type is ignored.
                int type = JSON.parseObject(data).getIntValue("type");
                if (type == 0) {
                    listener.onLiveTextMessage(JSON.parseObject(data, CustomLiveMsg.class));
                } else if (type == 1) {
                    listener.onLiveGiftMessage(JSON.parseObject(data, CustomLiveGiftMsg.class));
                }
            }
        }
        return false;
    }

    /**
     * onSuccess gets no arguments after a join or quit, and one TIMMessage after a send.
     */
    public interface Callback {
        void onError(int code, String errInfo);

        void onSuccess(Object... args);
    }

    /**
     * Of these methods, this class itself calls only onLiveTextMessage and onLiveGiftMessage.
     */
    public interface IMMessageListener {
        void onConnected();

        void onDisconnected();

        void onPusherChanged();

        void onGroupTextMessage(String groupID, String senderID, String userName, String headPic, String message);

        void onGroupCustomMessage(String groupID, String senderID, String message);

        void onC2CCustomMessage(String sendID, String cmd, String message);

        void onGroupDestroyed(String groupID);

        void onDebugLog(String log);

        void onLiveTextMessage(CustomLiveMsg msg);

        void onLiveGiftMessage(CustomLiveGiftMsg msg);
    }
}
