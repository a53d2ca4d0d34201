package com.selnolin.xingmengjiaoyu.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.selnolin.share.Datas;
import com.selnolin.xingmengjiaoyu.BaseActivity;
import com.selnolin.xingmengjiaoyu.KeChengActivity;
import com.selnolin.xingmengjiaoyu.ZhiFuOkActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Where WeChat hands back a payment's result. The order was sent from GouMaiShiPinActivity, which
 * left itself in Datas.maishipinac and its price in Datas.PRICE.
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), this);
    }

    /**
     * errCode 0 is paid: as GouMaiShiPinActivity.zhifuok does for Alipay, the course reloads, the
     * purchase screen closes and ZhiFuOkActivity shows the price. Any other code is a failure.
     */
    @Override
    public void onResp(BaseResp resp) {
        if (resp.errCode == 0) {
            KeChengActivity.ISSE = 1;
            Datas.maishipinac.finish();
            startActivity(new Intent(this, ZhiFuOkActivity.class).putExtra("qian", Datas.PRICE));
        } else {
            showtoa("支付失败！");
        }
        finish();
    }
}
