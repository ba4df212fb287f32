/*
 * Binds each Music entry of the select-music list to a row showing cover, name, singer and
 * duration, plus a button whose label and action depend on whether <id>.mp3 already exists under
 * "bugudouyin/". Tapping the button either returns that file's path to the calling screen as the
 * activity result and closes the activity, or starts a download through RecordPageModel and
 * relabels the button when the download callback reports success. Rows are cached per position in
 * a map instead of being taken from convertView, so each position inflates its layout once and
 * later binds reuse that same view.
 */
package com.torvavex.douyin.main.record.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvavex.douyin.MyApplication;
import com.torvavex.douyin.R;
import com.torvavex.douyin.bean.Music;
import com.torvavex.douyin.main.record.model.RecordPageModel;
import com.torvavex.douyin.main.record.presenter.DownloadFilePre;
import com.torvavex.douyin.main.record.view.SelectMusicActivity;
import com.torvavex.douyin.utils.FileUtil;
import com.torvavex.douyin.utils.LogUtils;
import com.torvavex.douyin.utils.StringUtils;
import com.torvavex.douyin.utils.ToastUtil;
import com.bumptech.glide.Glide;
import com.lzy.okgo.model.Progress;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecordPageAdapter extends ArrayAdapter {
    /**
     * Row views keyed by list position; an entry is added on the first getView call for a position
     * and read back on every later one, and nothing in this class removes entries.
     */
    Map<Integer, View> map = new HashMap<Integer, View>();
    private final int resourceId;
    private final SelectMusicActivity mActivity;
    private boolean isCollected;
    private RecordPageModel model;
    /**
     * Shared by all rows: it is written during each bind and again inside each click, so it only
     * reflects the row last bound or clicked.
     */
    private boolean isFileExist;

    public RecordPageAdapter(SelectMusicActivity activity, int resource, List<Music> objects) {
        super(activity, resource, objects);
        resourceId = resource;
        mActivity = activity;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Music music = (Music) getItem(position); //得到当前项的实例
        View view;
        final MyViewHolder viewHolder;
        // A new model is made on every bind and captured by this row's click listener, which uses
        // it for the download.
        model = new RecordPageModel();
        // Lookup by position only, ignoring convertView; for example, position 3 inflates once and
        // gets the same view object every time it is bound again.
        if (map.get(position) == null) {
            view = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);

            viewHolder = new MyViewHolder();
            viewHolder.musicImg = view.findViewById(R.id.music_img);
            viewHolder.musicName = view.findViewById(R.id.music_name);
            viewHolder.musicSinger = view.findViewById(R.id.m_singer);
            viewHolder.musicDuration = view.findViewById(R.id.m_duration);
            viewHolder.musicStickerCollection = view.findViewById(R.id.music_sticker_collection);
            viewHolder.button = view.findViewById(R.id.music_select_btn);
            map.put(position, view);
            view.setTag(viewHolder);
        } else {
            view = map.get(position);
            viewHolder = (MyViewHolder) view.getTag();
        }

        // A null item leaves the row's views as they were, which is blank on first inflate or the
        // previous content for a cached row.
        if (music != null) {
            // The cover is loaded only when the singer image URL is non-empty; otherwise the image
            // view keeps whatever it showed before.
            if(!StringUtils.isEmptyOrNull(music.getM_singerimg())){
                Glide.with(MyApplication.getAppContext()).load(music.getM_singerimg()).into(viewHolder.musicImg);
            }

            viewHolder.musicName.setText(music.getM_name());
            viewHolder.musicSinger.setText(music.getM_singer());
            viewHolder.musicDuration.setText(music.getM_duration());

            // Status "1" selects the filled collection icon; any other value, including null,
            // shows the empty one.
            if("1".equals(music.getMf_status())){
                viewHolder.musicStickerCollection.setBackground(ContextCompat.getDrawable(MyApplication.getAppContext(), R.mipmap.icon_sticker_collection_after));
                isCollected = true;
            }else {
                viewHolder.musicStickerCollection.setBackground(ContextCompat.getDrawable(MyApplication.getAppContext(), R.mipmap.icon_sticker_collection_before));
                isCollected = false;
            }

            viewHolder.musicStickerCollection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

            final FileUtil fileUtil = new FileUtil();
            // The label reflects the file state at bind time only.
            isFileExist = fileUtil.isExist("bugudouyin/", music.getM_id()+".mp3");

            if(isFileExist){
                viewHolder.button.setText("使用");
            }else {
                viewHolder.button.setText("下载");
            }

            viewHolder.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToastUtil.showLongToast("下载或使用音乐");
                    // Checked again here so that a file downloaded after this row was bound is
                    // used instead of being fetched again.
                    isFileExist = fileUtil.isExist("bugudouyin/", music.getM_id()+".mp3");
                    if(isFileExist){
                        //返回路径给拍摄界面，跳转到录制界面
                        Intent intent = new Intent();
                        // The path goes back under the key "selectedFilepath" with RESULT_OK, and
                        // finishing delivers it to the screen that started this activity for a
                        // result.
                        String filePath = fileUtil.getFilePath("bugudouyin/", music.getM_id()+".mp3");
                        intent.putExtra("selectedFilepath", filePath);
                        mActivity.setResult(Activity.RESULT_OK, intent);
                        mActivity.finish();
                    }else {
                        // The music id is passed as the download's name; on success only the label
                        // changes, so a second tap is needed to return the path, and failures are
                        // only logged.
                        model.downLoadFile(music.getM_url(), String.valueOf(music.getM_id()), new DownloadFilePre() {
                            @Override
                            public void onDownloadFileSuccess(String s) {
                                LogUtils.d(s);
                                viewHolder.button.setText("使用");
                            }

                            @Override
                            public void onDownloadFileFailed(String s) {
                                LogUtils.d(s);
                            }

                            @Override
                            public void onDownloadFileProgress(Progress progress) {

                            }
                        });
                    }
                }
            });
        }
        return view;
    }

    /**
     * Holds the row's child views, stored as the row view's tag, so a cached row can be rebound
     * without repeating findViewById.
     */
    public class MyViewHolder {
        private ImageView musicImg;
        private TextView musicName;
        private TextView musicSinger;
        private TextView musicDuration;
        private ImageView musicStickerCollection;
        private QMUIRoundButton button;

    }
}
