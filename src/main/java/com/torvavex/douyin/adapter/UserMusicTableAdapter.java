package com.torvavex.douyin.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.model.Progress;
import com.torvavex.douyin.R;
import com.torvavex.douyin.bean.Music;
import com.torvavex.douyin.main.record.model.RecordPageModel;
import com.torvavex.douyin.main.record.presenter.DownloadFilePre;
import com.torvavex.douyin.utils.FileUtil;
import com.torvavex.douyin.utils.StringUtils;
import com.torvavex.douyin.utils.ToastUtil;

import java.util.List;

/**
 * Server music rows of the music picker (row layout item_user_music, with the collect star
 * music_sticker_collection the host wires). Like MyCollectMusicTableAdapter the button reads
 * "使用" once bugudouyin/<m_id>.mp3 exists and "下载" before; "use" hands the file back to the
 * host: result code getResultCode() with extra "bgm_path", then the host finishes.
 */
public class UserMusicTableAdapter extends BaseQuickAdapter<Music, BaseViewHolder> {

    private static final String DIR = "bugudouyin/";
    private Activity host;
    private int select;
    private int type;

    public UserMusicTableAdapter(Activity host, @Nullable List<Music> data) {
        super(R.layout.item_user_music, data);
        this.host = host;
        // A tap rebinds every row (setSelect); stable ids keep each row on its own view, where the
        // host wires the tapped row's star.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Adapter position of the row that shows the confirm button; -1 for none.
     */
    public void setSelect(int select) {
        this.select = select;
        notifyDataSetChanged();
    }

    /**
     * 0 = hot list, 1 = collected list.
     */
    public void setType(int type) {
        this.type = type;
    }

    protected int getResultCode() {
        return 200;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final Music item) {
        if (!StringUtils.isEmptyOrNull(item.getM_singerimg())) {
            Glide.with(host).load(item.getM_singerimg()).into((ImageView) helper.getView(R.id.music_img));
        }
        helper.setText(R.id.music_name, item.getM_name());
        helper.setText(R.id.m_singer, item.getM_singer());
        helper.setText(R.id.m_duration, item.getM_duration());
        helper.getView(R.id.music_sticker_collection).setBackground(ContextCompat.getDrawable(host,
                item.getMf_status() == 1 ? R.mipmap.icon_sticker_collection_after : R.mipmap.icon_sticker_collection_before));
        helper.getView(R.id.tv_confirm_use).setVisibility(helper.getPosition() == select ? View.VISIBLE : View.GONE);
        final FileUtil fileUtil = new FileUtil();
        final String fileName = item.getM_id() + ".mp3";
        final TextView button = helper.getView(R.id.music_select_btn);
        button.setText(fileUtil.isExist(DIR, fileName) ? "使用" : "下载");
        View.OnClickListener use = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fileUtil.isExist(DIR, fileName)) {
                    Intent intent = new Intent();
                    intent.putExtra("bgm_path", fileUtil.getFilePath(DIR, fileName));
                    host.setResult(getResultCode(), intent);
                    host.finish();
                } else {
                    new RecordPageModel().downLoadFile(item.getM_url(), String.valueOf(item.getM_id()), new DownloadFilePre() {
                        @Override
                        public void onDownloadFileSuccess(String path) {
                            button.setText("使用");
                        }

                        @Override
                        public void onDownloadFileProgress(Progress progress) {
                        }

                        @Override
                        public void onDownloadFileFailed(String message) {
                            ToastUtil.showShortToast("下载失败：" + message);
                        }
                    });
                }
            }
        };
        helper.getView(R.id.tv_confirm_use).setOnClickListener(use);
        button.setOnClickListener(use);
    }
}
