// Plain stand-in for the WeChat SDK (com.tencent.mm.sdk): no WeChat app is asked.
package com.tencent.mm.sdk.modelbase;

/**
 * Base of the requests sent to WeChat.
 */
public abstract class BaseReq {
}
