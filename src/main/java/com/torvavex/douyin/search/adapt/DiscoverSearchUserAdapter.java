/*
 * Binds each user search result to one row: avatar, nickname, uid, fan count, an optional
 * signature and a follow state. Every view that can differ between users is reset on both
 * branches, because rows are recycled between positions.
 */
package com.torvavex.douyin.search.adapt;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torvavex.douyin.R;
import com.torvavex.douyin.bean.DiscoverUserBean;
import com.torvavex.douyin.utils.CuckooUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DiscoverSearchUserAdapter extends BaseQuickAdapter<DiscoverUserBean, BaseViewHolder> {

    private Context context;
    public DiscoverSearchUserAdapter(Context context, @Nullable List<DiscoverUserBean> data) {
        super(R.layout.item_discover_user_search, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscoverUserBean item) {

        // Both null and empty head picture URLs fall to the placeholder branch.
        if (item.getHeadpic() != null && !item.getHeadpic().equals("")) {
            CuckooUtils.loadNetImgToView(item.getHeadpic(), helper.getView(R.id.user_circleimageview));
        } else {
            // A recycled row drops the previous user's head picture for the layout's blank one.
            Glide.clear(helper.<ImageView>getView(R.id.user_circleimageview));
            ((ImageView) helper.getView(R.id.user_circleimageview)).setImageResource(R.drawable.app_icon);
        }
        helper.setText(R.id.user_name, item.getNickname());
        // The uid is turned into a string so setText does not take the number as a resource id.
        helper.setText(R.id.tv_douyinno, String.valueOf(item.getUid()));
        helper.setText(R.id.tv_fans_num, "粉丝:" + String.valueOf(item.getFans_count()));
        // A missing or empty signature hides the view with GONE, so the row collapses and leaves
        // no blank line.
        if(item.getSignature() != null && !item.getSignature().equals("")){
            helper.getView(R.id.tv_sign).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_sign, item.getSignature());
        } else {
            helper.getView(R.id.tv_sign).setVisibility(View.GONE);
        }

        // is_follow picks the buttons: 1 and 4 show the follow button, while 2 and 3 show the
        // other label with its own text. Any other value changes neither view, so the row keeps
        // whatever visibility its last bind left.
        if (item.getIs_follow() == 1) {
            helper.getView(R.id.tv_follow).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_mutual_follow).setVisibility(View.GONE);
        } else if (item.getIs_follow() == 2) {
            helper.getView(R.id.tv_follow).setVisibility(View.GONE);
            helper.getView(R.id.tv_mutual_follow).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_mutual_follow, "已关注");
        } else if (item.getIs_follow() == 3) {
            helper.getView(R.id.tv_follow).setVisibility(View.GONE);
            helper.getView(R.id.tv_mutual_follow).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_mutual_follow, "相互关注");
        } else if (item.getIs_follow() == 4) {
            helper.getView(R.id.tv_follow).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_mutual_follow).setVisibility(View.GONE);
        }
    }
}
