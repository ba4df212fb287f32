/*
 * Edits the signed-in user's profile: it fills the form from the cached user model, lets the user
 * pick sex, birthday and a new avatar, and sends the changes through MinePagePresenter. On open it
 * also requests an upload sign (a token and a domain), which a later avatar upload needs. Saving
 * takes one of two paths. With a picked image, the file is first uploaded to Qiniu and the cached
 * user's head picture is replaced with the uploaded address before the edit request goes out.
 * Without one, the edit request is sent with the current head picture. The presenter reports back
 * through SaveProfileViewInterface, and on success the returned user is stored and the screen
 * closes.
 */
package com.torvavex.douyin.main.mine.view;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.LogUtils;
import com.torvavex.douyin.R;
import com.torvavex.douyin.api.CuckooApiResultUtils;
import com.torvavex.douyin.api.CuckooApiUtils;
import com.torvavex.douyin.base.CuckooBaseActivity;
import com.torvavex.douyin.db.DBManager;
import com.torvavex.douyin.login.userBean.UserInfoBean;
import com.torvavex.douyin.main.camera.CropCoverDrawable;
import com.torvavex.douyin.main.camera.CropHelper;
import com.torvavex.douyin.main.mine.presenter.MinePagePresenter;
import com.torvavex.douyin.model.CuckooRequestGetUploadFileSign;
import com.torvavex.douyin.utils.CuckooModelUtils;
import com.torvavex.douyin.utils.CuckooStringUtils;
import com.torvavex.douyin.utils.ToastUtil;
import com.torvavex.douyin.utils.UiHelper;
import com.bumptech.glide.Glide;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class ProfileActivity extends CuckooBaseActivity implements SaveProfileViewInterface {
    @BindView(R.id.profile_img)
    CircleImageView profileImg;
    @BindView(R.id.finish_profile)
    ImageView finishProfile;
    @BindView(R.id.save_profile)
    TextView saveProfile;
    @BindView(R.id.edit_profile_nickname)
    EditText editProfileNickName;
    @BindView(R.id.edit_profile_douyinhao)
    EditText editProfileDouyinhao;
    @BindView(R.id.profile_sex)
    TextView profileSex;
    @BindView(R.id.profile_birthday)
    TextView profilebirthday;
    @BindView(R.id.profile_school)
    EditText profileSchool;
    @BindView(R.id.profile_signature)
    EditText profileSignature;
    @BindView(R.id.bg)
    View tbg;
    private CropHelper helper;
    private CropCoverDrawable bg;
    /**
     * Images returned by the picker; a non-empty list means a new avatar waits to be uploaded on
     * save, and only its first item is used.
     */
    private List<ImageItem> selectList = new ArrayList<>();
    /**
     * Request code for choosing from the album; REQUEST_CODE_SELECT is the camera's, though
     * onActivityResult treats both the same way.
     */
    private int IMAGE_PICKER = 1001;
    private int REQUEST_CODE_SELECT = 1002;
    private MinePagePresenter presenter;
    /**
     * Upload token and domain from the server, set only by a successful sign request from
     * initData; it stays null if that request fails, and then an avatar upload stops with a toast.
     */
    private CuckooRequestGetUploadFileSign cuckooRequestGetUploadFileSign;
    /**
     * Cached user loaded in initData; the upload callback overwrites its head picture before
     * requestEditInfo reads it.
     */
    private UserInfoBean userInfoBean;
    /**
     * 1 for 男, 2 for 女; starts as the stored sex and changes only from the sex dialog.
     */
    private int intSex;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_profile;
    }

    @Override
    protected void initView() {
        // The status bar is made translucent and the base top bar hidden, because this layout
        // supplies its own close and save controls.
        QMUIStatusBarHelper.translucent(this);
        getTopBar().setVisibility(View.GONE);
        UiHelper.initTransP(tbg);
        finishProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        saveProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickSubmitInfo();
            }
        });
        profileSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String[] items = new String[]{"男", "女", "取消"};
                new QMUIDialog.MenuDialogBuilder(ProfileActivity.this)
                        .addItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only the first two items set a value; choosing 取消 (index 2)
                                // leaves intSex and the label unchanged and just closes the
                                // dialog.
                                switch (which) {
                                    case 0:
                                        intSex = 1;
                                        profileSex.setText(items[which]);
                                        break;
                                    case 1:
                                        intSex=2;
                                        profileSex.setText(items[which]);
                                        break;
                                }
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        });
        profilebirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on today's date, and its selectable range runs from the first
                // day of 1900 up to the present moment.
                final Calendar date = Calendar.getInstance();
                DatePickerDialog datePickerDialog = new DatePickerDialog(ProfileActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker months are zero-based, hence month + 1: month index 2 with
                        // day 5 formats as YYYY-03-05, zero-padded to two digits each.
                        profilebirthday.setText(String.format("%d-%02d-%02d", year, month + 1, dayOfMonth));
                    }
                }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DATE));
                GregorianCalendar gc = new GregorianCalendar();
                // GregorianCalendar months are zero-based too, so month 0 here is January.
                gc.set(1900, 0, 1);
                datePickerDialog.getDatePicker().setMinDate(gc.getTimeInMillis());
                datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
                datePickerDialog.show();
            }
        });
        profileImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickSelectHead();
            }
        });
    }

    @Override
    protected void initData() {
        // The user must be loaded first because the sign request on the next lines reads its
        // token.
        userInfoBean = CuckooModelUtils.getUserInfoModel();
        presenter = new MinePagePresenter(this);
        requestGetUploadFileSign();
        if (userInfoBean != null) {
            editProfileNickName.setText(userInfoBean.getNickname());
            editProfileDouyinhao.setText(userInfoBean.getDouyinhao());
            profileSchool.setText(userInfoBean.getSchool());
            profileSignature.setText(userInfoBean.getSignature());
            profilebirthday.setText(userInfoBean.getBirthday());
            UiHelper.loadImg(profileImg, userInfoBean.getHeadpic());
            profileSex.setText(userInfoBean.getSexText());
            // Seeds intSex from the stored sex so that a form saved without touching the sex
            // dialog sends the stored value back.
            intSex = CuckooStringUtils.toInt(userInfoBean.getSex());
        }
    }

    @Override
    protected void initSet() {

    }

    /**
     * A picked image is uploaded first and the edit request follows from the upload callback;
     * otherwise the edit request goes out at once.
     */
    private void clickSubmitInfo() {
        if (selectList.size() != 0) requestUploadHead();
        else requestEditInfo();
    }

    /**
     * Collects the form for presenter.saveProfile from the fields and intSex; the head picture
     * comes from userInfoBean, so after an upload it is the new address.
     */
    private void requestEditInfo() {
        HashMap<String, String> params = new HashMap<>();
        String head = userInfoBean.getHeadpic();
        String nickName = editProfileNickName.getText().toString();
        String douyinHao = editProfileDouyinhao.getText().toString();
        String birthday = profilebirthday.getText().toString();
        String sex = String.valueOf(intSex);
        String school = profileSchool.getText().toString();
        String signature = profileSignature.getText().toString();
        // douyinhao is sent only while the stored value is empty, so once it is set, edits to that
        // field are not submitted.
        if (TextUtils.isEmpty(userInfoBean.getDouyinhao())) {
            params.put("douyinhao", douyinHao);
        }
        params.put("headpic", head);
        params.put("nickname", nickName);
        params.put("sex", sex);
        params.put("birthday", birthday);
        params.put("school", school);
        // Signature is required: an empty one shows a toast and returns before the presenter call,
        // so nothing is saved.
        if (TextUtils.isEmpty(signature)) {
            ToastUtil.showShortToast("个性签名不能为空！");
            return;
        } else {
            params.put("signature", signature);
        }
        presenter.saveProfile(params);
    }

    /**
     * Both choices open the same picker activity; the camera option differs only by the TAKE extra
     * and its request code.
     */
    private void clickSelectHead() {
        new MaterialDialog.Builder(this)
                .items("相册", "拍照")
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        switch (position) {
                            case 0:
                                clickSelectPhoto();
                                break;
                            case 1:
                                clickCamera();
                                break;
                        }
                    }
                })
                .show();
    }

    private void clickSelectPhoto() {
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, IMAGE_PICKER);
    }

    private void clickCamera() {
        Intent intent = new Intent(this, ImageGridActivity.class);
        intent.putExtra("TAKE", true);
        startActivityForResult(intent, REQUEST_CODE_SELECT);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the image picker returns its selection with result code 1004
        if (resultCode == 1004) {
            // Album and camera results are handled alike: the new list replaces any earlier pick
            // and its first image is previewed in the avatar view.
            if (data != null && (requestCode == IMAGE_PICKER || requestCode == REQUEST_CODE_SELECT)) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                selectList.clear();
                selectList.addAll(images);
                Glide.with(this).load(images.get(0).path).into(profileImg);
            } else {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Fetches the upload sign with the user's token; only a parsed non-null result is kept, and
     * the error callback does nothing, leaving the field as it was.
     */
    private void requestGetUploadFileSign() {
        CuckooApiUtils.requestGetUploadFileSign(userInfoBean.getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CuckooApiResultUtils<CuckooRequestGetUploadFileSign> cuckooApiResultUtils = new CuckooApiResultUtils<>();
                CuckooRequestGetUploadFileSign cuckooRequestGetUploadFileSign = cuckooApiResultUtils.getResult(response.body(), CuckooRequestGetUploadFileSign.class);
                if (cuckooRequestGetUploadFileSign != null) {
                    ProfileActivity.this.cuckooRequestGetUploadFileSign = cuckooRequestGetUploadFileSign;
                }
            }

            @Override
            public void onError(Response<String> response) {
            }
        });
    }

    private void requestUploadHead() {
        if (cuckooRequestGetUploadFileSign == null) {
            ToastUtil.showLongToast("初始化失败！");
            return;
        }
        // Only the first picked image is uploaded.
        ImageItem localMedia = selectList.get(0);
        File file = new File(localMedia.path);
        final String upkey = "headpic/" + System.currentTimeMillis() + "_" + file.getName();
        String token = cuckooRequestGetUploadFileSign.getToken();
        UploadManager uploadManager = new UploadManager();
        uploadManager.put(file, upkey, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                LogUtils.i(info);
                // A failed upload stops the save with a toast, so no address of an unstored file is sent.
                if (!info.isOK()) {
                    ToastUtil.showLongToast("上传失败！");
                    return;
                }
                // The stored address is the sign's domain joined directly to the key; setting it
                // on userInfoBean is how requestEditInfo picks it up.
                userInfoBean.setHeadpic(cuckooRequestGetUploadFileSign.getDomain() + upkey);
                requestEditInfo();
            }
        }, null);
    }

    /**
     * Called by the presenter on success: it stores the returned user, refreshes the cached model,
     * confirms with a toast and closes the screen.
     */
    @Override
    public void onSaveProfileSuccess(UserInfoBean data) {
        DBManager.updateUser(data);
        CuckooModelUtils.updateUserInfoModel();
        ToastUtil.showLongToast("修改成功");
        finish();
    }

    /**
     * Failure does nothing here, so the form stays open with its edits.
     */
    @Override
    public void onSaveProfileFailed() {

    }

}
