/*
 * Binds the vertical pager under vvp into viewPager, and unbind sets the field back to null. A
 * missing or wrongly typed view makes binding throw, and a second unbind throws too.
 */
package com.torvavex.douyin.main.homePage.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavex.douyin.R;
import com.torvavex.douyin.viewpager.VerticalViewPager;

public class RecommendPageFragment_ViewBinding<T extends RecommendPageFragment> implements Unbinder {
    protected T target;

    @UiThread
    public RecommendPageFragment_ViewBinding(T target, View source) {
        this.target = target;

        // The view under vvp must be the app's VerticalViewPager, not a plain ViewPager.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vvp, "field 'viewPager'", VerticalViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
    }
}
