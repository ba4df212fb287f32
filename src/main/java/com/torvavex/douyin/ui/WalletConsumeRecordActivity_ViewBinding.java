/*
 * Generated binder that looks up each view of WalletConsumeRecordActivity by id in the given root
 * and stores it in the matching package-visible field. unbind later sets those same fields back to
 * null. Views belonging to the base activity are bound and released by the
 * CuckooBaseActivity_ViewBinding superclass. Because the class is generic in T, a subclass of the
 * activity can reuse it.
 */
package com.torvavex.douyin.ui;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torvavex.douyin.R;
import com.torvavex.douyin.base.CuckooBaseActivity_ViewBinding;

public class WalletConsumeRecordActivity_ViewBinding<T extends WalletConsumeRecordActivity> extends CuckooBaseActivity_ViewBinding<T> {
    @UiThread
    public WalletConsumeRecordActivity_ViewBinding(T target, View source) {
        // The superclass constructor runs first, so the base activity's views are bound before
        // this class's views.
        super(target, source);

        // findRequiredViewAsType fails at once if the id is absent from the layout or the view has
        // a different class. The quoted field name appears in that error message.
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
    }

    @Override
    public void unbind() {
        // target is copied into a local before super.unbind runs, so the clearing below does not
        // depend on this.target after that call.
        T target = this.target;

        super.unbind();

        // Nulling each field drops the activity's references to the views, mirroring the
        // assignments made in the constructor.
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
    }
}
