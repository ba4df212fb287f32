/*
 * Previews one local image, passed in as the "photopath" extra, and uploads it to Qiniu cloud
 * storage, then returns the stored file's address to the caller. initView shows the picture and at
 * once fetches an upload signature from the app API into cuckooRequestGetUploadFileSign. The
 * upload button then calls requestUploadPhoto, which needs that signature's token and domain. A
 * successful upload finishes with result code 200 and puts the address in the "uplodpath" extra,
 * which VideoReportUploadActivity adds to its photo list.
 */
package com.torvavex.douyin.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvavex.douyin.R;
import com.torvavex.douyin.api.CuckooApiResultUtils;
import com.torvavex.douyin.api.CuckooApiUtils;
import com.torvavex.douyin.base.CuckooBaseActivity;
import com.torvavex.douyin.dialog.CuckooDialogHelp;
import com.torvavex.douyin.model.CuckooRequestGetUploadFileSign;
import com.torvavex.douyin.utils.CuckooModelUtils;
import com.torvavex.douyin.utils.ToastUtil;
import com.bumptech.glide.Glide;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.io.File;

import org.json.JSONObject;

public class PhotoUploadActivity extends CuckooBaseActivity {
    @BindView(R.id.btn_upload)
    Button btnUpload;
    @BindView(R.id.title)
    TextView title;
    /**
     * Holds the token and domain from the signature request. It stays null until that request
     * succeeds, and requestUploadPhoto refuses to upload while it is null.
     */
    private CuckooRequestGetUploadFileSign cuckooRequestGetUploadFileSign;

    private int IMAGE_PICKER = 1001;
    private int REQUEST_CODE_SELECT = 1002;
    @BindView(R.id.image)
    ImageView image;
    private String photopath;
    @BindView(R.id.iv_top_back)
    ImageView ivTopBack;
    private ProgressDialog mLoadingProgressDialog;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_upload;
    }

    @Override
    protected void initView() {
        QMUIStatusBarHelper.translucent(this);
        getTopBar().setVisibility(View.GONE);
        // The launcher must set this path; it is used both for the Glide preview and as the file
        // to upload.
        photopath = getIntent().getStringExtra("photopath");
        title.setText("图片预览");
        Glide.with(this).load(photopath).into(image);
        ivTopBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mLoadingProgressDialog = new ProgressDialog(this);
        mLoadingProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mLoadingProgressDialog.setCancelable(true);
        mLoadingProgressDialog.setCanceledOnTouchOutside(false);
        btnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The wait dialog opened here is closed inside requestUploadPhoto, either on its
                // early return or in the upload completion handler.
                CuckooDialogHelp.showWaitDialog(PhotoUploadActivity.this);
                requestUploadPhoto(photopath);
            }
        });
        // Fetched up front so the token is ready by the time the user taps upload. A tap before
        // the response arrives hits the null check in requestUploadPhoto.
        requestGetUploadFileSign();
    }

    @Override
    protected void initSet() {

    }

    @Override
    protected void initData() {

    }

    private void requestGetUploadFileSign() {
        CuckooDialogHelp.showWaitDialog(this);
        CuckooApiUtils.requestGetUploadFileSign(CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The dialog is hidden before parsing, so a response that getResult cannot turn
                // into data just leaves the field null, with no message here.
                CuckooDialogHelp.hideWaitDialog();
                CuckooApiResultUtils<CuckooRequestGetUploadFileSign> cuckooApiResultUtils = new CuckooApiResultUtils<>();
                CuckooRequestGetUploadFileSign data = cuckooApiResultUtils.getResult(response.body(), CuckooRequestGetUploadFileSign.class);
                if (data != null) {
                    cuckooRequestGetUploadFileSign = data;
                }
            }

            @Override
            public void onError(Response<String> response) {
                CuckooDialogHelp.hideWaitDialog();
            }
        });
    }


    private void requestUploadPhoto(String photopath) {
        if (cuckooRequestGetUploadFileSign == null) {
            CuckooDialogHelp.hideWaitDialog();
            ToastUtil.showLongToast("初始化失败！");
            return;
        }
        File file = new File(photopath);
        // The file name is prefixed with the current time in milliseconds, so repeated uploads of
        // the same name get distinct keys. For example, /sdcard/a.jpg at 1700000000000 gives
        // "photo/1700000000000_a.jpg".
        final String upkey = "photo/" + System.currentTimeMillis() + "_" + file.getName();
        String token = cuckooRequestGetUploadFileSign.getToken();
        UploadManager uploadManager = new UploadManager();
        // The final null argument is the Qiniu upload options. The handler runs once the upload
        // finishes, whether it succeeded or not.
        uploadManager.put(file, upkey, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                CuckooDialogHelp.hideWaitDialog();
                // A failed upload stored nothing, so no address is handed back.
                if (!info.isOK()) {
                    ToastUtil.showLongToast("上传失败！");
                    return;
                }
                Intent intent = new Intent();
                // The address is the signature's domain joined directly to the key with no
                // separator added, so any slash between them must come from the domain.
                intent.putExtra("uplodpath", cuckooRequestGetUploadFileSign.getDomain() + upkey);
                // Code 200 rather than RESULT_OK is what
                // VideoReportUploadActivity.onActivityResult tests for.
                setResult(200, intent);
                finish();
            }
        }, null);
    }

    private void clickFollow(String uid, final int pos) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
