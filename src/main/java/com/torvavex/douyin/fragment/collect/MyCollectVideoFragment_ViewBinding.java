/*
 * Connects the three view fields of the video collection fragment to views in its layout, and
 * clears them again on unbind. The constructor looks up each id and fails if a view is missing or
 * has the wrong type. Unbind nulls the fields and its own target, so a second unbind throws.
 */
package com.torvavex.douyin.fragment.collect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavex.douyin.R;

public class MyCollectVideoFragment_ViewBinding<T extends MyCollectVideoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyCollectVideoFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup names the field in its text, so a failure message says which binding broke.
    target.dataListRecyclerview = Utils.findRequiredViewAsType(source, R.id.data_list_recyclerview, "field 'dataListRecyclerview'", RecyclerView.class);
    target.dataListSwipe = Utils.findRequiredViewAsType(source, R.id.data_list_swipe, "field 'dataListSwipe'", SwipeRefreshLayout.class);
    target.nullView = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'nullView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dataListRecyclerview = null;
    target.dataListSwipe = null;
    target.nullView = null;

    // Dropping the target makes any later unbind call throw instead of running again.
    this.target = null;
  }
}
