// Working replacement of NoHttp (com.yolanda.nohttp), written from this app's callers.
package com.yolanda.nohttp.rest;

import com.yolanda.nohttp.FileBinary;
import com.yolanda.nohttp.RequestMethod;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One HTTP request: url, method, form parameters (and files), headers and cache settings.
 * Only string requests are made (NoHttp.createStringRequest), so the body is answered as T = String.
 */
public class Request<T> {

    private final String url;
    private final RequestMethod method;
    final List<String> paramKeys = new ArrayList<String>();
    final List<Object> paramValues = new ArrayList<Object>();
    final Map<String, String> headers = new LinkedHashMap<String, String>();
    private CacheMode cacheMode = CacheMode.DEFAULT;
    private String cacheKey;
    private volatile boolean canceled;

    public Request(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    public void add(String key, String value) {
        paramKeys.add(key);
        paramValues.add(value == null ? "" : value);
    }

    public void add(String key, int value) {
        add(key, String.valueOf(value));
    }

    public void add(String key, long value) {
        add(key, String.valueOf(value));
    }

    public void add(String key, boolean value) {
        add(key, String.valueOf(value));
    }

    public void add(String key, double value) {
        add(key, String.valueOf(value));
    }

    public void add(String key, float value) {
        add(key, String.valueOf(value));
    }

    public void add(String key, FileBinary file) {
        paramKeys.add(key);
        paramValues.add(file);
    }

    public void addHeader(String key, String value) {
        headers.put(key, value == null ? "" : value);
    }

    public void setCacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public String url() {
        return url;
    }

    public RequestMethod getRequestMethod() {
        return method;
    }

    /** The cache key; the url when none was set. */
    public String getCacheKey() {
        return cacheKey != null ? cacheKey : url;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    boolean hasFile() {
        for (Object value : paramValues) {
            if (value instanceof FileBinary) {
                return true;
            }
        }
        return false;
    }
}
