/*
 * Binds each mention notice to an item_msg_at_me row of a BaseQuickAdapter list, which calls
 * convert once for every row it shows. The avatar and the cover load from network URLs, and the
 * second text line joins the mentioner's name with a relative time.
 */
package com.torvavex.douyin.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.torvavex.douyin.R;
import com.torvavex.douyin.bean.MsgAtMeBackBean;
import com.torvavex.douyin.utils.CuckooUtils;
import com.torvavex.douyin.utils.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MsgAtMeTableAdapter extends BaseQuickAdapter<MsgAtMeBackBean.DataBean, BaseViewHolder> {


    private Context context;

    public MsgAtMeTableAdapter(Context context, @Nullable List<MsgAtMeBackBean.DataBean> data) {
        super(R.layout.item_msg_at_me, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgAtMeBackBean.DataBean item) {
        // An image loads only when its URL is non-null and non-empty, so an empty URL never makes
        // a network request.
        if (item.getC_headpic() != null && !item.getC_headpic().equals("")) {
            //加载用户头像
            CuckooUtils.loadNetImgToView(item.getC_headpic(), (ImageView) helper.getView(R.id.user_circleimageview));
        }
        if (item.getImg() != null && !item.getImg().equals("")) {
            //加载封面图片
            CuckooUtils.loadNetImgToView(item.getImg(), (ImageView) helper.getView(R.id.msg_comment_img));
        }
        helper.setText(R.id.msg_at_me_name, item.getFull_name());
        // createtime is in seconds, and the 1000L literal keeps the product in long arithmetic, so
        // 1,600,000,000 becomes 1,600,000,000,000 ms without int overflow before it is measured
        // against now.
        helper.setText(R.id.msg_at_me_time, item.getFull_name()+"在作品中提到了你！ " + TimeUtils.getFriendlyTimeSpanByNow(item.getCreatetime() * 1000L));
    }
}
