/*
 * Binds PushShortVideoActivity's views and click handlers on top of the base activity's binding.
 * The constructor looks up each required view and fills the target's fields, and unbind clears
 * those fields and listeners again.
 */
package com.torvavex.douyin.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvavex.douyin.R;
import com.torvavex.douyin.base.CuckooBaseActivity_ViewBinding;

public class PushShortVideoActivity_ViewBinding<T extends PushShortVideoActivity> extends CuckooBaseActivity_ViewBinding<T> {
  /**
   * Both clickable views are kept so that unbind can detach their listeners.
   */
  private View view2131296985;

  private View view2131296986;

  @UiThread
  public PushShortVideoActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.mIvVideoThumb = Utils.findRequiredViewAsType(source, R.id.iv_video_thumb, "field 'mIvVideoThumb'", ImageView.class);
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_btn_push, "field 'mBtnPush' and method 'onClick'");
    target.mBtnPush = Utils.castView(view, R.id.ll_btn_push, "field 'mBtnPush'", LinearLayout.class);
    view2131296985 = view;
    // The debouncing listener drops clicks that follow too quickly and passes the rest to the
    // activity's onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_btn_select_god, "field 'll_btn_select_god' and method 'onClick'");
    target.ll_btn_select_god = Utils.castView(view, R.id.ll_btn_select_god, "field 'll_btn_select_god'", LinearLayout.class);
    view2131296986 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_select_god = Utils.findRequiredViewAsType(source, R.id.tv_select_god, "field 'tv_select_god'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read before the base unbind runs, so the fields below can still be cleared
    // through this local reference.
    T target = this.target;
    super.unbind();

    target.mIvVideoThumb = null;
    target.mEtTitle = null;
    target.mBtnPush = null;
    target.ll_btn_select_god = null;
    target.tv_select_god = null;

    // Removing the listeners stops these views from keeping references to the activity.
    view2131296985.setOnClickListener(null);
    view2131296985 = null;
    view2131296986.setOnClickListener(null);
    view2131296986 = null;
  }
}
