package com.selnolin.xingmengjiaoyu;

import android.os.Bundle;
import android.view.View;

import com.selnolin.utils.PreferencesUtils;

/**
 * 引导页: shown until "fr" is 1; the enter button stores it and opens the main screen.
 */
public class WelComeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wel_come);
        findViewById(R.id.bt_enter).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_enter:
                PreferencesUtils.putInt(this, "fr", 1);
                StartActivity(MainActivity.class);
                finish();
                break;
        }
    }
}
