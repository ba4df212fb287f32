/*
 * Renders like notices in item_msg_praise rows, showing the liker's avatar and nickname, the image
 * of the liked work, what was liked and when. BaseQuickAdapter supplies the holder and the item
 * for each position.
 */
package com.torvavex.douyin.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.torvavex.douyin.R;
import com.torvavex.douyin.bean.MsgPraiseBackBean;
import com.torvavex.douyin.utils.CuckooUtils;
import com.torvavex.douyin.utils.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MsgPraiseTableAdapter extends BaseQuickAdapter<MsgPraiseBackBean.DataBean, BaseViewHolder> {


    private Context context;

    public MsgPraiseTableAdapter(Context context, @Nullable List<MsgPraiseBackBean.DataBean> data) {
        super(R.layout.item_msg_praise, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgPraiseBackBean.DataBean item) {

        if (item.getC_headpic() != null && !item.getC_headpic().equals("")) {
            //加載用戶頭像
            CuckooUtils.loadNetImgToView(item.getC_headpic().toString(), (ImageView) helper.getView(R.id.user_imageview));
        }
        helper.setText(R.id.msg_praise_name, item.getC_nickname());
        if (item.getImg() != null && !item.getImg().equals("")) {
            //加載圖片
            CuckooUtils.loadNetImgToView(item.getImg(), (ImageView) helper.getView(R.id.msg_praise_img));
        }
        // Only l_type 1 reads as a like on a work, and every other value, 0 included, shows the
        // comment wording.
        if (item.getL_type() == 1) {
        helper.setText(R.id.msg_praise_content, "赞了你的作品");
        } else {
            helper.setText(R.id.msg_praise_content, "赞了你的评论");

        }
        // Unlike the other message rows, this time comes from l_edittime, in seconds, scaled by
        // 1000L to long milliseconds for the relative-time text.
        helper.setText(R.id.msg_praise_time, TimeUtils.getFriendlyTimeSpanByNow(item.getL_edittime() * 1000L));
    }
}
