package com.selnolin.utils;

import android.app.Activity;
import android.content.Context;

import com.alipay.sdk.app.PayTask;

/**
 * Alipay payment: hands the server's order string to the Alipay SDK on a worker thread and calls
 * back with the result status ("9000" paid, "6001" cancelled, ...), on that worker thread.
 */
public class PayTool {

    private static PayTool instance;

    public interface PayCallback {
        void doWork(String resultStatus);
    }

    public static synchronized PayTool getInstance() {
        if (instance == null) {
            instance = new PayTool();
        }
        return instance;
    }

    public void startPay(final Context context, final PayCallback callback, final String orderInfo) {
        new Thread() {
            @Override
            public void run() {
                PayTask payTask = new PayTask((Activity) context);
                String result = payTask.pay(orderInfo, true);
                callback.doWork(getResultStatus(result));
            }
        }.start();
    }

    /**
     * The answer reads resultStatus={6001};memo={...};result={...}.
     */
    private String getResultStatus(String result) {
        if (result == null) {
            return null;
        }
        String key = "resultStatus={";
        int start = result.indexOf(key);
        if (start < 0) {
            return null;
        }
        start += key.length();
        int end = result.indexOf("}", start);
        if (end < 0) {
            return null;
        }
        return result.substring(start, end);
    }
}
