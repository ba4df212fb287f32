// Working replacement for OkGo, written from this app's callers: shared part of GET and POST requests.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.HttpUtils;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

public abstract class BaseRequest<T, R extends BaseRequest<T, R>> {
    protected final String url;
    protected final LinkedHashMap<String, String> params = new LinkedHashMap<>();
    private Object tag;

    BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(Map<String, String> map) {
        if (map != null) {
            for (Map.Entry<String, String> e : map.entrySet()) {
                params(e.getKey(), e.getValue());
            }
        }
        return (R) this;
    }

    protected abstract Request.Builder build();

    /** Runs the call on OkHttp's threads and reports to the callback on the main thread. */
    public void execute(final Callback<T> callback) {
        Request request;
        try {
            request = build().tag(tag).build();
        } catch (RuntimeException e) {
            deliver(callback, null, e.toString());
            return;
        }
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) {
                    deliver(callback, null, e.toString());
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    // Every status outside 200–299 becomes an error here, before convertResponse
                    // runs, whereas OkGo reports only 404 and 5xx as errors and passes other
                    // statuses to convertResponse.
                    if (!response.isSuccessful()) {
                        deliver(callback, null, "HTTP " + response.code() + " " + response.message());
                        return;
                    }
                    T body = callback.convertResponse(response);
                    if (!call.isCanceled()) {
                        deliver(callback, new Response<>(body, response.message()), null);
                    }
                } catch (Exception e) {
                    if (!call.isCanceled()) {
                        deliver(callback, null, e.toString());
                    }
                } finally {
                    response.close();
                }
            }
        });
    }

    private void deliver(final Callback<T> callback, final Response<T> success, final String error) {
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (success != null) {
                    callback.onSuccess(success);
                } else {
                    // The error text goes into the Response's message here, while OkGo keeps the
                    // exception apart and takes message only from a raw HTTP response.
                    callback.onError(new Response<T>(null, error));
                }
                callback.onFinish();
            }
        });
    }
}
