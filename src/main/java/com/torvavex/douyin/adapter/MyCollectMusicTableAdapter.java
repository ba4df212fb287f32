/*
 * Lists collected music tracks as item_music_list rows, and from each row the user either
 * downloads a track or opens the video recorder with it as background music. convert binds the
 * text, shows the confirm button only on the row whose position equals select, and labels the main
 * button by whether the track's mp3 is already stored locally. Both buttons check the file again
 * on click: a file that exists goes to TCVideoRecordNewActivity, and a missing one is downloaded
 * through RecordPageModel.
 */
package com.torvavex.douyin.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.torvavex.douyin.MyApplication;
import com.torvavex.douyin.R;
import com.torvavex.douyin.bean.Music;
import com.torvavex.douyin.main.record.model.RecordPageModel;
import com.torvavex.douyin.main.record.presenter.DownloadFilePre;
import com.torvavex.douyin.utils.FileUtil;
import com.torvavex.douyin.utils.LogUtils;
import com.torvavex.douyin.utils.StringUtils;
import com.torvavex.douyin.utils.ToastUtil;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.model.Progress;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.tencent.qcloud.xiaoshipin.videorecord.TCVideoRecordNewActivity;

import java.util.List;

public class MyCollectMusicTableAdapter extends BaseQuickAdapter<Music, BaseViewHolder> {


    private Context context;
    /**
     * All rows share this flag, and each bind and each click overwrites it, so it holds only the
     * result of the latest check.
     */
    private boolean isFileExist;
    /**
     * Adapter position of the row that shows tv_confirm_use; it defaults to 0, which matches the
     * first position.
     */
    private int select;
    private int type;
    private RecordPageModel model;

    public int getSelect() {
        return select;
    }

    /**
     * Redraws every row so that the confirm button moves from the old row to the new one.
     */
    public void setSelect(int select) {
        this.select = select;
        notifyDataSetChanged();
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public MyCollectMusicTableAdapter(Context context, @Nullable List<Music> data) {
        super(R.layout.item_music_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Music item) {
        model = new RecordPageModel();
        // The singer image loads with the application context, so the request is not tied to this
        // adapter's context.
        if (!StringUtils.isEmptyOrNull(item.getM_singerimg())) {
            Glide.with(MyApplication.getAppContext()).load(item.getM_singerimg()).into((ImageView) helper.getView(R.id.music_img));
        }
        helper.setText(R.id.music_name, item.getM_name());
        helper.setText(R.id.m_singer, item.getM_singer());
        helper.setText(R.id.m_duration, item.getM_duration() + "---" + helper.getPosition());
        // With setSelect(2), only the row at position 2 shows the confirm button, and every other
        // row, recycled ones included, hides it.
        if (helper.getPosition() == getSelect()) {
            helper.getView(R.id.tv_confirm_use).setVisibility(View.VISIBLE);

        } else {
            helper.getView(R.id.tv_confirm_use).setVisibility(View.GONE);

        }
        FileUtil fileUtil = new FileUtil();
        // The local copy is looked up as <m_id>.mp3 under bugudouyin/, so m_id 42 gives
        // bugudouyin/42.mp3.
        isFileExist = fileUtil.isExist("bugudouyin/", item.getM_id() + ".mp3");
        if (isFileExist) {
            ((QMUIRoundButton) helper.getView(R.id.music_select_btn)).setText("使用");
        } else {
            ((QMUIRoundButton) helper.getView(R.id.music_select_btn)).setText("下载");
        }
        helper.getView(R.id.tv_confirm_use).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The file is checked again at click time because it may have been downloaded
                // after this row was bound.
                isFileExist = fileUtil.isExist("bugudouyin/", item.getM_id() + ".mp3");
                if (isFileExist) {
                    Intent intent = new Intent(context, TCVideoRecordNewActivity.class);
                    String bgm_path = fileUtil.getFilePath("bugudouyin/", item.getM_id() + ".mp3");
                    // The recorder receives the local mp3 path as bgm_path and the flag music set
                    // to "1".
                    intent.putExtra("bgm_path", bgm_path);
                    intent.putExtra("music", "1");
                    mContext.startActivity(intent);
                } else {
                    // The download is keyed by the track id as a string, and on success only the
                    // button label changes, so a second tap is needed to open the recorder.
                    model.downLoadFile(item.getM_url(), String.valueOf(item.getM_id()), new DownloadFilePre() {
                        @Override
                        public void onDownloadFileSuccess(String path) {
                            LogUtils.d(path);
                            ((QMUIRoundButton) helper.getView(R.id.music_select_btn)).setText("使用");
                        }

                        // Progress updates are ignored, and the button keeps its label until the
                        // download ends.
                        @Override
                        public void onDownloadFileProgress(Progress progress) {

                        }

                        @Override
                        public void onDownloadFileFailed(String message) {
                            // A failed download leaves the label as 下载, so tapping again retries.
                            ToastUtil.showShortToast("下载失败：" + message);
                            LogUtils.d(message);
                        }
                    });

                }
            }
        });
        // Follows the same flow as the confirm button: opens the recorder if the file exists and
        // downloads it otherwise.
        helper.getView(R.id.music_select_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFileExist = fileUtil.isExist("bugudouyin/", item.getM_id() + ".mp3");
                if (isFileExist) {
                    Intent intent = new Intent(context, TCVideoRecordNewActivity.class);
                    String bgm_path = fileUtil.getFilePath("bugudouyin/", item.getM_id() + ".mp3");
                    intent.putExtra("music", "1");
                    intent.putExtra("bgm_path", bgm_path);
                    mContext.startActivity(intent);
                } else {
                    model.downLoadFile(item.getM_url(), String.valueOf(item.getM_id()), new DownloadFilePre() {
                        @Override
                        public void onDownloadFileSuccess(String path) {
                            LogUtils.d(path);
                            ((QMUIRoundButton) helper.getView(R.id.music_select_btn)).setText("使用");

                        }

                        @Override
                        public void onDownloadFileProgress(Progress progress) {

                        }

                        @Override
                        public void onDownloadFileFailed(String message) {
                            ToastUtil.showShortToast("下载失败：" + message);
                            LogUtils.d(message);

                        }
                    });

                }
            }
        });

    }
}
