/*
 * Shows the latest notice and message previews with their times, read from saved preferences, and
 * marks the message row with one of two icons depending on the stored "msgcount". Tapping the
 * notice row opens XiaoXiActivity with tag "2". Tapping the message row first stores "msgcount" as
 * "0", then opens it with tag "1".
 */
package com.selnolin.xingmengjiaoyu;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnolin.utils.PreferencesUtils;

public class WoDeXiaoXiActivity extends BaseActivity {

    @Bind(R.id.img_title_rigth1)
    ImageView imgTitleRigth1;
    @Bind(R.id.tv_gonggaocontent)
    TextView tvGonggaocontent;
    @Bind(R.id.tv_gonggaotime)
    TextView tvgonggaotime;
    @Bind(R.id.tv_xinxicontent)
    TextView tvXinxicontent;
    @Bind(R.id.tv_xinxitime)
    TextView tvXinxitime;
    @Bind(R.id.tv_xiaox)
    TextView tvxiaox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wo_de_xiao_xi);
        ButterKnife.bind(this);
        changeTitle("我的消息");

        tvGonggaocontent.setText(PreferencesUtils.getString(this,"no"));
        tvgonggaotime.setText(PreferencesUtils.getString(this,"notime"));
        tvXinxicontent.setText(PreferencesUtils.getString(this,"xi"));
        tvXinxitime.setText(PreferencesUtils.getString(this,"xitime"));
        // Only the exact string "0" picks R.mipmap.bd; any other stored value picks R.mipmap.hd.
        if ("0".equals(PreferencesUtils.getString(baseContext,"msgcount"))) {
            Drawable icon=getResources().getDrawable(R.mipmap.bd);
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // first set to the icon's minimum size.
            icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
            tvxiaox.setCompoundDrawables(null, null, icon, null);
        }else {
            Drawable icon=getResources().getDrawable(R.mipmap.hd);
            icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
            tvxiaox.setCompoundDrawables(null, null, icon, null);
        }
    }

    @OnClick({R.id.ll_gonggao, R.id.ll_xinxi})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_gonggao:
                startActivity(new Intent(this,XiaoXiActivity.class).putExtra("tag","2"));
                break;
            case R.id.ll_xinxi:
                // Resetting msgcount here means that the next time this screen is created, the
                // message row gets the "0" icon.
                PreferencesUtils.putString(baseContext,"msgcount","0");
                startActivity(new Intent(this,XiaoXiActivity.class).putExtra("tag","1"));
                break;
            default:
                break;
        }
    }
}
