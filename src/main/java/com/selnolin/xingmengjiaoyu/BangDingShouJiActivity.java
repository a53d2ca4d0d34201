/*
 * Binds a phone number to the current account. The user requests an SMS code for a valid number,
 * which starts a 60-second countdown on the code button, then types the code and a password. They
 * pick a grade from a dialog filled by a grade list fetched when the screen opens. Submitting
 * checks the inputs in a fixed order and posts them with the reg_type intent extra and the stored
 * user id. On success it saves the login, sets the push alias and closes both the login screen and
 * this one. The click handler and the dialog share phone, grade and the cached grade list.
 */
package com.selnolin.xingmengjiaoyu;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.widget.base.BaseDialog;
import com.selnolin.model.Login;
import com.selnolin.model.NianJiM;
import com.selnolin.nohttp.CustomHttpListener;
import com.selnolin.share.Const;
import com.selnolin.share.Datas;
import com.selnolin.share.HttpIp;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.Nonce;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.utils.TimeCount;
import com.yolanda.nohttp.NoHttp;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.abslistview.CommonAdapter;

public class BangDingShouJiActivity extends BaseActivity {

    @Bind(R.id.et_mimaphone)
    EditText etMimaphone;
    @Bind(R.id.et_mimayzm)
    EditText etMimayzm;
    @Bind(R.id.tv_huoquyzm)
    TextView tvHuoquyzm;
    @Bind(R.id.et_mimapwd)
    EditText etMimapwd;
    @Bind(R.id.img_eyes)
    ImageView imgEyes;
    @Bind(R.id.tv_nianji)
    TextView tvNianji;

