/*
 * Fills the nine @BindView fields of CuckooWalletActivity from a view tree and clears them again
 * on unbind, after the base binding has bound its own part. Each lookup uses
 * findRequiredViewAsType, which fails with the quoted field name if the id is missing or the view
 * has another type. A layout without one of these ids therefore cannot be bound to the activity.
 */
package com.torvavex.douyin.ui;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torvavex.douyin.R;
import com.torvavex.douyin.base.CuckooBaseActivity_ViewBinding;

public class CuckooWalletActivity_ViewBinding<T extends CuckooWalletActivity> extends CuckooBaseActivity_ViewBinding<T> {
  @UiThread
  public CuckooWalletActivity_ViewBinding(T target, View source) {
    super(target, source);

    // The lookups run in a different order from the field declarations in the activity, but each
    // of the nine fields is set exactly once.
    target.tvWithdrawCash = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_cash, "field 'tvWithdrawCash'", TextView.class);
    target.tvTransfer = Utils.findRequiredViewAsType(source, R.id.tv_transfer, "field 'tvTransfer'", TextView.class);
    target.dataListRecyclerview = Utils.findRequiredViewAsType(source, R.id.data_list_recyclerview, "field 'dataListRecyclerview'", RecyclerView.class);
    target.dataListSwipe = Utils.findRequiredViewAsType(source, R.id.data_list_swipe, "field 'dataListSwipe'", SwipeRefreshLayout.class);
    target.tvRecord = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'tvRecord'", TextView.class);
    target.tvUseNum = Utils.findRequiredViewAsType(source, R.id.tv_use_num, "field 'tvUseNum'", TextView.class);
    target.tvAllIncomeNum = Utils.findRequiredViewAsType(source, R.id.tv_all_income_num, "field 'tvAllIncomeNum'", TextView.class);
    target.tvTodayIncomeNum = Utils.findRequiredViewAsType(source, R.id.tv_today_income_num, "field 'tvTodayIncomeNum'", TextView.class);
    target.tvConsumeNum = Utils.findRequiredViewAsType(source, R.id.tv_consume_num, "field 'tvConsumeNum'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is kept in a local so the fields below can be nulled whatever super.unbind() does
    // to this.target; afterwards every bound field is null again.
    T target = this.target;
    super.unbind();
    target.tvWithdrawCash = null;
    target.tvTransfer = null;
    target.dataListRecyclerview = null;
    target.dataListSwipe = null;
    target.tvRecord = null;
    target.tvUseNum = null;
    target.tvAllIncomeNum = null;
    target.tvTodayIncomeNum = null;
    target.tvConsumeNum = null;
  }
}
