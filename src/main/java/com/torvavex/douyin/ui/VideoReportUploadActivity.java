/*
 * Collects a report against a video or a user and submits it with uploadReport. A report has a
 * reason label, a text description of at most 200 characters and up to four evidence photos. Each
 * photo goes through two steps: the image picker returns a local file, which is handed to
 * PhotoUploadActivity. The address that activity returns with result code 200 is appended to
 * photos, the list the grid adapter displays. On a successful submit the screen returns result
 * code 201 and closes.
 */
package com.torvavex.douyin.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.torvavex.douyin.R;
import com.torvavex.douyin.adapter.ReportPhotoEditAdapter;
import com.torvavex.douyin.api.CuckooApiUtils;
import com.torvavex.douyin.base.CuckooBaseActivity;
import com.torvavex.douyin.dialog.CuckooDialogHelp;
import com.torvavex.douyin.utils.CuckooModelUtils;
import com.torvavex.douyin.utils.ToastUtil;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class VideoReportUploadActivity extends CuckooBaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.report_content)
    EditText reportContent;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.iv_top_back)
    ImageView ivTopBack;

    /**
     * Uploaded image addresses, shared with the grid adapter. Deleting and adding both change this
     * list and then refresh the adapter.
     */
    ArrayList<String> photos = new ArrayList<>();
    ReportPhotoEditAdapter reportPhotoEditAdapter;
    private String path;
    /**
     * Latest picker result; only its first item is used.
     */
    private List<ImageItem> selectList = new ArrayList<>();
    private int IMAGE_PICKER = 1001;
    private int REQUEST_CODE_SELECT = 1002;

    private String type;
    private String typeid;
    private String vid;
    private String typename;
    /**
     * The four image fields sent with the report; an unfilled slot is sent as an empty string.
     */
    private String img1 = "";
    private String img2 = "";
    private String img3 = "";
    private String img4 = "";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_report_upload;
    }

    @Override
    protected void initView() {
        QMUIStatusBarHelper.translucent(this);
        getTopBar().setVisibility(View.GONE);
        type = getIntent().getStringExtra("type");
        typeid = getIntent().getStringExtra("typeid");
        vid = getIntent().getStringExtra("vid");
        typename = getIntent().getStringExtra("typename");
        // The intent must carry a type, since equals is called on it. "1" marks a video report and
        // any other value a user report.
        if (type.equals("1")) {
            title.setText("视频举报");
        } else {
            title.setText("用户举报");
        }
        tvReason.setText(typename);
        ivTopBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both checks measure the trimmed text, but uploadReport sends the field's text as
                // typed, surrounding spaces included.
                if (reportContent.getText().toString().trim().length() == 0) {
                    ToastUtil.showShortToast("举报描述不能为空");
                    return;
                }
                if (reportContent.getText().toString().trim().length() > 200) {
                    ToastUtil.showShortToast("举报描述的内容在200以内");
                    return;
                }
                uploadReport();
            }
        });
        reportPhotoEditAdapter = new ReportPhotoEditAdapter(this, photos);
        // Four columns, matching the four image slots the report can carry.
        recyclerview.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerview.setAdapter(reportPhotoEditAdapter);
        reportPhotoEditAdapter.setItemClickHelper(new ReportPhotoEditAdapter.ItemClickHelper() {
            @Override
            public void deltete(final int pos) {
                AlertDialog dialog = new AlertDialog.Builder(VideoReportUploadActivity.this)
                        .setMessage("是否删除此图片？")
                        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // pos comes from the adapter at the time the dialog opened, and it
                                // indexes the same photos list that this removes from.
                                photos.remove(pos);
                                reportPhotoEditAdapter.notifyDataSetChanged();
                            }
                        })
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create();
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }

            @Override
            public void takephoto() {
                clickSelectReportPhoto();
            }
        });
    }



    private void clickSelectReportPhoto() {
        new MaterialDialog.Builder(this)
                .items(new String[]{"相册", "拍照"})
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int pos, CharSequence text) {
                        // Item 0 is the album and item 1 the camera, matching the order of the
                        // array above.
                        switch (pos) {
                            case 0:
                                //相册
                                clickSelectPhoto();
                                break;
                            case 1:
                                //拍照
                                clickCamera();
                                break;
                            default:
                                break;
                        }
                    }
                })
                .show();
    }

    /**
     * 点击选择图片
     */
    private void clickSelectPhoto() {
        Intent albumIntent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(albumIntent, IMAGE_PICKER);
    }

    /**
     * 打开相机拍照
     */
    private void clickCamera() {
        Intent intent = new Intent(this, ImageGridActivity.class);
        // The TAKE extra makes the picker open the camera directly. The separate request code lets
        // onActivityResult tell the two launches apart, though both are handled the same way.
        intent.putExtra("TAKE", true); // 是否是直接打开相机
        startActivityForResult(intent, REQUEST_CODE_SELECT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1004 is the picker's return with selected items. Missing data or an unknown
        // request code shows a no-data message instead.
        if (resultCode == 1004) {
            if (data != null && (requestCode == IMAGE_PICKER || requestCode == REQUEST_CODE_SELECT)) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                selectList.clear();
                selectList.addAll(images);

                // Only the first picked image is passed on; picking three images uploads just the
                // first.
                String path = images.get(0).path;
                this.path = path;
                if (this.path != null && !this.path.equals("")) {
                    Intent intent = new Intent(VideoReportUploadActivity.this, PhotoUploadActivity.class);
                    intent.putExtra("photopath", path);
                    // PhotoUploadActivity is started with request code 100, but its result is
                    // recognised below by result code 200 alone.
                    startActivityForResult(intent, 100);
                }

            } else {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
        // The request code is not checked here, so any result with code 200 is taken as an upload
        // and its uplodpath is added to the grid.
        if (resultCode == 200) {
            String path = data.getStringExtra("uplodpath");
            photos.add(path);
            reportPhotoEditAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initSet() {

    }

    @Override
    protected void initData() {

    }

    private void uploadReport() {
        CuckooDialogHelp.showWaitTextDialog(this, "提交中...");
        // Resetting first keeps addresses from an earlier submit out of this one after photos were
        // deleted.
        img1 = "";
        img2 = "";
        img3 = "";
        img4 = "";
        if (photos != null && photos.size() > 0) {
            // Slots are filled in order: two photos set img1 and img2 and leave img3 and img4
            // empty. Photos past the fourth are not sent.
            for (int i = 0; i < photos.size(); i++) {
                if (i == 0) {
                    img1 = photos.get(0);
                }
                if (i == 1) {
                    img2 = photos.get(1);
                }
                if (i == 2) {
                    img3 = photos.get(2);
                }
                if (i == 3) {
                    img4 = photos.get(3);
                }
            }
        }
        CuckooApiUtils.uploadVideoReport(type, typeid, reportContent.getText().toString(), vid,
                img1, img2, img3, img4, CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CuckooDialogHelp.hideWaitDialog();
                        try {
                            // The dialog is already hidden, so a body that is not valid JSON only
                            // logs the exception and leaves the screen open.
                            JSONObject jsonObject = new JSONObject(response.body());
                            int status = jsonObject.getInt("status");
                            if (status == 200) {
                                ToastUtil.showShortToast("提交成功!");
                                Intent intent = new Intent();
                                // Result code 201 tells the launching screen that the report went
                                // through.
                                setResult(201, intent);
                                finish();
                            } else {
                                ToastUtil.showShortToast("提交失败!");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        CuckooDialogHelp.hideWaitDialog();
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
