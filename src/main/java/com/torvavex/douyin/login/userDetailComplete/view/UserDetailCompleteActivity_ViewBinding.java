/*
 * Binds the eight view fields of the profile-completion screen from its layout and releases them
 * on unbind. Each field is looked up by id in the source view and cast to its declared type, and
 * the base binding handles CuckooBaseActivity's own views. The man and woman radio buttons are
 * bound as separate fields next to their group. The camera button is bound even though the
 * activity sets no listener on it. unbind lets the base class release its views, then sets every
 * field here to null.
 */
package com.torvavex.douyin.login.userDetailComplete.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torvavex.douyin.R;
import com.torvavex.douyin.base.CuckooBaseActivity_ViewBinding;

public class UserDetailCompleteActivity_ViewBinding<T extends UserDetailCompleteActivity> extends CuckooBaseActivity_ViewBinding<T> {
  @UiThread
  public UserDetailCompleteActivity_ViewBinding(T target, View source) {
    // The base binding runs before this screen's fields are looked up.
    super(target, source);

    // findRequiredViewAsType fails if the layout lacks the id or the view is of another type,
    // naming the field in the error.
    target.userDetailCameraBtn = Utils.findRequiredViewAsType(source, R.id.user_detail_camera_btn, "field 'userDetailCameraBtn'", ImageView.class);
    target.userDetailBirthdayBtn = Utils.findRequiredViewAsType(source, R.id.user_detail_birthday_btn, "field 'userDetailBirthdayBtn'", TextView.class);
    target.userDetailOkBtn = Utils.findRequiredViewAsType(source, R.id.user_detail_ok_btn, "field 'userDetailOkBtn'", ImageView.class);
    target.userNameEdt = Utils.findRequiredViewAsType(source, R.id.user_name_edt, "field 'userNameEdt'", EditText.class);
    target.skipInputUserDetailBtn = Utils.findRequiredViewAsType(source, R.id.skip_input_user_detail_btn, "field 'skipInputUserDetailBtn'", TextView.class);
    // The group and both buttons are bound; the activity calls check on the group with the man
    // button's id and reads checked ids in its listener.
    target.sexRadioGroup = Utils.findRequiredViewAsType(source, R.id.sex_radio_group, "field 'sexRadioGroup'", RadioGroup.class);
    target.sexRadioMan = Utils.findRequiredViewAsType(source, R.id.sex_radio_man, "field 'sexRadioMan'", RadioButton.class);
    target.sexRadioWoman = Utils.findRequiredViewAsType(source, R.id.sex_radio_woman, "field 'sexRadioWoman'", RadioButton.class);
  }

  @Override
  public void unbind() {
    // Kept in a local before super.unbind(), so the fields can still be cleared after the base
    // class unbinds.
    T target = this.target;
    super.unbind();

    // Once these are null, any later use of the activity's view fields throws a
    // NullPointerException.
    target.userDetailCameraBtn = null;
    target.userDetailBirthdayBtn = null;
    target.userDetailOkBtn = null;
    target.userNameEdt = null;
    target.skipInputUserDetailBtn = null;
    target.sexRadioGroup = null;
    target.sexRadioMan = null;
    target.sexRadioWoman = null;
  }
}
