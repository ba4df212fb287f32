/*
 * Lets the user publish a recorded short video: it shows the cover image, asks for a title,
 * optionally lets the user attach a shop item, then hands everything to PushVideoPresenter.
 * initView asks the server whether the item selector should be visible and requests location and
 * storage permissions. initData reads the video and cover paths from the launching intent and
 * creates the presenter. The presenter reports back through onPushVideoCommon, which closes this
 * screen in every case and opens the main screen on success.
 */
package com.torvavex.douyin.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.torvavex.douyin.MyApplication;
import com.torvavex.douyin.R;
import com.torvavex.douyin.api.CuckooApiUtils;
import com.torvavex.douyin.base.CuckooBaseActivity;
import com.torvavex.douyin.bean.ShowSelectGoodBean;
import com.torvavex.douyin.dialog.CuckooDialogHelp;
import com.torvavex.douyin.main.CuckooMainActivity;
import com.torvavex.douyin.presenter.PushVideoPresenter;
import com.torvavex.douyin.utils.CuckooModelUtils;
import com.torvavex.douyin.utils.PermissionUtils;
import com.torvavex.douyin.utils.ToastUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * 功能：进行视频的发布
 * 这里将要求用户输入标题
 */
public class PushShortVideoActivity extends CuckooBaseActivity implements View.OnClickListener, PushVideoPresenter.PushVideoPresenterInterface {


    @BindView(R.id.et_title)
    EditText mEtTitle;
    @BindView(R.id.ll_btn_push)
    LinearLayout mBtnPush;
    @BindView(R.id.ll_btn_select_god)
    LinearLayout ll_btn_select_god;
    @BindView(R.id.iv_video_thumb)
    ImageView mIvVideoThumb;

    @BindView(R.id.tv_select_god)
    TextView tv_select_god;

    /**
     * Request code for the item-selection web page; onActivityResult checks it together with
     * RESULT_OK before reading the chosen item.
     */
    public static int REQUEST_SELECT_GOD = 101;

    private int mVideoSource;
    private String mVideoPath;
    private String mCoverImagePath;
    private int mVideoDuration;
    private int mVideoResolution;
    /**
     * clickPush always sends this as "0"; nothing in this class changes it.
     */
    private String musicId = "0";
    private PushVideoPresenter pushVideoPresenter;

    /**
     * Id of the chosen shop item. It stays null when the user never picks one and is passed to the
     * presenter as it is.
     */
    private String gid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_push_short_video;
    }



    @Override
    protected void initView() {
        getTopBar().setTitle("发布");
        getTopBar().findViewById(R.id.all_backbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        requestIsShowSelectGood();
        requestLocationPermissions();
    }


    private void requestLocationPermissions() {
        // Request code 3 ties the result of this request to the matching case in
        // onRequestPermissionsResult. The onHasPermission callback starts location directly
        // without waiting for a result.
        PermissionUtils.checkAndRequestMorePermissions(this, LONCATION, 3, new PermissionUtils.PermissionRequestSuccessCallBack() {
            @Override
            public void onHasPermission() {
                MyApplication.getInstance().startlocation();
            }
        });
    }

    @Override
    protected void initSet() {

    }

    @Override
    protected void initData() {
        // A second, narrower location request with code 11. When coarse location is already
        // granted, location starts here right away.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            //申请定位权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                    11);
        } else {
            MyApplication.getInstance().startlocation();
        }
        pushVideoPresenter = new PushVideoPresenter(this);
        pushVideoPresenter.setPushVideoPresenterCallback(this);
        Intent intent = getIntent();
        // When the launcher omits them, the source type defaults to 4, duration to 0 and
        // resolution to -1. Only the video path and cover path reach the presenter.
        mVideoSource = intent.getIntExtra("type", 4);
        mVideoPath = intent.getStringExtra("path");
        mCoverImagePath = intent.getStringExtra("coverpath");
        mVideoDuration = intent.getIntExtra("duration", 0);
        mVideoResolution = intent.getIntExtra("resolution", -1);
        // decodeFile returns null for a missing or unreadable cover, which leaves the thumbnail
        // empty rather than failing.
        mIvVideoThumb.setImageBitmap(BitmapFactory.decodeFile(mCoverImagePath));
    }

    private final String[] LONCATION = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 3 is handled, and it starts location without examining grantResults. The code
        // 11 request from initData matches no case.
        switch (requestCode) {

            case 3:
                MyApplication.getInstance().startlocation();//开始定位
                break;
        }
    }

    @OnClick({R.id.ll_btn_push, R.id.ll_btn_select_god})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_btn_push:
                clickPush();
                break;
            case R.id.ll_btn_select_god:
                Intent intent = new Intent(this, CuckooWebViewActivity.class);
                intent.putExtra("title", "选择商品");
                intent.putExtra("url", MyApplication.getInitBean().getShop_select_goods_url());
                // The web page gets the shop token instead of the normal token.
                intent.putExtra("is_token", false);
                intent.putExtra("is_shop_token", true);
                startActivityForResult(intent, REQUEST_SELECT_GOD);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == REQUEST_SELECT_GOD) {
            // data holds the "gid" and "title" extras set by the item page; both are kept only
            // when the result is RESULT_OK.
            gid = data.getStringExtra("gid");
            tv_select_god.setText("已选择商品：" + data.getStringExtra("title"));
        }
    }

    /**
     * 点击发布
     */
    private void clickPush() {
        String titleStr = mEtTitle.getText().toString();
        // An empty title stops here before any dialog opens. A title of only spaces passes this
        // check.
        if (TextUtils.isEmpty(titleStr)) {
            ToastUtil.showLongToast("请填写视频标题！");
            return;
        }
        CuckooDialogHelp.showWaitDialog(this);
        pushVideoPresenter.requestPushVideo(musicId, titleStr, mVideoPath, mCoverImagePath, gid);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        pushVideoPresenter.onDestroy();
    }

    @Override
    public void onPushVideoCommon(int code) {
        // Code 1 means success; any other code closes the screen without a message.
        if (code == 1) {
            ToastUtil.showLongToast("发布成功！");
            Intent intent = new Intent(this, CuckooMainActivity.class);
            startActivity(intent);
        }
        finish();
    }


    private void requestIsShowSelectGood() {
        showLoadingDialog("");
        CuckooApiUtils.requestIsShowSelectGood(CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response.body() != null) {
                    ShowSelectGoodBean showSelectGoodBean = JSON.parseObject(response.body(), ShowSelectGoodBean.class);
                    // Status 200 shows the item selector and any other status hides it. A null
                    // body leaves the layout's default visibility.
                    if (showSelectGoodBean.getStatus() == 200) {
                        ll_btn_select_god.setVisibility(View.VISIBLE);
                    } else {
                        ll_btn_select_god.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after success or error, so the loading dialog closes either way.
                hideLoadingDialog();
            }
        });
    }
}
