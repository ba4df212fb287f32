/*
 * Binds CuckooLivePushActivity's views: the constructor fills its five @BindView fields from the
 * layout by id and routes the content view's clicks to the activity's onClick, and unbind undoes
 * both. The content view is looked up once and serves as both the field and the click source. It
 * is kept in roomContentClickView so unbind can detach its listener.
 */
package com.torvavex.douyin.ui;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvavex.douyin.R;
import com.torvavex.douyin.base.CuckooBaseActivity_ViewBinding;
import com.torvavex.douyin.ui.liveview.CuckooRoomContentView;
import com.torvavex.douyin.ui.liveview.RoomCreateBottomView;
import com.torvavex.douyin.ui.liveview.RoomInputView;
import com.torvavex.douyin.ui.liveview.RoomTopView;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class CuckooLivePushActivity_ViewBinding<T extends CuckooLivePushActivity> extends CuckooBaseActivity_ViewBinding<T> {
  private View roomContentClickView;

  @UiThread
  public CuckooLivePushActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // These are required lookups with type checks, so a layout missing one of these ids, or
    // holding another view type under it, fails here at bind time.
    target.video_view = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'video_view'", TXCloudVideoView.class);
    target.room_top_view = Utils.findRequiredViewAsType(source, R.id.room_top_view, "field 'room_top_view'", RoomTopView.class);
    target.room_bottom_view = Utils.findRequiredViewAsType(source, R.id.room_bottom_view, "field 'room_bottom_view'", RoomCreateBottomView.class);
    target.room_input_view = Utils.findRequiredViewAsType(source, R.id.room_input_view, "field 'room_input_view'", RoomInputView.class);
    view = Utils.findRequiredView(source, R.id.room_content_view, "field 'room_content_view' and method 'onClick'");
    target.room_content_view = Utils.castView(view, R.id.room_content_view, "field 'room_content_view'", CuckooRoomContentView.class);
    roomContentClickView = view;
    // DebouncingOnClickListener ignores taps that follow the first in quick succession, so a rapid
    // double tap reaches onClick once.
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

    // Clears the field references so the activity no longer holds the views after unbinding.
    target.video_view = null;
    target.room_top_view = null;
    target.room_bottom_view = null;
    target.room_input_view = null;
    target.room_content_view = null;

    roomContentClickView.setOnClickListener(null);
    roomContentClickView = null;
  }
}
