// Plain stand-in for the UMeng social service (sign-in and share): no QQ or WeChat is asked.
package com.umeng.socialize;

/**
 * Platform keys; the stand-in needs none, so they are accepted and dropped.
 */
public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
