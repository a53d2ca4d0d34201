/*
 * Edits the nickname: the field starts from the stored user_nickname, and saving posts the trimmed
 * text with the stored uid to editInfo. Only an accepted answer writes the name back to
 * preferences, toasts the server's message and closes the screen.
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
 * 修改昵称: sends the nickname through editInfo and stores it; GeRenZiLiaoActivity shows it again
 * in onResume.
 */
public class XiuGaiNiChengActivity extends BaseActivity {

    private EditText etNicheng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiu_gai_ni_cheng);
        changeTitle("修改昵称");
        etNicheng = (EditText) findViewById(R.id.et_nicheng);
        etNicheng.setText(PreferencesUtils.getString(this, "user_nickname"));
        // Puts the cursor after the prefilled name, so typing adds to it rather than in front of
        // it.
        etNicheng.setSelection(etNicheng.getText().length());
        findViewById(R.id.bt_baocun).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_baocun:
                // Trimmed before both the check and the send. "  Tom " goes out as "Tom", and a
                // name of only spaces counts as empty. It is final so the listener below can store
                // the same value.
                final String nickname = etNicheng.getText().toString().trim();
                if (TextUtils.isEmpty(nickname)) {
                    showtoa("请输入昵称");
                    break;
                }
                mRequest = NoHttp.createStringRequest(HttpIp.editInfo, Const.POST);
                mRequest.add("uid", PreferencesUtils.getString(this, "id"));
                mRequest.add("user_nickname", nickname);
                getRequest(new CustomHttpListener<CommentM>(this, true, CommentM.class) {
                    @Override
                    public void doWork(CommentM data, String code) {
                        // Preferences change only after the server accepts, so a refused save
                        // keeps the old name on this device.
                        PreferencesUtils.putString(XiuGaiNiChengActivity.this, "user_nickname", nickname);
                        showtoa(data.getMsg());
                        finish();
                    }
                }, true);
                break;
        }
    }
}
