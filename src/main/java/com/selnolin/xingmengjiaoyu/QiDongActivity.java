/*
 * Shows the launch layout for 1.5 seconds, then opens WelComeActivity unless the "fr" preference
 * equals 1, in which case it opens MainActivity. The wait runs on a background thread so the UI
 * thread stays free. The choice of screen and the finish call run back on the UI thread, and
 * finish takes this screen off the back stack.
 */
package com.selnolin.xingmengjiaoyu;

import android.os.Bundle;
import android.os.SystemClock;

import com.selnolin.utils.PreferencesUtils;

/**
 * 启动APP
 */
public class QiDongActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qi_dong);
        new Thread() {
            @Override
            public void run() {
                SystemClock.sleep(1500);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (PreferencesUtils.getInt(baseContext, "fr") != 1) {
                            StartActivity(WelComeActivity.class);//进入引导页面
                        } else {
                            StartActivity(MainActivity.class);//进入主页面
                        }
                        finish();
                    }
                });
            }
        }.start();
    }
}
