// Stand-in for the Tencent short-video module (com.tencent.qcloud.xiaoshipin), written from this app's callers: stands in for the camera recorder; "录制" takes the newest video in the Movies folder as the recording and hands it on to publishing.
package com.tencent.qcloud.xiaoshipin.videorecord;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.torvavex.douyin.ui.CuckooMusicSelectActivity;
import com.torvavex.douyin.ui.PushShortVideoActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class TCVideoRecordNewActivity extends Activity {
    private static final int REQUEST_MUSIC = 1;
    private String bgmPath;
    private Button music;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bgmPath = getIntent().getStringExtra("bgm_path");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        music = new Button(this);
        showMusic();
        music.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(TCVideoRecordNewActivity.this, CuckooMusicSelectActivity.class), REQUEST_MUSIC);
            }
        });
        Button record = new Button(this);
        record.setText("录制");
        record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                record();
            }
        });
        root.addView(music);
        root.addView(record);
        setContentView(root);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_MUSIC && resultCode == 200 && data != null) {
            bgmPath = data.getStringExtra("bgm_path");
            showMusic();
        }
    }

    private void showMusic() {
        music.setText(TextUtils.isEmpty(bgmPath) ? "音乐" : new File(bgmPath).getName());
    }

    /**
     * Where the real recorder films through the camera, this takes the newest mp4, 3gp, mkv, webm
     * or mov file by modification time. It writes that file's mini thumbnail as a JPEG in the
     * cache folder, or a dark gray 96 by 96 square if no thumbnail can be made, and passes both
     * paths on as path and coverpath.
     */
    private void record() {
        File video = null;
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isFile() && f.getName().matches("(?i).+\\.(mp4|3gp|mkv|webm|mov)")
                        && (video == null || f.lastModified() > video.lastModified())) {
                    video = f;
                }
            }
        }
        if (video == null) {
            Toast.makeText(this, "没有视频", Toast.LENGTH_SHORT).show();
            return;
        }
        Bitmap cover = ThumbnailUtils.createVideoThumbnail(video.getPath(), MediaStore.Images.Thumbnails.MINI_KIND);
        if (cover == null) {
            cover = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
            cover.eraseColor(Color.DKGRAY);
        }
        File coverFile = new File(getCacheDir(), "cover_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(coverFile)) {
            cover.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Toast.makeText(this, "封面保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, PushShortVideoActivity.class);
        intent.putExtra("path", video.getAbsolutePath());
        intent.putExtra("coverpath", coverFile.getPath());
        startActivity(intent);
        finish();
    }
}
