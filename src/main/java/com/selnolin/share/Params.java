package com.selnolin.share;

/**
 * The app token that every request signature is made with (md5 of timestamp + nonce + app_token).
 */
public class Params {
    public static final String app_token = "xmjy_app_token_2017";
}
