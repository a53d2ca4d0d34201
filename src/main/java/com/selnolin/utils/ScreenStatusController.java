/*
 * Registers one receiver for screen on, screen off and user-unlock broadcasts between startListen
 * and stopListen, logging each action. The listening flag keeps registration single, so stopListen
 * unregisters only what was registered.
 */
package com.selnolin.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

/**
 * Listens for the screen turning on or off and for the user unlocking it, from startListen to
 * stopListen.
 */
public class ScreenStatusController {

    private static final String TAG = "ScreenStatusController";

    private Context context;
    private boolean listening;

    private BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "screen status: " + intent.getAction());
        }
    };

    public ScreenStatusController(Context context) {
        this.context = context;
    }

    public void startListen() {
        // A second start without a stop returns here, so the same receiver is never registered
        // twice.
        if (listening) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        context.registerReceiver(screenReceiver, filter);
        listening = true;
    }

    public void stopListen() {
        // Guarding on the flag makes stopListen harmless when not listening; Android throws
        // IllegalArgumentException when unregistering a receiver that is not registered.
        if (listening) {
            context.unregisterReceiver(screenReceiver);
            listening = false;
        }
    }
}
