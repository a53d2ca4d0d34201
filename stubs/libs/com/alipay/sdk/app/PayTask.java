// Plain stand-in for the Alipay SDK's PayTask: no Alipay is asked; every payment answers unpaid
// (resultStatus 6001, "user canceled"). Only tests call setAnswer("9000") to make payments answer
// paid (and setAnswer("6001") to go back).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static volatile String sResultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /** For tests only: the resultStatus every later payment answers ("9000" paid, "6001" unpaid). */
    public static void setAnswer(String resultStatus) {
        sResultStatus = resultStatus;
    }

    /** Answers "resultStatus={status};memo={...};result={}" at once. */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        String status = sResultStatus;
        String memo = "9000".equals(status) ? "" : "stand-in: not paid";
        return "resultStatus={" + status + "};memo={" + memo + "};result={}";
    }
}
