// Stand-in for the Tencent IM SDK (com.tencent.imsdk), written from this app's callers: result callback.
package com.tencent.imsdk;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
