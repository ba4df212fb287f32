/*
 * Binds the video list activity's pager and back icon. Both are required, so a layout missing
 * either fails at bind time. unbind clears both fields after the base unbind, so the activity no
 * longer holds the views.
 */
package com.torvavex.douyin.main.video;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.torvavex.douyin.R;
import com.torvavex.douyin.base.CuckooBaseActivity_ViewBinding;
import com.torvavex.douyin.viewpager.VerticalViewPager;

public class VideoListActivity_ViewBinding<T extends VideoListActivity> extends CuckooBaseActivity_ViewBinding<T> {
  @UiThread
  public VideoListActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.vvp = Utils.findRequiredViewAsType(source, R.id.vvp, "field 'vvp'", VerticalViewPager.class);
    target.finishBtn = Utils.findRequiredViewAsType(source, R.id.icon_titlebar_bigback, "field 'finishBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();
    target.vvp = null;
    target.finishBtn = null;
  }
}
