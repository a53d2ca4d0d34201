/*
 * Binds comment entries to RecyclerView rows, filling in the content, time and nickname. It places
 * a sex icon to the right of the nickname and loads the avatar image.
 */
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
    private ArrayList<YiJIanFanKui.DataBean.ListBean> rows = new ArrayList<>();

    public PingLunAdapter(Context context, int layoutId, ArrayList<YiJIanFanKui.DataBean.ListBean> datas) {
        super(context, layoutId, datas);
        rows = datas;
    }

    @Override
    public void convert(final ViewHolder holder, final YiJIanFanKui.DataBean.ListBean item) {
        holder.setText(R.id.tv_content, item.getContent());
        holder.setText(R.id.tv_time, item.getComment_time());
        final TextView name = holder.getView(R.id.tv_name);
        // Starts as null, so a sex value other than "1" or "2" leaves the name without an icon.
        Drawable icon = null;
        switch (item.getSex()) {
            case "1":
                icon = mContext.getResources().getDrawable(R.drawable.ic_action29);
                // setCompoundDrawables draws using the drawable's own bounds, so they are set to
                // its minimum size here; without bounds the icon would not appear.
                icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
                break;
            case "2":
                icon = mContext.getResources().getDrawable(R.drawable.ic_action28);
                icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
                break;
            default:
                break;
        }
        // Set on every bind, including to null, so a recycled row does not keep the previous
        // comment's icon.
        name.setCompoundDrawables(null, null, icon, null);
        name.setText(item.getUser_nickname());

        ImageView img = holder.getView(R.id.img_photo);
        Glide.with(mContext).load(item.getUser_logo()).placeholder(R.drawable.note_1).error(R.drawable.note_1).centerCrop().into(img);

    }
}
