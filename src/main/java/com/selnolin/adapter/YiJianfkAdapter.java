/*
 * Renders a feedback conversation as chat bubbles in a list adapter. Each entry is shown in either
 * the left or the right layout depending on its type, with the other hidden. Each row also gets
 * the current user's avatar, loaded from the stored "user_logo" preference.
 */
package com.selnolin.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.selnolin.model.YiJIanFanKui;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.xingmengjiaoyu.R;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.abslistview.CommonAdapter;

import java.util.List;

public class YiJianfkAdapter extends CommonAdapter<YiJIanFanKui.DataBean.ListBean> {


    /**
     * Holds the same context passed to the base class; convert itself uses the inherited mContext.
     */
    Context context;

    public YiJianfkAdapter(Context context, int layoutId, List<YiJIanFanKui.DataBean.ListBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, YiJIanFanKui.DataBean.ListBean listBean) {
        LinearLayout ll_zuo = holder.getView(R.id.ll_zuo);
        LinearLayout ll_you = holder.getView(R.id.ll_you);

        ImageView img = holder.getView(R.id.img_geren);
        // The URL is read from preferences on every bind, so all rows show the same image;
        // ic_action23 is shown while loading and when loading fails.
        Glide.with(mContext)
                .load(PreferencesUtils.getString(mContext, "user_logo"))
                .placeholder(R.drawable.ic_action23)
                .error(R.drawable.ic_action23)
                .centerCrop()
                .into(img);


        // Type "2" goes to the left bubble and any other type to the right. Both visibilities are
        // set because the row view may still carry the other side's state.
        if (listBean.getType().equals("2")) {
            ll_you.setVisibility(View.GONE);
            ll_zuo.setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_yijian_zuo, listBean.getContent());



        } else {
            ll_you.setVisibility(View.VISIBLE);
            ll_zuo.setVisibility(View.GONE);
            holder.setText(R.id.tv_yijian_you, listBean.getContent());

        }

    }
}
