/*
 * Binding for HomePageFragment: the constructor finds the four annotated views in the inflated
 * root, assigns them to the fragment's fields, and routes clicks on the live icon to onClick
 * through a debouncing listener. unbind clears those fields and the click listener, and a second
 * call throws because target is already null.
 */
package com.torvavex.douyin.main.homePage.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvavex.douyin.R;

public class HomePageFragment_ViewBinding<T extends HomePageFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener from the live icon.
   */
  private View ivLiveView;

  @UiThread
  public HomePageFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvVideonum = Utils.findRequiredViewAsType(source, R.id.tv_videonum, "field 'tvVideonum'", TextView.class);
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tvRecommend, "field 'tvRecommend'", TextView.class);
    target.tvNearby = Utils.findRequiredViewAsType(source, R.id.tvNearby, "field 'tvNearby'", TextView.class);
    target.homeSearch = Utils.findRequiredViewAsType(source, R.id.home_search, "field 'homeSearch'", ImageView.class);
    // A required lookup, so the layout must contain iv_live or binding fails.
    View view = Utils.findRequiredView(source, R.id.iv_live, "method 'onClick'");
    ivLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvVideonum = null;
    target.tvRecommend = null;
    target.tvNearby = null;
    target.homeSearch = null;

    ivLiveView.setOnClickListener(null);
    ivLiveView = null;

    this.target = null;
  }
}
