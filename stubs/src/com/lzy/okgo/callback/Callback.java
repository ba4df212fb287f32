// Working replacement for OkGo, written from this app's callers: the common callback of execute().
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public abstract class Callback<T> {
    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }

    public void onFinish() {
    }

    /** Reads the body on the network thread. */
    public abstract T convertResponse(okhttp3.Response response) throws Exception;
}
