/*
 * Copies views from an inflated fragment layout into the target fragment's fields and routes
 * clicks on six of them to the fragment's single onClick method. The constructor looks up each id
 * in the source view through ButterKnife's Utils, which fails if an id is absent or the view is
 * not of the requested class. The six clickable views are also kept in this object's own fields,
 * because unbind needs them to detach the listeners after the fragment's fields are already null.
 * unbind clears every field it set and then drops target, so the binding can be released only
 * once.
 */
package com.torvavex.douyin.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvavex.douyin.R;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import de.hdodenhof.circleimageview.CircleImageView;

public class CuckooHomePageFragment_ViewBinding<T extends CuckooHomePageFragment> implements Unbinder {
  /**
   * The fragment being filled; it becomes null in unbind, and that null is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * This and the five View fields below hold the views that received click listeners, so unbind
   * can remove those listeners; nothing else in this class reads them.
   */
  private View btnFollowView;

  private View sendmessageView;

  private View mineBtnAddFriendView;

  private View tvPraiseView;

  private View tvFollowView;

  private View tvFansView;

  /**
   * source must be the inflated root that contains every id used below; the quoted strings only
   * label the field in the error raised when a lookup fails.
   */
  @UiThread
  public CuckooHomePageFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.userHeadPic = Utils.findRequiredViewAsType(source, R.id.user_head_pic, "field 'userHeadPic'", CircleImageView.class);
    target.userSignature = Utils.findRequiredViewAsType(source, R.id.user_signature, "field 'userSignature'", TextView.class);
    target.userAddress = Utils.findRequiredViewAsType(source, R.id.user_address, "field 'userAddress'", TextView.class);
    target.likeNum = Utils.findRequiredViewAsType(source, R.id.like_num, "field 'likeNum'", TextView.class);
    target.followNum = Utils.findRequiredViewAsType(source, R.id.follow_num, "field 'followNum'", TextView.class);
    target.fnsNum = Utils.findRequiredViewAsType(source, R.id.fns_num, "field 'fnsNum'", TextView.class);
    target.userConstellation = Utils.findRequiredViewAsType(source, R.id.user_constellation, "field 'userConstellation'", TextView.class);
    // Lookup and cast are split so that the same View instance can be stored in the fragment
    // field, kept in btnFollowView and given the listener; the label names both the field and the
    // onClick method.
    View view = Utils.findRequiredView(source, R.id.btn_follow, "field 'btn_follow' and method 'onClick'");
    target.btn_follow = Utils.castView(view, R.id.btn_follow, "field 'btn_follow'", TextView.class);
    btnFollowView = view;
    // ButterKnife's debouncing listener drops rapid repeat taps before calling doClick, and every
    // bound view forwards to the same target.onClick, which has to tell the views apart by their
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.mainTabSegment = Utils.findRequiredViewAsType(source, R.id.main_tab_segment, "field 'mainTabSegment'", QMUITabSegment.class);
    target.rlTopMenu = Utils.findRequiredViewAsType(source, R.id.rl_top_menu, "field 'rlTopMenu'", RelativeLayout.class);
    // The local view variable is reused for each clickable view; its previous value is already
    // saved in btnFollowView, so overwriting it loses nothing.
    view = Utils.findRequiredView(source, R.id.sendmessage, "field 'sendmessage' and method 'onClick'");
    target.sendmessage = Utils.castView(view, R.id.sendmessage, "field 'sendmessage'", Button.class);
    sendmessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mineBgLayout = Utils.findRequiredViewAsType(source, R.id.mine_bg_layout, "field 'mineBgLayout'", LinearLayout.class);
    target.userDouyinName = Utils.findRequiredViewAsType(source, R.id.user_douyin_name, "field 'userDouyinName'", TextView.class);
    target.userbirthday = Utils.findRequiredViewAsType(source, R.id.userbirthday, "field 'userbirthday'", TextView.class);
    target.userSex = Utils.findRequiredViewAsType(source, R.id.user_sex, "field 'userSex'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mine_btn_add_friend, "field 'mineBtnAddFriend' and method 'onClick'");
    target.mineBtnAddFriend = Utils.castView(view, R.id.mine_btn_add_friend, "field 'mineBtnAddFriend'", ImageButton.class);
    mineBtnAddFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_praise, "field 'tvPraise' and method 'onClick'");
    target.tvPraise = Utils.castView(view, R.id.tv_praise, "field 'tvPraise'", TextView.class);
    tvPraiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'onClick'");
    target.tvFollow = Utils.castView(view, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    tvFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fans, "field 'tvFans' and method 'onClick'");
    target.tvFans = Utils.castView(view, R.id.tv_fans, "field 'tvFans'", TextView.class);
    tvFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Must be called when the fragment's view is torn down so neither the fragment nor the listeners
   * keep the old view tree alive.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reading target into a local first lets the guard reject a repeated unbind before any field
    // is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userHeadPic = null;
    target.userSignature = null;
    target.userAddress = null;
    target.likeNum = null;
    target.followNum = null;
    target.fnsNum = null;
    target.userConstellation = null;
    target.btn_follow = null;
    target.iv_bg = null;
    target.mainTabSegment = null;
    target.rlTopMenu = null;
    target.sendmessage = null;
    target.mineBgLayout = null;
    target.userDouyinName = null;
    target.userbirthday = null;
    target.userSex = null;
    target.mineBtnAddFriend = null;
    target.tvPraise = null;
    target.tvFollow = null;
    target.tvFans = null;

    // The listeners are removed through the saved views because the fragment fields pointing at
    // the same views were nulled just above.
    btnFollowView.setOnClickListener(null);
    btnFollowView = null;
    sendmessageView.setOnClickListener(null);
    sendmessageView = null;
    mineBtnAddFriendView.setOnClickListener(null);
    mineBtnAddFriendView = null;
    tvPraiseView.setOnClickListener(null);
    tvPraiseView = null;
    tvFollowView.setOnClickListener(null);
    tvFollowView = null;
    tvFansView.setOnClickListener(null);
    tvFansView = null;

    // Clearing target last marks the binding as spent; any later unbind throws at the guard.
    this.target = null;
  }
}
