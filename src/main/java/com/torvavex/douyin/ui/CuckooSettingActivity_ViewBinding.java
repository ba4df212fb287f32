/*
 * Binds `CuckooSettingActivity`'s fields by looking them up under a root view, after the base
 * binding. The three shop rows also get debounced click listeners that forward to the activity's
 * `onClick`. `unbind` nulls every bound field and removes those three listeners.
 */
package com.torvavex.douyin.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvavex.douyin.R;
import com.torvavex.douyin.base.CuckooBaseActivity_ViewBinding;

public class CuckooSettingActivity_ViewBinding<T extends CuckooSettingActivity> extends CuckooBaseActivity_ViewBinding<T> {
    /**
     * These keep the views that were given listeners, so `unbind` can detach the listeners after
     * the target's fields are nulled.
     */
    private View rlOrderView;
    private View rlCreateShopView;
    private View rlShopSettingView;

    @UiThread
    public CuckooSettingActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.ivTopBack = Utils.findRequiredViewAsType(source, R.id.iv_top_back, "field 'ivTopBack'", ImageView.class);
        target.rlSetupPaypassword = Utils.findRequiredViewAsType(source, R.id.rl_setup_paypassword, "field 'rlSetupPaypassword'", RelativeLayout.class);
        target.rlOutlogin = Utils.findRequiredViewAsType(source, R.id.rl_outlogin, "field 'rlOutlogin'", RelativeLayout.class);
        target.rlMyCollection = Utils.findRequiredViewAsType(source, R.id.rl_my_collection, "field 'rlMyCollection'", RelativeLayout.class);
        // Its error text names both the field and the `onClick` method, because this view serves
        // both.
        View view = Utils.findRequiredView(source, R.id.rl_order, "field 'rl_order' and method 'onClick'");
        // `castView` checks that the found view is a `RelativeLayout` before it is stored in the
        // field.
        target.rl_order = Utils.castView(view, R.id.rl_order, "field 'rl_order'", RelativeLayout.class);
        rlOrderView = view;
        // ButterKnife's debouncing listener drops a click that arrives while an earlier debounced
        // click is still being handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view itself, so `onClick` can tell the three rows apart by
                // id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_create_shop, "field 'rl_create_shop' and method 'onClick'");
        target.rl_create_shop = Utils.castView(view, R.id.rl_create_shop, "field 'rl_create_shop'", RelativeLayout.class);
        rlCreateShopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_shop_setting, "field 'rl_shop_setting' and method 'onClick'");
        target.rl_shop_setting = Utils.castView(view, R.id.rl_shop_setting, "field 'rl_shop_setting'", RelativeLayout.class);
        rlShopSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Stored as a plain `View`, so no type check is needed.
        target.bg = Utils.findRequiredView(source, R.id.bg, "field 'bg'");
    }

    @Override
    public void unbind() {
        // Captured before `super.unbind()` so the fields below can still be cleared through it.
        T target = this.target;
        super.unbind();

        target.title = null;
        target.ivTopBack = null;
        target.rlSetupPaypassword = null;
        target.rlOutlogin = null;
        target.rlMyCollection = null;
        target.rl_order = null;
        target.rl_create_shop = null;
        target.rl_shop_setting = null;
        target.bg = null;

        // Removing the listeners stops these views from holding on to the binding and, through it,
        // the activity.
        rlOrderView.setOnClickListener(null);
        rlOrderView = null;
        rlCreateShopView.setOnClickListener(null);
        rlCreateShopView = null;
        rlShopSettingView.setOnClickListener(null);
        rlShopSettingView = null;
    }
}
