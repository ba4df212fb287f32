/*
 * Lists withdrawal requests in the shared wallet row layout. Each row shows a fixed withdrawal
 * label, the amount from new_money, the time and a visible status view.
 */
package com.torvavex.douyin.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.torvavex.douyin.R;
import com.torvavex.douyin.bean.CashAlipayListBean;
import com.torvavex.douyin.utils.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Date;
import java.util.List;

/**
 * 提现列表
 */
public class CuckooWithdrawCashListAdapter extends BaseQuickAdapter<CashAlipayListBean.DataBean, BaseViewHolder> {

    public CuckooWithdrawCashListAdapter(@Nullable List<CashAlipayListBean.DataBean> data) {
        super(R.layout.item_wallet_table, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CashAlipayListBean.DataBean item) {
        helper.setText(R.id.tv_type, "提现");
        helper.setText(R.id.tv_money, item.getNew_money());
        // Seconds are cast to long before multiplying by 1000, so the millisecond value cannot
        // overflow int.
        helper.setText(R.id.tv_time, TimeUtils.date2String(new Date((long)item.getAddtime()*1000)));
        helper.getView(R.id.tv_state).setVisibility(View.VISIBLE);
        // Status 0 shows under review and 1 shows success. Any other value shows failure, so both
        // 2 and -1 read as failed.
        if (item.getStatus() == 0) {
            helper.setText(R.id.tv_state, "审核中");
        } else if (item.getStatus() == 1) {
            helper.setText(R.id.tv_state, "成功");
        } else {
            helper.setText(R.id.tv_state, "失败");
        }
    }
}
