package com.torvavex.douyin.main.record.presenter;

import com.lzy.okgo.model.Progress;

/**
 * Download callbacks: the file path on success, OkGo Progress updates along the way, or an error
 * message.
 */
public interface DownloadFilePre {

    void onDownloadFileSuccess(String filePath);

    void onDownloadFileProgress(Progress progress);

    void onDownloadFileFailed(String message);
}
