// Working replacement for the Qiniu upload SDK (com.qiniu.android), written from this app's callers: the upload's outcome (the app reads none of it).
package com.qiniu.android.http;

public class ResponseInfo {
}
