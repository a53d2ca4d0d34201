// Plain stand-in for the UMeng social service (sign-in and share): no QQ or WeChat is asked.
package com.umeng.socialize;

/**
 * The SDK's debug switch; read by nothing here.
 */
public class Config {
    public static boolean DEBUG = false;
}
