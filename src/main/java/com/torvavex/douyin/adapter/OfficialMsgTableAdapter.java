/*
 * Shows official news entries as item_official_msg_table rows, each with a title and an absolute
 * date.
 */
package com.torvavex.douyin.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.torvavex.douyin.R;
import com.torvavex.douyin.bean.OfficialMsgBackBean;
import com.torvavex.douyin.utils.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Date;
import java.util.List;

public class OfficialMsgTableAdapter extends BaseQuickAdapter<OfficialMsgBackBean.NewsBean.DataBean, BaseViewHolder> {


    private Context context;

    public OfficialMsgTableAdapter(Context context, @Nullable List<OfficialMsgBackBean.NewsBean.DataBean> data) {
        super(R.layout.item_official_msg_table, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OfficialMsgBackBean.NewsBean.DataBean item) {
        helper.setText(R.id.tv_title, item.getNews_title());
        // news_time is in seconds, and multiplying by 1000L gives long milliseconds for Date, so a
        // value such as 1,700,000,000 does not overflow; date2String then formats a full date
        // rather than a relative span.
        helper.setText(R.id.tv_time, TimeUtils.date2String(new Date(item.getNews_time()*1000L)));
    }
}
