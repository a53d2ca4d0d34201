/*
 * Copies the server-prepared WeChat order fields into a PayReq and sends it through the WeChat SDK
 * API, using one lazily created shared instance.
 */
package com.selnolin.utils;

import android.content.Context;
import android.widget.Toast;

import com.selnolin.model.CommentM;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat payment: sends the server's prepared order (the "wechat" data of PayCourse) to WeChat.
 */
public class WXPayTools {

    private static WXPayTools instance;

    public static synchronized WXPayTools getInstance() {
        if (instance == null) {
            instance = new WXPayTools();
        }
        return instance;
    }

    public void WeixinPay(Context context, CommentM.DataBean.WechatBean wechat) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, wechat.getAppid());
        // The app id is registered before sendReq, and it is taken from the order data rather than
        // from local configuration.
        api.registerApp(wechat.getAppid());
        PayReq req = new PayReq();
        req.appId = wechat.getAppid();
        req.partnerId = wechat.getPartnerid();
        req.prepayId = wechat.getPrepayid();
        req.packageValue = wechat.getPackageX();
        req.nonceStr = wechat.getNoncestr();
        req.timeStamp = wechat.getTimestamp();
        req.sign = wechat.getSign();
        // A false return means the request was not handed to WeChat, and only then is the failure
        // toast shown; the payment result itself is not reported here.
        if (!api.sendReq(req)) {
            Toast.makeText(context, "支付失败！", Toast.LENGTH_SHORT).show();
        }
    }
}
