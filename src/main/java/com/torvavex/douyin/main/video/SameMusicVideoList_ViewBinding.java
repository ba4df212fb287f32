/*
 * Connects SameMusicVideoList to its layout. The constructor looks up each view by id, stores it
 * on the activity, and attaches debounced listeners that forward to onClick, showShareDialog and
 * onBackPressed. unbind reverses each step. It reads the saved view fields, which are set to null
 * once it runs, so a second call would fail.
 */
package com.torvavex.douyin.main.video;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvavex.douyin.R;
import com.torvavex.douyin.base.CuckooBaseActivity_ViewBinding;

public class SameMusicVideoList_ViewBinding<T extends SameMusicVideoList> extends CuckooBaseActivity_ViewBinding<T> {
  /**
   * These view references are kept only so unbind can detach the listeners; bg and title get no
   * listener.
   */
  private View bt_ptkView;

  private View shareView;

  private View backView;

  @UiThread
  public SameMusicVideoList_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.bg = Utils.findRequiredView(source, R.id.bg, "field 'bg'");
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
    // bt_ptk is both a bound field and a click source, so the same view is stored on the activity
    // and here.
    view = Utils.findRequiredView(source, R.id.bt_ptk, "field 'bt_ptk' and method 'onClick'");
    target.bt_ptk = view;
    bt_ptkView = view;
    // The debouncing wrapper drops a click that arrives before the previous one has been handled,
    // so a double tap opens the recorder once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share, "method 'showShareDialog'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showShareDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackPressed'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    // The base binding is unbound first; then this class clears its own fields and listeners.
    super.unbind();
    target.bg = null;
    target.recy = null;
    target.bt_ptk = null;
    target.title = null;

    bt_ptkView.setOnClickListener(null);
    bt_ptkView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
