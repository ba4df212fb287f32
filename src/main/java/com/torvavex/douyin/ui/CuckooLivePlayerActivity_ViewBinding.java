/*
 * Binds the player activity's video view, its three room bars and its content view from source. It
 * also routes clicks on the content view to the activity's onClick through a debouncing listener.
 * The content view is kept in view2131297370, so unbind can remove that listener after it nulls
 * the activity's fields.
 */
package com.torvavex.douyin.ui;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvavex.douyin.R;
import com.torvavex.douyin.base.CuckooBaseActivity_ViewBinding;
import com.torvavex.douyin.ui.liveview.CuckooRoomContentView;
import com.torvavex.douyin.ui.liveview.RoomInputView;
import com.torvavex.douyin.ui.liveview.RoomLiveBottomView;
import com.torvavex.douyin.ui.liveview.RoomTopView;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class CuckooLivePlayerActivity_ViewBinding<T extends CuckooLivePlayerActivity> extends CuckooBaseActivity_ViewBinding<T> {
  private View view2131297370;

  @UiThread
  public CuckooLivePlayerActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.video_view = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'video_view'", TXCloudVideoView.class);
    target.room_top_view = Utils.findRequiredViewAsType(source, R.id.room_top_view, "field 'room_top_view'", RoomTopView.class);
    target.room_bottom_view = Utils.findRequiredViewAsType(source, R.id.room_bottom_view, "field 'room_bottom_view'", RoomLiveBottomView.class);
    target.room_input_view = Utils.findRequiredViewAsType(source, R.id.room_input_view, "field 'room_input_view'", RoomInputView.class);
    // The content view is fetched as a plain View first, so the same object can be cast into the
    // field and also be given the click listener.
    View view = Utils.findRequiredView(source, R.id.room_content_view, "field 'room_content_view' and method 'onClick'");
    target.room_content_view = Utils.castView(view, R.id.room_content_view, "field 'room_content_view'", CuckooRoomContentView.class);
    view2131297370 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself, then
    // passes each accepted click to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.video_view = null;
    target.room_top_view = null;
    target.room_bottom_view = null;
    target.room_input_view = null;
    target.room_content_view = null;

    // Removing the listener stops a later tap from calling onClick on an activity whose view
    // fields are already null.
    view2131297370.setOnClickListener(null);
    view2131297370 = null;
  }
}
