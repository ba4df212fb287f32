/*
 * Connects CuckooWalletRecordActivity's view fields to the inflated layout and releases them
 * again. The constructor first lets the base binding handle the base activity's views. It then
 * looks up each id in source and stores the cast view in the matching field. unbind sets the same
 * fields back to null after the base unbind.
 */
package com.torvavex.douyin.ui;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torvavex.douyin.R;
import com.torvavex.douyin.base.CuckooBaseActivity_ViewBinding;
import com.qmuiteam.qmui.widget.QMUITabSegment;

public class CuckooWalletRecordActivity_ViewBinding<T extends CuckooWalletRecordActivity> extends CuckooBaseActivity_ViewBinding<T> {
  @UiThread
  public CuckooWalletRecordActivity_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType fails with an error naming the quoted field when the id is missing
    // from source or the view is of another type. Layout ids and field declarations therefore have
    // to change together.
    target.dataListRecyclerview = Utils.findRequiredViewAsType(source, R.id.data_list_recyclerview, "field 'dataListRecyclerview'", RecyclerView.class);
    target.dataListSwipe = Utils.findRequiredViewAsType(source, R.id.data_list_swipe, "field 'dataListSwipe'", SwipeRefreshLayout.class);
    target.rlCashOut = Utils.findRequiredViewAsType(source, R.id.rl_cash_out, "field 'rlCashOut'", RelativeLayout.class);
    target.rlTransfer = Utils.findRequiredViewAsType(source, R.id.rl_transfer, "field 'rlTransfer'", RelativeLayout.class);
    target.tvCashOut = Utils.findRequiredViewAsType(source, R.id.tv_cash_out, "field 'tvCashOut'", TextView.class);
    target.tvCashOutUnderline = Utils.findRequiredViewAsType(source, R.id.tv_cash_out_underline, "field 'tvCashOutUnderline'", TextView.class);
    target.tvTransfer = Utils.findRequiredViewAsType(source, R.id.tv_transfer, "field 'tvTransfer'", TextView.class);
    target.tvTransferUnderline = Utils.findRequiredViewAsType(source, R.id.tv_transfer_underline, "field 'tvTransferUnderline'", TextView.class);
    target.tranferFrameLayout = Utils.findRequiredViewAsType(source, R.id.tranfer_frameLayout, "field 'tranferFrameLayout'", FrameLayout.class);
    target.cashFrameLayout = Utils.findRequiredViewAsType(source, R.id.cash_frameLayout, "field 'cashFrameLayout'", FrameLayout.class);
    target.tabSegment = Utils.findRequiredViewAsType(source, R.id.tab_segment, "field 'tabSegment'", QMUITabSegment.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    // The target is copied into a local before super.unbind(), so the fields below can still be
    // cleared whatever the base does with its own reference.
    T target = this.target;

    super.unbind();

    // Dropping each view reference keeps the activity from holding on to the view tree once the
    // bindings are released.
    target.dataListRecyclerview = null;
    target.dataListSwipe = null;
    target.rlCashOut = null;
    target.rlTransfer = null;
    target.tvCashOut = null;
    target.tvCashOutUnderline = null;
    target.tvTransfer = null;
    target.tvTransferUnderline = null;
    target.tranferFrameLayout = null;
    target.cashFrameLayout = null;
    target.tabSegment = null;
    target.viewPager = null;
  }
}
