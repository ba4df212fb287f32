/*
 * Renders live room chat rows as "nickname: text" with the sender's avatar. The value of getType
 * decides which concrete message class the item is cast to and which text color is used: white for
 * chat messages, the gift color for gift messages.
 */
package com.torvavex.douyin.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.torvavex.douyin.R;
import com.torvavex.douyin.bean.custom.CustomLiveGiftMsg;
import com.torvavex.douyin.bean.custom.CustomLiveMsg;
import com.torvavex.douyin.bean.custom.ICustomMsg;
import com.torvavex.douyin.utils.CuckooUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 直播间聊天消息布局
 */
public class CuckooRoomChatListAdapter extends BaseQuickAdapter<ICustomMsg, BaseViewHolder> {
    private Context context;

    public CuckooRoomChatListAdapter(Context context, @Nullable List<ICustomMsg> data) {
        super(R.layout.item_room_chat, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ICustomMsg item) {
        // Type 0 must be a CustomLiveMsg and type 1 a CustomLiveGiftMsg, otherwise the cast throws
        // ClassCastException. Any other type matches no case and sets nothing on the row.
        switch (item.getType()) {
            case 0:
                CustomLiveMsg liveMsg = (CustomLiveMsg) item;
                helper.setText(R.id.item_tv_name, liveMsg.getSender().getNickname() + ": " + liveMsg.getMsg());
                // The color is set on every bind because the same row layout serves both message
                // kinds. The stored context supplies the resource lookup.
                helper.setTextColor(R.id.item_tv_name, context.getResources().getColor(R.color.white));
                CuckooUtils.loadNetImgToView(liveMsg.getSender().getHeadpic(), helper.getView(R.id.item_iv_avatar), R.drawable.app_icon);

                break;
            case 1:
                CustomLiveGiftMsg giftMsg = (CustomLiveGiftMsg) item;
                helper.setText(R.id.item_tv_name, giftMsg.getSender().getNickname() + ": " + giftMsg.getMsg());
                helper.setTextColor(R.id.item_tv_name, context.getResources().getColor(R.color.live_room_text_send_gift_color));
                CuckooUtils.loadNetImgToView(giftMsg.getSender().getHeadpic(), helper.getView(R.id.item_iv_avatar), R.drawable.app_icon);
                break;
        }
    }
}
