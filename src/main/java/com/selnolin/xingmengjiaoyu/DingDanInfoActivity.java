/*
 * Shows the details of one order. On creation it binds the views, strikes through the
 * original-price label and posts the order id from the launching intent to the order-detail
 * endpoint. When the listener receives the parsed DingDanInfo, its inner data bean fills every
 * label, and Glide loads the cover image into the rounded image view.
 */
package com.selnolin.xingmengjiaoyu;

import android.graphics.Paint;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selnolin.MyView.RoundCornerImageView;
import com.selnolin.model.DingDanInfo;
import com.selnolin.nohttp.CustomHttpListener;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIp;
import com.yolanda.nohttp.NoHttp;

/**
 * 订单详情
 */
public class DingDanInfoActivity extends BaseActivity{
    @Bind(R.id.tv_kechengname)
    TextView tvKechengname;
    @Bind(R.id.tv_kechengcontent)
    TextView tvKechengcontent;
    @Bind(R.id.tv_jiage)
    TextView tvJiage;
    @Bind(R.id.tv_yuanjia)
    TextView tvYuanjia;
    @Bind(R.id.tv_zongjia)
    TextView tvZongjia;
    @Bind(R.id.tv_dingdanhao)
    TextView tvDingdanhao;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.tv_fangshi)
    TextView tvFangshi;
    @Bind(R.id.img_kecheng)
    RoundCornerImageView imgkecheng;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ding_dan_info);
        ButterKnife.bind(this);
        changeTitle("订单详情");
        // The strike-through marks the market price as the old price. Because setFlags is given
        // only this one flag, it replaces any paint flags the view already had.
        tvYuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        getdata(true);
    }

    /**
     * The order id must be present in the intent extras under "id", and it is read again on each
     * call. The isshow flag is passed straight through to getRequest.
     */
    private void getdata(boolean isshow) {
        mRequest= NoHttp.createStringRequest(HttpIp.OrderDetail, Const.POST);
        mRequest.add("id",getIntent().getStringExtra("id"));
        getRequest(new CustomHttpListener<DingDanInfo>(this,true,DingDanInfo.class) {
            @Override
            public void doWork(DingDanInfo data, String code) {
                DingDanInfo.DataBean info=data.getData();
                tvDingdanhao.setText(info.getOrder_no());
                tvFangshi.setText(info.getPay_type());
                // The unit price and the total both come from getPrice, so an order priced 99
                // shows ¥99 in both labels.
                tvJiage.setText("¥"+info.getPrice());
                tvKechengcontent.setText(info.getDigest());
                tvKechengname.setText(info.getTitle());
                tvStatus.setText(info.getOrder_status());
                tvTime.setText(info.getPay_time());
                tvYuanjia.setText("原价："+info.getMarket_price());
                tvZongjia.setText("¥"+info.getPrice());
                // The note_1 drawable is shown while the cover loads and also when the cover URL
                // is missing or fails to load.
                Glide.with(DingDanInfoActivity.this)
                        .load(info.getCover())
                        .placeholder(R.drawable.note_1)
                        .error(R.drawable.note_1)
                        .centerCrop()
                        .into(imgkecheng);

            }
        },isshow);
    }
}
