/*
 * Connects the fragment's three annotated view fields to views looked up by id in the inflated
 * layout, and sets them back to null on unbind.
 */
package com.torvavex.douyin.search.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavex.douyin.R;

public class DiscoverChallengeSearchFragment_ViewBinding<T extends DiscoverChallengeSearchFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DiscoverChallengeSearchFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, so the layout must
    // contain all three.
    target.nullView = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'nullView'", RelativeLayout.class);
    target.dataListRecyclerview = Utils.findRequiredViewAsType(source, R.id.data_list_recyclerview, "field 'dataListRecyclerview'", RecyclerView.class);
    target.dataListSwipe = Utils.findRequiredViewAsType(source, R.id.data_list_swipe, "field 'dataListSwipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these fields is what the fragment's request callbacks detect through nullView ==
    // null once the view is gone.
    target.nullView = null;
    target.dataListRecyclerview = null;
    target.dataListSwipe = null;

    this.target = null;
  }
}
