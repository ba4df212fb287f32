/*
 * Fills the three @BindView fields of CuckooVideoReportActivity from a view tree and clears them
 * again on unbind. Each lookup fails with the quoted field name if its id is missing or the view
 * has another type.
 */
package com.torvavex.douyin.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torvavex.douyin.R;
import com.torvavex.douyin.base.CuckooBaseActivity_ViewBinding;

public class CuckooVideoReportActivity_ViewBinding<T extends CuckooVideoReportActivity> extends CuckooBaseActivity_ViewBinding<T> {
  @UiThread
  public CuckooVideoReportActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.ivTopBack = Utils.findRequiredViewAsType(source, R.id.iv_top_back, "field 'ivTopBack'", ImageView.class);
    target.dataListRecyclerview = Utils.findRequiredViewAsType(source, R.id.data_list_recyclerview, "field 'dataListRecyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The target is kept in a local first so the fields can still be nulled whatever
    // super.unbind() does to this.target.
    T target = this.target;
    super.unbind();
    target.title = null;
    target.ivTopBack = null;
    target.dataListRecyclerview = null;
  }
}
