/*
 * Binds a user list of MsgFansBackBean entries into item_user_follow_table rows with an avatar, a
 * nickname and a follow control chosen from is_follow. The signed-in user's own row gets no
 * control, and taps on the buttons and the avatar are left to the screen's item-child listener.
 */
package com.torvavex.douyin.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.torvavex.douyin.R;
import com.torvavex.douyin.bean.MsgFansBackBean;
import com.torvavex.douyin.utils.CuckooModelUtils;
import com.torvavex.douyin.utils.CuckooUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class UserFollowTableAdapter extends BaseQuickAdapter<MsgFansBackBean.DataBean, BaseViewHolder> {


    private Context context;

    public UserFollowTableAdapter(Context context, @Nullable List<MsgFansBackBean.DataBean> data) {
        super(R.layout.item_user_follow_table, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgFansBackBean.DataBean item) {

        // Unlike the fans list, the avatar loads without an empty check, with app_icon passed as
        // the error image.
        CuckooUtils.loadNetAndErrorImg(item.getHeadpic(), (ImageView) helper.getView(R.id.user_circleimageview), R.drawable.app_icon);
        helper.setText(R.id.fans_name, item.getNickname());
        // The row's buttons and avatar report their taps to the screen's OnItemChildClickListener.
        helper.addOnClickListener(R.id.tv_follow).addOnClickListener(R.id.tv_mutual_follow).addOnClickListener(R.id.user_circleimageview);

        // Matching the signed-in user's uid hides both controls on the user's own row, whatever
        // is_follow says.
        if (item.getUid().equals(CuckooModelUtils.getUserInfoModel().getUid())) {
            helper.getView(R.id.tv_follow).setVisibility(View.GONE);
            helper.getView(R.id.tv_mutual_follow).setVisibility(View.GONE);

        } else  if (item.getIs_follow() == 1) {//关注
            helper.getView(R.id.tv_follow).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_mutual_follow).setVisibility(View.GONE);
        } else if (item.getIs_follow() == 2) {//已关注
            helper.getView(R.id.tv_follow).setVisibility(View.GONE);
            helper.getView(R.id.tv_mutual_follow).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_mutual_follow, "已关注");
        } else if (item.getIs_follow() == 3) {  //互相关注
            helper.getView(R.id.tv_follow).setVisibility(View.GONE);
            helper.getView(R.id.tv_mutual_follow).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_mutual_follow, "相互关注");
        } else if (item.getIs_follow() == 4) { //关注
            helper.getView(R.id.tv_follow).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_mutual_follow).setVisibility(View.GONE);
        }
    }
}
