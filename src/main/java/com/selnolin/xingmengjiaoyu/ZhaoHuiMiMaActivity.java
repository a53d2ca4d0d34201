/*
 * Password-reset screen: the user enters a phone number, requests an SMS code for it, then submits
 * the code with a new password. onClick dispatches on the view id. A code request stores the
 * number it was made for in phone, and submit requires that value and that the phone field still
 * equals it. Once the code request reports success, a countdown is started on the code button, and
 * onDestroy cancels it. The server's msg is always shown, and a reply code of "1" closes the
 * screen.
 */
package com.selnolin.xingmengjiaoyu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnolin.model.CommentM;
import com.selnolin.nohttp.CustomHttpListener;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIp;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.Nonce;
import com.selnolin.utils.TimeCount;
import com.yolanda.nohttp.NoHttp;

import org.json.JSONObject;

public class ZhaoHuiMiMaActivity extends BaseActivity {

    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_yzm)
    EditText etYzm;
    @Bind(R.id.tv_yzm)
    TextView tvYzm;
    @Bind(R.id.et_mima)
    EditText etMima;
    /**
     * Null until the first successful code request; each later request replaces it, so only the
     * latest countdown is cancelled in onDestroy.
     */
    private TimeCount time;
    /**
     * Empty until a code is requested; submit uses it both to detect that no request was made and
     * to catch a number edited afterwards.
     */
    private String phone = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhao_hui_mi_ma);
        ButterKnife.bind(this);
        changeTitle("找回密码");

    }

    @OnClick({R.id.tv_yzm, R.id.img_title_back, R.id.bt_tijiao})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_yzm:

                if (!CommonUtil.isMobileNumber(etPhone.getText().toString())) {
                    showtoa("请填写正确的手机号");
                } else {
                    // The number is saved before the request returns, so the submit check only
                    // proves a request was attempted, not that it succeeded.
                    phone = etPhone.getText().toString();

                    Nonce.getcode(etPhone.getText().toString(), baseContext, new Nonce.DuanXinCallBack() {
                        @Override
                        public void doWorks(String code) {
                            showtoa("获取成功");

                            // The countdown is created only inside the success callback, so a
                            // failed request leaves the button without one.
                            time = new TimeCount(60000, 1000, tvYzm, baseContext);
                            time.start();
                        }
                    }, 2);
                }

                break;
            case R.id.img_title_back:
                finish();
                break;
            case R.id.bt_tijiao:
                // These checks run in order and stop at the first failure, so only one message is
                // shown per tap.
                if (TextUtils.isEmpty(phone)) {
                    showtoa("请获取验证码");
                    break;
                }
                if (TextUtils.isEmpty(etYzm.getText().toString())) {
                    showtoa("请输入验证码");
                    break;
                }
                // Example: request a code for one number, then edit the field to another; this
                // check stops submission until the original number is restored or a new code is
                // requested.
                if (!etPhone.getText().toString().equals(phone)) {
                    showtoa("手机号不匹配");
                    break;
                }
                if (TextUtils.isEmpty(etMima.getText().toString())) {
                    showtoa("请输入新密码");
                    break;
                }
                // The phone field, password and code are posted as mobile, login_pass and code;
                // the reply is handled in onFinally, and doWork is left empty.
                mRequest = NoHttp.createStringRequest(HttpIp.forgetPass, Const.POST);
                mRequest.add("mobile", etPhone.getText().toString());
                mRequest.add("login_pass", etMima.getText().toString());
                mRequest.add("code", etYzm.getText().toString());
                getRequest(new CustomHttpListener<CommentM>(this, true, CommentM.class) {
                    @Override
                    public void doWork(CommentM data, String code) {

                    }

                    @Override
                    public void onFinally(JSONObject obj, String code, boolean isNetWorkSucceed) {
                        // The base handling runs first, then the message and the close decision
                        // below.
                        super.onFinally(obj, code, isNetWorkSucceed);
                        try {
                            // If obj is null or has no msg, the exception is caught and printed,
                            // and the screen stays open.
                            showtoa(obj.getString("msg"));
                            // "1" is the only reply code that closes the screen; any other code
                            // leaves the form for another attempt.
                            if ("1".equals(code)) {
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, true);
                break;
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
