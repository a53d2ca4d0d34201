/*
 * Shows server-supplied HTML in a WebView, choosing what to fetch from the "tag" intent extra.
 * Tags "1" and "2" call getdata with a type of "3" or "1"; tag "3" calls getinfo and tag "4" calls
 * getgginfo, and those two send the "id" extra. Each method builds a POST request into mRequest,
 * and its callback loads the returned result string into the WebView as HTML.
 */
package com.selnolin.xingmengjiaoyu;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selnolin.model.CommentM;
import com.selnolin.nohttp.CustomHttpListener;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIp;
import com.yolanda.nohttp.NoHttp;

public class WebActivity extends BaseActivity {

    @Bind(R.id.webview)
    WebView webview;
    /**
     * Must be set before getdata is called, because getdata reads it when building the request.
     */
    String type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        // Caching is turned off and JavaScript on before any content loads, so each visit fetches
        // fresh HTML and scripts in it can run.
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webview.getSettings().setJavaScriptEnabled(true);
        switch (getIntent().getStringExtra("tag")) {
            case "1":  //关于我们
                type="3";
                changeTitle("关于我们");
                getdata(true);
                break;
            case "2":  //用户协议
                type="1";
                changeTitle("用户协议");
                getdata(true);
                break;
            case "3":  //帮助中心
                changeTitle("帮助中心");
                getinfo(true);
                break;
            case "4":  //公告详情
                changeTitle("详情");
                getgginfo(true);
                break;
            default:
                break;
        }
    }

    private void getgginfo(boolean b) {
        mRequest=NoHttp.createStringRequest(HttpIp.noticeDetail, Const.POST);
        mRequest.add("id",getIntent().getStringExtra("id"));
        getRequest(new CustomHttpListener<CommentM>(this,true,CommentM.class) {
            @Override
            public void doWork(CommentM data, String code) {
                // The result string is rendered as UTF-8 HTML with no base URL.
                webview.loadDataWithBaseURL(null, data.getData().getResult(), "text/html", "utf-8", null);
            }
        },true);
    }

    private void getinfo(boolean b) {
        mRequest=NoHttp.createStringRequest(HttpIp.helpDetail, Const.POST);
        mRequest.add("id",getIntent().getStringExtra("id"));
        getRequest(new CustomHttpListener<CommentM>(this,true,CommentM.class) {
            @Override
            public void doWork(CommentM data, String code) {
                webview.loadDataWithBaseURL(null, data.getData().getResult(), "text/html", "utf-8", null);
            }
        },true);
    }

    private void getdata(boolean b) {
        mRequest= NoHttp.createStringRequest(HttpIp.getContent, Const.POST);
        mRequest.add("type",type);
        getRequest(new CustomHttpListener<CommentM>(this,true,CommentM.class) {
            @Override
            public void doWork(CommentM data, String code) {
                webview.loadDataWithBaseURL(null, data.getData().getResult(), "text/html", "utf-8", null);
            }
        },true);
    }
}
