/*
 * Handles push broadcasts in one of two ways: by storing their text and a time stamp in
 * preferences, or by opening the message screen. A received message or notification only writes
 * values for other screens to read later. Opening a notification starts WoDeXiaoXiActivity with
 * FLAG_ACTIVITY_NEW_TASK, which Android requires when an activity is started from a non-activity
 * context such as a receiver's.
 */
package com.selnolin.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.selnolin.utils.PreferencesUtils;
import com.selnolin.xingmengjiaoyu.MainActivity;
import com.selnolin.xingmengjiaoyu.WoDeXiaoXiActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Push receiver. A message (JPush's own action, or the broadcast MainActivity registers) is kept as
 * "xi"/"xitime" with "msgcount" "1"; a notice as "no"/"notime". WoDeXiaoXiActivity shows them, and
 * an opened notification opens it.
 */
public class JGPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(action)
                || MainActivity.MESSAGE_RECEIVED_ACTION.equals(action)) {
            String message = intent.getStringExtra(JPushInterface.EXTRA_MESSAGE);
            // JPush's extra key is tried first. Only for MainActivity's broadcast is the "message"
            // extra read as a fallback.
            if (message == null && MainActivity.MESSAGE_RECEIVED_ACTION.equals(action)) {
                message = intent.getStringExtra("message");
            }
            PreferencesUtils.putString(context, "xi", message);
            PreferencesUtils.putString(context, "xitime", now());
            // The count is set to "1", not incremented, so several messages still leave "1".
            PreferencesUtils.putString(context, "msgcount", "1");
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(action)) {
            // The alert text is stored as-is. A new notice overwrites the previous "no" and
            // "notime".
            PreferencesUtils.putString(context, "no", intent.getStringExtra(JPushInterface.EXTRA_ALERT));
            PreferencesUtils.putString(context, "notime", now());
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(action)) {
            Intent open = new Intent(context, WoDeXiaoXiActivity.class);
            open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(open);
        }
    }

    private String now() {
        // Formats the current time to the minute, in the device's default time zone and locale.
        // Each call builds its own formatter.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
