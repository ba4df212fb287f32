/*
 * Provides the broadcaster's bottom bar. A tap on the chat area is passed to an optional
 * OnClickCallback so the host can show its input box. The tools icon opens a
 * CuckooRoomLivePushToolsDialog that is built once in init and exposed through a getter so the
 * host can configure it.
 */
package com.torvavex.douyin.ui.liveview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.torvavex.douyin.R;
import com.torvavex.douyin.dialog.CuckooRoomLivePushToolsDialog;

/**
 * 开播端 底部视图
 */
public class RoomCreateBottomView extends RelativeLayout implements View.OnClickListener {
    private OnClickCallback onClickCallback;
    private CuckooRoomLivePushToolsDialog cuckooRoomLivePushToolsDialog;
    private RelativeLayout rl_chat;

    public RoomCreateBottomView(Context context) {
        super(context);
        init(context);
    }

    public RoomCreateBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RoomCreateBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        View view = View.inflate(context, R.layout.view_room_create_bottom, null);
        addView(view);
        rl_chat = findViewById(R.id.rl_chat);


        rl_chat.setOnClickListener(this);
        view.findViewById(R.id.iv_live_all_tools).setOnClickListener(this);
        // One dialog instance per bottom view; each tools tap re-shows this same object rather
        // than creating a new one.
        cuckooRoomLivePushToolsDialog = new CuckooRoomLivePushToolsDialog(getContext());
    }


    public void setOnClickCallback(OnClickCallback onClickCallback) {
        this.onClickCallback = onClickCallback;
    }


    @Override
    public void onClick(View v) {
        // Only the chat area and the tools icon are registered, and any other id falls through
        // without effect.
        switch (v.getId()) {
            case R.id.rl_chat:
                clickChat(v);
                break;
            case R.id.iv_live_all_tools:
                cuckooRoomLivePushToolsDialog .show();
                break;
        }
    }

    /**
     * Returns the same dialog instance that the tools icon shows.
     */
    public CuckooRoomLivePushToolsDialog getCuckooRoomLivePushToolsDialog() {
        return cuckooRoomLivePushToolsDialog;
    }

    /**
     * 输入框点击事件
     *
     * @param v
     */
    private void clickChat(View v) {
        // With no callback registered, a chat tap is silently ignored.
        if (onClickCallback != null) {
            onClickCallback.onClickShowInput(v);
        }
    }

    /**
     * Implemented by the host screen to react when the chat area is tapped.
     */
    public interface OnClickCallback {
        void onClickShowInput(View v);
    }
}
