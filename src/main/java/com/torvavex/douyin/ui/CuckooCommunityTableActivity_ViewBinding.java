/*
 * Binds the seven views of the community list screen to the activity's fields by resource id,
 * after the base class binds its own, and sets them back to null on unbind.
 */
package com.torvavex.douyin.ui;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torvavex.douyin.R;
import com.torvavex.douyin.base.CuckooBaseActivity_ViewBinding;

public class CuckooCommunityTableActivity_ViewBinding<T extends CuckooCommunityTableActivity> extends CuckooBaseActivity_ViewBinding<T> {
    @UiThread
    public CuckooCommunityTableActivity_ViewBinding(T target, View source) {
        super(target, source);
        // findRequiredViewAsType throws an exception naming the field if the id is missing from
        // the layout or has another view type, so the layout must hold all seven ids.
        target.dataListRecyclerview = Utils.findRequiredViewAsType(source, R.id.data_list_recyclerview, "field 'dataListRecyclerview'", RecyclerView.class);
        target.dataListSwipe = Utils.findRequiredViewAsType(source, R.id.data_list_swipe, "field 'dataListSwipe'", SwipeRefreshLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.ivTopBack = Utils.findRequiredViewAsType(source, R.id.iv_top_back, "field 'ivTopBack'", ImageView.class);
        target.tvEmptyTop = Utils.findRequiredViewAsType(source, R.id.tv_empty_top, "field 'tvEmptyTop'", TextView.class);
        target.tvEmptyDown = Utils.findRequiredViewAsType(source, R.id.tv_empty_down, "field 'tvEmptyDown'", TextView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The target is kept in a local before super.unbind, and the fields below are cleared
        // through it.
        T target = this.target;
        super.unbind();

        // Clearing the fields after super.unbind leaves the activity holding no view references.
        target.dataListRecyclerview = null;
        target.dataListSwipe = null;
        target.title = null;
        target.ivTopBack = null;
        target.tvEmptyTop = null;
        target.tvEmptyDown = null;
        target.emptyLayout = null;
    }
}
