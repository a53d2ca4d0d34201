/*
 * Binds subject filter entries to an AbsListView adapter, showing each name and marking the
 * selected one by text colour. A check value of 0 shows black and any other value shows the main
 * colour, so the host selects an entry by changing its check field and refreshing the list.
 */
package com.selnolin.adapter;

import android.content.Context;
import android.widget.TextView;

import com.selnolin.model.ShouYeM;
import com.selnolin.xingmengjiaoyu.R;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.abslistview.CommonAdapter;

import java.util.ArrayList;

public class KeMuTypeAdapter extends CommonAdapter<ShouYeM.DataBean.UpDownBean> {
    private ArrayList<ShouYeM.DataBean.UpDownBean> rows = new ArrayList<>();
    Context mContext;

    public KeMuTypeAdapter(Context context, int layoutId, ArrayList<ShouYeM.DataBean.UpDownBean> datas) {
        super(context, layoutId, datas);
        rows = datas;
        this.mContext = context;
    }

    @Override
    public void convert(final ViewHolder holder, final ShouYeM.DataBean.UpDownBean item) {
        TextView name = holder.getView(R.id.tv_kemu);
        name.setText(item.getName());
        if (item.getCheck() == 0) {
            name.setTextColor(mContext.getResources().getColor(R.color.black));
        } else {
            name.setTextColor(mContext.getResources().getColor(R.color.main));
        }
    }

}
