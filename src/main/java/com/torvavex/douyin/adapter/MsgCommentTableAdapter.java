/*
 * Fills item_msg_comment rows with the commenter's avatar, the cover of the commented work, the
 * name, the comment text and a relative time. BaseQuickAdapter calls convert for each row it
 * shows.
 */
package com.torvavex.douyin.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.torvavex.douyin.R;
import com.torvavex.douyin.bean.MsgCommentBean;
import com.torvavex.douyin.utils.CuckooUtils;
import com.torvavex.douyin.utils.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MsgCommentTableAdapter extends BaseQuickAdapter<MsgCommentBean, BaseViewHolder> {


    private Context context;

    public MsgCommentTableAdapter(Context context, @Nullable List<MsgCommentBean> data) {
        super(R.layout.item_msg_comment, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgCommentBean item) {
        if (item.getHeadpic() != null && !item.getHeadpic().equals("")) {
            //加载用户头像
            CuckooUtils.loadNetImgToView(item.getHeadpic(), (ImageView) helper.getView(R.id.user_circleimageview));
        }
        // The cover is optional, so a null or empty img skips the load instead of requesting an
        // empty URL.
        if (item.getImg() != null && !item.getImg().equals("")) {
            //加载封面图片
            CuckooUtils.loadNetImgToView(item.getImg(), (ImageView) helper.getView(R.id.msg_comment_img));
        }
        helper.setText(R.id.msg_comment_name, item.getFull_name());
        helper.setText(R.id.msg_comment_content, item.getC_content());
        // Seconds times 1000L gives milliseconds in long arithmetic, so 1,700,000,000 becomes
        // 1,700,000,000,000, a value that would overflow an int.
        helper.setText(R.id.msg_comment_time, "评论了你的作品  " + TimeUtils.getFriendlyTimeSpanByNow(item.getCreatetime() * 1000L));
    }
}
