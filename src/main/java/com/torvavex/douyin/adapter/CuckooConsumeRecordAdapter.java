/*
 * Lists spending records in the wallet row layout, which the transfer, withdrawal and wallet lists
 * also use. Each row shows a label chosen by record style, the amount and the time, with the
 * status view hidden.
 */
package com.torvavex.douyin.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.torvavex.douyin.R;
import com.torvavex.douyin.bean.ConsumeRecordBean;
import com.torvavex.douyin.utils.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Date;
import java.util.List;

/**
 * 消费记录列表
 */
public class CuckooConsumeRecordAdapter extends BaseQuickAdapter<ConsumeRecordBean.DataBean, BaseViewHolder> {

    public CuckooConsumeRecordAdapter(@Nullable List<ConsumeRecordBean.DataBean> data) {
        super(R.layout.item_wallet_table, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConsumeRecordBean.DataBean item) {
        // Only style 2 (card flip spending) and style 6 (virtual coin purchase) write a label
        // here.
        if (item.getStyle() == 2) {
            helper.setText(R.id.tv_type, "翻牌消费");
        } else if (item.getStyle() == 6) {
            helper.setText(R.id.tv_type, "虚拟币购买");
        }
        helper.setText(R.id.tv_money, item.getConsumption());


        // Seconds are cast to long before multiplying by 1000, so large timestamps cannot overflow
        // int.
        helper.setText(R.id.tv_time, TimeUtils.date2String(new Date((long)item.getAddtime()*1000)));
        // The shared layout's status view is hidden for spending rows, since they have no review
        // state.
        helper.getView(R.id.tv_state).setVisibility(View.GONE);
    }
}
