/*
 * Finds the three views a DiscoverMusicSearchFragment uses in its inflated layout, writes them
 * into the fragment's fields, and sets those fields back to null on unbind. unbind clears target
 * before the fields, so a second call hits the null check and throws.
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

public class DiscoverMusicSearchFragment_ViewBinding<T extends DiscoverMusicSearchFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DiscoverMusicSearchFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another class, and puts
    // the quoted field name in the message.
    target.nullView = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'nullView'", RelativeLayout.class);
    target.dataListRecyclerview = Utils.findRequiredViewAsType(source, R.id.data_list_recyclerview, "field 'dataListRecyclerview'", RecyclerView.class);
    target.dataListSwipe = Utils.findRequiredViewAsType(source, R.id.data_list_swipe, "field 'dataListSwipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nullView = null;
    target.dataListRecyclerview = null;
    target.dataListSwipe = null;
  }
}
