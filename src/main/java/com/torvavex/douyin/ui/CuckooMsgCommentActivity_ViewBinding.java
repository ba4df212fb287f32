/*
 * Wires seven views of CuckooMsgCommentActivity: the constructor looks up each one in the source
 * view by id and stores it, cast to the stated type, in the activity's matching field, and unbind
 * clears those same fields. The superclass is constructed first and unbound first, so anything it
 * binds is handled before these fields.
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

public class CuckooMsgCommentActivity_ViewBinding<T extends CuckooMsgCommentActivity> extends CuckooBaseActivity_ViewBinding<T> {
  @UiThread
  public CuckooMsgCommentActivity_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws an exception naming the quoted field when the id is missing
    // from source, so a layout that lacks any of these ids fails at bind time.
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
    // Read into a local before super.unbind, so the fields below are cleared on this same object
    // whatever the superclass does with its own state.
    T target = this.target;

    super.unbind();

    // Nulling the fields drops the activity's references to views of a layout that is no longer in
    // use.
    target.dataListRecyclerview = null;
    target.dataListSwipe = null;
    target.title = null;
    target.ivTopBack = null;
    target.tvEmptyTop = null;
    target.tvEmptyDown = null;
    target.emptyLayout = null;
  }
}
