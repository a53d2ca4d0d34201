/*
 * Shows a paged list of either messages or notices. The "tag" intent extra picks both the title
 * and the endpoint url. Each request posts the stored user id and the current page. A good reply
 * appends its items to datas, clearing it first on page 1, then refreshes the adapter and advances
 * pager. Pull-to-refresh resets pager to 1, and scrolling near the end fetches the next page;
 * isLoadingMore blocks overlapping scroll loads until onFinally. The empty-state layout appears
 * whenever datas ends up empty.
 */
package com.selnolin.xingmengjiaoyu;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selnolin.adapter.XiaoXiAdapter;
import com.selnolin.model.YiJIanFanKui;
import com.selnolin.nohttp.CustomHttpListener;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIp;
import com.selnolin.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 消息、公告
 */

public class XiaoXiActivity extends BaseActivity {
    @Bind(R.id.lv_shocuang)
    RecyclerView mrecycle;
    @Bind(R.id.ll_scwu)
    LinearLayout llScwu;
    @Bind(R.id.srl_shoucang)
    SwipeRefreshLayout srlShoucang;

    private LinearLayoutManager linearLayoutManager;
    /**
     * Next page to request, starting at 1. doWork raises it only after a page arrives, so a failed
     * request asks for the same page again.
     */
    private int pager = 1;
    private XiaoXiAdapter adapter;
    private ArrayList<YiJIanFanKui.DataBean.ListBean> datas = new ArrayList<>();

    String url;

    private boolean isLoadingMore; // 是否正在加载中

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shou_cang);
        ButterKnife.bind(this);
        // Only "1" and "2" set url, and the choice fixes both the title and the endpoint for the
        // life of the screen.
        switch (getIntent().getStringExtra("tag")) {
            case "1":
                changeTitle("我的消息");
                url = HttpIp.messageList;
                break;
            case "2":
                changeTitle("我的公告");
                url = HttpIp.noticeList;
                break;
        }

        init();
        getdata(false);
    }

    private void init() {
        linearLayoutManager = new LinearLayoutManager(this);
        mrecycle.setLayoutManager(linearLayoutManager);
        mrecycle.setItemAnimator(new DefaultItemAnimator());
        srlShoucang.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Page 1 makes doWork clear datas before adding, so a refresh replaces the list
                // instead of appending to it.
                pager = 1;
                getdata(false);
            }
        });
        mrecycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: with 20 items and item 18 the last one visible while scrolling down, 18
                // >= 18 holds and the next page loads. The dy > 0 check keeps upward scrolls from
                // starting a load.
                int total = linearLayoutManager.getItemCount();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // 向下滑动到倒数第二项时加载下一页
                if (lastVisibleItem >= total - 2 && dy > 0) {
                    // The flag is set here and cleared in onFinally, so the many scroll events
                    // near the end start one load, not several.
                    if (!isLoadingMore) {
                        isLoadingMore = true;
                        getdata(false);
                    }
                }
            }
        });
    }

    private void getdata(boolean show) {
        mRequest = NoHttp.createStringRequest(url, Const.POST);
        mRequest.add("uid", PreferencesUtils.getString(this, "id"));
        mRequest.add("page", pager);
        // Every call in this class passes false for show.
        getRequest(new CustomHttpListener<YiJIanFanKui>(this, true, YiJIanFanKui.class) {
            @Override
            public void doWork(YiJIanFanKui data, String code) {
                if (pager == 1) {
                    datas.clear();
                }
                // Items are added to the same list the adapter was built with, so
                // notifyDataSetChanged in showlist picks up the new rows.
                datas.addAll(data.getData().getList());
                showlist();
                pager++;
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isNetSucceed) {
                super.onFinally(obj, code, isNetSucceed);
                // The flag is cleared whether the request succeeded or failed, so scrolling again
                // can retry a failed page.
                isLoadingMore = false;
                try {
                    srlShoucang.setRefreshing(false);
                    if (datas.size() == 0) {
                        llScwu.setVisibility(View.VISIBLE);
                    } else {
                        llScwu.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, show);
    }

    /**
     * Builds the adapter on the first reply; after that it only notifies it, so later pages reuse
     * the one adapter over datas.
     */
    private void showlist() {
        if (adapter == null) {
            adapter = new XiaoXiAdapter(this, R.layout.item_xiaoxi, datas);
            mrecycle.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
