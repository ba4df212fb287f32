/*
 * Publishes a short video as a chain of asynchronous steps: fetch an upload signature, upload the
 * cover image to Qiniu, upload the video file, then post both resulting URLs with title, music id,
 * gid and location to the add-video endpoint. Each step starts the next only from inside the
 * previous step's success callback, and results pass between steps through fields, so the order
 * can't be changed. A loading tip dialog shown at the start is dismissed when the chain stops. For
 * failures from the network or the uploads, and for the final success, the optional callback gets
 * PUSH_VIDEO_RESULT_FAIL or PUSH_VIDEO_RESULT_SUCCESS.
 */
package com.torvavex.douyin.presenter;

import android.app.ProgressDialog;
import android.content.Context;

import com.torvavex.douyin.MyApplication;
import com.torvavex.douyin.api.CuckooApiResultUtils;
import com.torvavex.douyin.api.CuckooApiUtils;
import com.torvavex.douyin.base.ReqCallBack;
import com.torvavex.douyin.model.CuckooRequestGetUploadFileSign;
import com.torvavex.douyin.model.PushVideoModel;
import com.torvavex.douyin.utils.CuckooModelUtils;
import com.torvavex.douyin.utils.OkGoUtils;
import com.torvavex.douyin.utils.SharedPerferenceUtil;
import com.torvavex.douyin.utils.ToastUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

public class PushVideoPresenter {

    /**
     * The two values handed to onPushVideoCommon.
     */
    public static final int PUSH_VIDEO_RESULT_FAIL = 0;
    public static final int PUSH_VIDEO_RESULT_SUCCESS = 1;

    /**
     * Sent unchanged as "gid" in the final add request.
     */
    private String gid;
    // 视频名字
    private String title;
    // 音乐id
    private String musicId;
    // 封面地址
    private String thumbUrl;
    // 视频地址
    private String videoUrl;
    /**
     * Used to build the dialogs; onDestroy sets it to null.
     */
    private Context mContext;
    private ProgressDialog mLoadingProgressDialog;
    private QMUITipDialog waitDialog;
    /**
     * Set by the first step; its token authorizes both uploads, and its domain is prefixed to each
     * upload key to form the stored URLs.
     */
    private CuckooRequestGetUploadFileSign cuckooRequestGetUploadFileSign;

    /**
     * Optional: every notification checks it for null first.
     */
    private PushVideoPresenterInterface pushVideoPresenterCallback;

    /**
     * Sets up a horizontal progress dialog with range 0 to 100 that the back key can cancel but a
     * touch outside can't.
     */
    public PushVideoPresenter(Context context) {
        mContext = context;
        mLoadingProgressDialog = new ProgressDialog(mContext);
        mLoadingProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mLoadingProgressDialog.setCancelable(true);
        mLoadingProgressDialog.setCanceledOnTouchOutside(false);
        mLoadingProgressDialog.setMax(100);
    }

    public void setPushVideoPresenterCallback(PushVideoPresenterInterface pushVideoPresenterCallback) {
        this.pushVideoPresenterCallback = pushVideoPresenterCallback;
    }

    /**
     * 请求发送视频
     *
     * @param musicId   音乐id
     * @param title     视频标题
     * @param videoPath 视频地址
     * @param imagePath 封面地址
     */
    public void requestPushVideo(String musicId, String title, final String videoPath, final String imagePath, String gid) {
        // Stored in fields because requestAddShortVideo reads them only after both uploads finish.
        this.musicId = musicId;
        this.title = title;
        this.gid = gid;
        // The loading tip stays up until one of the terminal callbacks or onDestroy dismisses it.
        waitDialog = new QMUITipDialog.Builder(mContext)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("上传中...")
                .create();
        waitDialog.show();

        // The signature request uses the token from the user info model, while the final add
        // request reads the token from SharedPerferenceUtil.
        CuckooApiUtils.requestGetUploadFileSign(CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CuckooApiResultUtils<CuckooRequestGetUploadFileSign> cuckooApiResultUtils = new CuckooApiResultUtils<CuckooRequestGetUploadFileSign>();
                CuckooRequestGetUploadFileSign cuckooRequestGetUploadFileSign = cuckooApiResultUtils.getResult(response.body(), CuckooRequestGetUploadFileSign.class);

                // A null parse result is treated as failure: the dialog closes, a toast appears
                // and FAIL is reported.
                if (cuckooRequestGetUploadFileSign != null) {
                    // Saved in the field because the two upload steps read the signature from
                    // there, not from a parameter.
                    PushVideoPresenter.this.cuckooRequestGetUploadFileSign = cuckooRequestGetUploadFileSign;
                    requestUploadPhoto(imagePath, videoPath);
                } else {
                    waitDialog.dismiss();
                    ToastUtil.showLongToast("上传失败！");
                    if (pushVideoPresenterCallback != null) {
                        pushVideoPresenterCallback.onPushVideoCommon(PUSH_VIDEO_RESULT_FAIL);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                // On a network error there is no toast here, only dismissal and FAIL.
                waitDialog.dismiss();
                if (pushVideoPresenterCallback != null) {
                    pushVideoPresenterCallback.onPushVideoCommon(PUSH_VIDEO_RESULT_FAIL);
                }
            }
        });
    }

