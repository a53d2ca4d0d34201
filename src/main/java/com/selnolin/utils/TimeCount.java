package com.selnolin.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * The verification-code countdown: the button is disabled and shows the seconds left, then is
 * enabled again as "重新获取".
 */
public class TimeCount extends CountDownTimer {

    private TextView btn;
    private Context context;

    public TimeCount(long millisInFuture, long countDownInterval, TextView btn, Context context) {
        super(millisInFuture, countDownInterval);
        this.btn = btn;
        this.context = context;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        btn.setEnabled(false);
        btn.setText(millisUntilFinished / 1000 + "s后重新获取");
    }

    @Override
    public void onFinish() {
        btn.setText("重新获取");
        btn.setEnabled(true);
    }
}
