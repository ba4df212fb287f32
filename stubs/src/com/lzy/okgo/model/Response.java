// Working replacement for OkGo, written from this app's callers: the result handed to a callback.
package com.lzy.okgo.model;

public class Response<T> {
    private final T body;
    private final String message;

    public Response(T body, String message) {
        this.body = body;
        this.message = message;
    }

    public T body() {
        return body;
    }

    /** The HTTP status text, or the error text when the request failed. */
    public String message() {
        return message;
    }
}
