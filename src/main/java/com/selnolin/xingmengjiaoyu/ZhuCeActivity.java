/*
 * Registration screen: the user picks a grade from a server-loaded list, then enters a phone
 * number, SMS code and password. onCreate starts fetching the grade list into nianJiM, and the
 * NianJi dialog shows it, writing the chosen name to tvNianji and its id to grade. A text watcher
 * turns the register button on only when all four inputs are non-empty. Registration requires a
 * code requested for the number still in the phone field. It posts mobile, login_pass, code and
 * grade, and on success hands the returned login to Nonce.PutLogin and closes the screen.
 */
package com.selnolin.xingmengjiaoyu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.widget.base.BaseDialog;
import com.selnolin.model.Login;
import com.selnolin.model.NianJiM;
import com.selnolin.nohttp.CustomHttpListener;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIp;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.Nonce;
import com.selnolin.utils.TimeCount;
import com.yolanda.nohttp.NoHttp;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.abslistview.CommonAdapter;

public class ZhuCeActivity extends BaseActivity {

    @Bind(R.id.tv_nianji)
    TextView tvNianji;
    @Bind(R.id.et_shoujihao)
    EditText etShoujihao;
    @Bind(R.id.et_yzm)
    EditText etYzm;
    @Bind(R.id.tv_yzm)
    TextView tvYzm;
    @Bind(R.id.et_mima)
    EditText etMima;
    @Bind(R.id.bt_zhuce)
    Button btZhuce;

    private TimeCount time;
    /**
     * Null until a code is requested; TextUtils.isEmpty treats null as empty, so the register
     * check still works before any request.
     */
    private String phone;
    /**
     * Set only when a row is chosen in the NianJi dialog, and sent as-is in the register request.
     */
    private String grade;
    /**
     * Null until a grade fetch calls back; the picker is only built once it is set.
     */
    private NianJiM nianJiM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhu_ce);
        ButterKnife.bind(this);
        initSystemBar();

        // The activity itself is the watcher for all four inputs, so onTextChanged below reruns
        // the enable check after any edit.
        etMima.addTextChangedListener(this);
        etShoujihao.addTextChangedListener(this);
        etYzm.addTextChangedListener(this);
        tvNianji.addTextChangedListener(this);

        // Must follow ButterKnife.bind, because attaching the click listener there made the button
        // clickable; the button starts disabled until onTextChanged finds all inputs filled.
        btZhuce.setClickable(false);

        Nonce.getnianji(this, new Nonce.NianjiCallBack() {
            @Override
            public void doWorks(NianJiM njm) {
                nianJiM = njm;

            }
        }, false);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        // All four inputs are checked on every change, not only the edited one; text made only of
        // spaces counts as empty after trim.
        if (!TextUtils.isEmpty(tvNianji.getText().toString().trim()) && !TextUtils.isEmpty(etYzm.getText().toString().trim())
                && !TextUtils.isEmpty(etShoujihao.getText().toString().trim()) && !TextUtils.isEmpty(etMima.getText().toString().trim())) {
            btZhuce.setBackgroundResource(R.drawable.btlogin);
            btZhuce.setClickable(true);
        } else {
            // Clearing any input returns the button to the grey background and makes it
            // unclickable again.
            btZhuce.setBackgroundResource(R.drawable.bthui);
            btZhuce.setClickable(false);
        }
    }

    @OnClick({R.id.img_back, R.id.tv_yzm, R.id.bt_zhuce, R.id.tv_nianji, R.id.img_nianji ,R.id.ll_xieyi})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_xieyi:
                startActivity(new Intent(this, WebActivity.class).putExtra("tag","2"));
                break;
            case R.id.tv_nianji:
            case R.id.img_nianji:
                // If the first fetch has not returned, a tap starts another fetch instead of
                // opening the picker, and the user must tap again once it arrives.
                if (nianJiM == null) {
                    Nonce.getnianji(this, new Nonce.NianjiCallBack() {
                        @Override
                        public void doWorks(NianJiM njm) {
                            nianJiM = njm;

                        }
                    }, false);
                } else {
                    NianJi nianji = new NianJi(this);
                    nianji.show();
                }
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_yzm:
                if (!CommonUtil.isMobileNumber(etShoujihao.getText().toString())) {
                    // An invalid number shows a message and leaves phone unchanged, so no code
                    // request is made.
                    showtoa("请填写正确的手机号");
                } else {
                    // Saved before the code request returns, so the register check only proves a
                    // request was attempted.
                    phone = etShoujihao.getText().toString();

                    Nonce.getcode(etShoujihao.getText().toString(), baseContext, new Nonce.DuanXinCallBack() {
                        @Override
                        public void doWorks(String code) {
                            showtoa("获取成功");

                            // A new countdown replaces time on each successful request; only the
                            // latest is cancelled in onDestroy.
                            time = new TimeCount(60000, 1000, tvYzm, baseContext);
                            time.start();
                        }
                    }, 1);
                }
                break;
            case R.id.bt_zhuce:
                // These checks stop at the first failure; the text watcher has already required
                // all four inputs to be non-empty.
                if (TextUtils.isEmpty(phone)) {
                    showtoa("请获取验证码");
                    break;
                }
                if (TextUtils.isEmpty(etYzm.getText().toString())) {
                    showtoa("请输入验证码");
                    break;
                }
                if (!etShoujihao.getText().toString().equals(phone)) {
                    showtoa("手机号不匹配");
                    break;
                }
                mRequest = NoHttp.createStringRequest(HttpIp.register, Const.POST);
                mRequest.add("mobile", etShoujihao.getText().toString());
                mRequest.add("login_pass", etMima.getText().toString());
                mRequest.add("code", etYzm.getText().toString());
                // grade holds the id from the picker, not the name shown in tvNianji.
                mRequest.add("grade", grade);
                getRequest(new CustomHttpListener<Login>(this, true, Login.class) {
                    @Override
                    public void doWork(Login data, String code) {
                        // The returned login is stored before the screen closes; doWork is used
                        // here, unlike the reset screen's onFinally.
                        Nonce.PutLogin(data, ZhuCeActivity.this);

                        finish();
                    }
                }, true);
                break;
        }
    }

    /**
     * Grade picker dialog that reads the outer nianJiM and writes the outer tvNianji and grade.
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
            // The dialog takes a 0.85 width factor, bounces in from the top and slides out to the
            // bottom.
            widthScale(0.85f);
            showAnim(new BounceTopEnter());
            dismissAnim(new SlideBottomExit());

            View inflate = View.inflate(context, R.layout.popu_ninaji, null);

            listview = (ListView) inflate.findViewById(R.id.list_nianji);
            // nianJiM is non-null here because onClick only builds this dialog after the fetch has
            // set it.
            listview.setAdapter(new CommonAdapter<NianJiM.DataBean.ListBean>(context, R.layout.item_kemu, nianJiM.getData().getList()) {
                @Override
                public void convert(ViewHolder helper, NianJiM.DataBean.ListBean listBean) {
                    helper.setText(R.id.tv_kemu, listBean.getName());
                }
            });
            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    dismiss();
                    // The position indexes the same list the adapter shows, so the tapped row and
                    // the saved entry match; setting the text also fires the text watcher, which
                    // may enable the register button.
                    tvNianji.setText(nianJiM.getData().getList().get(position).getName());
                    grade = nianJiM.getData().getList().get(position).getId();
                }
            });

            return inflate;
        }

        /**
         * Nothing needs preparing before show; all setup happens in onCreateView.
         */
        @Override
        public void setUiBeforShow() {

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
