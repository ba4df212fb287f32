// Working replacement for the Qiniu upload SDK (com.qiniu.android), written from this app's callers: the upload's outcome (the app reads isOK()).
package com.qiniu.android.http;

public class ResponseInfo {
    /** The upload host's HTTP status, or -1 when no answer came. */
    public final int statusCode;

    public ResponseInfo(int statusCode) {
        this.statusCode = statusCode;
    }

    public boolean isOK() {
        return statusCode == 200;
    }
}
