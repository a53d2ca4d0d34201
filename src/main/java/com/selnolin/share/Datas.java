package com.selnolin.share;

import android.app.Activity;

/**
 * Values handed between screens.
 */
public class Datas {
    /** The open login screen, finished once a bound account is logged in. */
    public static Activity Loginactivity;
    public static Activity Settingactivity;
    /** The open purchase screen. */
    public static Activity maishipinac;
    /** Price text of the order being paid. */
    public static String PRICE;
    /** Payment type of the order being paid (1 WeChat, 2 Alipay). */
    public static int PAYTYPE;
}
