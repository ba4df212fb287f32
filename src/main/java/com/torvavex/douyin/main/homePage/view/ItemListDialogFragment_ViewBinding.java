/*
 * ButterKnife binding for ItemListDialogFragment. The constructor looks up its three views by id
 * in source and casts each to its field's type, failing if one is missing; unbind sets the fields
 * back to null.
 */
package com.torvavex.douyin.main.homePage.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavex.douyin.R;

public class ItemListDialogFragment_ViewBinding<T extends ItemListDialogFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ItemListDialogFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerList'", RecyclerView.class);
    target.mTvCommonNum = Utils.findRequiredViewAsType(source, R.id.item_tv_common_num, "field 'mTvCommonNum'", TextView.class);
    target.mEtCommentInput = Utils.findRequiredViewAsType(source, R.id.comment_input, "field 'mEtCommentInput'", EditText.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // After the first unbind the target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerList = null;
    target.mTvCommonNum = null;
    target.mEtCommentInput = null;

    this.target = null;
  }
}
