/*
 * Shows a course passed in the Intent and lets the user pick one of two payment paths and pay for
 * it. onCreate fills the views from the KeChengInfo extra, and onClick keeps the chosen path in
 * type. zhifu posts the order and, on code "1", hands the returned payload to WXPayTools or
 * PayTool. PayTool's result goes through handler, which either opens ZhiFuOkActivity via zhifuok
 * or shows a failure toast.
 */
package com.selnolin.xingmengjiaoyu;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selnolin.MyView.RoundCornerImageView;
import com.selnolin.model.CommentM;
import com.selnolin.model.KeChengInfo;
import com.selnolin.nohttp.CustomHttpListener;
import com.selnolin.share.Const;
import com.selnolin.share.Datas;
import com.selnolin.share.HttpIp;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.PayTool;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.utils.WXPayTools;
import com.yolanda.nohttp.NoHttp;

/**
 * 购买视频
 */
public class GouMaiShiPinActivity extends BaseActivity {

    @Bind(R.id.img_kecheng)
    RoundCornerImageView imgKecheng;
    @Bind(R.id.tv_kechengname)
    TextView tvKechengname;
    @Bind(R.id.tv_kechengcontent)
    TextView tvKechengcontent;
    @Bind(R.id.tv_jiage)
    TextView tvJiage;
    @Bind(R.id.tv_yuanjia)
    TextView tvYuanjia;
    @Bind(R.id.tv_keshi)
    TextView tvKeshi;
    @Bind(R.id.tv_qian)
    TextView tvQian;
    @Bind(R.id.img_zhifubao)
    ImageView imgZhifubao;
    @Bind(R.id.img_weixin)
    ImageView imgWeixin;
    /**
     * Set once in onCreate from the "info" extra; onCreate and zhifu both read it, so the extra
     * has to be present when the screen starts.
     */
    private KeChengInfo info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gou_mai_shi_pin);
        ButterKnife.bind(this);
        changeTitle("购买视频");
        info = (KeChengInfo) getIntent().getSerializableExtra("info");
        // Publishes this instance through the shared Datas field so code outside the activity can
        // reach it.
        Datas.maishipinac = this;

        tvKechengname.setText(info.getData().getTitle());
        tvKechengcontent.setText(info.getData().getDigest());
        // 设置金额
        tvQian.setText("¥" + info.getData().getPrice());
        // tvQian and tvJiage show the same price, e.g. 99 becomes "¥99"; tvJiage's text is later
        // reused as the amount stored in Datas and sent to the success screen.
        tvJiage.setText("¥" + info.getData().getPrice());
        tvYuanjia.setText("原价：" + info.getData().getMarket_price());
        //设置中划线
        tvYuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        Glide.with(this)
                .load(info.getData().getCover())
                .placeholder(R.drawable.note_1)
                .error(R.drawable.note_1)
                .centerCrop()
                .into(imgKecheng);

        // The course count is wrapped in the label, e.g. 12 gives "共12节".
        tvKeshi.setText("共" + info.getData().getList_count() + "节");

    }

    @Override
    @OnClick({R.id.ll_zhifubao, R.id.ll_weixin, R.id.bt_zhifu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_zhifubao:
                // The selected row shows ic_action27 and the other ic_action26, so after any tap
                // the icons match type.
                type = 2;
                imgZhifubao.setImageResource(R.drawable.ic_action27);
                imgWeixin.setImageResource(R.drawable.ic_action26);
                break;
            case R.id.ll_weixin:
                type = 1;
                imgZhifubao.setImageResource(R.drawable.ic_action26);
                imgWeixin.setImageResource(R.drawable.ic_action27);
                break;
            case R.id.bt_zhifu:
                zhifu();
                break;
        }
    }

    /**
     * Defaults to 2, so paying without tapping either row takes the PayTool path; 1 takes the
     * WXPayTools path.
     */
    int type = 2;//支付方式

    public void zhifu() {
        mRequest = NoHttp.createStringRequest(HttpIp.PayCourse, Const.POST);
        mRequest.add("uid", PreferencesUtils.getString(this, "id"));
        mRequest.add("cid", info.getData().getId());
        // uid comes from the stored "id" preference and cid from the course; type is read again
        // inside doWork, not captured when the request is built.
        mRequest.add("pay_type", type);
        getRequest(new CustomHttpListener<CommentM>(this, true, CommentM.class) {
            @Override
            public void doWork(CommentM data, String code) {
                // Any code other than "1" leaves the screen as it is with no payment started.
                if ("1".equals(data.getCode())) {
                    switch (type) {
                        case 1:
                            // The price and pay type are stored in Datas before handing off,
                            // because this path does not come back through handler here.
                            Datas.PRICE = tvJiage.getText().toString();
                            Datas.PAYTYPE = 1;
                            WXPayTools.getInstance().WeixinPay(baseContext, data.getData().getWechat());
                            break;
                        case 2:
                            PayTool.getInstance().startPay(baseContext, new PayTool.PayCallback() {
                                @Override
                                public void doWork(String payResult) {

                                    // A result equal to "9000" posts message 0 and anything else
                                    // posts 1.
                                    if (TextUtils.equals("9000", payResult)) {
                                        handler.sendEmptyMessage(0);
                                    } else {
                                        handler.sendEmptyMessage(1);
                                    }

                                }
                            }, data.getData().getAlipay());
                            break;
                    }
                }
            }
        }, true);
    }

    /**
     * Created with no Looper argument, so it binds to the thread that builds the activity and runs
     * zhifuok and the toast there whatever thread the pay callback uses.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    zhifuok();
                    break;
                case 1:
                    CommonUtil.showToask(baseContext, "支付失败！");
                    break;
            }
        }
    };

    public void zhifuok() {
        // Sets KeChengActivity.ISSE to 1 before leaving, then passes the displayed price such as
        // "¥99" as "qian" and finishes so back does not return to this screen.
        KeChengActivity.ISSE = 1;
        startActivity(new Intent(this, ZhiFuOkActivity.class).putExtra("qian", tvJiage.getText().toString()));
        finish();
    }

}
