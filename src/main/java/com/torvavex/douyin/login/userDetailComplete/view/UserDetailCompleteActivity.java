/*
 * Profile-completion screen. It keeps the nickname, birthday and sex in fields, takes the uid from
 * the starting intent and holds a fixed headpic value. The sex field follows the radio group, and
 * the birthday field is filled only by the date picker. The OK button requires nickname, headpic,
 * birthday and sex to be non-empty, then calls edit_userinfo; when the presenter succeeds,
 * openMainPage here only shows a toast. Requests tagged with this activity are cancelled in
 * onDestroy.
 */
package com.torvavex.douyin.login.userDetailComplete.view;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.torvavex.douyin.R;
import com.torvavex.douyin.base.BaseActivity;
import com.torvavex.douyin.login.userDetailComplete.presenter.UserDetailCompletePresenter;
import com.torvavex.douyin.utils.LogUtils;
import com.torvavex.douyin.utils.StringUtils;
import com.torvavex.douyin.utils.ToastUtil;
import com.lzy.okgo.OkGo;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class UserDetailCompleteActivity extends BaseActivity<UserDetailCompleteView,UserDetailCompletePresenter> implements UserDetailCompleteView {

    private UserDetailCompletePresenter mPresenter ;

    @BindView(R.id.user_detail_camera_btn)
    ImageView userDetailCameraBtn;
    @BindView(R.id.user_detail_birthday_btn)
    TextView userDetailBirthdayBtn;
    @BindView(R.id.user_detail_ok_btn)
    ImageView userDetailOkBtn;
    @BindView(R.id.user_name_edt)
    EditText userNameEdt;
    @BindView(R.id.skip_input_user_detail_btn)
    TextView skipInputUserDetailBtn;
    @BindView(R.id.sex_radio_group)
    RadioGroup sexRadioGroup;
    @BindView(R.id.sex_radio_man)
    RadioButton sexRadioMan;
    @BindView(R.id.sex_radio_woman)
    RadioButton sexRadioWoman;

    /**
     * Filled from the "uid" extra in onCreate and null when the caller omits it. It is passed to
     * the presenter without being checked.
     */
    private String uid ;

    /**
     * Starts non-empty and is never reassigned here, so it always passes the empty check on OK.
     */
    private String headpic = "test";
    private String nickname ;
    /**
     * Starts empty, so OK reports a missing field until a date has been picked.
     */
    private String birthday = "" ;
    /**
     * "0" matches the man button that onCreate checks by default.
     */
    private String sex = "0";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_detail_complete;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initSet() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public UserDetailCompletePresenter initPresenter() {
        mPresenter = new UserDetailCompletePresenter(this);
        return mPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

       uid = getIntent().getStringExtra("uid") ;

        // The default is checked before the listener is attached, so this first check fires no
        // callback; the field already holds the matching "0".
        sexRadioGroup.check(R.id.sex_radio_man);
        sexRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than the woman button, such as the man button, maps to "0".
                if(checkedId == R.id.sex_radio_woman){
                    LogUtils.d("性别女");
                    sex = "1";
                }else {
                    LogUtils.d("性别男");
                    sex = "0";
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        userDetailBirthdayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Today's date, used only as the dialog's initial selection.
                Calendar date = Calendar.getInstance();

                DatePickerDialog datePickerDialog = new DatePickerDialog(UserDetailCompleteActivity.this, new DatePickerDialog.OnDateSetListener() {
                    /**
                     * params：view：该事件关联的组件
                     * params：year：当前选择的年
                     * params：month：当前选择的月（从0开始）
                     * params：dayOfMonth：当前选择的日
                     */
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // month is zero-based, hence +1. For example, year 1995, month 4, day 7 is
                        // shown as "1995-05-07".
                        userDetailBirthdayBtn.setText(String.format("%d-%02d-%02d",year,month+1,dayOfMonth));
                        // Reading the text back keeps the shown value and the sent value
                        // identical.
                        birthday = userDetailBirthdayBtn.getText().toString();
                    }
                }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));

                GregorianCalendar minDate = new GregorianCalendar();
                // Months here are zero-based too, so this is 1 January 1900; the time of day stays
                // at the current time.
                minDate.set(1900,0,1);
                datePickerDialog.getDatePicker().setMinDate(minDate.getTimeInMillis());
                // The upper bound is the current moment, so a future birthday cannot be chosen.
                datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
                datePickerDialog.show();
            }
        });

        skipInputUserDetailBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows a toast only; no screen is opened and no request is made.
                ToastUtil.showLongToast("跳过完善资料画面，打开首页");
            }
        });

        userDetailOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The nickname is read from the text box at click time, while birthday and sex
                // were already stored by their own listeners.
                nickname = userNameEdt.getText().toString() ;
                // Validation is limited to emptiness, and the uid is not part of this check.
                if(StringUtils.isEmptyOrNull(nickname)||
                        StringUtils.isEmptyOrNull(headpic)||
                        StringUtils.isEmptyOrNull(birthday)||
                        StringUtils.isEmptyOrNull(sex)){
                    //有未填项
                    ToastUtil.showLongToast("有未输入项目");
                }else {
                    //调用方法发送请求
                    mPresenter.edit_userinfo(uid,headpic,nickname,birthday,sex);
                }
            }
        });

    }

    @Override
    public void openMainPage() {
        // Reached from the presenter's success callback; this only shows a toast and leaves the
        // screen open.
        ToastUtil.showLongToast("打开首页");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消本页面发出的请求
        OkGo.getInstance().cancelTag(this);
    }
}
