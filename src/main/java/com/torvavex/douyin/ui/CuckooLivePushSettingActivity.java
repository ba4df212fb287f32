/*
 * Shows the camera preview through a TXLivePusher before going live and takes a live title. On
 * start it asks the server to open a live with the user's token and title. It parses the result
 * into a CuckooRequestStartLive, hands it to the push screen through
 * CuckooUtils.jumpPushLiveActivity, then finishes. The pusher here only previews; this screen
 * never calls startPusher.
 */
package com.torvavex.douyin.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.torvavex.douyin.R;
import com.torvavex.douyin.api.CuckooApiResultUtils;
import com.torvavex.douyin.api.CuckooApiUtils;
import com.torvavex.douyin.base.CuckooBaseActivity;
import com.torvavex.douyin.dialog.CuckooDialogHelp;
import com.torvavex.douyin.model.CuckooRequestStartLive;
import com.torvavex.douyin.utils.CuckooModelUtils;
import com.torvavex.douyin.utils.CuckooUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class CuckooLivePushSettingActivity extends CuckooBaseActivity {

    @BindView(R.id.video_view)
    TXCloudVideoView video_view;
    @BindView(R.id.et_title)
    EditText et_title;

    private TXLivePusher mLivePusher;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cuckoo_live_push_setting;
    }

    @Override
    protected void initView() {
        getTopBar().setVisibility(View.GONE);

        mLivePusher = new TXLivePusher(this);

        TXLivePushConfig mLivePushConfig = new TXLivePushConfig();
        mLivePusher.setConfig(mLivePushConfig);

        // The preview starts here. onPause stops it and onResume starts it again.
        mLivePusher.startCameraPreview(video_view);
    }

    @Override
    protected void initSet() {}

    @Override
    protected void initData() {}

    @OnClick({R.id.tv_start_live})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_start_live:
                clickStartLive();
                break;
        }
    }

    private void clickStartLive() {
        String title = et_title.getText().toString();

        // TextUtils.isEmpty rejects only an empty string, so a title made of spaces is sent as it
        // is.
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showLong("请输入直播标题！");
            return;
        }

        showLoadingDialog("正在提交数据！");
        // Success hides the loading dialog first; when getResult returns null, the screen simply
        // stays open for another try.
        CuckooApiUtils.requestStartLive(CuckooModelUtils.getUserInfoModel().getToken(), title, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CuckooLivePushSettingActivity.this.hideLoadingDialog();
                CuckooApiResultUtils<String> resultUtils = new CuckooApiResultUtils<String>();
                String res = resultUtils.getResult(response.body());
                if (res != null) {

                    // The result string is parsed as JSON into the start info whose push URL and
                    // group id the push screen uses; finishing takes this screen off the back
                    // stack.
                    CuckooRequestStartLive cuckooRequestStartLive = JSON.parseObject(res, CuckooRequestStartLive.class);
                    CuckooUtils.jumpPushLiveActivity(CuckooLivePushSettingActivity.this, cuckooRequestStartLive);
                    finish();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                CuckooLivePushSettingActivity.this.hideLoadingDialog();
                // Also hides CuckooDialogHelp's wait dialog, which is separate from the base
                // loading dialog.
                CuckooDialogHelp.hideWaitDialog();
            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the camera preview while the screen is not in the foreground.
        mLivePusher.stopCameraPreview(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back in the foreground, the preview that onPause stopped shows again.
        mLivePusher.startCameraPreview(video_view);
    }
}
