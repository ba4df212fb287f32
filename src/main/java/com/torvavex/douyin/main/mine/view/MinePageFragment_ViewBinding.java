/*
 * Connects a MinePageFragment to the views of its inflated layout: the constructor finds each view
 * by id, stores it in the fragment's fields and sends clicks on ten of them to the fragment's
 * single onClick(View). unbind() reverses this by nulling those fields, detaching every listener
 * and then clearing target. A binding is made once per view hierarchy and unbound once; a second
 * unbind() call throws. Butterknife's Utils throws when a required id is missing or the view has
 * the wrong type, so a layout change surfaces here at bind time rather than as a later null field.
 */
package com.torvavex.douyin.main.mine.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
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

/**
 * Typed on T so the same binding code can fill the fields of whatever MinePageFragment instance,
 * or subclass instance, it is given.
 */
public class MinePageFragment_ViewBinding<T extends MinePageFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses null here to detect that it was
   * already called.
   */
  protected T target;

  /**
   * The fields ending in View keep each view that received a click listener so unbind() can detach
   * it. mineBtnMore, ivGame and llWallet exist only here, with no matching field on the target.
   */
  private View tvLikeView;

  private View tvFollowView;

  private View tvFansView;

  private View tvEditView;

  private View rlSettingView;

  private View llCommunityView;

  private View tvIsvipView;

  private View mineBtnMoreView;

  private View ivGameView;

  private View llWalletView;

  /**
   * source is the root of the inflated layout. Each description string is used only in the
   * exception message if that id is missing or has the wrong type.
   */
  @UiThread
  public MinePageFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Views that both fill a field and take a click are found once with findRequiredView, then
    // cast, so the field and the listener share one lookup.
    view = Utils.findRequiredView(source, R.id.tv_like, "field 'tvLike' and method 'onClick'");
    target.tvLike = Utils.castView(view, R.id.tv_like, "field 'tvLike'", TextView.class);
    tvLikeView = view;
    // All ten listeners forward to the same target.onClick, so the fragment must tell the views
    // apart itself, for example by the clicked view's id. Butterknife's debouncing listener drops
    // a click that arrives while an earlier click is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'onClick'");
    target.tvFollow = Utils.castView(view, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    tvFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fans, "field 'tvFans' and method 'onClick'");
    target.tvFans = Utils.castView(view, R.id.tv_fans, "field 'tvFans'", TextView.class);
    tvFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Field-only views, with no click handling, are found and type-checked in one call.
    target.userSex = Utils.findRequiredViewAsType(source, R.id.user_sex, "field 'userSex'", ImageView.class);
    target.mviewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mviewPager'", ViewPager.class);
    target.mineBgLayout = Utils.findRequiredViewAsType(source, R.id.mine_bg_layout, "field 'mineBgLayout'", LinearLayout.class);
    target.userHeadPic = Utils.findRequiredViewAsType(source, R.id.user_head_pic, "field 'userHeadPic'", CircleImageView.class);
    target.mineUserNickname = Utils.findRequiredViewAsType(source, R.id.mine_user_nickname, "field 'mineUserNickname'", TextView.class);
    target.userDouyinNo = Utils.findRequiredViewAsType(source, R.id.user_douyin_no, "field 'userDouyinNo'", TextView.class);
    target.userSignature = Utils.findRequiredViewAsType(source, R.id.user_signature, "field 'userSignature'", TextView.class);
    target.userBirthday = Utils.findRequiredViewAsType(source, R.id.user_birthday, "field 'userBirthday'", TextView.class);
    target.userAddress = Utils.findRequiredViewAsType(source, R.id.user_address, "field 'userAddress'", TextView.class);
    target.likeNum = Utils.findRequiredViewAsType(source, R.id.like_num, "field 'likeNum'", TextView.class);
    target.followNum = Utils.findRequiredViewAsType(source, R.id.follow_num, "field 'followNum'", TextView.class);
    target.fnsNum = Utils.findRequiredViewAsType(source, R.id.fns_num, "field 'fnsNum'", TextView.class);
    target.userConstellation = Utils.findRequiredViewAsType(source, R.id.user_constellation, "field 'userConstellation'", TextView.class);
    target.mainTabSegment = Utils.findRequiredViewAsType(source, R.id.main_tab_segment, "field 'mainTabSegment'", QMUITabSegment.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onClick'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlWallet = Utils.findRequiredViewAsType(source, R.id.rl_wallet, "field 'rlWallet'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_setting, "field 'rlSetting' and method 'onClick'");
    target.rlSetting = Utils.castView(view, R.id.rl_setting, "field 'rlSetting'", RelativeLayout.class);
    rlSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_community, "field 'llCommunity' and method 'onClick'");
    target.llCommunity = Utils.castView(view, R.id.ll_community, "field 'llCommunity'", LinearLayout.class);
    llCommunityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_isvip, "field 'tvIsvip' and method 'onClick'");
    target.tvIsvip = Utils.castView(view, R.id.tv_isvip, "field 'tvIsvip'", TextView.class);
    tvIsvipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mine_btn_more, iv_game and ll_wallet only take clicks; the description names the method
    // alone because no field is filled.
    view = Utils.findRequiredView(source, R.id.mine_btn_more, "method 'onClick'");
    mineBtnMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_game, "method 'onClick'");
    ivGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wallet, "method 'onClick'");
    llWalletView = view;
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
    // Reading into a local lets the null check throw on a repeated unbind before any field is
    // touched.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the fragment's fields stops it from holding on to a destroyed view hierarchy. Code
    // that reads these fields afterwards sees null.
    target.tvLike = null;
    target.tvFollow = null;
    target.tvFans = null;
    target.userSex = null;
    target.mviewPager = null;
    target.mineBgLayout = null;
    target.userHeadPic = null;
    target.mineUserNickname = null;
    target.userDouyinNo = null;
    target.userSignature = null;
    target.userBirthday = null;
    target.userAddress = null;
    target.likeNum = null;
    target.followNum = null;
    target.fnsNum = null;
    target.userConstellation = null;
    target.mainTabSegment = null;
    target.tvEdit = null;
    target.rlWallet = null;
    target.rlSetting = null;
    target.llCommunity = null;
    target.tvIsvip = null;

    // Each listener captures target, so it is removed from its view before the reference is
    // dropped.
    tvLikeView.setOnClickListener(null);
    tvLikeView = null;
    tvFollowView.setOnClickListener(null);
    tvFollowView = null;
    tvFansView.setOnClickListener(null);
    tvFansView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    rlSettingView.setOnClickListener(null);
    rlSettingView = null;
    llCommunityView.setOnClickListener(null);
    llCommunityView = null;
    tvIsvipView.setOnClickListener(null);
    tvIsvipView = null;
    mineBtnMoreView.setOnClickListener(null);
    mineBtnMoreView = null;
    ivGameView.setOnClickListener(null);
    ivGameView = null;
    llWalletView.setOnClickListener(null);
    llWalletView = null;

    // Cleared last, so a later unbind() hits the IllegalStateException above.
    this.target = null;
  }
}
