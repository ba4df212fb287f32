/*
 * Builds the lower part of a live room: a scrolling chat list and a gift animation area on top of
 * one inflated layout. init wires the RecyclerView to an adapter over msgList and starts the gift
 * view's handler right away. addCustomMsg appends a message and scrolls to it, and addGift
 * forwards gifts to the animation view. The owner must call onDestroy to stop the handler that
 * init started.
 */
package com.torvavex.douyin.ui.liveview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.torvavex.douyin.R;
import com.torvavex.douyin.adapter.CuckooRoomChatListAdapter;
import com.torvavex.douyin.bean.custom.CustomLiveGiftMsg;
import com.torvavex.douyin.bean.custom.ICustomMsg;
import com.torvavex.douyin.widget.GiftAnimationContentView;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播下方 视图
 */
public class CuckooRoomContentView extends RelativeLayout {
    private RecyclerView rv_chat_list;
    private CuckooRoomChatListAdapter chatListAdapter;
    /**
     * Shared with chatListAdapter. Messages are only appended and never removed here, so the list
     * grows for the life of the view.
     */
    private List<ICustomMsg> msgList = new ArrayList<>();
    private Context context;
    private GiftAnimationContentView gift_animation_view;

    public CuckooRoomContentView(Context context) {
        super(context);
        init(context);
    }

    public CuckooRoomContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CuckooRoomContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        this.context = context;
        // No parent is passed, so layout_ attributes on the inflated root are ignored and addView
        // applies RelativeLayout's default parameters.
        View view = View.inflate(context, R.layout.view_room_content, null);
        addView(view);
        // Looked up on this view rather than the inflated child; that works because the child was
        // already added on the line above.
        gift_animation_view = findViewById(R.id.gift_animation_view);
        rv_chat_list = view.findViewById(R.id.rv_chat_list);
        rv_chat_list.setLayoutManager(new LinearLayoutManager(context));
        chatListAdapter = new CuckooRoomChatListAdapter(context, msgList);
        rv_chat_list.setAdapter(chatListAdapter);
        // Started during construction, so every instance needs a matching onDestroy call to reach
        // stopHandel.
        gift_animation_view.startHandel();
    }


    /**
     * 添加礼物
     *
     * @param customLiveGiftMsg
     */
    public void addGift(CustomLiveGiftMsg customLiveGiftMsg) {
        gift_animation_view.addGift(customLiveGiftMsg);
    }

    /**
     * 新增消息
     *
     * @param customMsg
     */
    public void addCustomMsg(ICustomMsg customMsg) {
        msgList.add(customMsg);
        // Notifies the whole data set rather than a single insertion, so every visible row is
        // rebound on each new message.
        chatListAdapter.notifyDataSetChanged();
        //推送到最低端
        rv_chat_list.scrollToPosition(chatListAdapter.getItemCount() - 1);
    }


    public void onDestroy() {
        // The null check guards against onDestroy being called when gift_animation_view was never
        // assigned.
        if (gift_animation_view != null) {
            gift_animation_view.stopHandel();
        }
    }
}
