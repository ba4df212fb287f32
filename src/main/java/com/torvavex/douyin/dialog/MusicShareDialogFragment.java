/*
 * A bottom sheet of actions for one video: share through ShareSDK's OnekeyShare, copy its URL,
 * report, delete, save to the device and toggle favorite. The video comes from the arguments
 * Bundle. onCreate also builds the progress dialog that downloadVideo uses. initView asks the
 * server whether the video is a favorite and stores the answer in iscollect. The collect button
 * reads iscollect to choose between adding and removing, and collectVideo updates it after a
 * successful change. ButterKnife binds the views in onCreateView and unbinds them in
 * onDestroyView.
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

/**
 * Lint is silenced because the context and video come in through the constructor. The video is
 * also kept in the arguments Bundle, for a fragment the system re-creates.
 */
@SuppressLint("ValidFragment")
public class MusicShareDialogFragment extends CuckooBaseDialogFragment {

    @BindView(R.id.delete_layout)
    LinearLayout deleteLayout;
    @BindView(R.id.iv_report)
    ImageView ivReport;

    /**
     * Set by the constructor, or by onCreate from the host activity when the fragment was
     * re-created. It is used for the media-scan broadcast and the download-failure toast.
     */
    private Context context;
    private Video video;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    Unbinder unbinder;
    /**
     * "1" when the server reports the video as a favorite, "0" after a successful removal, and
     * null until the first answer arrives. While it is null, a tap on collect sends "1", which
     * means add.
     */
    private String iscollect;
    @BindView(R.id.iv_save_local)
    ImageView ivSaveLocal;
    @BindView(R.id.cancel_dialog)
    TextView cancelDialog;
    @BindView(R.id.rl_collect)
    LinearLayout rlCollect;
    @BindView(R.id.im_share_video_collection)
    ImageView im_share_video_collection;
    /**
     * A spinner that cannot be cancelled, owned by the host activity rather than this dialog. This
     * lets it stay on screen after the sheet is dismissed.
     */
    private ProgressDialog mDownloadProgressDialog;
    @BindView(R.id.tv_collect)
    TextView tvCollect;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment the system re-creates comes through the no-argument constructor, so the video
        // is read back from the arguments and the context is the host activity.
        video = getArguments().getParcelable("video");
        if (context == null) {
            context = getActivity();
        }

