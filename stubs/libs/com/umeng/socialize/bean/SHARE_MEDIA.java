// Plain stand-in for the UMeng social service (sign-in and share): no QQ or WeChat is asked.
package com.umeng.socialize.bean;

/**
 * The platforms the app signs in with or shares to.
 */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE
}
