package com.selnolin.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.widget.Toast;

/**
 * Small helpers: input checks, versions, network state and toasts.
 */
public class CommonUtil {

    /** 11 digits starting with 1. */
    public static boolean isMobileNumber(String mobile) {
        return mobile != null && mobile.matches("^1[3-9]\\d{9}$");
    }

    /** The text with everything but letters, digits and underscores removed. */
    public static String acountPwdFilter(String str) {
        return str.replaceAll("[^a-zA-Z0-9_]", "");
    }

    /** True when the server's dotted version is newer than the local one, compared part by part. */
    public static boolean checkVersion(String localVersion, String serverVersion) {
        String[] local = localVersion == null ? new String[0] : localVersion.split("\\.");
        String[] server = serverVersion == null ? new String[0] : serverVersion.split("\\.");
        int n = Math.max(local.length, server.length);
        for (int i = 0; i < n; i++) {
            int l = i < local.length ? toInt(local[i]) : 0;
            int s = i < server.length ? toInt(server[i]) : 0;
            if (s != l) {
                return s > l;
            }
        }
        return false;
    }

    private static int toInt(String part) {
        String digits = part.replaceAll("[^0-9]", "");
        return digits.length() == 0 ? 0 : Integer.parseInt(digits);
    }

    /** The app's versionName ("" if it cannot be read). */
    public static String getVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /** 0 no network, 1 wifi (or another network without a data plan), 2 mobile data. */
    public static int getNetworkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return 2;
        }
        return 1;
    }

    public static void showToask(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** Devices whose full-screen flags break the video player's landscape layout. */
    public static boolean isStrangePhone() {
        String[] devices = {"mx5", "Redmi Note2", "Z00A_1", "hwH60-L02", "hermes", "V4", "R8207", "m1metal", "Le X620", "Le X820"};
        for (String device : devices) {
            if (device.equalsIgnoreCase(Build.DEVICE) || device.equalsIgnoreCase(Build.MODEL)) {
                return true;
            }
        }
        return false;
    }
}
