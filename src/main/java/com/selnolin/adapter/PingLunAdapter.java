package com.selnolin.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selnolin.model.YiJIanFanKui;
import com.selnolin.xingmengjiaoyu.R;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;

public class PingLunAdapter extends CommonAdapter<YiJIanFanKui.DataBean.ListBean> {
    private ArrayList<YiJIanFanKui.DataBean.ListBean> mSelectPath = new ArrayList<>();

    public PingLunAdapter(Context context, int layoutId, ArrayList<YiJIanFanKui.DataBean.ListBean> datas) {
        super(context, layoutId, datas);
        mSelectPath = datas;
    }

    @Override
    public void convert(final ViewHolder holder, final YiJIanFanKui.DataBean.ListBean s) {
        holder.setText(R.id.tv_content, s.getContent());
        holder.setText(R.id.tv_time, s.getComment_time());
        final TextView name = holder.getView(R.id.tv_name);
        Drawable nav_up = null;
        switch (s.getSex()) {
            case "1":
                nav_up = mContext.getResources().getDrawable(R.drawable.ic_action29);
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                break;
            case "2":
                nav_up = mContext.getResources().getDrawable(R.drawable.ic_action28);
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                break;
            default:
                break;
        }
        name.setCompoundDrawables(null, null, nav_up, null);
        name.setText(s.getUser_nickname());

        ImageView img = holder.getView(R.id.img_photo);
        Glide.with(mContext).load(s.getUser_logo()).placeholder(R.drawable.note_1).error(R.drawable.note_1).centerCrop().into(img);

    }
}
