// Plain stand-in for the WeChat SDK (com.tencent.mm.sdk): no WeChat app is asked.
package com.tencent.mm.sdk.modelbase;

/**
 * WeChat's answer to a request: errCode 0 done, -2 cancelled by the user.
 */
public class BaseResp {
    public int errCode;
}
