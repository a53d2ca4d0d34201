/*
 * Shows the user's orders from HttpIp.OrderList one page at a time, reusing the list, empty-state
 * and refresh view ids of the collection screen. init sets the layout manager, pull-to-refresh and
 * a scroll trigger near the list end, and both triggers call getdata. Its callback merges the page
 * into datas, redraws through showlist and advances pager. The pager counter and the isLoadingMore
 * guard are shared between the listeners and the response callback.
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

import com.selnolin.adapter.DingDanAdapter;
import com.selnolin.model.DingDanM;
import com.selnolin.nohttp.CustomHttpListener;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIp;
import com.selnolin.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;

import java.util.ArrayList;

import org.json.JSONObject;

public class WoDeDingDanActivity extends BaseActivity {
    @Bind(R.id.lv_shocuang)
    RecyclerView mrecycle;
    @Bind(R.id.ll_scwu)
    LinearLayout llScwu;
    @Bind(R.id.srl_shoucang)
    SwipeRefreshLayout srlShoucang;
    private DingDanAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Raised by the scroll listener and lowered in onFinally, so scrolling starts no second load
     * while one is pending.
     */
    public boolean isLoadingMore;
    private int pager=1;
    ArrayList<DingDanM.DataBean.ListBean> datas=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wo_de_ding_dan);
        changeTitle("我的订单");
        ButterKnife.bind(this);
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
                // Refresh only resets pager; the old rows stay on screen until the page 1 response
                // clears datas in doWork.
                pager = 1;
                getdata(false);
            }
        });
        mrecycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int total = linearLayoutManager.getItemCount();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Fires when the last visible position reaches total - 2 while scrolling down; for
                // example, position 8 of 10 items.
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
        mRequest= NoHttp.createStringRequest(HttpIp.OrderList, Const.POST);
        mRequest.add("uid",PreferencesUtils.getString(this,"id"));
        mRequest.add("page",pager);
        getRequest(new CustomHttpListener<DingDanM>(this,true,DingDanM.class) {
            @Override
            public void doWork(DingDanM data, String code) {
                // A page 1 response replaces the list, and any later page is appended.
                if (pager == 1) {
                    datas.clear();
                }
                datas.addAll(data.getData().getList());
                showlist();
                // pager advances only after a page's rows are added, so the next request asks for
                // the following page.
                pager++;
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isNetSucceed) {
                super.onFinally(obj, code, isNetSucceed);
                // The guard is cleared outside the try, so a failure while updating the views
                // below still lets the next load-more start.
                isLoadingMore = false;
                try {
                    srlShoucang.setRefreshing(false);
                    // The empty-state layout shows only when no orders have been loaded.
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
        // The first response creates the adapter with datas and attaches it; later responses only
        // notify it.
        if (adapter==null){
            adapter=new DingDanAdapter(this,R.layout.item_wodedingdan,datas);
            mrecycle.setAdapter(adapter);
        }else {
            adapter.notifyDataSetChanged();
        }
    }

}
