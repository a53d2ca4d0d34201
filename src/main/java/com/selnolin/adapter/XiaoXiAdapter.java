/*
 * Binds each message row in a RecyclerView: title and time are always set, then whether the
 * content is empty decides if the row is a link or a plain text row. Rows are reused between
 * items, so each branch sets the click listener, the content visibility and the title color
 * itself, leaving nothing from an earlier item behind.
 */
package com.selnolin.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selnolin.model.YiJIanFanKui;
import com.selnolin.xingmengjiaoyu.R;
import com.selnolin.xingmengjiaoyu.WebActivity;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;

public class XiaoXiAdapter extends CommonAdapter<YiJIanFanKui.DataBean.ListBean> {
    /**
     * The constructor replaces this with the list handed to the base adapter, so both refer to the
     * same list object.
     */
    private ArrayList<YiJIanFanKui.DataBean.ListBean> rows = new ArrayList<>();

    public XiaoXiAdapter(Context context, int layoutId, ArrayList<YiJIanFanKui.DataBean.ListBean> datas) {
        super(context, layoutId, datas);
        rows = datas;
    }

    @Override
    public void convert(ViewHolder holder, final YiJIanFanKui.DataBean.ListBean item) {



        TextView content = holder.getView(R.id.tv_content);
        TextView titile = holder.getView(R.id.tv_titile);
        titile.setText(item.getTitle());
        holder.setText(R.id.tv_time, item.getCreate_time());

        // A row with empty content opens WebActivity with tag "4" and the item id, its content view
        // is hidden and its title black. Rows with content drop a reused row's listener.
        if (TextUtils.isEmpty(item.getContent())) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The item is final and captured per bind, so each rebind installs a listener
                    // carrying that row's own id.
                    mContext.startActivity(new Intent(mContext, WebActivity.class).putExtra("tag", "4").putExtra("id", item.getId()));
                }
            });
            content.setVisibility(View.GONE);
            titile.setTextColor(content.getResources().getColor(R.color.black));
        } else {
            holder.itemView.setOnClickListener(null);
            content.setVisibility(View.VISIBLE);
            content.setText(item.getContent());

            // Only the exact string "0" keeps the title black; every other status value turns it
            // grey (txthui).
            if(item.getStatus().equals("0")){
                titile.setTextColor(content.getResources().getColor(R.color.black));
            }else {
                titile.setTextColor(content.getResources().getColor(R.color.txthui));
            }

        }
    }
}
