/*
 * Shows one report reason per row, using the platform's one-line layout, with the reason's title
 * in its single text view.
 */
package com.torvavex.douyin.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvavex.douyin.bean.ReportTypeBackBean;

import java.util.List;

/**
 * Report reasons, one title a row; the host handles the row click.
 */
public class VideoReportTypeAdapter extends BaseQuickAdapter<ReportTypeBackBean.ReportTypeBean, BaseViewHolder> {

    public VideoReportTypeAdapter(Context context, List<ReportTypeBackBean.ReportTypeBean> data) {
        // The row layout is android.R.layout.simple_list_item_1, so android.R.id.text1 is the only
        // view convert fills.
        super(android.R.layout.simple_list_item_1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportTypeBackBean.ReportTypeBean item) {
        // Sets only the title. Click handling is attached by whoever owns the adapter.
        helper.setText(android.R.id.text1, item.getTitle());
    }
}
