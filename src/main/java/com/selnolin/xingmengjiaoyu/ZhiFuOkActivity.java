/*
 * Reached after a payment (WXPayEntryActivity passes Datas.PRICE as "qian"). Its only control
 * closes the screen and returns to whatever lies beneath.
 */
package com.selnolin.xingmengjiaoyu;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * 支付成功: shows the amount paid (the "qian" extra) and a button back.
 */
public class ZhiFuOkActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhi_fu_ok);
        changeTitle("支付成功");
        TextView tvQian = (TextView) findViewById(R.id.tv_qian);
        tvQian.setText(getIntent().getStringExtra("qian"));
        findViewById(R.id.bt_fanhui).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_fanhui:
                finish();
                break;
        }
    }
}
