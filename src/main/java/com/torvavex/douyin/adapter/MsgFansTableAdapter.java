package com.torvavex.douyin.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.torvavex.douyin.R;
import com.torvavex.douyin.bean.MsgFansBackBean;
import com.torvavex.douyin.utils.CuckooUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * One fan per row; is_follow decides which of the two follow badges shows.
 */
public class MsgFansTableAdapter extends BaseQuickAdapter<MsgFansBackBean.DataBean, BaseViewHolder> {


    private Context context;

    public MsgFansTableAdapter(Context context, @Nullable List<MsgFansBackBean.DataBean> data) {
        super(R.layout.item_msg_fans, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgFansBackBean.DataBean item) {
        // A null or empty picture leaves the row's default avatar.
        if (item.getHeadpic() != null && !item.getHeadpic().equals("")) {
            //加载用户头像
            CuckooUtils.loadNetImgToView(item.getHeadpic(), (ImageView) helper.getView(R.id.user_circleimageview));
        }
        helper.setText(R.id.fans_name, item.getNickname());
        // The row's buttons and avatar report their taps to the screen's OnItemChildClickListener.
        helper.addOnClickListener(R.id.tv_follow).addOnClickListener(R.id.tv_mutual_follow).addOnClickListener(R.id.user_circleimageview);
        // Every branch sets both badges, so a reused row never keeps the previous item's state. 0
        // or 4 (a fan not followed back) shows the follow button, 3 the mutual badge, and any
        // other value hides both.
        if (item.getIs_follow() == 0 || item.getIs_follow() == 4) { //未关注
            helper.getView(R.id.tv_follow).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_mutual_follow).setVisibility(View.GONE);
        } else if (item.getIs_follow() == 3) {
            helper.getView(R.id.tv_follow).setVisibility(View.GONE);
            helper.getView(R.id.tv_mutual_follow).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_follow).setVisibility(View.GONE);
            helper.getView(R.id.tv_mutual_follow).setVisibility(View.GONE);
        }

    }
}
