/*
 * Fills the four `@BindView` fields of `CuckooPlatformBonusActivity` by looking up their ids under
 * a root view, after the base binding has done its own fields. `unbind` nulls the same four fields
 * so the activity stops referring to the views.
 */
package com.torvavex.douyin.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torvavex.douyin.R;
import com.torvavex.douyin.base.CuckooBaseActivity_ViewBinding;

import top.wuhaojie.library.MultiScrollNumber;

public class CuckooPlatformBonusActivity_ViewBinding<T extends CuckooPlatformBonusActivity> extends CuckooBaseActivity_ViewBinding<T> {
    @UiThread
    public CuckooPlatformBonusActivity_ViewBinding(T target, View source) {
        super(target, source);
        // `findRequiredViewAsType` fails if the id is absent or the view has another type, and the
        // quoted text names the field in that error.
        target.scrollNumber = Utils.findRequiredViewAsType(source, R.id.scroll_number, "field 'scrollNumber'", MultiScrollNumber.class);
        target.llPlatformBonus = Utils.findRequiredViewAsType(source, R.id.ll_platform_bonus, "field 'llPlatformBonus'", LinearLayout.class);
        target.tvYesterdayIncome = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_income, "field 'tvYesterdayIncome'", TextView.class);
        target.tvBonusNum = Utils.findRequiredViewAsType(source, R.id.tv_bonus_num, "field 'tvBonusNum'", TextView.class);
    }

    @Override
    public void unbind() {
        // Read into a local before `super.unbind()`, so these fields can still be cleared even if
        // the base unbind resets `this.target`.
        T target = this.target;
        super.unbind();

        target.scrollNumber = null;
        target.llPlatformBonus = null;
        target.tvYesterdayIncome = null;
        target.tvBonusNum = null;
    }
}
