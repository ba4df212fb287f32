// Working replacement for the Qiniu upload SDK (com.qiniu.android), written from this app's callers: upload options (the app passes none).
package com.qiniu.android.storage;

public class UploadOptions {
}
