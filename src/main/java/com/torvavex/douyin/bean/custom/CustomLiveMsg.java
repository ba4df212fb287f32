/*
 * Live-room message with an int type, a Sender and the msg text. Building a message also builds a
 * Sender, whose constructor copies nickname and headpic from the current user model, so a new
 * message is stamped with the current user before any setter runs. Subclasses distinguish
 * themselves only through setType.
 */
package com.torvavex.douyin.bean.custom;

import com.torvavex.douyin.login.userBean.UserInfoBean;
import com.torvavex.douyin.utils.CuckooModelUtils;

/**
 * Chat text of a live room, sent as fastjson text; a new one is sent by the current user.
 */
public class CustomLiveMsg implements ICustomMsg {

    /**
     * Left at 0 unless a subclass or caller sets it; CustomLiveGiftMsg sets 1.
     */
    private int type;
    /**
     * Created with the message, so the current user is read once for every CustomLiveMsg instance;
     * setSender replaces it.
     */
    private Sender sender = new Sender();
    private String msg;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Sender getSender() {
        return sender;
    }

    public void setSender(Sender sender) {
        this.sender = sender;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class Sender {

        private String nickname;
        private String headpic;

        public Sender() {
            // Runs on every no-arg construction, so it depends on
            // CuckooModelUtils.getUserInfoModel() returning a user at that moment.
            UserInfoBean user = CuckooModelUtils.getUserInfoModel();
            nickname = user.getNickname();
            headpic = user.getHeadpic();
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadpic() {
            return headpic;
        }

        public void setHeadpic(String headpic) {
            this.headpic = headpic;
        }
    }
}
