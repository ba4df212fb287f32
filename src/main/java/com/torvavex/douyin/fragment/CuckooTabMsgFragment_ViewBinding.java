/*
 * Assigns six views from the message tab layout to CuckooTabMsgFragment's fields by id and clears
 * them again on unbind; it attaches no listeners, since the fragment adds its own in initView.
 */
package com.torvavex.douyin.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavex.douyin.R;

public class CuckooTabMsgFragment_ViewBinding<T extends CuckooTabMsgFragment> implements Unbinder {
  protected T target;

  /**
   * source must contain all six ids; a missing id, or a view of another class, fails at its
   * lookup.
   */
  @UiThread
  public CuckooTabMsgFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.ivPraise = Utils.findRequiredViewAsType(source, R.id.iv_praise, "field 'ivPraise'", ImageView.class);
    target.ivAtMe = Utils.findRequiredViewAsType(source, R.id.iv_at_me, "field 'ivAtMe'", ImageView.class);
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    target.msgTab = Utils.findRequiredViewAsType(source, R.id.msg_tab, "field 'msgTab'", FrameLayout.class);
    target.ivFans = Utils.findRequiredViewAsType(source, R.id.iv_fans, "field 'ivFans'", ImageView.class);
    target.rlOfficial = Utils.findRequiredViewAsType(source, R.id.rl_official, "field 'rlOfficial'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of this method, so a second call stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPraise = null;
    target.ivAtMe = null;
    target.ivComment = null;
    target.msgTab = null;
    target.ivFans = null;
    target.rlOfficial = null;

    this.target = null;
  }
}
