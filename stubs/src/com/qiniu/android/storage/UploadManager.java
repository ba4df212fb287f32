// Working replacement for the Qiniu upload SDK (com.qiniu.android), written from this app's callers: form-uploads the file with its key and token (multipart fields token, key, file) to the upload host and, done or failed, tells the handler on the main thread with the host's status in info (the app reads no answer).
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class UploadManager {
    private static final String UPLOAD_HOST = "http://upload.qiniup.com/";
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void put(File file, final String key, String token, final UpCompletionHandler completionHandler, UploadOptions options) {
        if (!file.isFile()) { // a missing file fails at once, nothing is sent
            complete(completionHandler, key, -1);
            return;
        }
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", token)
                .addFormDataPart("key", key)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        CLIENT.newCall(new Request.Builder().url(UPLOAD_HOST).post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                complete(completionHandler, key, -1);
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
                complete(completionHandler, key, response.code());
            }
        });
    }

    private void complete(final UpCompletionHandler completionHandler, final String key, final int status) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                completionHandler.complete(key, new ResponseInfo(status), null);
            }
        });
    }
}
