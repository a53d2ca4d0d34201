/*
 * Signs a user in either with phone number and password or through a QQ or WEIXIN authorization
 * via UMShareAPI. onClick sets reg_type and then either validates the form and calls Login, or
 * starts an authorization whose listener fetches the profile and calls Login with the openid,
 * avatar and nickname. Login posts to the server and stores the reply through Nonce.PutLogin. It
 * then sends a social user with no phone number to BangDingShouJiActivity, or registers a JPush
 * alias and tags and closes the screen. onActivityResult hands results back to UMShareAPI so the
 * authorization can complete.
 */
package com.selnolin.xingmengjiaoyu;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.selnolin.model.Login;
import com.selnolin.nohttp.CustomHttpListener;
import com.selnolin.share.Const;
import com.selnolin.share.Datas;
import com.selnolin.share.HttpIp;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.Nonce;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.utils.TimeCount;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yolanda.nohttp.NoHttp;

import java.util.HashSet;
import java.util.Map;

// 用户登录
public class LoginActivity extends BaseActivity {

    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_mima)
    EditText etMima;

    private TimeCount time;
    private UMShareAPI mShareAPI;

    private int reg_type; // 1 普通 2 QQ 3 微信

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        mShareAPI = UMShareAPI.get(this);
        initSystemBar();
        Datas.Loginactivity = this;

        // Built in onCreate before any click can reach doOauthVerify, and shared by the QQ and
        // WEIXIN buttons; the reg_type set by the click tells Login which one finished.
        umAuthListener = new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // The first callback only confirms authorization; a second getPlatformInfo call
                // fetches openid, profile_image_url and screen_name, and its onError and onCancel
                // do nothing, so a failed fetch ends the flow without a message.
                mShareAPI.getPlatformInfo(baseContext, platform, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> info) {
                        Login(info.get("openid"), info.get("profile_image_url"), info.get("screen_name"));
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int action) {
                    }
                });
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                Toast.makeText(baseContext, "失败了", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                Toast.makeText(baseContext, "取消了", Toast.LENGTH_LONG).show();
            }
        };

    }

    private UMAuthListener umAuthListener;

    @Override
    @OnClick({R.id.bt_login, R.id.tv_zhuce, R.id.tv_wangjimima, R.id.img_back, R.id.img_weixin, R.id.img_qq, R.id.ll_xieyi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_login:
                reg_type = 1;
                // Only the password login checks input: the phone must pass
                // CommonUtil.isMobileNumber and the password must be non-empty, and Login gets
                // empty social values that it will not send.
                if (!CommonUtil.isMobileNumber(etPhone.getText().toString()))
                    showtoa("请填写正确的手机号");
                else if ("".equals(etMima.getText().toString()))
                    showtoa("请输入密码");
                else {
                    Login("", "", "");
                }
                break;
            case R.id.tv_zhuce:
                StartActivity(ZhuCeActivity.class);
                break;
            case R.id.tv_wangjimima:
                StartActivity(ZhaoHuiMiMaActivity.class);
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.img_weixin:
                reg_type = 3;
                mShareAPI.doOauthVerify(baseContext, SHARE_MEDIA.WEIXIN, umAuthListener);
                break;
            case R.id.img_qq:
                reg_type = 2;
                mShareAPI.doOauthVerify(baseContext, SHARE_MEDIA.QQ, umAuthListener);
                break;
            case R.id.ll_xieyi:
                startActivity(new Intent(this, WebActivity.class).putExtra("tag", "2"));
                break;
        }
    }

    /**
     * 用户登录
     */
    public void Login(String openid, String user_logo, String user_nickname) {
        mRequest = NoHttp.createStringRequest(HttpIp.login, Const.POST);
        // login_pass and mobile are sent for every reg_type, so a social login sends whatever the
        // two fields hold, possibly empty.
        mRequest.add("reg_type", reg_type);
        mRequest.add("login_pass", etMima.getText().toString());
        mRequest.add("mobile", etPhone.getText().toString());
        // openid, user_logo and user_nickname go only with a reg_type other than 1.
        if (reg_type != 1) {
            mRequest.add("openid", openid);
            mRequest.add("user_logo", user_logo);
            mRequest.add("user_nickname", user_nickname);
        }
        getRequest(new CustomHttpListener<Login>(this, true, Login.class) {
            @Override
            public void doWork(Login data, String code) {
                Nonce.PutLogin(data, LoginActivity.this);
                // With an empty mobile in the reply, QQ (2) opens the binding screen with "1" and
                // WEIXIN (3) with "2"; for reg_type 1 nothing happens and this screen stays open.
                if (TextUtils.isEmpty(data.getData().getMobile())) {
                    switch (reg_type) {
                        case 2:
                            startActivity(new Intent(baseContext,BangDingShouJiActivity.class).putExtra("reg_type","1"));
                            break;
                        case 3:
                            startActivity(new Intent(baseContext,BangDingShouJiActivity.class).putExtra("reg_type","2"));
                            break;
                    }
                } else {
                    HashSet<String> tags = new HashSet<>();
                    // Preferences are read after Nonce.PutLogin has run, e.g. id 42 and grade 3
                    // give alias "xmjy_42" and tag "xmjy_grade_3".
                    tags.add("xmjy_grade_" + PreferencesUtils.getString(baseContext, "grade"));
                    JPushInterface.setAlias(baseContext, 1, "xmjy_" + PreferencesUtils.getString(baseContext, "id"));
                    JPushInterface.setTags(baseContext, 1, tags);
                    // The "login" preference is set to 1 only on this branch, just before the
                    // screen closes.
                    PreferencesUtils.putInt(LoginActivity.this, "login", 1);
                    LoginActivity.this.finish();
                }
            }
        }, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to mShareAPI so the authorization started by doOauthVerify can report
        // back to umAuthListener.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }
}
