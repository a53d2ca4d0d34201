/*
 * Starts a password change. The phone field is filled from the stored "mobile" value and locked.
 * The code button asks for an SMS code and starts a 60-second countdown, and the next button
 * passes the typed code to XiuGaiMiMa2Activity and then closes this screen. time is set only after
 * a code request succeeds, so while it is null onClick knows no code has been requested. The next
 * button can be clicked only while both fields hold non-blank text.
 */
package com.selnolin.xingmengjiaoyu;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.Nonce;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.utils.TimeCount;

/**
 * 修改密码
 */

public class XiuGaiMiMaActivity extends BaseActivity {
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_yzm)
    EditText etYzm;
    @Bind(R.id.tv_yzm)
    TextView tvYzm;
    @Bind(R.id.bt_xiayibu)
    Button btXiayibu;

    private TimeCount time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiu_gai_mi_ma);
        ButterKnife.bind(this);
        changeTitle("修改密码");

        etYzm.addTextChangedListener(this);
        etPhone.addTextChangedListener(this);
        // It starts unclickable, and onTextChanged turns it on once both fields hold text.
        btXiayibu.setClickable(false);

        etPhone.setText(PreferencesUtils.getString(baseContext,"mobile"));
        // The field is disabled, so the user cannot type a different number.
        etPhone.setEnabled(false);

    }

    @Override
    @OnClick({R.id.tv_yzm, R.id.bt_xiayibu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_yzm:
                // The number is checked even though the field is prefilled, because the stored
                // value may be blank or not a valid number.
                if (!CommonUtil.isMobileNumber(etPhone.getText().toString())) {
                    showtoa("请填写正确的手机号");
                    return;
                }
                Nonce.getcode(etPhone.getText().toString(), baseContext, new Nonce.DuanXinCallBack() {
                    @Override
                    public void doWorks(String code) {
                        showtoa("获取成功");
                        // 60000 ms in total with a tick every 1000 ms, which is 60 one-second
                        // steps, with tvYzm passed in.
                        time = new TimeCount(60000, 1000, tvYzm, baseContext);
                        time.start();
                    }
                },0);

                break;
            case R.id.bt_xiayibu:
                // A null time means no code request has succeeded on this screen yet.
                if (time == null) {
                    showtoa("请获取验证码");
                } else if (TextUtils.isEmpty(etYzm.getText().toString())) {
                    showtoa("请输入验证码");
                } else {
                    // The server checks the code with the new password on the next step.
                    startActivity(new Intent(this, XiuGaiMiMa2Activity.class).putExtra("code", etYzm.getText().toString()));
                    finish();
                }

                break;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        // The trim calls mean that spaces alone keep the button grey and unclickable.
        if (!TextUtils.isEmpty(etPhone.getText().toString().trim())
                && !TextUtils.isEmpty(etYzm.getText().toString().trim())
                && !TextUtils.isEmpty(etYzm.getText().toString().trim())) {
            btXiayibu.setBackgroundResource(R.drawable.btlogin);
            btXiayibu.setClickable(true);
        } else {
            btXiayibu.setBackgroundResource(R.drawable.bthui);
            btXiayibu.setClickable(false);
        }
    }

    @Override
    protected void onDestroy() {
        // The countdown writes to the code button: it stops with the screen.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }
}
