/*
 * Provides the viewer-side bottom bar of a live room. Taps on the chat area and on the gift icon
 * are routed through onClick to the matching method of an optional OnClickCallback. The host
 * decides what to show in each case, such as the input box or a gift dialog.
 */
package com.torvavex.douyin.ui.liveview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torvavex.douyin.R;
import com.torvavex.douyin.dialog.CuckooGiftDialogFragment;

/**
 * 房间内 底部视图
 */
public class RoomLiveBottomView extends RelativeLayout implements View.OnClickListener {
    private OnClickCallback onClickCallback;
    private RelativeLayout rl_chat;
    private ImageView iv_gift;
    /**
     * Declared here but never assigned in this class; gift display is left to the callback.
     */
    private CuckooGiftDialogFragment giftDialog;

    public RoomLiveBottomView(Context context) {
        super(context);
        init(context);
    }

    public RoomLiveBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RoomLiveBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        View view = View.inflate(context, R.layout.view_room_live_bottom, null);
        addView(view);
        rl_chat = findViewById(R.id.rl_chat);
        iv_gift = findViewById(R.id.iv_gift);
        rl_chat.setOnClickListener(this);
        iv_gift.setOnClickListener(this);
    }


    public void setOnClickCallback(OnClickCallback onClickCallback) {
        this.onClickCallback = onClickCallback;
    }


    @Override
    public void onClick(View v) {
        // Both ids are registered in init, and any other id is ignored.
        switch (v.getId()) {
            case R.id.rl_chat:
                clickChat(v);
                break;
            case R.id.iv_gift:
                clickGift(v);
                break;
        }
    }


    /**
     * 显示礼物弹出框的点击事件
     *
     * @param v
     */
    private void clickGift(View v) {
        // Without a registered callback, a gift tap does nothing.
        if (onClickCallback != null) {
            onClickCallback.onClickShowGiftDialog(v);
        }
    }

    /**
     * 输入框点击事件
     *
     * @param v
     */
    private void clickChat(View v) {
        if (onClickCallback != null) {
            onClickCallback.onClickShowInput(v);
        }
    }

    /**
     * Both methods must be implemented, since the interface has no default methods.
     */
    public interface OnClickCallback {
        void onClickShowGiftDialog(View v);

        void onClickShowInput(View v);
    }
}
