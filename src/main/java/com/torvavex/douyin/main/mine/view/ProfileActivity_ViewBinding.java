/*
 * Binds ProfileActivity's view fields to the views found by id under the source view, and sets
 * those fields back to null on unbind.
 */
package com.torvavex.douyin.main.mine.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torvavex.douyin.R;
import com.torvavex.douyin.base.CuckooBaseActivity_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileActivity_ViewBinding<T extends ProfileActivity> extends CuckooBaseActivity_ViewBinding<T> {
  @UiThread
  public ProfileActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.profileImg = Utils.findRequiredViewAsType(source, R.id.profile_img, "field 'profileImg'", CircleImageView.class);
    target.finishProfile = Utils.findRequiredViewAsType(source, R.id.finish_profile, "field 'finishProfile'", ImageView.class);
    target.saveProfile = Utils.findRequiredViewAsType(source, R.id.save_profile, "field 'saveProfile'", TextView.class);
    target.editProfileNickName = Utils.findRequiredViewAsType(source, R.id.edit_profile_nickname, "field 'editProfileNickName'", EditText.class);
    target.editProfileDouyinhao = Utils.findRequiredViewAsType(source, R.id.edit_profile_douyinhao, "field 'editProfileDouyinhao'", EditText.class);
    target.profileSex = Utils.findRequiredViewAsType(source, R.id.profile_sex, "field 'profileSex'", TextView.class);
    target.profilebirthday = Utils.findRequiredViewAsType(source, R.id.profile_birthday, "field 'profilebirthday'", TextView.class);
    target.profileSchool = Utils.findRequiredViewAsType(source, R.id.profile_school, "field 'profileSchool'", EditText.class);
    target.profileSignature = Utils.findRequiredViewAsType(source, R.id.profile_signature, "field 'profileSignature'", EditText.class);
    // Plain findRequiredView is used here since tbg is declared as a View and needs no cast.
    target.tbg = Utils.findRequiredView(source, R.id.bg, "field 'tbg'");
  }

  @Override
  public void unbind() {
    // The target is kept in a local so its fields can still be cleared after super.unbind() runs.
    T target = this.target;

    super.unbind();
    target.profileImg = null;
    target.finishProfile = null;
    target.saveProfile = null;
    target.editProfileNickName = null;
    target.editProfileDouyinhao = null;
    target.profileSex = null;
    target.profilebirthday = null;
    target.profileSchool = null;
    target.profileSignature = null;
    target.tbg = null;
  }
}
