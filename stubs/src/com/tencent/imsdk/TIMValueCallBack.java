// Stand-in for the Tencent IM SDK (com.tencent.imsdk), written from this app's callers: result callback with a value.
package com.tencent.imsdk;

public interface TIMValueCallBack<T> {
    void onError(int code, String desc);

    void onSuccess(T t);
}
