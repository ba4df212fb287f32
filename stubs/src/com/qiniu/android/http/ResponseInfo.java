// Working replacement for the Qiniu upload SDK (com.qiniu.android), written from this app's callers: the upload's outcome (its HTTP status; -1 when no answer came).
package com.qiniu.android.http;

public class ResponseInfo {
    public final int statusCode;

    public ResponseInfo(int statusCode) {
        this.statusCode = statusCode;
    }

    public boolean isOK() {
        return statusCode == 200;
    }
}
