/*
 * Second step of a password change: it posts the mobile held in preferences, the typed new
 * password and the "code" extra of the starting intent to forgetPass. On an accepted answer it
 * toasts the server's message and closes.
 */
package com.selnolin.xingmengjiaoyu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.selnolin.model.CommentM;
import com.selnolin.nohttp.CustomHttpListener;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIp;
import com.selnolin.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;


/**
 * 修改密码第二步: sends the stored mobile, the new password and the code typed on the previous
 * screen, which the server checks.
 */
public class XiuGaiMiMa2Activity extends BaseActivity {

    private EditText etMima;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiu_gai_mi_ma2);
        changeTitle("修改密码");
        etMima = (EditText) findViewById(R.id.et_mima);
        findViewById(R.id.bt_tijiao).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_tijiao:
                // Only an empty field is refused here. The text is not trimmed, so a password of
                // spaces goes to the server as typed.
                if (TextUtils.isEmpty(etMima.getText().toString())) {
                    showtoa("请输入新密码");
                    break;
                }
                mRequest = NoHttp.createStringRequest(HttpIp.forgetPass, Const.POST);
                mRequest.add("mobile", PreferencesUtils.getString(this, "mobile"));
                mRequest.add("login_pass", etMima.getText().toString());
                // The code is the one typed on XiuGaiMiMaActivity, which starts this screen (as
                // AccountTest shows). A wrong one there still reaches this step and is refused
                // only by the server here.
                mRequest.add("code", getIntent().getStringExtra("code"));
                getRequest(new CustomHttpListener<CommentM>(this, true, CommentM.class) {
                    // Runs only when the server accepts. A refusal such as "验证码不正确" leaves this
                    // screen open, which AccountTest checks.
                    @Override
                    public void doWork(CommentM data, String code) {
                        showtoa(data.getMsg());
                        finish();
                    }
                }, true);
                break;
        }
    }
}
