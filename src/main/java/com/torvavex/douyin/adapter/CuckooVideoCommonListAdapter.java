/*
 * Binds video comment rows with the commenter's name and avatar, the comment text, the like count,
 * and a like icon for the row's state. It also shows a time measured against now, built from
 * createtime.
 */
package com.torvavex.douyin.adapter;

import android.support.annotation.Nullable;

import com.torvavex.douyin.R;
import com.torvavex.douyin.bean.CommonBean;
import com.torvavex.douyin.utils.CuckooUtils;
import com.torvavex.douyin.utils.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 视频评论列表
 */
public class CuckooVideoCommonListAdapter extends BaseQuickAdapter<CommonBean, BaseViewHolder> {
    public CuckooVideoCommonListAdapter(@Nullable List<CommonBean> data) {
        super(R.layout.fragment_item_list_dialog_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonBean item) {
        helper.setText(R.id.item_common_name, item.getSend_nickname());
        helper.setText(R.id.item_common_body, item.getC_content());
        helper.setText(R.id.item_comment_num, item.getLike_num());
        // State 1 gets the liked drawable and every other value gets the unliked one. It is
        // applied as the view's background, not as an image.
        if (item.getState() == 1) {
            helper.getView(R.id.comment_like).setBackgroundResource(R.drawable.comment_like);
        } else {
            helper.getView(R.id.comment_like).setBackgroundResource(R.drawable.comment_dislike);
        }
        CuckooUtils.loadNetAndErrorImg(item.getSend_headpic(), helper.getView(R.id.comment_owner_img), R.drawable.app_icon);
        // createtime is a string of seconds, so parseInt throws NumberFormatException on empty or
        // non-numeric text. Multiplying by 1000L widens the result to long, so 1,600,000,000 s
        // becomes 1,600,000,000,000 ms without int overflow.
        helper.setText(R.id.comment_time, TimeUtils.getFriendlyTimeSpanByNow(Integer.parseInt(item.getCreatetime()) * 1000L));
        CuckooUtils.loadNetAndErrorImg(item.getSend_headpic(), helper.getView(R.id.comment_owner_img), R.drawable.app_icon);
    }
}
