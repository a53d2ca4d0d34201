/*
 * Renders a course's chapter list and reports row taps to the host through onclickCallBack. Each
 * row's badge depends on the static KeChengActivity.GOUMAI flag, so the screen must set that flag
 * before binding, or refresh the list after changing it.
 */
package com.selnolin.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnolin.model.KeChengInfo;
import com.selnolin.xingmengjiaoyu.KeChengActivity;
import com.selnolin.xingmengjiaoyu.R;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;

public class MuLuAdapter extends CommonAdapter<KeChengInfo.DataBean.ListBean> {
    private ArrayList<KeChengInfo.DataBean.ListBean> rows = new ArrayList<>();
    onclickCallBack callBack;

    public MuLuAdapter(Context context, int layoutId, ArrayList<KeChengInfo.DataBean.ListBean> datas, onclickCallBack callBack) {
        super(context, layoutId, datas);
        rows = datas;
        this.callBack = callBack;
    }

    @Override
    public void convert(final ViewHolder holder, KeChengInfo.DataBean.ListBean s) {
        TextView mianfei = holder.getView(R.id.tv_mianfei);
        TextView zhangjie = holder.getView(R.id.tv_zhangjie);
        TextView shichang = holder.getView(R.id.tv_kechengshijian);
        zhangjie.setText(s.getNumber() + "、" + s.getTitle());
        shichang.setText("视频时长：" + s.getDuration());
        ImageView suo = holder.getView(R.id.img_suo);
        // With GOUMAI equal to 1, every chapter shows a watched or unwatched badge and no lock.
        // Otherwise free chapters show the 免费 badge and all others show the lock icon.
        if (KeChengActivity.GOUMAI == 1) {
            // Each branch sets the visibility of both the badge and the lock, because a recycled
            // row keeps whatever the previous item left.
            mianfei.setVisibility(View.VISIBLE);
            suo.setVisibility(View.GONE);
            // is_look is compared as a string, so only "1" counts as watched.
            if (s.getIs_look().equals("1")) {
                mianfei.setText("已看");
                mianfei.setBackgroundResource(R.drawable.yikanbg);
            } else {
                mianfei.setText("未看");
                mianfei.setBackgroundResource(R.drawable.btcheng);
            }
        } else {
            mianfei.setText("免费");
            if (s.getIs_free().equals("1")) {
                //试看
                mianfei.setVisibility(View.VISIBLE);
                suo.setVisibility(View.GONE);
            } else {
                //上锁
                mianfei.setVisibility(View.GONE);
                suo.setVisibility(View.VISIBLE);
            }
        }
        // A check value of 1 highlights the current chapter in the main colour; any other value
        // resets it to black.
        if (s.getCheck() == 1) {
            zhangjie.setTextColor(mContext.getResources().getColor(R.color.main));
        } else {
            zhangjie.setTextColor(mContext.getResources().getColor(R.color.black));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the tap happens rather than captured at bind time, so
                // it stays correct after rows move.
                callBack.doWork(holder.getLayoutPosition());
            }
        });
    }

    public interface onclickCallBack {
        void doWork(int pos);
    }

}
