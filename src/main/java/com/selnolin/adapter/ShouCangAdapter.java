/*
 * Lists saved or watched courses, with two actions per row. Tapping the body opens the course,
 * behind the same login and network checks used on the home list. Tapping the delete button asks
 * for confirmation and then posts a signed delete request. The static ShouCangActivity.INTYPE
 * decides which delete endpoint and prompt are used. On success code "1" the entry is removed from
 * rows and the whole list is redrawn.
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
import com.selnolin.model.Commen;
import com.selnolin.model.ShouYeM;
import com.selnolin.nohttp.CallServer;
import com.selnolin.nohttp.CustomHttpListener;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIp;
import com.selnolin.share.Params;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.MD5Utils;
import com.selnolin.utils.Nonce;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.xingmengjiaoyu.KeChengActivity;
import com.selnolin.xingmengjiaoyu.LoginActivity;
import com.selnolin.xingmengjiaoyu.R;
import com.selnolin.xingmengjiaoyu.ShouCangActivity;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ShouCangAdapter extends CommonAdapter<ShouYeM.DataBean.CourseBean> {
    /**
     * Holds the same list object that was passed to the superclass constructor, so removals
     * through rows act on the list the caller supplied.
     */
    private ArrayList<ShouYeM.DataBean.CourseBean> rows = new ArrayList<>();

    public ShouCangAdapter(Context context, int layoutId, ArrayList<ShouYeM.DataBean.CourseBean> datas) {
        super(context, layoutId, datas);
        rows = datas;

    }

    /**
     * Shared by all rows. Each delete tap overwrites both fields before the dialog reads content
     * and the confirm button passes url on.
     */
    String url = "", content = "";

    @Override
    public void convert(final ViewHolder holder, final ShouYeM.DataBean.CourseBean item) {
        ImageView img = holder.getView(R.id.img_kecheng);
        holder.setText(R.id.tv_kechengname, item.getTitle());
        holder.setText(R.id.tv_kechengcontent, item.getDigest());
        holder.setText(R.id.tv_kechengbofang, "播放：" + item.getLook_num());
        Glide.with(mContext).load(item.getCover()).placeholder(R.drawable.note_1).error(R.drawable.note_1).centerCrop().into(img);
        holder.getView(R.id.ll_sc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same gating as the home course list. Login flag 1 is required; network
                // state 0 only shows a toast, state 2 asks before using mobile data, and any other
                // state opens the course at once.
                if (PreferencesUtils.getInt(mContext, "login") == 1) {
                    if (CommonUtil.getNetworkState(mContext) == 0) {
                        CommonUtil.showToask(mContext, "没有网络");
                    } else if (CommonUtil.getNetworkState(mContext) == 2) {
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

                        dialog.setCancelable(true);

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
                                        // The course screen receives the entry's cid, not its id;
                                        // the id is what the delete request sends.
                                        mContext.startActivity(new Intent(mContext, KeChengActivity.class).putExtra("id", item.getCid()));
                                    }
                                }
                        );
                    } else {
                        mContext.startActivity(new Intent(mContext, KeChengActivity.class).putExtra("id", item.getCid()));
                    }
                } else {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        });
        holder.getView(R.id.bt_tixian_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // INTYPE 1 selects the endpoint and prompt for deleting saved courses, and 2
                // selects those for deleting the viewing history.
                switch (ShouCangActivity.INTYPE) {
                    case 1:
                        url = HttpIp.delAllCollect;
                        content="确认删除收藏课程";
                        break;
                    case 2:
                        url = HttpIp.delAllBrowse;
                        content="确认删除观看记录";
                        break;
                    // For any other INTYPE, url and content keep the values from the previous tap,
                    // or empty strings on the first tap.
                    default:
                        break;
                }
                // The prompt text comes from content, so the switch above must run before the
                // dialog is built.
                final NormalDialog dialog = new NormalDialog(mContext);
                dialog.title("删除")
                        .titleTextColor(mContext.getResources().getColor(R.color.black))
                        .titleTextSize(15f)
                        .content(content)
                        .contentTextSize(15f)
                        .contentTextColor(mContext.getResources().getColor(R.color.txthui))
                        .btnText("取消", "确定")
                        .btnNum(2)
                        .style(NormalDialog.STYLE_TWO)
                        .btnTextColor(mContext.getResources().getColor(R.color.main), mContext.getResources().getColor(R.color.black))
                        .btnTextSize(15f, 15f)
                        .widthScale(0.8f)
                        .showAnim(new BounceTopEnter())
                        .dismissAnim(null)
                        .cornerRadius(7)
                        .show();

                dialog.setCancelable(true);

                // Here the first button (取消) only closes the dialog. The second (确定) closes it and
                // sends the delete with isLoading set to false.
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
                                delete(url, item.getId(), false);
                            }
                        }
                );
            }

            // Builds a POST form request carrying the stored user id as uid and this entry's id as
            // ids. It adds the stored user token and the signature headers, then queues the
            // request through CallServer. The result is handled only in onFinally, since doWork is
            // empty.
            private void delete(String url, String id, boolean isLoading) {
                // mRequest is a single field shared by all rows and replaced on each delete.
                mRequest = NoHttp.createStringRequest(url, Const.POST);
                mRequest.add("uid", PreferencesUtils.getString(mContext, "id"));
                mRequest.add("ids", id);
                mRequest.addHeader("user-token", PreferencesUtils.getString(mContext, "token"));
                // A new nonce and timestamp are made for each request. Both are sent as headers
                // and also feed the signature.
                String nonce = Nonce.getNonce();
                String timestamp = Nonce.gettimes();
                mRequest.addHeader("XX-Timestamp", timestamp);
                mRequest.addHeader("XX-Nonce", nonce);
                // The signature is the MD5 of timestamp, nonce and Params.app_token joined in that
                // order; for timestamp T and nonce N it is md5(T + N + app_token).
                mRequest.addHeader("XX-Signature", MD5Utils.md5Password(timestamp + nonce + Params.app_token));
                CallServer.getRequestInstance().add(mContext, 1, mRequest, new CustomHttpListener<Commen>(mContext, false, Commen.class) {
                    @Override
                    public void doWork(Commen data, String code) {

                    }

                    @Override
                    public void onFinally(JSONObject obj, String code, boolean isNetSucceed) {
                        // The superclass handling runs first. Then the server's msg is shown
                        // whether or not the delete succeeded.
                        super.onFinally(obj, code, isNetSucceed);
                        try {
                            CommonUtil.showToask(mContext, obj.getString("msg"));
                            // Only code "1" counts as success. The item is then removed from rows
                            // through List.remove, which matches by equals, and the list is
                            // redrawn.
                            if ("1".equals(code)) {
                                rows.remove(item);
                                notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, false, isLoading);
            }
        });
    }

    private Request<String> mRequest;


}
