/*
 * Binds grade filter entries to an AbsListView adapter, showing each name and marking the selected
 * one by background colour. A check value of 0 uses the bg colour and any other value uses white,
 * so the host selects a grade by setting its check field and refreshing the list.
 */
package com.selnolin.adapter;

import android.content.Context;
import android.widget.TextView;

import com.selnolin.model.ShouYeM;
import com.selnolin.xingmengjiaoyu.R;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.abslistview.CommonAdapter;

import java.util.ArrayList;

public class NianJiTypeAdapter extends CommonAdapter<ShouYeM.DataBean.GradeBean> {
    private ArrayList<ShouYeM.DataBean.GradeBean> rows = new ArrayList<>();
    Context mContext;

    public NianJiTypeAdapter(Context context, int layoutId, ArrayList<ShouYeM.DataBean.GradeBean> datas) {
        super(context, layoutId, datas);
        rows = datas;
        this.mContext = context;
    }

    @Override
    public void convert(final ViewHolder holder, final ShouYeM.DataBean.GradeBean item) {

        TextView name = holder.getView(R.id.tv_nianji);
         name.setText(item.getName());
        if(item.getCheck()==0) {
            name.setBackgroundColor(mContext.getResources().getColor(R.color.bg));
        }else{
            name.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }

    }

}
