package com.selnolin.adapter;

import android.content.Context;
import android.widget.TextView;

import com.selnolin.model.ShouYeM;
import com.selnolin.xingmengjiaoyu.R;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.abslistview.CommonAdapter;

import java.util.ArrayList;

public class NianJiTypeAdapter extends CommonAdapter<ShouYeM.DataBean.GradeBean> {
    private ArrayList<ShouYeM.DataBean.GradeBean> mSelectPath = new ArrayList<>();
    Context mContext;

    public NianJiTypeAdapter(Context context, int layoutId, ArrayList<ShouYeM.DataBean.GradeBean> datas) {
        super(context, layoutId, datas);
        mSelectPath = datas;
        this.mContext = context;
    }

    @Override
    public void convert(final ViewHolder holder, final ShouYeM.DataBean.GradeBean s) {

        TextView name = holder.getView(R.id.tv_nianji);
         name.setText(s.getName());
        if(s.getCheck()==0) {
            name.setBackgroundColor(mContext.getResources().getColor(R.color.bg));
        }else{
            name.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }

    }

}