    /**
     * 七牛上传封面
     *
     * @param thumbPath 封面地址
     * @param videoPath 视频地址
     */
    private void requestUploadPhoto(final String thumbPath, final String videoPath) {
        // Normally set just before this call; if it is null, the chain stops with a toast but the
        // callback is not told.
        if (cuckooRequestGetUploadFileSign == null) {
            waitDialog.dismiss();
            ToastUtil.showLongToast("初始化失败！");
            return;
        }

        final File file = new File(thumbPath);
        // 七牛上传封面
        String upkey = "photo/" + System.currentTimeMillis() + "_" + file.getName();
        String token = cuckooRequestGetUploadFileSign.getToken();

        UploadManager uploadManager = new UploadManager();
        // put takes the file, key, token, a completion handler and null options; the next step
        // starts only inside the handler.
        uploadManager.put(file, upkey, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // A failed upload ends the chain with a toast and a FAIL result.
                if (!info.isOK()) {
                    waitDialog.dismiss();
                    ToastUtil.showLongToast("上传失败！");
                    if (pushVideoPresenterCallback != null) {
                        pushVideoPresenterCallback.onPushVideoCommon(PUSH_VIDEO_RESULT_FAIL);
                    }
                    return;
                }
                // Plain concatenation with no separator added: domain D and key
                // "photo/1234_cover.jpg" give D followed by "photo/1234_cover.jpg".
                thumbUrl = cuckooRequestGetUploadFileSign.getDomain() + upkey;
                // The video upload starts only after the cover upload has succeeded.
                requestUploadVideo(videoPath);
            }
        }, null);
    }

    /**
     * 七牛上传视频
     *
     * @param videoPath 视频地址
     */
    private void requestUploadVideo(final String videoPath) {
        if (cuckooRequestGetUploadFileSign == null) {
            waitDialog.dismiss();
            ToastUtil.showLongToast("初始化失败！");
            return;
        }

        final File file = new File(videoPath);
        // 七牛上传视频
        String upkey = "photo/" + System.currentTimeMillis() + "_" + file.getName();
        String token = cuckooRequestGetUploadFileSign.getToken();

        UploadManager uploadManager = new UploadManager();
        uploadManager.put(file, upkey, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (!info.isOK()) {
                    waitDialog.dismiss();
                    ToastUtil.showLongToast("上传失败！");
                    if (pushVideoPresenterCallback != null) {
                        pushVideoPresenterCallback.onPushVideoCommon(PUSH_VIDEO_RESULT_FAIL);
                    }
                    return;
                }
                // With both URLs now set, the add request can send them together.
                videoUrl = cuckooRequestGetUploadFileSign.getDomain() + upkey;
                requestAddShortVideo();
            }
        }, null);
    }

    /**
     * 接口发送视频
     */
    private void requestAddShortVideo() {
        // Collects every value stored by the earlier steps into the request body.
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", SharedPerferenceUtil.getToken());
        params.put("video_url", videoUrl);// 视频地址
        params.put("img", thumbUrl);// 封面地址
        params.put("music_id", musicId);// 音乐id
        params.put("title", title);// title
        params.put("gid", gid);
        // Latitude and longitude are read from the application object at send time, not when the
        // upload began.
        params.put("lat", MyApplication.getInstance().getLat());// 视频拍摄地址
        params.put("lng", MyApplication.getInstance().getLng());// 视频拍摄地址

        // The only place SUCCESS is reported.
        OkGoUtils.postByJson("https://video.shortvideo.example/api/video/add", this, params, PushVideoModel.class, new ReqCallBack<PushVideoModel>() {
            @Override
            public void onReqSuccess(PushVideoModel result) {
                waitDialog.dismiss();
                if(pushVideoPresenterCallback != null){
                    pushVideoPresenterCallback.onPushVideoCommon(PUSH_VIDEO_RESULT_SUCCESS);
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                waitDialog.dismiss();
                if(pushVideoPresenterCallback != null){
                    pushVideoPresenterCallback.onPushVideoCommon(PUSH_VIDEO_RESULT_FAIL);
                }
                // On failure the callback is told before the server's error text is toasted.
                ToastUtil.showLongToast(errorMsg);
            }
        });
    }

    /**
     * Clears the context reference and dismisses the tip dialog. Uploads already running are left
     * as they are, and their callbacks still use waitDialog.
     */
    public void onDestroy() {
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
        mContext = null;
    }

    /**
     * Receives one of the two PUSH_VIDEO_RESULT constants.
     */
    public interface PushVideoPresenterInterface {

        void onPushVideoCommon(int result);
    }

}
