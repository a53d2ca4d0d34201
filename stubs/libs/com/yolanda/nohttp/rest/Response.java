// Working replacement of NoHttp (com.yolanda.nohttp), written from this app's callers.
package com.yolanda.nohttp.rest;

/**
 * The answer to one request: the body (or null), where it came from and what went wrong.
 */
public class Response<T> {

    private final Request<T> request;
    private final T result;
    private final boolean fromCache;
    private final Exception exception;

    Response(Request<T> request, T result, boolean fromCache, Exception exception) {
        this.request = request;
        this.result = result;
        this.fromCache = fromCache;
        this.exception = exception;
    }

    public T get() {
        return result;
    }

    public boolean isSucceed() {
        return exception == null;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    public Request<T> request() {
        return request;
    }
}
