/*
 * Lists VIP perks with icon, name and description, and handles taps on each row. For a member
 * (is_vip 1), the rows at positions 1 and 2 open web pages for watching short videos or inviting
 * friends, with URLs taken from the app's init data. Non-members get a toast asking them to join
 * first.
 */
package com.torvavex.douyin.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.torvavex.douyin.MyApplication;
import com.torvavex.douyin.R;
import com.torvavex.douyin.bean.VipMainBean;
import com.torvavex.douyin.ui.CuckooWebViewActivity;
import com.torvavex.douyin.utils.CuckooUtils;
import com.torvavex.douyin.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 关于vip adapter
 */
public class CuckooVipAdapter extends BaseQuickAdapter<VipMainBean.VipRulesBean, BaseViewHolder> {
    /**
     * Membership flag fixed at construction, where 1 means member; no setter exists, so a change
     * needs a new adapter.
     */
    private int is_vip;
    private Context context;

    public CuckooVipAdapter(@Nullable List<VipMainBean.VipRulesBean> data, int is_vip, Context context) {
        super(R.layout.item_vip_task_table, data);
        this.is_vip = is_vip;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, VipMainBean.VipRulesBean item) {
        CuckooUtils.loadNetImgToView(item.getVip_icon(), helper.getView(R.id.iv_task), R.drawable.app_icon);
        helper.setText(R.id.tv_task_name, item.getVip_name());
        helper.setText(R.id.tv_task_content, item.getVip_center());

        if (is_vip == 1) {
            // Members get an empty tv_vip text, while for non-members this view keeps whatever the
            // layout gives it.
            helper.setText(R.id.tv_vip, "");
        }

        // Each bind installs a fresh listener that replaces the previous one. The holder's
        // position is read when the tap happens, not when the row was bound.
        helper.getView(R.id.rl_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (is_vip == 1) {
                    // Positions count from 0, so a member tapping the first row or any row past
                    // position 2 opens nothing.
                    if (helper.getPosition() == 1) {
                        CuckooWebViewActivity.openH5Activity(context, true, "观看小视频", MyApplication.getInitBean().getVip_page_look_video_url());
                    } else if (helper.getPosition() == 2) {
                        CuckooWebViewActivity.openH5Activity(context, true, "邀请好友任务", MyApplication.getInitBean().getVip_page_invite_user_url());
                    }

                } else {
                    ToastUtil.showShortToast("请先开通会员");
                }
            }
        });
    }
}
