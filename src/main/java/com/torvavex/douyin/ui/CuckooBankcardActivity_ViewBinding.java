/*
 * Fills CuckooBankcardActivity's six @BindView fields, the list, the two bind buttons, the data
 * and empty panels and the bottom layout, from the inflated view, and clears them on unbind. Each
 * lookup uses findRequiredViewAsType, so a missing id or a view of the wrong type fails at bind
 * time instead of leaving a null field. The base binding runs first in the constructor, and unbind
 * calls the base before clearing these fields.
 */
package com.torvavex.douyin.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torvavex.douyin.R;
import com.torvavex.douyin.base.CuckooBaseActivity_ViewBinding;

public class CuckooBankcardActivity_ViewBinding<T extends CuckooBankcardActivity> extends CuckooBaseActivity_ViewBinding<T> {
  @UiThread
  public CuckooBankcardActivity_ViewBinding(T target, View source) {
    super(target, source);

    // The quoted names only appear in the message of the exception thrown for a missing or
    // mistyped view.
    target.dataListRecyclerview = Utils.findRequiredViewAsType(source, R.id.data_list_recyclerview, "field 'dataListRecyclerview'", RecyclerView.class);
    target.tvBindCard = Utils.findRequiredViewAsType(source, R.id.tv_bind_card, "field 'tvBindCard'", TextView.class);
    target.rlData = Utils.findRequiredViewAsType(source, R.id.rl_data, "field 'rlData'", RelativeLayout.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    // tv_bind_card and tv_bindcard are two separate ids, bound to tvBindCard and tvBindcard.
    target.tvBindcard = Utils.findRequiredViewAsType(source, R.id.tv_bindcard, "field 'tvBindcard'", TextView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is kept in a local before super.unbind, so the fields below can still be nulled.
    T target = (T) this.target;
    super.unbind();

    target.dataListRecyclerview = null;
    target.tvBindCard = null;
    target.rlData = null;
    target.rlEmpty = null;
    target.tvBindcard = null;
    target.bottomLayout = null;
  }
}
