// Working replacement for OkGo, written from this app's callers: saves the body to destDir/fileName.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.utils.HttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public abstract class FileCallback extends Callback<File> {
    private final String destDir;
    private final String fileName;

    /**
     * Both are used as given; OkGo falls back to a default folder, and to a name taken from the
     * response or URL, when either is empty.
     */
    public FileCallback(String destDir, String fileName) {
        this.destDir = destDir;
        this.fileName = fileName;
    }

    public void downloadProgress(Progress progress) {
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Exception {
        File dir = new File(destDir);
        dir.mkdirs();
        File file = new File(dir, fileName);
        long total = response.body().contentLength();
        long done = 0;
        long last = 0;
        byte[] buf = new byte[8192];
        try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file)) {
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                done += n;
                long now = System.nanoTime() / 1000000;
                if (now - last >= 100) {
                    last = now;
                    post(file, done, total);
                }
            }
        }
        post(file, done, total);
        return file;
    }

    private void post(File file, long done, long total) {
        final Progress p = new Progress();
        p.filePath = file.getPath();
        p.currentSize = done;
        p.totalSize = total;
        p.fraction = total > 0 ? (float) done / total : 0;
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                downloadProgress(p);
            }
        });
    }
}
