/*
 * Lists wallet income records in the shared wallet row layout. Each row shows the earnings amount,
 * the time and a label chosen by income style, with the status view hidden.
 */
package com.torvavex.douyin.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.torvavex.douyin.R;
import com.torvavex.douyin.bean.WalletDetailListBean;
import com.torvavex.douyin.utils.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Date;
import java.util.List;

/**
 * 钱包界面列表
 */
public class CuckooWalletListAdapter extends BaseQuickAdapter<WalletDetailListBean.DataBean, BaseViewHolder> {

    public CuckooWalletListAdapter(@Nullable List<WalletDetailListBean.DataBean> data) {
        super(R.layout.item_wallet_table, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WalletDetailListBean.DataBean item) {
        helper.setText(R.id.tv_money, item.getEarnings());
        helper.setText(R.id.tv_time, TimeUtils.date2String(new Date((long)item.getAddtime()*1000)));
        helper.getView(R.id.tv_state).setVisibility(View.GONE);
        // Styles 1 to 4 map to platform dividend, card flip win, invite reward and recharge
        // reward. Every other value, such as 0, 5 or 7, falls to the video watching reward label.
        if (item.getStyle() == 1) {
            helper.setText(R.id.tv_type, "平台分红");
        } else if (item.getStyle() == 2) {
            helper.setText(R.id.tv_type, "翻牌中奖");
        } else if (item.getStyle() == 3) {
            helper.setText(R.id.tv_type, "邀请成功奖励");
        } else if (item.getStyle() == 4) {
            helper.setText(R.id.tv_type, "充值奖励");
        } else {
            helper.setText(R.id.tv_type, "看视频奖励");
        }
    }
}
