/*
 * Shows the user's courses as a paged list with pull-to-refresh and loading near the bottom.
 * getdata posts a signed request for the page held in pager. On success, page 1 replaces datas
 * while later pages append, showlist creates or notifies the adapter, and pager advances.
 * onFinally clears the loading state and toggles the empty view. onDestroyView drops the adapter
 * and resets pager, so a recreated view starts again from page 1.
 */
package com.selnolin.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selnolin.adapter.KeChengAdapter;
import com.selnolin.model.KeMuM;
import com.selnolin.model.ShouYeM;
import com.selnolin.nohttp.CallServer;
import com.selnolin.nohttp.CustomHttpListener;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIp;
import com.selnolin.share.Params;
import com.selnolin.utils.MD5Utils;
import com.selnolin.utils.Nonce;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.xingmengjiaoyu.R;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import java.util.ArrayList;

import org.json.JSONObject;

public class Fram2Fragment extends Fragment {


    @Bind(R.id.ll_scwu)
    LinearLayout llScwu;
    @Bind(R.id.srl_shoucang)
    SwipeRefreshLayout srlShoucang;
    @Bind(R.id.lv_shocuang)
    RecyclerView mrecycle;

    KeChengAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Set by the scroll listener before it requests a page and cleared in onFinally, so one scroll
     * burst sends at most one load-more request.
     */
    private boolean isLoadingMore;
    private Request<String> mRequest;
    /**
     * The 1-based page to request next; the value 1 also tells doWork to clear datas before
     * adding.
     */
    private int pager = 1;
    ArrayList<ShouYeM.DataBean.CourseBean> datas = new ArrayList<>();


    public static Fram2Fragment instantiation() {
        Fram2Fragment fragment = new Fram2Fragment();
        return fragment;
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Hides the whole root view whenever the fragment is marked not visible; before
        // onCreateView, getView() is null and only the base call runs.
        if (getView() != null)
            getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment2, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        // The first load here always asks for page 1, because pager starts at 1 and onDestroyView
        // resets it.
        getdata(false);
    }

    private void init() {
        linearLayoutManager = new LinearLayoutManager(getActivity());
        mrecycle.setLayoutManager(linearLayoutManager);
        mrecycle.setItemAnimator(new DefaultItemAnimator());
        srlShoucang.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the response replace the list instead of appending to it.
                pager = 1;
                getdata(false);
            }
        });
        // Shows the spinner for the initial load; onFinally turns it off.
        srlShoucang.setRefreshing(true);
        mrecycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int total = linearLayoutManager.getItemCount();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Loads when the last visible item is within two of the end while scrolling down.
                // For example, with 20 items, position 18 or 19 triggers a load. Upward scrolls
                // (dy <= 0) never trigger one.
                if (lastVisibleItem >= total - 2 && dy > 0 && !isLoadingMore) {
                    isLoadingMore = true;
                    getdata(false);
                }
            }
        });
    }


    private void getdata(boolean showDialog) {
        mRequest = NoHttp.createStringRequest(HttpIp.MyCourse, Const.POST);
        mRequest.add("uid", PreferencesUtils.getString(getActivity(), "id"));
        mRequest.add("page", pager);
        String timestamp = Nonce.gettimes();
        String nonce = Nonce.getNonce();
        mRequest.addHeader("XX-Timestamp", timestamp);
        mRequest.addHeader("XX-Nonce", nonce);
        mRequest.addHeader("user-token", PreferencesUtils.getString(getActivity(), "token"));
        // The signature is the MD5 of the same timestamp and nonce sent in the headers plus the
        // app token, built fresh for each request.
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(timestamp + nonce + Params.app_token));
        CallServer.getRequestInstance().add(getActivity(), 1, mRequest, new CustomHttpListener<KeMuM>(getActivity(), true, KeMuM.class) {
            @Override
            public void doWork(KeMuM data, String code) {
                // A null mrecycle means ButterKnife.unbind ran before the response came back. The
                // page is then dropped without touching views, and pager does not move.
                if (mrecycle == null) return;
                if (pager == 1) {
                    datas.clear();
                }
                datas.addAll(data.getData().getList());
                showlist();
                // pager only advances after a page has been added, so a request that never reaches
                // doWork asks for the same page again next time.
                pager++;
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isNetSucceed) {
                super.onFinally(obj, code, isNetSucceed);
                // Clearing the flag here rather than in doWork lets the next near-bottom scroll
                // request again even when doWork did not run.
                isLoadingMore = false;
                // srlShoucang and llScwu are unbound together, so one null check covers both.
                if (srlShoucang != null) {
                    srlShoucang.setRefreshing(false);
                    // The empty view appears only when datas holds nothing, for example when page
                    // 1 came back with no items.
                    if (datas.size() == 0) {
                        llScwu.setVisibility(View.VISIBLE);
                    } else {
                        llScwu.setVisibility(View.GONE);
                    }
                }

            }


        }, false, showDialog);


    }

    private void showlist() {
        // The adapter is built once per view over datas itself, so later pages only need a notify.
        if (adapter == null) {
            adapter = new KeChengAdapter(getActivity(), R.layout.item_kecheng, datas);
            mrecycle.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // The old adapter belonged to the destroyed RecyclerView, so it is dropped and showlist
        // builds a new one for the next view over the same datas.
        adapter = null;
        pager = 1;
    }

}
