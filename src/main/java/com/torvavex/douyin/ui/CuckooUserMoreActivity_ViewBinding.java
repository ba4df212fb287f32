/*
 * Assigns the seven view fields of CuckooUserMoreActivity from the views with matching ids under
 * the given root, and sets them back to null on unbind. The head picture is looked up as a
 * CircleImageView. A layout that puts some other view type under that id therefore fails here,
 * with an exception naming userHeadPic, rather than leaving a null field.
 */
package com.torvavex.douyin.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torvavex.douyin.R;
import com.torvavex.douyin.base.CuckooBaseActivity_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class CuckooUserMoreActivity_ViewBinding<T extends CuckooUserMoreActivity> extends CuckooBaseActivity_ViewBinding<T> {
  @UiThread
  public CuckooUserMoreActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.ivTopBack = Utils.findRequiredViewAsType(source, R.id.iv_top_back, "field 'ivTopBack'", ImageView.class);
    target.userHeadPic = Utils.findRequiredViewAsType(source, R.id.user_head_pic, "field 'userHeadPic'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvDouyinhao = Utils.findRequiredViewAsType(source, R.id.tv_douyinhao, "field 'tvDouyinhao'", TextView.class);
    target.ivChat = Utils.findRequiredViewAsType(source, R.id.iv_chat, "field 'ivChat'", ImageView.class);
    target.typeName = Utils.findRequiredViewAsType(source, R.id.type_name, "field 'typeName'", TextView.class);
    target.reportLayout = Utils.findRequiredViewAsType(source, R.id.report_layout, "field 'reportLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    // Clearing every field lets the activity drop its views after unbind; code that reads them
    // afterwards gets null.
    target.ivTopBack = null;
    target.userHeadPic = null;
    target.tvUserName = null;
    target.tvDouyinhao = null;
    target.ivChat = null;
    target.typeName = null;
    target.reportLayout = null;
  }
}
