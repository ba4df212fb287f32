/*
 * Reports the outcome of a download: the file path on success, a message on error, and progress
 * reports.
 */
package com.torvavex.douyin.base;

import com.lzy.okgo.model.Progress;

public interface DownloadFileCallBack {

    void onSuccess(String filePath);

    void onError(String message);

    void downloadProgress(Progress progress);
}