        // The dialog is built once per fragment, here, so downloadVideo depends on onCreate having
        // run first.
        mDownloadProgressDialog = new ProgressDialog(getActivity());
        mDownloadProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mDownloadProgressDialog.setCancelable(false);
        mDownloadProgressDialog.setCanceledOnTouchOutside(false);
    }

    public MusicShareDialogFragment() {
    }

    public MusicShareDialogFragment(Context context, Video bean) {
        this.context = context;
        this.video = bean;
        Bundle args = new Bundle();
        args.putParcelable("video", bean);
        setArguments(args);
    }

    /**
     * 下载视频
     *
     * @param url
     */
    private void downloadVideo(String url) {
        mDownloadProgressDialog.show();
        // Files are saved under DCIM/Camera on external storage. mkdirs creates any missing
        // folders and does nothing when they already exist.
        final File downloadFileFolder = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        downloadFileFolder.mkdirs();
        LogUtils.d("======>url:" + url);
        // The file name is the part of the URL after the last "/". For example, "a/b/c.mp4" gives
        // "c.mp4", and a URL with no "/" is used whole, since -1 + 1 = 0.
        final File downloadFile = new File(downloadFileFolder, url.substring(url.lastIndexOf("/") + 1, url.length()));
        // A file with that name already in the folder counts as saved, so no request is made and
        // the folder path is reported.
        if (downloadFile.exists()) {
            mDownloadProgressDialog.dismiss();
            ToastUtil.showShortToast("视频已保存至" + downloadFileFolder.getPath());
            return;
        }
        mDownloadProgressDialog.setMessage("正在下载...");
        // Each callback posts its dialog and toast work through HttpUtils.runOnUiThread before
        // touching the UI.
        DownloadUtil.get().download(url, "DCIM/Camera", new DownloadUtil.DownloadListener() {
            @Override
            public void onDownloadSuccess(String path) {
                HttpUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mDownloadProgressDialog.dismiss();
                        //保存成功,通知多媒体数据库更新
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        // The path scanned is the one computed above from the URL, not the path
                        // the listener reports.
                        intent.setData(Uri.fromFile(new File(downloadFile.getPath())));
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
                        // A progress of 42 shows "正在下载...42%".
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
        return R.layout.dialog_musix_share;
    }

    @Override
    public void initView(View view) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The delete row appears only when the video's uid, turned into a string, equals the
        // logged-in user's uid. For example, 15 becomes "15".
        if (String.valueOf(video.getUid()).equals(CuckooModelUtils.getUserInfoModel().getUid())) {
            deleteLayout.setVisibility(View.VISIBLE);
        } else {
            deleteLayout.setVisibility(View.GONE);
        }
        // An asynchronous request. The collect label and icon keep their layout defaults until the
        // response arrives.
        isVideoCollected("" + video.getVid());
        cancelDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

                deleteVideo(String.valueOf(video.getVid()));
            }
        });
        ivReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

                Intent intent = new Intent(getActivity(), CuckooVideoReportActivity.class);
                // The report screen receives type "1" together with the video id as a string.
                intent.putExtra("type", "1");
                intent.putExtra("vid", String.valueOf(video.getVid()));
                startActivity(intent);
            }
        });
        ivSaveLocal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress dialog is its own window on the activity, so it still appears after
                // this sheet is dismissed.
                dismiss();

                downloadVideo(video.getVideo_url());
            }
        });
        rlCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "1" (a favorite) sends type "2" to remove it. Any other value, including null,
                // sends type "1" to add.
                if ("1".equals(iscollect)) {
                    collectVideo("2", String.valueOf(video.getVid()));
                } else {
                    collectVideo("1", String.valueOf(video.getVid()));

                }

            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setWindowAnimations(R.style.PraiseDialogAnimation);
        // This white background is replaced by the transparent one set below, and the later call
        // is the one that stays.
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Paired with the unregister in onStop. EventBus throws if the same subscriber registers
        // twice.
        EventBus.getDefault().register(this);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }

    private void deleteVideo(String vid) {
        CuckooApiUtils.requestVideoDel(vid, CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // A non-null result from CuckooApiResultUtils counts as success. Otherwise nothing
                // is shown.
                String result = new CuckooApiResultUtils<>().getResult(response.body());
                if (result != null) {
                    ToastUtil.showShortToast("删除成功");
                }
            }
        });
    }

    /**
     * 检查视频是否被收藏
     */
    private void isVideoCollected(String vid) {
        CuckooApiUtils.is_video_favorite(vid, CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = new CuckooApiResultUtils<>().getResult(response.body());
                if (result != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // Both the stored flag and the displayed state come from
                        // is_video_favorite. Only "1" counts as a favorite, and every other value
                        // shows the not-favorited label and icon.
                        iscollect = jsonObject.getString("is_video_favorite");

                        if (jsonObject.getString("is_video_favorite").equals("1")) {
                            tvCollect.setText("取消收藏");
                            // The icons are looked up by name in the mipmap resources of the host
                            // package, through getIdentifier.
                            im_share_video_collection.setImageResource(getResources().getIdentifier("share_video_already_collection", "mipmap", getActivity().getPackageName()));

                        } else {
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

    /**
     * 添加或取消收藏
     */

    private void collectVideo(final String type, String vid) {

        CuckooApiUtils.requestCollectVideo(type, vid, CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // The raw body is parsed directly here, unlike the other requests. The change
                    // counts only when status equals 200.
                    JSONObject jsonObject = new JSONObject(response.body());
                    if (jsonObject.getInt("status") == 200) {
                        // The type sent decides the new state: "1" marks the video as a favorite,
                        // and "2" sets iscollect to "0" and restores the add label.
                        if (type.equals("1")) {
                            ToastUtil.showShortToast("添加收藏成功");
                            iscollect = "1";
                            tvCollect.setText("取消收藏");
                            im_share_video_collection.setImageResource(getResources().getIdentifier("share_video_already_collection", "mipmap", getActivity().getPackageName()));
                        } else {
                            ToastUtil.showShortToast("取消收藏成功");
                            iscollect = "0";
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
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginOutEvent(CuckooSelectGiftEvent event) {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The binder is kept so onDestroyView can release the view references once the view is
        // gone.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * Each share entry first checks that its client package is installed. If it is missing, a
     * toast appears and showShare is skipped. QQ and QZone share the QQ package, and both WeChat
     * entries share the WeChat package.
     */
    @Override
    @OnClick({R.id.ll_share_wechat, R.id.ll_share_wechat_circle, R.id.ll_share_qq, R.id.ll_share_qq_comment, R.id.ll_share_weibo, R.id.rl_copy_link})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_share_wechat:
                if (!isAppInstalled(getActivity(), "com.tencent.mm")) {
                    ToastUtil.showLongToast("您未安装微信客户端");
                    return;
                }
                showShare(Wechat.NAME);
                break;
            case R.id.ll_share_wechat_circle:
                if (!isAppInstalled(getActivity(), "com.tencent.mm")) {
                    ToastUtil.showLongToast("您未安装微信客户端");
                    return;
                }
                showShare(WechatMoments.NAME);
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
                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // The raw video file URL is copied, not the share page link built in showShare.
                ClipData mClipData = ClipData.newPlainText("Label", video.getVideo_url());
                cm.setPrimaryClip(mClipData);
                ToastUtil.showLongToast("复制成功");
                break;
            default:
                break;
        }

    }


    private void showShare(String platform) {
        final OnekeyShare oks = new OnekeyShare();
        // All callers here pass a platform name, so the share goes straight to that platform.
        if (platform != null) {
            oks.setPlatform(platform);
        }
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // 标题
        oks.setTitle(video.getTitle());
        // 标题链接
        oks.setTitleUrl(MyApplication.getInitBean().getShare_url() + "?vid=" + video.getVid());
        // 分享文本
        oks.setText(video.getTitle());
        // 分享网络图片
        oks.setImageUrl(video.getImg());
        // 分享链接
        oks.setUrl(MyApplication.getInitBean().getShare_url() + "?vid=" + video.getVid());
        // 启动分享GUI
        oks.show(getContext());
    }

    /**
     * getPackageInfo throws when the package is not installed. Any exception is treated as not
     * installed, so the method returns false.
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
