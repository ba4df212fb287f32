/*
 * Issues the network calls for the record screens through OkGoUtils and forwards each outcome to a
 * listener interface. getMusicLists posts the page number and the stored token as JSON and hands
 * either a parsed MusicList or an error message to MusicListPre. downLoadFile relays the success
 * path, the error and each progress update of a file download one-to-one to DownloadFilePre.
 */
package com.torvavex.douyin.main.record.model;

import com.torvavex.douyin.base.DownloadFileCallBack;
import com.torvavex.douyin.base.ReqCallBack;
import com.torvavex.douyin.bean.MusicList;
import com.torvavex.douyin.main.record.presenter.DownloadFilePre;
import com.torvavex.douyin.main.record.presenter.MusicListPre;
import com.torvavex.douyin.utils.OkGoUtils;
import com.torvavex.douyin.utils.SharedPerferenceUtil;
import com.lzy.okgo.model.Progress;

import java.util.HashMap;

public class RecordPageModel {

    /**
     * The page is sent exactly as given, and the token is read from shared preferences at call
     * time rather than cached.
     */
    public void getMusicLists(final MusicListPre pre, int page){
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("token", SharedPerferenceUtil.getToken());

        OkGoUtils.postByJson("https://video.example/api/music/lists", this, params, MusicList.class, new ReqCallBack<MusicList>() {
            @Override
            public void onReqSuccess(MusicList result) {
                pre.onGetMusicListSuccess(result);
            }

            @Override
            public void onReqFailed(String errorMsg) {
                pre.onGetMusicListFailed(errorMsg);
            }
        });
    }

    /**
     * Every callback is forwarded unchanged, so the listener receives the local path on success
     * and every progress update.
     */
    public void downLoadFile(final String m_url, final String id, final DownloadFilePre downloadFilePre) {
        OkGoUtils.downloadFile(m_url, id, this, new DownloadFileCallBack() {
            @Override
            public void onSuccess(String localPath) {
                downloadFilePre.onDownloadFileSuccess(localPath);
            }

            @Override
            public void onError(String errorMsg) {
                downloadFilePre.onDownloadFileFailed(errorMsg);
            }

            @Override
            public void downloadProgress(Progress progress) {
                downloadFilePre.onDownloadFileProgress(progress);
            }
        });
    }

}
