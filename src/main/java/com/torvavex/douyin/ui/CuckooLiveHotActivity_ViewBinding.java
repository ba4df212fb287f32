/*
 * Binds the hot-live activity's refresh layout and grid to the matching views inside source, after
 * the superclass binding has run. unbind clears both fields after the superclass unbinding, so the
 * activity no longer holds the views.
 */
package com.torvavex.douyin.ui;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.torvavex.douyin.R;
import com.torvavex.douyin.base.CuckooBaseActivity_ViewBinding;

public class CuckooLiveHotActivity_ViewBinding<T extends CuckooLiveHotActivity> extends CuckooBaseActivity_ViewBinding<T> {
  @UiThread
  public CuckooLiveHotActivity_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType fails with the quoted field description when the view is missing or
    // is of another type.
    target.sw_refresh = Utils.findRequiredViewAsType(source, R.id.sw_refresh, "field 'sw_refresh'", SwipeRefreshLayout.class);
    target.rv_content_list = Utils.findRequiredViewAsType(source, R.id.rv_content_list, "field 'rv_content_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.sw_refresh = null;
    target.rv_content_list = null;
  }
}
