/*
 * Shows the user's feedback thread as a list and posts new feedback. Each fetch asks for page
 * pager. doWork reverses the returned items and inserts them at the top of datas, so each pull to
 * refresh loads older entries above the current ones instead of reloading. pager advances only
 * when the reply code is "1". The first page scrolls the list to the bottom and later pages scroll
 * it to the top. Sending posts the text and, on success, adds a local row with type "1" at the
 * bottom without fetching again.
 */
package com.selnolin.xingmengjiaoyu;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnolin.adapter.YiJianfkAdapter;
import com.selnolin.model.Commen;
import com.selnolin.model.YiJIanFanKui;
import com.selnolin.nohttp.CustomHttpListener;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIp;
import com.selnolin.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;

/**
 * 意见反馈
 */

public class YiJianFanKuiActivity extends BaseActivity {
    @Bind(R.id.yijian_recycle)
    ListView listview;
    @Bind(R.id.rl_jilu_refresh)
    SwipeRefreshLayout rlJiluRefresh;
    @Bind(R.id.et_yijian)
    EditText etYijian;

    /**
     * Not reset on refresh, so each pull asks for the next, older page.
     */
    private int pager = 1;
    private YiJianfkAdapter mAdapter;
    private ArrayList<YiJIanFanKui.DataBean.ListBean> datas = new ArrayList<>();
    /**
     * A scratch list reused for each reply, so the page can be reversed before it goes into datas.
     */
    private ArrayList<YiJIanFanKui.DataBean.ListBean> datax = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yi_jian_fan_kui);
        ButterKnife.bind(this);
        changeTitle("意见反馈");

        // Shows the spinner for the first load; onFinally turns it off whether or not the request
        // succeeds.
        rlJiluRefresh.setRefreshing(true);
        getdata(false);
        rlJiluRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getdata(false);
            }
        });
    }

    private void getdata(boolean show) {
        mRequest = NoHttp.createStringRequest(HttpIp.getFeedback, Const.POST);
        mRequest.add("page", pager);
        mRequest.add("uid", PreferencesUtils.getString(this, "id"));
        getRequest(new CustomHttpListener<YiJIanFanKui>(this, true, YiJIanFanKui.class) {
            @Override
            public void doWork(YiJIanFanKui fankui, String code) {
                // 较早的记录倒序后插入列表顶部
                datax.clear();
                // Example: with datas = [d, e] and a reply of [b, c], reversing gives [c, b], and
                // inserting at 0 gives [c, b, d, e].
                datax.addAll(fankui.getData().getList());
                Collections.reverse(datax);
                datas.addAll(0, datax);
                if (mAdapter == null) {
                    mAdapter = new YiJianfkAdapter(baseContext, R.layout.item_yijian, datas);
                    listview.setAdapter(mAdapter);
                } else mAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isNetSucceed) {
                super.onFinally(obj, code, isNetSucceed);
                if (isNetSucceed) {
                    if (code.equals("1")) {
                        // Page 1 leaves the newest rows at the bottom, so the list jumps there.
                        // Later pages are inserted at the top, so it jumps to position 0.
                        if (pager == 1) {
                            listview.setSelection(datas.size());
                        } else {
                            listview.setSelection(0);
                        }
                        // Only a network success with code "1" advances pager, so a failed pull
                        // asks for the same page again.
                        pager++;
                    }
                }
                rlJiluRefresh.setRefreshing(false);
            }
        }, false);
    }

    @OnClick(R.id.bt_yijianfasong)
    public void onClick() {
        // Empty input only shows a toast, and no request is made.
        if (TextUtils.isEmpty(etYijian.getText().toString())) {
            showtoa("请输入内容");
        }  else {
            mRequest = NoHttp.createStringRequest(HttpIp.addFeedback, Const.POST);
            mRequest.add("content", etYijian.getText().toString());
            mRequest.add("uid", PreferencesUtils.getString(this, "id"));
            getRequest(new CustomHttpListener<Commen>(this, true, Commen.class) {
                @Override
                public void doWork(Commen fankui, String code) {
                    YiJIanFanKui.DataBean.ListBean listBean = new YiJIanFanKui.DataBean.ListBean();
                    // The row is built locally from the field's text instead of fetching again,
                    // with type "1".
                    listBean.setContent(etYijian.getText().toString().trim());
                    listBean.setType("1");
                    datas.add(listBean);
                    if (mAdapter == null) {
                        mAdapter = new YiJianfkAdapter(baseContext, R.layout.item_yijian, datas);
                        listview.setAdapter(mAdapter);
                    } else mAdapter.notifyDataSetChanged();
                    // Scrolls to the end so the row just added at the bottom is in view.
                    listview.setSelection(datas.size());
                }

                @Override
                public void onFinally(JSONObject obj, String code, boolean isNetSucceed) {
                    super.onFinally(obj, code, isNetSucceed);
                    // Kept for another try unless it was sent.
                    if ("1".equals(code)) {
                        etYijian.setText("");
                    }
                    try {
                        // The server's msg is shown for any outcome. If obj has no msg, the
                        // exception is only logged.
                        showtoa(obj.getString("msg"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, true);
        }

    }
}
