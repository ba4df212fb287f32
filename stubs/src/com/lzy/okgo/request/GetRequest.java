// Working replacement for OkGo, written from this app's callers: a GET with its parameters in the query.
package com.lzy.okgo.request;

import com.lzy.okgo.model.HttpParams;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetRequest<T> extends BaseRequest<T, GetRequest<T>> {
    public GetRequest(String url) {
        super(url);
    }

    public GetRequest<T> params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    public GetRequest<T> params(HttpParams httpParams) {
        return params(httpParams.urlParamsMap);
    }

    @Override
    protected Request.Builder build() {
        HttpUrl.Builder b = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            b.addQueryParameter(e.getKey(), e.getValue());
        }
        return new Request.Builder().url(b.build()).get();
    }
}
