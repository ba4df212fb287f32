/*
 * Shows a bottom sheet of actions for one video. The actions are sharing to social platforms
 * through ShareSDK's OnekeyShare, copying the video URL, saving the file to the device, reporting
 * it, deleting it when the current user owns it, and toggling it as a favorite. The video comes
 * from the constructor or, after re-creation, from the arguments bundle, and onCreate builds the
 * download progress dialog that downloadVideo later drives. initView sets visibility and click
 * listeners and starts an asynchronous favorite-status request whose answer, kept in iscollect,
 * decides whether the collect button adds or removes. Network and download results arrive through
 * callbacks that update the same bound views or show toasts.
 */
package com.torvavex.douyin.dialog;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.torvavex.douyin.MyApplication;
import com.torvavex.douyin.R;
import com.torvavex.douyin.api.CuckooApiResultUtils;
import com.torvavex.douyin.api.CuckooApiUtils;
import com.torvavex.douyin.base.CuckooBaseDialogFragment;
import com.torvavex.douyin.event.CuckooSelectGiftEvent;
import com.torvavex.douyin.main.homePage.bean.Video;
import com.torvavex.douyin.ui.CuckooVideoReportActivity;
import com.torvavex.douyin.utils.CuckooModelUtils;
import com.torvavex.douyin.utils.LogUtils;
import com.torvavex.douyin.utils.ToastUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.HttpUtils;
import com.tencent.qcloud.xiaoshipin.common.utils.DownloadUtil;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class VideoShareDialogFragment extends CuckooBaseDialogFragment {
    @BindView(R.id.cancel_dialog)
    TextView cancelDialog;
    @BindView(R.id.iv_save_local)
    ImageView ivSaveLocal;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.iv_report)
    ImageView ivReport;
    @BindView(R.id.delete_layout)
    LinearLayout deleteLayout;
    @BindView(R.id.rl_collect)
    LinearLayout rlCollect;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.im_share_video_collection)
    ImageView im_share_video_collection;
    Unbinder unbinder;

    /**
     * Used for the media-scan broadcast and the download-failure toast; set by the two-argument
     * constructor, otherwise filled with the host activity in onCreate.
     */
    private Context context;
    /**
     * Favorite state as the server reports it: "1" means collected and "0" means not. It stays
     * null until isVideoCollected's response arrives or a collect call succeeds.
     */
    private String iscollect;
    private Video video;
    /**
     * Created once in onCreate and reused for every download; its message is rewritten with the
     * percentage as progress arrives.
     */
    private ProgressDialog mDownloadProgressDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment the system re-creates comes through the no-argument constructor, so the video
        // is read back from the arguments and the context is the host activity.
        video = getArguments().getParcelable("video");
        if (context == null) {
            context = getActivity();
        }
        mDownloadProgressDialog = new ProgressDialog(getActivity());
        mDownloadProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // The dialog cannot be dismissed by back or outside touches, so it stays up until one of
        // the download callbacks or the already-exists branch dismisses it.
        mDownloadProgressDialog.setCancelable(false);
        mDownloadProgressDialog.setCanceledOnTouchOutside(false);
    }

    public VideoShareDialogFragment() {
    }

    /**
     * Callers build the fragment through this constructor, which the ValidFragment suppression on
     * the class allows. The video is also kept in the arguments bundle for a re-created fragment.
     */
    public VideoShareDialogFragment(Context context,Video video) {
        this.context = context;
        this.video=video;
        Bundle args = new Bundle();
        args.putParcelable("video", video);
        setArguments(args);
    }

    /**
     * Saves the video under DCIM/Camera on external storage, named after the last path segment of
     * the URL. It shows the progress dialog first and finishes through one of three listener
     * callbacks.
     */
    private void downloadVideo(String url) {
        mDownloadProgressDialog.show();
        final File downloadFileFolder = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        // The result of mkdirs is ignored; it returns false when the folder already exists, which
        // is the usual case after the first save.
        downloadFileFolder.mkdirs();
        LogUtils.d("======>url:" + url);
        // The name is everything after the last "/", so ".../media/v42.mp4" gives "v42.mp4"; with
        // no "/" lastIndexOf is -1 and the whole URL becomes the name.
        final File downloadFile = new File(downloadFileFolder, url.substring(url.lastIndexOf("/") + 1, url.length()));
        // A file with the same name counts as already saved, so nothing is downloaded and the user
        // only sees the folder path.
        if (downloadFile.exists()) {
            mDownloadProgressDialog.dismiss();
            ToastUtil.showShortToast("视频已保存至" + downloadFileFolder.getPath());
            return;
        }
        mDownloadProgressDialog.setMessage("正在下载...");
        DownloadUtil.get().download(url, "DCIM/Camera", new DownloadUtil.DownloadListener() {

            @Override
            public void onDownloadSuccess(String path) {
                // Download callbacks may run off the main thread, so each one posts its dialog and
                // toast work to the UI thread.
                HttpUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mDownloadProgressDialog.dismiss();
                        //发广播通知更新相册
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        // The media-scan broadcast for the saved file lets gallery apps list it
                        // without waiting for a full rescan.
                        Uri uri = Uri.fromFile(new File(downloadFile.getPath()));
                        intent.setData(uri);
                        context.sendBroadcast(intent);
                        ToastUtil.showShortToast("视频已保存至" + downloadFileFolder.getPath());

                    }
                });

            }

            @Override
            public void onDownloading(final int progress) {
                HttpUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Progress 37, for example, shows "正在下载...37%".
                        mDownloadProgressDialog.setMessage("正在下载..." + progress + "%");
                    }
                });

            }

            @Override
            public void onDownloadFailed() {
                HttpUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mDownloadProgressDialog.dismiss();
                        Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
                    }
                });

            }
        });
    }



    @Override
    protected int getLayoutId() {
        return R.layout.dialog_video_sharen;
    }

    @Override
    public void initView(View view) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The delete option appears only when the video's uid, turned into a string, equals the
        // logged-in user's uid string.
        if (String.valueOf(video.getUid()).equals(CuckooModelUtils.getUserInfoModel().getUid())){
            deleteLayout.setVisibility(View.VISIBLE);
        }else {
            deleteLayout.setVisibility(View.GONE);
        }
        // The request is asynchronous, so iscollect stays null and the collect label keeps its
        // layout default until the response arrives.
        isVideoCollected(video.getVid()+"");
        cancelDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first is harmless because deleteVideo's callback only shows a toast
                // and touches none of this fragment's views.
                dismiss();
                deleteVideo(String.valueOf(video.getVid()));
            }
        });

        ivReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                Intent intent = new Intent(getActivity(), CuckooVideoReportActivity.class);
                // The report screen receives the type "1" and the video id as extras.
                intent.putExtra("type","1");
                intent.putExtra("vid",String.valueOf(video.getVid()));
                startActivity(intent);
            }
        });

        ivSaveLocal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress dialog is its own window built on the activity, so it can still
                // show after this sheet is dismissed.
                dismiss();
                downloadVideo(video.getVideo_url());
            }
        });

        rlCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exact "1" sends the remove request ("2"); null (status not loaded yet)
                // or "0" sends the add request ("1").
                if ("1".equals(iscollect)) {
                    collectVideo("2",String.valueOf(video.getVid()));
                }else {// 否则收藏
                    collectVideo("1",String.valueOf(video.getVid()));
                }
            }
        });

    }


    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Pins the dialog to the bottom edge at full screen width and lets its height follow the
        // content.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.PraiseDialogAnimation);
        // Registered here and unregistered in onStop so each start is matched by one stop;
        // EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void deleteVideo(String vid){
        // Sends the user's token with the video id; the sheet is already closed when this runs.
        CuckooApiUtils.requestVideoDel(vid, CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CuckooApiResultUtils<String> resultUtils = new CuckooApiResultUtils<String>();
                String res = resultUtils.getResult(response.body());//约定的判断是否接口正确返回值与结果返回值
                // A null result from CuckooApiResultUtils is treated as failure, and nothing is
                // shown to the user.
                if(res!=null){
                    ToastUtil.showShortToast("删除成功");
                }
            }
        });
    }

    private void isVideoCollected(String vid){
        CuckooApiUtils.is_video_favorite(vid,CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CuckooApiResultUtils<String> resultUtils = new CuckooApiResultUtils<String>();
                String res = resultUtils.getResult(response.body());//约定的判断是否接口正确返回值与结果返回值
                if(res!=null){
                    try {
                        JSONObject jsonObject=new JSONObject(res);
                        // The raw flag is stored before the branch, so any value other than "1"
                        // shows the "收藏" label yet is still kept as received.
                        iscollect=jsonObject.getString("is_video_favorite");
                        if (jsonObject.getString("is_video_favorite").equals("1")){
                            tvCollect.setText("取消收藏");
                            // The icon is looked up by resource name in the mipmap folder of the
                            // host activity's package.
                            im_share_video_collection.setImageResource(getResources().getIdentifier("share_video_already_collection", "mipmap", getActivity().getPackageName()));
                        }else {
                            tvCollect.setText("收藏");
                            im_share_video_collection.setImageResource(getResources().getIdentifier("share_video_no_collection", "mipmap", getActivity().getPackageName()));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void collectVideo(final String type, String vid) {
        CuckooApiUtils.requestCollectVideo(type,vid, CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // Unlike the other two requests, this one reads the raw body and accepts only
                    // a top-level "status" of 200; other statuses change nothing, and parse errors
                    // are only printed.
                    JSONObject jsonObject=new JSONObject(response.body());
                    if (jsonObject.getInt("status")==200){
                        if(type.equals("1")){
                            ToastUtil.showShortToast("添加收藏成功");
                            // Updating iscollect here makes the next tap on the collect row send
                            // the opposite request.
                            iscollect="1";
                            tvCollect.setText("取消收藏");
                            im_share_video_collection.setImageResource(getResources().getIdentifier("share_video_already_collection", "mipmap", getActivity().getPackageName()));
                        } else {
                            ToastUtil.showShortToast("取消收藏成功");
                            iscollect="0";
                            tvCollect.setText("收藏");
                            im_share_video_collection.setImageResource(getResources().getIdentifier("share_video_no_collection", "mipmap", getActivity().getPackageName()));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the register call in onStart.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginOutEvent(CuckooSelectGiftEvent event) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the root view; binding it here fills the @BindView fields.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the view is destroyed clears the bound view references.
        unbinder.unbind();
    }

    @OnClick({R.id.ll_share_wechat_circle, R.id.ll_share_wechat, R.id.ll_share_qq, R.id.ll_share_qq_comment, R.id.ll_share_weibo, R.id.rl_copy_link})
    @Override
    public void onClick(View view) {
        // Each share target first checks that its client app's package is installed and stops with
        // a toast if it is missing. Both WeChat targets share one package name, as do both QQ
        // targets.
        switch (view.getId()) {
            case R.id.ll_share_wechat_circle:
                if (!isAppInstalled(getActivity(), "com.tencent.mm")) {
                    ToastUtil.showLongToast("您未安装微信客户端");
                    return;
                }
                showShare(WechatMoments.NAME);
                break;
            case R.id.ll_share_wechat:
                if (!isAppInstalled(getActivity(), "com.tencent.mm")) {
                    ToastUtil.showLongToast("您未安装微信客户端");
                    return;
                }
                showShare(Wechat.NAME);
                break;
            case R.id.ll_share_qq:
                if (!isAppInstalled(getActivity(), "com.tencent.mobileqq")) {
                    ToastUtil.showLongToast("您未安装QQ客户端");
                    return;
                }
                showShare(QQ.NAME);
                break;
            case R.id.ll_share_qq_comment:
                if (!isAppInstalled(getActivity(), "com.tencent.mobileqq")) {
                    ToastUtil.showLongToast("您未安装QQ客户端");
                    return;
                }
                showShare(QZone.NAME);
                break;
            case R.id.ll_share_weibo:
                if (!isAppInstalled(getActivity(), "com.sina.weibo")) {
                    ToastUtil.showLongToast("您未安装新浪微博客户端");
                    return;
                }
                showShare(SinaWeibo.NAME);
                break;
            case R.id.rl_copy_link:
                // Copies the video's direct URL, not the share-page URL used by showShare.
                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                ClipData mClipData =
                        ClipData.newPlainText("Label", video.getVideo_url());
                cm.setPrimaryClip(mClipData);
                ToastUtil.showLongToast("复制成功");
                break;
        }
    }

    /**
     * Builds a OnekeyShare request from the video's title and cover image, with a link made from
     * the share base URL in the app's init data plus the video id.
     */
    private void showShare(String platform) {
        final OnekeyShare oks = new OnekeyShare();
        // A null platform leaves the target unset; every caller in onClick passes a platform name.
        if (platform != null) {
            oks.setPlatform(platform);
        }
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setTitle(video.getTitle());
        // With a base URL of "<share_url>" and vid 42, the title link and page link are both
        // "<share_url>?vid=42".
        oks.setTitleUrl(MyApplication.getInitBean().getShare_url() + "?vid=" + video.getVid());
        oks.setText(video.getTitle());
        oks.setImageUrl(video.getImg());
        oks.setUrl(MyApplication.getInitBean().getShare_url() + "?vid=" + video.getVid());
        oks.show(getContext());
    }

    /**
     * Asks the package manager for the package; it throws when the package is absent, and any
     * exception is treated as not installed, returning false.
     */
    public boolean isAppInstalled(Context context, String packagename) {
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packagename, 0);
        } catch (Exception e) {
            packageInfo = null;
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }
}
