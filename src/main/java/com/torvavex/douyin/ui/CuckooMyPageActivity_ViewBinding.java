/*
 * Binds frameLayout and ivTopBack of CuckooMyPageActivity from source by id, each lookup failing
 * if the view is absent or of another type. unbind keeps target in a local, runs the base unbind,
 * then nulls both fields.
 */
package com.torvavex.douyin.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.torvavex.douyin.R;
import com.torvavex.douyin.base.CuckooBaseActivity_ViewBinding;

public class CuckooMyPageActivity_ViewBinding<T extends CuckooMyPageActivity> extends CuckooBaseActivity_ViewBinding<T> {
  @UiThread
  public CuckooMyPageActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.ivTopBack = Utils.findRequiredViewAsType(source, R.id.iv_top_back, "field 'ivTopBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.frameLayout = null;
    target.ivTopBack = null;
  }
}
