/*
 * Binds the tab layout, the view pager and the search_result layout of CuckooMyCollectionActivity
 * by id, and clears them on unbind. Lookups fail with the quoted field name when a view is missing
 * or of the wrong type. The back button is not bound here; the activity finds it itself in
 * initView.
 */
package com.torvavex.douyin.ui;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.torvavex.douyin.R;
import com.torvavex.douyin.base.CuckooBaseActivity_ViewBinding;

public class CuckooMyCollectionActivity_ViewBinding<T extends CuckooMyCollectionActivity> extends CuckooBaseActivity_ViewBinding<T> {
    @UiThread
    public CuckooMyCollectionActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.mtablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mtablayout'", TabLayout.class);
        target.mviewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mviewpager'", ViewPager.class);
        target.searchResult = Utils.findRequiredViewAsType(source, R.id.search_result, "field 'searchResult'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Read before super.unbind() so the clearing below still reaches the same activity object.
        T target = this.target;
        super.unbind();

        target.mtablayout = null;
        target.mviewpager = null;
        target.searchResult = null;
    }
}
