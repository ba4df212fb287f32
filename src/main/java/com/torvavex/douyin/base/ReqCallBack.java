/*
 * Returns a request's result: the parsed value of type T on success, or an error text on failure.
 */
package com.torvavex.douyin.base;

public interface ReqCallBack<T> {

    void onReqSuccess(T result);

    void onReqFailed(String errorMsg);
}
