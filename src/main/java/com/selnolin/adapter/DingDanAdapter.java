/*
 * Binds each order entry to a RecyclerView row through the CommonAdapter convert hook. It fills in
 * the title, digest, price and view count, loads the cover image, and makes the row open the order
 * detail screen.
 */
package com.selnolin.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.selnolin.model.DingDanM;
import com.selnolin.xingmengjiaoyu.DingDanInfoActivity;
import com.selnolin.xingmengjiaoyu.R;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;

public class DingDanAdapter extends CommonAdapter<DingDanM.DataBean.ListBean> {
    private ArrayList<DingDanM.DataBean.ListBean> rows = new ArrayList<>();

    public DingDanAdapter(Context context, int layoutId, ArrayList<DingDanM.DataBean.ListBean> datas) {
        super(context, layoutId, datas);
        rows = datas;
    }

    @Override
    public void convert(final ViewHolder holder, final DingDanM.DataBean.ListBean item) {
        ImageView img = holder.getView(R.id.img_kecheng);
        holder.setText(R.id.tv_kechengname, item.getTitle());
        holder.setText(R.id.tv_kechengcontent, item.getDigest());
        // The price is shown as returned, with only a ¥ prefix added, so a price of 12.5 displays
        // as ¥12.5.
        holder.setText(R.id.tv_qian, "¥" + item.getPrice());
        holder.setText(R.id.tv_kechengbofang, "播放：" + item.getLook_num());
        // The same note_1 drawable is used while loading and when loading fails, so a recycled row
        // shows note_1 rather than its previous cover.
        Glide.with(mContext).load(item.getCover()).placeholder(R.drawable.note_1).error(R.drawable.note_1).centerCrop().into(img);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The entry id is passed under the extra key "id", which the detail screen must
                // read.
                mContext.startActivity(new Intent(mContext, DingDanInfoActivity.class).putExtra("id", item.getId()));
            }
        });
    }
}
