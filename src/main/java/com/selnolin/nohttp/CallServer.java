/*
 * Wraps one NoHttp request queue behind a singleton that is created on first use. add queues a
 * request with a listener that may show a progress dialog on start, and cancelling that dialog
 * cancels the request. The listener forwards start, success, failure and finish to the caller's
 * CustomHttpListener, dismissing any dialog before onFinish.
 */
package com.selnolin.nohttp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;
import com.yolanda.nohttp.rest.Response;

/**
 * The app's one request queue. Shows a loading dialog while a request marked isLoading runs.
 */
public class CallServer {

    private static CallServer callServer;

    private RequestQueue requestQueue;

    private CallServer() {
        requestQueue = NoHttp.newRequestQueue();
    }

    /**
     * synchronized, so two threads calling at once cannot both see null and build two queues.
     */
    public synchronized static CallServer getRequestInstance() {
        if (callServer == null) {
            callServer = new CallServer();
        }
        return callServer;
    }

    public <T> void add(Context context, Request<String> request, CustomHttpListener<T> callback, boolean isLoading) {
        // Uses what 0 and a cancellable dialog; the caller only chooses whether to show it.
        add(context, 0, request, callback, true, isLoading);
    }

    public <T> void add(final Context context, int what, final Request<String> request, final CustomHttpListener<T> callback,
                        final boolean canCancel, final boolean isLoading) {
        requestQueue.add(what, request, new OnResponseListener<String>() {
            // The dialog field belongs to this listener instance, so concurrent requests each
            // track their own dialog.
            private ProgressDialog dialog;

            @Override
            public void onStart(int what) {
                // Showing a dialog needs an Activity that is not finishing. Any other context gets
                // no dialog, but the request still runs.
                if (isLoading && context instanceof Activity && !((Activity) context).isFinishing()) {
                    dialog = new ProgressDialog(context);
                    dialog.setMessage("加载中...");
                    // When canCancel is true, back or cancel closes the dialog and cancels the
                    // request. Touches outside the dialog never close it.
                    dialog.setCancelable(canCancel);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            request.cancel();
                        }
                    });
                    dialog.show();
                }
                callback.onStart(what);
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                callback.onSucceed(what, response);
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                callback.onFailed(what, response);
            }

            @Override
            public void onFinish(int what) {
                if (dialog != null) {
                    try {
                        // Any exception from dismissing is caught, so onFinish still reaches the
                        // caller.
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dialog = null;
                }
                callback.onFinish(what);
            }
        });
    }
}
