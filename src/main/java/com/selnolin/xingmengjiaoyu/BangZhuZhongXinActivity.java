/*
 * Shows the help centre as a list of titles loaded from the server. A POST to the help-list
 * endpoint is sent when the screen is created and on each pull-to-refresh. On success the
 * RecyclerView gets a new adapter over the returned items, and tapping a row opens WebActivity
 * with the item's id and tag "3". A failed request shows the empty-state layout. In every case the
 * refresh spinner is then stopped.
 */
package com.selnolin.xingmengjiaoyu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selnolin.model.YiJIanFanKui;
import com.selnolin.nohttp.CustomHttpListener;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIp;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Response;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.recyclerview.CommonAdapter;

import org.json.JSONObject;

public class BangZhuZhongXinActivity extends BaseActivity {

    @Bind(R.id.lv_shocuang)
    RecyclerView mrecycle;
    @Bind(R.id.ll_scwu)
    LinearLayout llScwu;
    @Bind(R.id.srl_shoucang)
    SwipeRefreshLayout srlShoucang;


    private LinearLayoutManager linearLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bang_zhu_zhong_xin);
        changeTitle("帮助中心");
        ButterKnife.bind(this);
        init();
        getdata(false);
    }

    private void init() {
        linearLayoutManager = new LinearLayoutManager(BangZhuZhongXinActivity.this);
        mrecycle.setLayoutManager(linearLayoutManager);
        mrecycle.setItemAnimator(new DefaultItemAnimator());

        srlShoucang.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getdata(false);
            }
        });

    }

    /**
     * isLoading is handed to getRequest unchanged; both callers in this screen pass false.
     */
    private void getdata(boolean isLoading) {
        mRequest = NoHttp.createStringRequest(HttpIp.helpList, Const.POST);
        getRequest(new CustomHttpListener<YiJIanFanKui>(this, true, YiJIanFanKui.class) {
            @Override
            public void doWork(YiJIanFanKui data, String code) {
                // Each load builds a fresh adapter instead of updating the old one, so a refresh
                // fully replaces the list.
                mrecycle.setAdapter(new CommonAdapter<YiJIanFanKui.DataBean.ListBean>(BangZhuZhongXinActivity.this, R.layout.item_help, data.getData().getList()) {
                    @Override
                    public void convert(ViewHolder helper, final YiJIanFanKui.DataBean.ListBean item) {
                        helper.setText(R.id.tv_help_title, item.getTitle());
                        // Hidden from inside convert, so the empty view disappears only once a row
                        // is bound; an empty result leaves it as it was.
                        llScwu.setVisibility(View.GONE);
                        helper.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(baseContext, WebActivity.class).putExtra("id", item.getId()).putExtra("tag","3"));
                            }
                        });
                    }
                });
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // The previous adapter is left in place, so old rows can stay under the empty view
                // after a failed refresh.
                llScwu.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isNetSucceed) {
                super.onFinally(obj, code, isNetSucceed);
                // Any exception from stopping the spinner is printed rather than thrown, so
                // onFinally finishes whatever happened.
                try {
                    srlShoucang.setRefreshing(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, isLoading);
    }


}
