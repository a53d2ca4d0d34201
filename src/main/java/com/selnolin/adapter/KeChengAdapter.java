/*
 * Shows home-page course entries in a RecyclerView and controls what happens when a row is tapped.
 * A tap first checks the stored login flag, then the network state. Without a login it opens the
 * login screen. With state 0 it only shows a no-network toast. With state 2 it asks in a
 * two-button dialog before using mobile data. Any other state opens the course screen directly,
 * passing the course id under the extra key "id".
 */
package com.selnolin.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.selnolin.model.ShouYeM;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.xingmengjiaoyu.KeChengActivity;
import com.selnolin.xingmengjiaoyu.LoginActivity;
import com.selnolin.xingmengjiaoyu.R;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;

public class KeChengAdapter extends CommonAdapter<ShouYeM.DataBean.CourseBean> {
    private ArrayList<ShouYeM.DataBean.CourseBean> rows = new ArrayList<>();
    /**
     * Hides the inherited mContext. The constructor sets it to the same context, so both names
     * refer to one object.
     */
    Context mContext;

    public KeChengAdapter(Context context, int layoutId, ArrayList<ShouYeM.DataBean.CourseBean> datas) {
        super(context, layoutId, datas);
        rows = datas;
        mContext = context;
    }

    @Override
    public void convert(final ViewHolder holder, final ShouYeM.DataBean.CourseBean item) {
        ImageView img = holder.getView(R.id.img_kecheng);
        holder.setText(R.id.tv_kechengname, item.getTitle());
        holder.setText(R.id.tv_kechengcontent, item.getDigest());
        holder.setText(R.id.tv_kechengbofang, "播放：" + item.getLook_num());
        Glide.with(mContext).load(item.getCover()).placeholder(R.drawable.note_1).error(R.drawable.note_1).centerCrop().into(img);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a stored "login" value of exactly 1 counts as logged in; any other value
                // sends the user to LoginActivity.
                if (PreferencesUtils.getInt(mContext, "login") == 1) {
                    if (CommonUtil.getNetworkState(mContext) == 0) {
                        CommonUtil.showToask(mContext, "没有网络");
                    } else if (CommonUtil.getNetworkState(mContext) == 2) {
                        // Declared final so the button callbacks below can dismiss it.
                        final NormalDialog dialog = new NormalDialog(mContext);
                        dialog.title("提示")
                                .titleTextSize(13f)
                                .content("确定消耗手机流量?")
                                .titleTextColor(mContext.getResources().getColor(R.color.black))
                                .contentTextSize(15f)
                                .btnText("取消", "确定")
                                .btnNum(2)
                                .style(NormalDialog.STYLE_TWO)
                                .btnTextColor(mContext.getResources().getColor(R.color.black), mContext.getResources().getColor(R.color.main))
                                .btnTextSize(15f, 15f)
                                .widthScale(0.8f)
                                .showAnim(new BounceTopEnter())
                                .dismissAnim(null)
                                .cornerRadius(7)
                                .show();

                        // Lets the user back out of the dialog without pressing either button, in
                        // which case no course opens.
                        dialog.setCancelable(true);

                        // Listeners follow the button order. The first (取消) only closes the
                        // dialog; the second (确定) closes it and then opens the course.
                        dialog.setOnBtnClickL(
                                new OnBtnClickL() {
                                    @Override
                                    public void onBtnClick() {
                                        dialog.dismiss();
                                    }
                                }, new OnBtnClickL() {
                                    @Override
                                    public void onBtnClick() {
                                        dialog.dismiss();
                                        mContext.startActivity(new Intent(mContext, KeChengActivity.class).putExtra("id", item.getId()));
                                    }
                                }
                        );
                    } else {
                        // Any network state other than 0 or 2 opens the course at once, with no
                        // prompt.
                        mContext.startActivity(new Intent(mContext, KeChengActivity.class).putExtra("id", item.getId()));
                    }
                } else {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        });
    }
}
