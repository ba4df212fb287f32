/*
 * Connects a VideoFragment's view fields to the views in a given layout and routes clicks on four
 * views to its methods. The constructor looks up each id in source, casts the view to the field's
 * type and assigns it, so a missing id or a wrong type fails at bind time. Views that get a click
 * listener are also kept in this object's own fields, because unbind has to reach them again to
 * remove the listeners. unbind clears every bound field and listener and then drops target, so it
 * works once per binding.
 */
package com.torvavex.douyin.main.homePage.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvavex.douyin.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class VideoFragment_ViewBinding<T extends VideoFragment> implements Unbinder {
  /**
   * Fragment whose fields are filled in; unbind sets it to null, which marks the bindings as
   * cleared.
   */
  protected T target;

  /**
   * Each of these four fields holds a view that was given a click listener, so that unbind can
   * detach it.
   */
  private View view2131297269;

  private View view2131297268;

  private View view2131297349;

  private View view2131297446;

  @UiThread
  public VideoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that needs a listener: the view is first found as a plain View, so the
    // same reference can be cast into the field, saved for unbind and given the listener.
    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivVideoPause = Utils.findRequiredViewAsType(source, R.id.iv_video_pause, "field 'ivVideoPause'", ImageView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", ScreenLoveLayout.class);
    target.recoDislike = Utils.findRequiredViewAsType(source, R.id.reco_dislike, "field 'recoDislike'", ImageView.class);
    target.recoLikeNum = Utils.findRequiredViewAsType(source, R.id.reco_like_num, "field 'recoLikeNum'", TextView.class);
    target.recoTalks = Utils.findRequiredViewAsType(source, R.id.reco_talks, "field 'recoTalks'", ImageView.class);
    target.recoTalksNum = Utils.findRequiredViewAsType(source, R.id.reco_talks_num, "field 'recoTalksNum'", TextView.class);
    target.recoSendNum = Utils.findRequiredViewAsType(source, R.id.reco_send_num, "field 'recoSendNum'", TextView.class);
    target.recoSend = Utils.findRequiredViewAsType(source, R.id.reco_send, "field 'recoSend'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.reco_video_owner_img, "field 'reco_video_owner_img' and method 'onClick'");
    target.reco_video_owner_img = Utils.castView(view, R.id.reco_video_owner_img, "field 'reco_video_owner_img'", CircleImageView.class);
    view2131297269 = view;
    // DebouncingOnClickListener filters rapid repeat clicks; the view is passed on so that
    // target.onClick can tell this avatar apart from the follow button, which calls the same
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.videoOwnerNickName = Utils.findRequiredViewAsType(source, R.id.video_owner_nick_name, "field 'videoOwnerNickName'", TextView.class);
    target.videoTitle = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'videoTitle'", TextView.class);
    target.musicName = Utils.findRequiredViewAsType(source, R.id.music_name, "field 'musicName'", TextView.class);
    target.videoImg = Utils.findRequiredViewAsType(source, R.id.video_img, "field 'videoImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.reco_video_owner_follow, "field 'reco_video_owner_follow' and method 'onClick'");
    target.reco_video_owner_follow = Utils.castView(view, R.id.reco_video_owner_follow, "field 'reco_video_owner_follow'", LinearLayout.class);
    view2131297268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pbProgress'", ProgressBar.class);
    target.musicImg = Utils.findRequiredViewAsType(source, R.id.music_img, "field 'musicImg'", LinearLayout.class);
    target.iv_music_thumb = Utils.findRequiredViewAsType(source, R.id.iv_music_thumb, "field 'iv_music_thumb'", CircleImageView.class);
    target.iv_music_back = Utils.findRequiredViewAsType(source, R.id.iv_music_back, "field 'iv_music_back'", CircleImageView.class);
    // Unlike the two onClick bindings, toSameMusic takes no argument, so the clicked view is not
    // passed on.
    view = Utils.findRequiredView(source, R.id.rl_music_pic, "field 'rlMusicPic' and method 'toSameMusic'");
    target.rlMusicPic = Utils.castView(view, R.id.rl_music_pic, "field 'rlMusicPic'", RelativeLayout.class);
    view2131297349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSameMusic();
      }
    });
    target.llGood = Utils.findRequiredViewAsType(source, R.id.ll_good, "field 'llGood'", LinearLayout.class);
    target.tvGood = Utils.findRequiredViewAsType(source, R.id.tv_good, "field 'tvGood'", TextView.class);
    // shop_hint is bound as a plain View, so no cast is made.
    target.shop_hint = Utils.findRequiredView(source, R.id.shop_hint, "field 'shop_hint'");
    target.shop_content = Utils.findRequiredViewAsType(source, R.id.shop_content, "field 'shop_content'", TextView.class);
    target.shop_img = Utils.findRequiredViewAsType(source, R.id.shop_img, "field 'shop_img'", ImageView.class);
    // shop_close only gets a listener; target has no field for it, which is why unbind does not
    // null a field for it.
    view = Utils.findRequiredView(source, R.id.shop_close, "method 'close'");
    view2131297446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields means the fragment no longer holds the layout's views after unbinding.
    target.ivBack = null;
    target.ivVideoPause = null;
    target.rlBack = null;
    target.recoDislike = null;
    target.recoLikeNum = null;
    target.recoTalks = null;
    target.recoTalksNum = null;
    target.recoSendNum = null;
    target.recoSend = null;
    target.reco_video_owner_img = null;
    target.videoOwnerNickName = null;
    target.videoTitle = null;
    target.musicName = null;
    target.videoImg = null;
    target.reco_video_owner_follow = null;
    target.pbProgress = null;
    target.musicImg = null;
    target.iv_music_thumb = null;
    target.iv_music_back = null;
    target.rlMusicPic = null;
    target.llGood = null;
    target.tvGood = null;
    target.shop_hint = null;
    target.shop_content = null;
    target.shop_img = null;

    // Listeners are removed as well, because each one captures target and would otherwise keep it
    // reachable from the views.
    view2131297269.setOnClickListener(null);
    view2131297269 = null;
    view2131297268.setOnClickListener(null);
    view2131297268 = null;
    view2131297349.setOnClickListener(null);
    view2131297349 = null;
    view2131297446.setOnClickListener(null);
    view2131297446 = null;

    this.target = null;
  }
}
