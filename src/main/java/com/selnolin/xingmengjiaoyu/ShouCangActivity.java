/*
 * Shows a paged list fetched from one of two endpoints, chosen by the "tag" intent extra: "1" uses
 * HttpIp.MyCollect and "2" uses HttpIp.MyBrowse. onCreate picks the URL and title. init then wires
 * the layout manager, pull-to-refresh and a scroll trigger near the list end, and all three paths
 * call getdata. getdata posts uid and page, and its callback merges the rows into datas and hands
 * them to showlist. The fields page, isLoadingMore and datas are shared by these listeners and the
 * callback.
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

import com.selnolin.adapter.ShouCangAdapter;
import com.selnolin.model.KeMuM;
import com.selnolin.model.ShouYeM;
import com.selnolin.nohttp.CustomHttpListener;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIp;
import com.selnolin.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;

import java.util.ArrayList;

import org.json.JSONObject;

public class ShouCangActivity extends BaseActivity {
    @Bind(R.id.lv_shocuang)
    RecyclerView mrecycle;
    @Bind(R.id.ll_scwu)
    LinearLayout llScwu;
    @Bind(R.id.srl_shoucang)
    SwipeRefreshLayout srlShoucang;
    private ShouCangAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Set when the scroll listener starts a load and cleared in onFinally, so further scrolling
     * while that request is pending starts no second one.
     */
    private boolean isLoadingMore;
    /**
     * Next page to request: starts at 1, goes up by one after each page is added in doWork, and is
     * reset to 1 by pull-to-refresh.
     */
    private int page = 1;
    ArrayList<ShouYeM.DataBean.CourseBean> datas = new ArrayList<>();
    String url;
    /**
     * Static, so it keeps the value from the last instance opened with tag "1" or "2"; any other
     * tag leaves it unchanged.
     */
    public static int INTYPE;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shou_cang);
        ButterKnife.bind(this);
        switch (getIntent().getStringExtra("tag")) {
            case "1":
                INTYPE=1;
                changeTitle("我的收藏");
                url= HttpIp.MyCollect;
                break;
            case "2":
                INTYPE=2;
                changeTitle("观看记录");
                url= HttpIp.MyBrowse;
                break;
            default:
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
                // Resetting to page 1 and emptying the list first makes the refreshed first page
                // replace the old rows instead of being appended after them.
                page = 1;
                datas.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                getdata(false);
            }
        });
        // Shows the spinner for the first load, which onCreate starts right after init; onFinally
        // turns it off.
        srlShoucang.setRefreshing(true);
        mrecycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int total = linearLayoutManager.getItemCount();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Loads the next page once the last visible row is within two of the end while
                // scrolling down; with 20 items, reaching position 18 triggers it, and dy > 0
                // keeps upward scrolls from doing so.
                if (lastVisibleItem >= total - 2 && dy > 0) {
                    if (!isLoadingMore) {
                        isLoadingMore = true;
                        // loading more
                          getdata(false);
                    }

                }
            }
        });

    }
    private void getdata(boolean showLoading) {
        mRequest= NoHttp.createStringRequest(url, Const.POST);
        mRequest.add("uid", PreferencesUtils.getString(this, "id"));
        mRequest.add("page",page);
        getRequest(new CustomHttpListener<KeMuM>(this,true,KeMuM.class) {
            @Override
            public void doWork(KeMuM data, String code) {
                // A page 1 response replaces the list, and any later page is appended to it.
                if (page == 1) {
                    datas.clear();
                }
                datas.addAll(data.getData().getList());
                showlist();
                // page advances only here, after a page's rows have been added, so the next
                // request asks for the following page.
                page++;
            }

    // Clears the load guard and the spinner, then shows the empty-state layout only when datas
    // holds no rows at all.
    @Override
    public void onFinally(JSONObject obj, String code, boolean isNetSucceed) {
        super.onFinally(obj, code, isNetSucceed);
        try {
            isLoadingMore=false;
            srlShoucang.setRefreshing(false);
            if (datas.size()==0){
                llScwu.setVisibility(View.VISIBLE);
            }else {
                llScwu.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
        },showLoading);
    }
    private void showlist() {
        // The adapter is built with datas on the first response and attached; later responses only
        // notify it that the data changed.
        if (adapter==null){
            adapter=new ShouCangAdapter(this,R.layout.item_shocuang,datas);
            mrecycle.setAdapter(adapter);
        }else {
            adapter.notifyDataSetChanged();
        }
    }

}
