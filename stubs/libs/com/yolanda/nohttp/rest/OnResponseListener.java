// Working replacement of NoHttp (com.yolanda.nohttp), written from this app's callers.
package com.yolanda.nohttp.rest;

/**
 * Callbacks of one request, all on the main thread: onStart, then onSucceed or onFailed, then onFinish.
 */
public interface OnResponseListener<T> {

    void onStart(int what);

    void onSucceed(int what, Response<T> response);

    void onFailed(int what, Response<T> response);

    void onFinish(int what);
}
