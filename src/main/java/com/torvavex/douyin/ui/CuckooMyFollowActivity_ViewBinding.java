/*
 * Connects CuckooMyFollowActivity's view fields to the views in its layout, and releases them
 * again. The constructor first lets the base binding's constructor run. It then looks up each id
 * under source, checks the view's type and stores it in the matching field of target. unbind
 * clears the same seven fields after the base unbind.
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

public class CuckooMyFollowActivity_ViewBinding<T extends CuckooMyFollowActivity> extends CuckooBaseActivity_ViewBinding<T> {
  @UiThread
  public CuckooMyFollowActivity_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType fails, naming the quoted field, when source lacks the id or holds a
    // view of another type. A view tree missing any of these seven ids therefore cannot be bound.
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
    // target is copied to a local before super.unbind() runs. The seven fields are then set to
    // null, so the activity keeps no references to its old views.
    T target = this.target;
    super.unbind();

    target.dataListRecyclerview = null;
    target.dataListSwipe = null;
    target.title = null;
    target.ivTopBack = null;
    target.tvEmptyTop = null;
    target.tvEmptyDown = null;
    target.emptyLayout = null;
  }
}
