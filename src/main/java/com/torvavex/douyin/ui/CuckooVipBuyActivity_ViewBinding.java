/*
 * Connects the VIP purchase screen's validity label, amount label, content list and pay button to
 * the activity's fields, then clears the same four fields in unbind().
 */
package com.torvavex.douyin.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torvavex.douyin.R;
import com.torvavex.douyin.base.CuckooBaseActivity_ViewBinding;

public class CuckooVipBuyActivity_ViewBinding<T extends CuckooVipBuyActivity> extends CuckooBaseActivity_ViewBinding<T> {
    @UiThread
    public CuckooVipBuyActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.tvValidity = Utils.findRequiredViewAsType(source, R.id.tv_validity, "field 'tvValidity'", TextView.class);
        target.tvPayNum = Utils.findRequiredViewAsType(source, R.id.tv_pay_num, "field 'tvPayNum'", TextView.class);
        // Only the RecyclerView itself is bound here; its adapter and layout manager are set by
        // the activity.
        target.rv_content_list = Utils.findRequiredViewAsType(source, R.id.rv_content_list, "field 'rv_content_list'", RecyclerView.class);
        // Each lookup throws with the quoted field name when the id is missing or the view class
        // differs.
        target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    }

    @Override
    public void unbind() {
        // Local copy taken before super.unbind() so these clears do not rely on the base class's
        // target field.
        T target = this.target;
        super.unbind();

        target.tvValidity = null;
        target.tvPayNum = null;
        target.rv_content_list = null;
        target.tvPay = null;
    }
}
