// Plain stand-in for the WeChat SDK (com.tencent.mm.sdk): no WeChat app is asked.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * Receives WeChat's answers that IWXAPI.handleIntent reads from an intent.
 */
public interface IWXAPIEventHandler {

    void onResp(BaseResp resp);
}
