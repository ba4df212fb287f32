/*
 * Binds the two list views of CuckooTypeMusicActivity on construction and clears them again in
 * unbind. Each lookup must find a view of the given type, and the quoted field name labels the
 * error if it does not.
 */
package com.torvavex.douyin.ui;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.torvavex.douyin.R;
import com.torvavex.douyin.base.CuckooBaseActivity_ViewBinding;

public class CuckooTypeMusicActivity_ViewBinding<T extends CuckooTypeMusicActivity> extends CuckooBaseActivity_ViewBinding<T> {
    @UiThread
    public CuckooTypeMusicActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.dataListRecyclerview = Utils.findRequiredViewAsType(source, R.id.data_list_recyclerview, "field 'dataListRecyclerview'", RecyclerView.class);
        target.dataListSwipe = Utils.findRequiredViewAsType(source, R.id.data_list_swipe, "field 'dataListSwipe'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        // The target is held in a local so both view fields can still be nulled after the base
        // class unbinds.
        T target = this.target;

        super.unbind();

        target.dataListRecyclerview = null;
        target.dataListSwipe = null;
    }
}
