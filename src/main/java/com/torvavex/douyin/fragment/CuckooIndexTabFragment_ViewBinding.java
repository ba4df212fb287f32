/*
 * Assigns the view_page pager from the given layout to the fragment's field, failing if the id is
 * missing or not a QMUIViewPager, and clears that field on unbind, which may only be called once.
 */
package com.torvavex.douyin.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavex.douyin.R;
import com.qmuiteam.qmui.widget.QMUIViewPager;

public class CuckooIndexTabFragment_ViewBinding<T extends CuckooIndexTabFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CuckooIndexTabFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.view_page = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'view_page'", QMUIViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_page = null;

    this.target = null;
  }
}