    /**
     * Stays null until the grade-list callback fires; while null, tapping the grade label only
     * fetches the list again.
     */
    private NianJiM nianJiM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bang_ding_shou_ji);
        ButterKnife.bind(this);
        changeTitle("绑定手机号");
        init();
        // Fetched up front so the first tap on the grade label can open the picker at once.
        Nonce.getnianji(this, new Nonce.NianjiCallBack() {
            @Override
            public void doWorks(NianJiM data) {
                nianJiM = data;
            }
        }, false);
    }

    private void init() {
        // Replacing the text re-enters onTextChanged, but the second pass finds the text already
        // equals its filtered form, so the replacement happens once. For example, if the filter
        // returns a shorter string, the field is reset to it, the cursor moves to its end and a
        // toast explains which characters are allowed.
        etMimapwd.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = etMimapwd.getText().toString();
                String acountPwdFilter = CommonUtil.acountPwdFilter(str);
                // Empty text is never filtered or toasted.
                if (!TextUtils.isEmpty(str)) {
                    if (!str.equals(acountPwdFilter)) {
                        etMimapwd.setText(acountPwdFilter);
                        etMimapwd.setSelection(acountPwdFilter.length());
                        showtoa("只能输入字母数字和下划线");
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    @OnClick({R.id.tv_huoquyzm, R.id.img_eyes, R.id.tv_nianji, R.id.bt_mima})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_huoquyzm:   //获取验证码
                // phone is saved only here, before the request; submit just checks that it is
                // non-empty, meaning a code was asked for at least once.
                if (CommonUtil.isMobileNumber(etMimaphone.getText().toString())) {
                    phone = etMimaphone.getText().toString();
                    Nonce.getcode(etMimaphone.getText().toString(), baseContext, new Nonce.DuanXinCallBack() {
                        @Override
                        public void doWorks(String code) {
                            showtoa("获取成功");
                            // The countdown starts only after the code callback succeeds: 60000 ms
                            // in 1000 ms ticks on the code button. A new request replaces the
                            // reference, and onDestroy cancels only the latest one.
                            time = new TimeCount(60 * 1000, 1000, tvHuoquyzm, baseContext);
                            time.start();
                        }
                    },0);
                } else {
                    showtoa("请填写正确的手机号");
                }
                break;

            case R.id.img_eyes:  //切换是否显示密码
                // type starts at 1, so the first tap takes the else branch: password masked,
                // closed-eye icon, type 0. The next tap shows plain text with the open-eye icon
                // and sets type 1.
                if (type == 0) {
                    etMimapwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    imgEyes.setImageResource(R.drawable.kj);
                    type = 1;
                } else {
                    imgEyes.setImageResource(R.drawable.bukj);
                    etMimapwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    type = 0;
                }
                break;

            case R.id.tv_nianji:  //选择年级
                // With no list yet, the tap only starts a fetch; the dialog opens on a later tap
                // once data has arrived.
                if (nianJiM == null) {
                    Nonce.getnianji(this, new Nonce.NianjiCallBack() {
                        @Override
                        public void doWorks(NianJiM data) {
                            nianJiM = data;
                        }
                    }, false);
                } else {
                    NianJi nianji = new NianJi(this);
                    nianji.show();
                }
                break;

            case R.id.bt_mima:   //绑定
                // Checks run in this order and the first failure shows its toast: number format,
                // code requested, code entered, grade chosen. The password is not checked here.
                if (!CommonUtil.isMobileNumber(etMimaphone.getText().toString())) {
                    showtoa("请填写正确的手机号");
                } else if (TextUtils.isEmpty(phone)) {
                    showtoa("请获取验证码");
                } else if (TextUtils.isEmpty(etMimayzm.getText().toString())) {
                    showtoa("请输入验证码");
                } else if (TextUtils.isEmpty(grade)) {
                    showtoa("请选择年级");
                } else {
                    // The mobile number sent is the field's current text, not the saved phone
                    // value.
                    mRequest = NoHttp.createStringRequest(HttpIp.binding, Const.POST);
                    mRequest.add("mobile", etMimaphone.getText().toString());
                    mRequest.add("login_pass", etMimapwd.getText().toString());
                    mRequest.add("code", etMimayzm.getText().toString());
                    mRequest.add("grade", grade);
                    mRequest.add("reg_type", getIntent().getStringExtra("reg_type"));
                    mRequest.add("uid", PreferencesUtils.getString(baseContext, "id"));
                    getRequest(new CustomHttpListener<Login>(this, true, Login.class) {
                        @Override
                        public void doWork(Login data, String code) {
                            Nonce.PutLogin(data, BangDingShouJiActivity.this);
                            PreferencesUtils.putInt(BangDingShouJiActivity.this, "login", 1);
                            // The alias is built from the id read after Nonce.PutLogin has run.
                            JPushInterface.setAlias(baseContext, 1, "xmjy_" + PreferencesUtils.getString(baseContext, "id"));
                            // The static login screen reference may be null when this screen was
                            // not reached through it.
                            if (Datas.Loginactivity != null) {
                                Datas.Loginactivity.finish();
                            }
                            finish();
                        }
                    }, true);
                }
                break;
        }
    }

    /**
     * Grade picker dialog; it reads the outer nianJiM, so it is created only after that list has
     * loaded.
     */
    public class NianJi extends BaseDialog {

        Context context;
        private ListView listview;

        public NianJi(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        public View onCreateView() {
            // Width is 85% of the screen, with a bounce-in from the top and a slide-out downwards.
            widthScale(0.85f);
            showAnim(new BounceTopEnter());
            dismissAnim(new SlideBottomExit());

            View inflate = View.inflate(context, R.layout.popu_ninaji, null);
            listview = (ListView) inflate.findViewById(R.id.list_nianji);
            listview.setAdapter(new CommonAdapter<NianJiM.DataBean.ListBean>(context, R.layout.item_kemu, nianJiM.getData().getList()) {
                @Override
                public void convert(ViewHolder helper, final NianJiM.DataBean.ListBean item) {
                    helper.setText(R.id.tv_kemu, item.getName());
                }
            });

            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The label and grade both come from the same position in the list; grade
                    // holds the item's id, not the name shown.
                    dismiss();
                    tvNianji.setText(nianJiM.getData().getList().get(position).getName());
                    grade = nianJiM.getData().getList().get(position).getId();
                }
            });

            return inflate;
        }

        @Override
        public void setUiBeforShow() {

        }
    }

    /**
     * Latest countdown, kept so onDestroy can cancel it.
     */
    private TimeCount time;
    /**
     * 1 and 0 are the two states toggled by the eye icon.
     */
    int type = 1;
    private String phone;
    /**
     * Null until a grade is picked in the dialog, which blocks submit.
     */
    private String grade;

    @Override
    protected void onDestroy() {
        // The countdown writes to the code button: it stops with the screen.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }
}
