// Working replacement of NoHttp (com.yolanda.nohttp), written from this app's callers.
package com.yolanda.nohttp.rest;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yolanda.nohttp.FileBinary;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs requests on worker threads with HttpURLConnection and answers on the main looper.
 * POST sends the parameters form-urlencoded (UTF-8), or multipart/form-data when a FileBinary was
 * added; GET puts them in the query. A reply with HTTP status 400 or more, or any I/O error, is a
 * failure (onFailed); otherwise the body is answered through onSucceed.
 * REQUEST_NETWORK_FAILED_READ_CACHE keeps each good body in getCacheDir()/nohttp/md5(cache key)
 * and answers the kept body (isFromCache() true) when the network fails.
 * A canceled request gets no further callbacks.
 */
public class RequestQueue {

    private static final int TIMEOUT_MS = 10000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "NoHttp-worker");
            thread.setDaemon(true);
            return thread;
        }
    });

    public <T> void add(final int what, final Request<T> request, final OnResponseListener<T> listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!request.isCanceled()) {
                    listener.onStart(what);
                }
            }
        });
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Response<T> response = request.isCanceled() ? null : perform(request);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (response == null || request.isCanceled()) {
                            return;
                        }
                        if (response.isSucceed()) {
                            listener.onSucceed(what, response);
                        } else {
                            listener.onFailed(what, response);
                        }
                        listener.onFinish(what);
                    }
                });
            }
        });
    }

    @SuppressWarnings("unchecked")
    private <T> Response<T> perform(Request<T> request) {
        boolean useCache = request.getCacheMode() == CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE;
        HttpURLConnection conn = null;
        try {
            conn = connect(request);
            int code = conn.getResponseCode();
            if (code >= 400) {
                throw new IOException("HTTP " + code + " from " + request.url());
            }
            String body = new String(readAll(conn.getInputStream()), charsetOf(conn.getContentType()));
            if (useCache) {
                writeCache(request.getCacheKey(), body);
            }
            return new Response<T>(request, (T) body, false, null);
        } catch (Exception e) {
            if (useCache) {
                String cached = readCache(request.getCacheKey());
                if (cached != null) {
                    return new Response<T>(request, (T) cached, true, null);
                }
            }
            return new Response<T>(request, null, false, e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private HttpURLConnection connect(Request<?> request) throws IOException {
        String url = request.url();
        boolean post = request.getRequestMethod() == RequestMethod.POST;
        if (!post) {
            String query = formBody(request);
            if (query.length() > 0) {
                url = url + (url.contains("?") ? "&" : "?") + query;
            }
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(TIMEOUT_MS);
        conn.setReadTimeout(TIMEOUT_MS);
        conn.setRequestMethod(request.getRequestMethod().name());
        conn.setUseCaches(false);
        for (Map.Entry<String, String> header : request.headers.entrySet()) {
            conn.setRequestProperty(header.getKey(), header.getValue());
        }
        if (post) {
            byte[] body;
            if (request.hasFile()) {
                String boundary = "----NoHttpBoundary" + System.nanoTime();
                conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                body = multipartBody(request, boundary);
            } else {
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                body = formBody(request).getBytes("UTF-8");
            }
            conn.setDoOutput(true);
            conn.setFixedLengthStreamingMode(body.length);
            OutputStream out = conn.getOutputStream();
            try {
                out.write(body);
            } finally {
                out.close();
            }
        }
        return conn;
    }

    private static String formBody(Request<?> request) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < request.paramKeys.size(); i++) {
            Object value = request.paramValues.get(i);
            if (value instanceof FileBinary) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(request.paramKeys.get(i), "UTF-8"))
                    .append('=')
                    .append(URLEncoder.encode((String) value, "UTF-8"));
        }
        return sb.toString();
    }

    private static byte[] multipartBody(Request<?> request, String boundary) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < request.paramKeys.size(); i++) {
            String key = request.paramKeys.get(i);
            Object value = request.paramValues.get(i);
            out.write(("--" + boundary + "\r\n").getBytes("UTF-8"));
            if (value instanceof FileBinary) {
                FileBinary file = (FileBinary) value;
                String type = URLConnection.guessContentTypeFromName(file.getFileName());
                out.write(("Content-Disposition: form-data; name=\"" + key + "\"; filename=\"" + file.getFileName() + "\"\r\n"
                        + "Content-Type: " + (type != null ? type : "application/octet-stream") + "\r\n\r\n").getBytes("UTF-8"));
                out.write(readAll(new FileInputStream(file.getFile())));
            } else {
                out.write(("Content-Disposition: form-data; name=\"" + key + "\"\r\n"
                        + "Content-Type: text/plain; charset=UTF-8\r\n\r\n" + value).getBytes("UTF-8"));
            }
            out.write("\r\n".getBytes("UTF-8"));
        }
        out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        return out.toByteArray();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    private static String charsetOf(String contentType) {
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                part = part.trim();
                if (part.toLowerCase().startsWith("charset=")) {
                    return part.substring("charset=".length()).replace("\"", "").trim();
                }
            }
        }
        return "UTF-8";
    }

    private static File cacheFile(String key) {
        Context context = NoHttp.getContext();
        if (context == null) {
            return null;
        }
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            StringBuilder name = new StringBuilder();
            for (byte b : md5.digest(key.getBytes("UTF-8"))) {
                name.append(String.format("%02x", b & 0xff));
            }
            return new File(new File(context.getCacheDir(), "nohttp"), name.toString());
        } catch (Exception e) {
            return null;
        }
    }

    private static void writeCache(String key, String body) {
        File file = cacheFile(key);
        if (file == null) {
            return;
        }
        try {
            file.getParentFile().mkdirs();
            OutputStream out = new FileOutputStream(file);
            try {
                out.write(body.getBytes("UTF-8"));
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static String readCache(String key) {
        File file = cacheFile(key);
        if (file == null || !file.isFile()) {
            return null;
        }
        try {
            return new String(readAll(new FileInputStream(file)), "UTF-8");
        } catch (IOException e) {
            return null;
        }
    }
}
