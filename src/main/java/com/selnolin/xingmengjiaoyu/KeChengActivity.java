/*
 * Shows one course: a player for its lessons, a paged lesson catalog, an HTML detail page and a
 * paged comment list, plus collect, share, consult and buy actions. onCreate binds the views, sets
 * up the player and lists, and then requests the first comment page and the first catalog page.
 * Every request goes through the shared mRequest field, so each method builds the request and
 * submits it before another method replaces it. Course responses fill muludata and the header,
 * comment responses fill pingjialist, and scroll listeners fetch later pages, guarded by the
 * single isLoadingMore flag. Playback depends on the index current and the static GOUMAI flag,
 * which decide what plays on a tap or when a lesson ends.
 */
package com.selnolin.xingmengjiaoyu;

import Decoder.BASE64Decoder;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayerview.utils.ScreenUtils;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.selnolin.adapter.MuLuAdapter;
import com.selnolin.adapter.PingLunAdapter;
import com.selnolin.model.Commen;
import com.selnolin.model.CommentM;
import com.selnolin.model.KeChengInfo;
import com.selnolin.model.YiJIanFanKui;
import com.selnolin.nohttp.CallServer;
import com.selnolin.nohttp.CustomHttpListener;
import com.selnolin.nohttp.CustomHttpListenermoney;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIp;
import com.selnolin.share.Params;
import com.selnolin.utils.AesCBC;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.MD5Utils;
import com.selnolin.utils.Nonce;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.utils.ScreenStatusController;
import com.selnolin.utils.SystemBarTintManager;
import com.selnolin.utils.TelDialogUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class KeChengActivity extends AppCompatActivity {

    @Bind(R.id.video_view)
    AliyunVodPlayerView mAliyunVodPlayerView;
    @Bind(R.id.tv_goumai)
    TextView tvgoumai;

    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_zhangjie)
    TextView tvZhangjie;
    @Bind(R.id.tv_jiage)
    TextView tvJiage;
    @Bind(R.id.tv_yuanjia)
    TextView tvYuanjia;
    @Bind(R.id.tv_yigou)
    TextView tvYigou;
    @Bind(R.id.tv_liulan)
    TextView tvLiulan;
    @Bind(R.id.kecheng_tablayout)
    TabLayout scTablayout;
    @Bind(R.id.lisview)
    RecyclerView lisview;
    @Bind(R.id.webview)
    WebView webview;
    @Bind(R.id.recyle)
    RecyclerView recyle;
    @Bind(R.id.ll_pj)
    LinearLayout llpj;
    @Bind(R.id.ll_dibu)
    LinearLayout lldibu;
    @Bind(R.id.tv_shocuang)
    TextView tvShocuang;

    int num;

    /**
     * Shared by every request method here. Each one assigns a new request and submits it in the
     * same call, because getRequest adds its headers to whatever this field holds at that moment.
     */
    private Request<String> mRequest;

    /**
     * Static, so all instances of this activity share it. Each course-detail response sets it
     * from that course's is_buy: 1 when bought, else 0.
     */
    public static int GOUMAI = 0;
    /**
     * Static flag that onRestart checks; when it is 1, the restart clears it and reloads the
     * course from catalog page 1.
     */
    public static int ISSE = 0;
    public int ISCAN;
    /**
     * Index of the selected tab (0 catalog, 1 detail, 2 comments). getpingjialist reads it so it
     * updates the empty view only while the comments tab is showing.
     */
    int tabcurrent;
    MuLuAdapter muLuAdapter;
    @Bind(R.id.et_pingjia)
    EditText etpingjia;
    PingLunAdapter pingLunAdapter;
    private LinearLayoutManager linearLayoutManager;
    private LinearLayoutManager listManager;
    /**
     * One flag serves both scroll loaders, so while a catalog or comment page is loading, neither
     * list starts another load. Each request's onFinally clears it.
     */
    public boolean isLoadingMore;
    @Bind(R.id.ll_scwu)
    LinearLayout ll_wu;
    KeChengInfo info;
    private BottomBaseDialog dialog;
    /**
     * Index into muludata of the lesson to play next. PlayVideo loads the lesson at this index and
     * then increments it.
     */
    private int current = 0;
    /**
     * Next comment page to request, starting at 1.
     */
    private int pager = 1;
    /**
     * Next catalog page to request; only a non-empty response advances it.
     */
    private int mulupager = 1;
    /**
     * Catalog lessons from all loaded pages; this is the list behind muLuAdapter.
     */
    ArrayList<KeChengInfo.DataBean.ListBean> muludata = new ArrayList<>();
    private ScreenStatusController mScreenStatusController = null;
    /**
     * Comments from all loaded pages; this is the list behind pingLunAdapter.
     */
    ArrayList<YiJIanFanKui.DataBean.ListBean> pingjialist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ke_cheng);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Binding must come before initplay and init, because both use the bound views.
        ButterKnife.bind(this);


        initplay();
        initSystemBar();
        BaseActivity.AddActivity(this);
        // init creates muLuAdapter, which the course-detail callback notifies, so it has to run
        // before getdata.
        init();
        // getpingjialist submits its request before it returns, so getdata replacing mRequest next
        // does not affect that request.
        getpingjialist(false);
        // Adds the strike-through flag to the paint of the original-price text.
        tvYuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        getdata(true);

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (ISSE == 1) {
            ISSE = 0;
            // Resetting mulupager makes getdata treat the response as a fresh load: current,
            // muludata and the header are reset, and the first lesson may autoplay again.
            mulupager = 1;
            getdata(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the player size for the current orientation, which may have changed while the
        // activity was paused.
        updatePlayerViewMode();
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onResume();
        }
    }

    /**
     * Adds the timestamp, nonce, stored user token and a signature to mRequest, then queues it, so
     * the caller must assign mRequest first. The signature is the MD5 of timestamp, nonce and
     * Params.app_token joined in that order.
     */
    public <T> void getRequest(CustomHttpListener<T> customHttpListener, boolean isloading) {
        String nonce = Nonce.getNonce();
        String timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Timestamp", timestamp);
        mRequest.addHeader("XX-Nonce", nonce);
        mRequest.addHeader("user-token", PreferencesUtils.getString(this, "token"));
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(timestamp + nonce + Params.app_token));
        CallServer.getRequestInstance().add(this, mRequest, customHttpListener, isloading);
    }

    private void initplay() {
        mAliyunVodPlayerView.setKeepScreenOn(true);
        // The playback cache goes to a folder on external storage, with limits of 3600 seconds and
        // 300 MB passed to setPlayingCache.
        String sdDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/test_save_cache";
        long maxSizeMB = 300;
        int maxDurationS = 3600;
        mAliyunVodPlayerView.setPlayingCache(true, sdDir, maxDurationS, maxSizeMB);
        //设置皮肤
        mAliyunVodPlayerView.setTheme(AliyunVodPlayerView.Theme.Orange);
        // Looping is on only until PlayVideo loads a lesson.
        mAliyunVodPlayerView.setCirclePlay(true);
        // Started here and stopped in onDestroy.
        mScreenStatusController = new ScreenStatusController(this);
        mScreenStatusController.startListen();

        mAliyunVodPlayerView.setCoverResource(R.drawable.kc);
        mAliyunVodPlayerView.setTitleBarCanShow(true);
        // When a video ends, current already points past the finished lesson because PlayVideo
        // advanced it. So this plays the next lesson after 2000 ms if the course is bought or the
        // lesson is free, and otherwise shows the locked toast. After the last lesson current is past
        // the end, and nothing more plays.
        mAliyunVodPlayerView.setOnCompletionListener(new IAliyunVodPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                //如果当前的下标小于数组的长度则播放数组中的下一个视频
                if (muludata.size() > current) {
                    //是否已购买
                    if (GOUMAI == 1) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // current is read when the runnable runs, 2000 ms later, not when
                                // it is posted.
                                PlayVideo(muludata.get(current).getVideo_url(), true);
                            }
                        }, 2000);
                    } else {
                        //未购买，判断是否为试听课程
                        if ("1".equals(muludata.get(current).getIs_free())) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    PlayVideo(muludata.get(current).getVideo_url(), true);
                                }
                            }, 2000);
                        } else {
                            // For a locked lesson this shows a centered custom toast from
                            // popu_toa, the same one a tap on a locked catalog lesson shows.
                            View toastRoot = getLayoutInflater().inflate(R.layout.popu_toa, null);
                            Toast toast = new Toast(getApplicationContext());
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.setView(toastRoot);
                            toast.show();
                        }
                    }
                }
            }
        });
    }

    private void getdata(boolean isLoading) {
        // Reset on page 1 only, so that autoplay starts from the first lesson and a load more keeps
        // the lesson that plays next.
        if (mulupager == 1) {
            current = 0;
        }
        // Course-detail request carrying the user id, the course id from the launching intent and
        // the catalog page.
        mRequest = NoHttp.createStringRequest(HttpIp.courseDetail, Const.POST);
        mRequest.add("uid", PreferencesUtils.getString(this, "id"));
        mRequest.add("id", getIntent().getStringExtra("id"));
        mRequest.add("page", mulupager);
        getRequest(new CustomHttpListener<KeChengInfo>(this, true, KeChengInfo.class) {
            @Override
            public void doWork(KeChengInfo data, String code) {
                // Kept for tabchange, the buy screen and the comment check in onClick.
                info = data;
                if (mulupager == 1) {
                    muludata.clear();
                }
                // Recomputed on every page from this course's is_buy.
                GOUMAI = "1".equals(data.getData().getIs_buy()) ? 1 : 0;

                KeChengInfo.DataBean bean = info.getData();
                if (bean.getList().size() > 0) {
                    muludata.addAll(bean.getList());
                    // Renumbers every lesson from 1 across all pages: with 10 items on page 1 and
                    // 10 more on page 2, the numbers run from 1 to 20.
                    for (int i = 0; i < muludata.size(); i++) {
                        muludata.get(i).setNumber("" + (i + 1));
                    }
                    muLuAdapter.notifyDataSetChanged();
                }

                // The header, detail HTML, collect state and buy state are filled only for the
                // first page; later pages only add lessons.
                if (mulupager == 1) {
                    tvName.setText(bean.getTitle());
                    tvZhangjie.setText(bean.getDigest());
                    tvJiage.setText("¥" + bean.getPrice());
                    tvYuanjia.setText("原价：" + bean.getMarket_price());
                    tvYigou.setText("已购：" + bean.getBuy_num() + "人");
                    tvLiulan.setText("浏览：" + bean.getLook_num());
                    // The HTML is loaded as data with no base URL.
                    webview.loadDataWithBaseURL(null, bean.getContent(), "text/html", "utf-8", null);
                    // Only the collected state changes the button here; otherwise the button keeps
                    // its look from the layout.
                    if ("1".equals(data.getData().getIs_collect())) {
                        Drawable icon = getResources().getDrawable(R.drawable.ic_action35);
                        icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
                        tvShocuang.setCompoundDrawables(null, icon, null, null);
                        tvShocuang.setText("取消收藏");
                    }
                    // When bought, the buy button is disabled and recolored and the comment box is
                    // enabled; when not bought, the comment box is disabled.
                    if ("1".equals(data.getData().getIs_buy())) {
                        tvgoumai.setEnabled(false);
                        tvgoumai.setBackgroundColor(getResources().getColor(R.color.xian));
                        etpingjia.setEnabled(true);

                    } else {
                        etpingjia.setEnabled(false);
                    }
                    if (bean.getList().size() != 0) {

                        // Autoplays the first lesson only if it is free or the course is bought.
                        // current is 0 here because of the page-1 reset at the top.
                        if ("1".equals(bean.getList().get(0).getIs_free()) || GOUMAI == 1) {
                            PlayVideo(bean.getList().get(0).getVideo_url(), true);

                        }
                    }
                }
                // Called on each response, so the tab titles use the pj_num of the latest info.
                tabchange();
                // An empty page leaves mulupager unchanged, so the next scroll asks for the same
                // page again.
                if (bean.getList().size() > 0) {
                    mulupager++;
                }

            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isNetSucceed) {
                super.onFinally(obj, code, isNetSucceed);
                // Runs after success or failure and reopens both scroll loaders.
                isLoadingMore = false;
            }
        }, isLoading);
    }

    /**
     * Sets the three tab titles, the third carrying the comment count from info, and installs a
     * listener that shows one content area per tab. info must already be set; that holds here
     * because the only caller is the course-detail callback.
     */
    public void tabchange() {
        Nonce.settab(scTablayout, "课程目录", "详情", "评论(" + info.getData().getPj_num() + ")");
        scTablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs 0 and 1 show the bottom bar with either the catalog list or the detail
                // page. Tab 2 hides the bottom bar and shows llpj and the comment list.
                switch (tab.getPosition()) {
                    case 0:
                        tabcurrent = 0;
                        ll_wu.setVisibility(View.GONE);
                        lldibu.setVisibility(View.VISIBLE);
                        lisview.setVisibility(View.VISIBLE);
                        webview.setVisibility(View.GONE);
                        llpj.setVisibility(View.GONE);
                        recyle.setVisibility(View.GONE);
                        break;
                    case 1:
                        tabcurrent = 1;
                        ll_wu.setVisibility(View.GONE);
                        lisview.setVisibility(View.GONE);
                        webview.setVisibility(View.VISIBLE);
                        lldibu.setVisibility(View.VISIBLE);
                        llpj.setVisibility(View.GONE);
                        recyle.setVisibility(View.GONE);
                        break;
                    case 2:
                        tabcurrent = 2;
                        // ll_wu is shown only when no comments have been loaded.
                        if (pingjialist.size() == 0) {
                            ll_wu.setVisibility(View.VISIBLE);
                        } else {
                            ll_wu.setVisibility(View.GONE);
                        }
                        lisview.setVisibility(View.GONE);
                        webview.setVisibility(View.GONE);
                        lldibu.setVisibility(View.GONE);
                        llpj.setVisibility(View.VISIBLE);
                        recyle.setVisibility(View.VISIBLE);

                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void init() {
        // The detail HTML is never loaded from cache and may run JavaScript.
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webview.getSettings().setJavaScriptEnabled(true);
        // Each list needs its own layout manager, and the scroll listeners read these managers to
        // find the last visible row.
        linearLayoutManager = new LinearLayoutManager(this);
        listManager = new LinearLayoutManager(this);
        recyle.setLayoutManager(linearLayoutManager);
        lisview.setLayoutManager(listManager);
        recyle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int total = linearLayoutManager.getItemCount();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Loads more when the view is within the last two rows while scrolling down: with
                // 20 items, a last visible position of 18 or 19 triggers a load.
                if (lastVisibleItem >= total - 2 && dy > 0) {
                    if (!isLoadingMore) {
                        isLoadingMore = true;
                        // Requests the next comment page; pager was already advanced by the
                        // previous successful load.
                        getpingjialist(false);
                    }
                }
            }
        });
        lisview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int total = listManager.getItemCount();
                int lastVisibleItem = listManager.findLastVisibleItemPosition();
                if (lastVisibleItem >= total - 2 && dy > 0) {
                    if (!isLoadingMore) {
                        isLoadingMore = true;
                        // Requests the next catalog page with isLoading false.
                        getdata(false);
                    }
                }
            }
        });
        muLuAdapter = new MuLuAdapter(this, R.layout.item_mulu, muludata, new MuLuAdapter.onclickCallBack() {
            @Override
            public void doWork(int posotion) {
                // The tapped position becomes current; PlayVideo then advances it, so autoplay
                // continues with the lesson after the tapped one.
                current = posotion;

                // Same rule as autoplay: any lesson plays if the course is bought, otherwise only
                // lessons whose is_free is "1".
                if (GOUMAI == 1) {
                    PlayVideo(muludata.get(posotion).getVideo_url(), true);
                } else {
                    if ("1".equals(muludata.get(current).getIs_free())) {
                        PlayVideo(muludata.get(current).getVideo_url(), true);
                    } else {
                        View toastRoot = getLayoutInflater().inflate(R.layout.popu_toa, null);
                        Toast toast = new Toast(getApplicationContext());
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.setView(toastRoot);
                        toast.show();
                    }
                }

            }
        });
        lisview.setAdapter(muLuAdapter);

    }

    @OnClick({R.id.tv_shocuang, R.id.tv_zixun, R.id.tv_fenxiang, R.id.tv_goumai, R.id.bt_yijianfasong})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tv_zixun:
                // Opens the phone dialog with the number stored under kefucall.
                TelDialogUtil.showTelDialog(this, PreferencesUtils.getString(this, "kefucall"));
                break;
            case R.id.tv_shocuang:
                // The server toggles the collect state, and shoucang updates the button from the
                // status it returns.
                shoucang(false);
                break;
            case R.id.tv_fenxiang:
                // A new bottom dialog is built on each tap, and doclick dismisses the most recent
                // one.
                dialog = new BottomBaseDialog(KeChengActivity.this) {
                    @Override
                    public View onCreateView() {
                        return View.inflate(KeChengActivity.this, R.layout.popu_share, null);
                    }

                    @Override
                    public void setUiBeforShow() {

                    }
                };
                dialog.show();
                break;
            case R.id.tv_goumai:
                Intent intent = new Intent(this, GouMaiShiPinActivity.class);
                Bundle mBundle = new Bundle();
                // Passes the whole course info as a Serializable extra under "info".
                mBundle.putSerializable("info", info);
                intent.putExtras(mBundle);
                startActivity(intent);
                break;
            case R.id.bt_yijianfasong:
                // Only an is_buy of exactly "0" blocks commenting; after that, empty text is
                // rejected before anything is posted.
                if ("0".equals(info.getData().getIs_buy())) {
                    CommonUtil.showToask(this, "购买该视频可以评论");
                } else {
                    if (TextUtils.isEmpty(etpingjia.getText().toString())) {
                        CommonUtil.showToask(KeChengActivity.this, "请输入内容");
                    } else {
                        mRequest = NoHttp.createStringRequest(HttpIp.doComment, Const.POST);
                        mRequest.add("uid", PreferencesUtils.getString(this, "id"));
                        mRequest.add("cid", getIntent().getStringExtra("id"));
                        mRequest.add("content", etpingjia.getText().toString());
                        getRequest(new CustomHttpListener<Commen>(this, true, Commen.class) {
                            @Override
                            public void doWork(Commen data, String code) {
                                // After posting, the comments reload from page 1 so the new
                                // comment appears, and that reload also clears the input box.
                                pager = 1;
                                getpingjialist(false);
                            }
                        }, true);
                    }
                }
                break;
        }
    }

    //评论列表页
    private void getpingjialist(boolean isLoading) {
        // Adds its own signed headers as getRequest does, but sends no user-token, and submits
        // through a different CallServer add overload with the extra arguments 1 and false.
        mRequest = NoHttp.createStringRequest(HttpIp.commentList, Const.POST);
        mRequest.add("id", getIntent().getStringExtra("id"));
        mRequest.add("page", pager);
        String nonce = Nonce.getNonce();
        String timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", nonce);
        mRequest.addHeader("XX-Timestamp", timestamp);
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(timestamp + nonce + Params.app_token));
        CallServer.getRequestInstance().add(this, 1, mRequest, new CustomHttpListenermoney(KeChengActivity.this, true, YiJIanFanKui.class) {

            @Override
            public void doWork(Object data, String code) {
                YiJIanFanKui comments = (YiJIanFanKui) data;
                // Every successful page clears the input, which is how the text of a posted
                // comment gets removed.
                etpingjia.setText("");
                // Page 1 replaces the list; later pages append to it.
                if (pager == 1) {
                    pingjialist.clear();
                }
                pingjialist.addAll(comments.getData().getList());
                // The adapter is created on the first response and only notified after that.
                if (pingLunAdapter == null) {
                    pingLunAdapter = new PingLunAdapter(KeChengActivity.this, R.layout.item_pinglun, pingjialist);
                    recyle.setAdapter(pingLunAdapter);
                } else {
                    pingLunAdapter.notifyDataSetChanged();
                }
                // Advances even when the page came back empty, unlike mulupager in getdata.
                pager++;
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isNetSucceed) {
                super.onFinally(obj, code, isNetSucceed);
                isLoadingMore = false;
                // The empty view is updated here only on the comments tab; tabchange sets it when
                // the user later switches tabs.
                if (tabcurrent == 2) {
                    if (pingjialist.size() == 0) {
                        ll_wu.setVisibility(View.VISIBLE);
                    } else {
                        ll_wu.setVisibility(View.GONE);
                    }
                }

            }
        }, false, isLoading);
    }

    private void shoucang(boolean isLoading) {
        mRequest = NoHttp.createStringRequest(HttpIp.collect, Const.POST);
        mRequest.add("uid", PreferencesUtils.getString(this, "id"));
        mRequest.add("cid", getIntent().getStringExtra("id"));
        getRequest(new CustomHttpListener<CommentM>(this, true, CommentM.class) {
            @Override
            public void doWork(CommentM data, String code) {
                Drawable icon = null;
                // "1" means now collected and "0" means not. Any other status leaves icon null,
                // which removes the top drawable.
                switch (data.getData().getStatus()) {
                    case "1":
                        icon = getResources().getDrawable(R.drawable.ic_action35);
                        icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
                        tvShocuang.setText("取消收藏");
                        break;
                    case "0":
                        icon = getResources().getDrawable(R.drawable.ic_action12);
                        icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
                        tvShocuang.setText("收藏");
                        break;
                }
                tvShocuang.setCompoundDrawables(null, icon, null, null);
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isNetSucceed) {
                super.onFinally(obj, code, isNetSucceed);
                try {
                    // Shows the server's msg after every response, whether it succeeded or not.
                    CommonUtil.showToask(KeChengActivity.this, obj.getString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, isLoading);
    }

    /**
     * With play false, nothing is loaded and only current moves on. With play true, the lesson at
     * current is marked checked and loaded, and the watch history is recorded if the course is
     * bought.
     */
    public void PlayVideo(String url, boolean play) {
        if (play) {
            // Only the lesson at current stays checked, so the catalog highlights just that
            // lesson.
            for (int i = 0; i < muludata.size(); i++) {
                muludata.get(i).setCheck(0);
            }
            muludata.get(current).setCheck(1);
            muLuAdapter.notifyDataSetChanged();
            mAliyunVodPlayerView.setAutoPlay(true);

            // Looping is turned off so the lesson ends and reaches the completion listener instead
            // of repeating.
            mAliyunVodPlayerView.setCirclePlay(false);
            AliyunLocalSource.AliyunLocalSourceBuilder alsb = new AliyunLocalSource.AliyunLocalSourceBuilder();
            try {
                alsb.setTitle(muludata.get(current).getTitle());
                //视频地址先做Base64解码，再做AES解密
                String decoded = new String(
                        new BASE64Decoder().decodeBuffer(url),
                        "UTF-8");
                alsb.setSource(AesCBC.decrypt(decoded));
            } catch (Exception e) {
                // If decoding or decryption fails, the stack trace is printed and the source is
                // built with only the title set.
                e.printStackTrace();
            }
            AliyunLocalSource localSource = alsb.build();
            mAliyunVodPlayerView.setLocalSource(localSource);

            if (GOUMAI == 1) {
                // Records the course id and the lesson id through Nonce.setjilu, and only for
                // bought courses.
                Nonce.setjilu(this, getIntent().getStringExtra("id"), muludata.get(current).getId());
            }
        }
        // Moves to the next lesson. For example, with size 5, current 2 becomes 3 and current 4
        // becomes 5, past the end, so nothing plays after the last lesson.
        current++;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the start of a touch is checked, and the event is always passed on.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its
     * rectangle in the window. Edges count as outside because the comparisons are strict: for a
     * box at left 0 and top 1000, 600 wide and 100 high, a touch at x 300, y 1050 keeps the
     * keyboard, while y 1000 hides it.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    private void hideSoftInput(IBinder token) {
        // A null token means there is no window to hide the keyboard from.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void doclick(View view) {
        // The share link comes from the share_url preference; the title, thumbnail and description
        // are fixed.
        UMWeb web = new UMWeb(PreferencesUtils.getString(this,"share_url"));
        web.setTitle("梦屿课堂app，聚集中小学精品视频课程。");//标题
        web.setThumb(new UMImage(KeChengActivity.this, R.drawable.ffx));  //缩略图
        web.setDescription("梦屿课堂app是由名师打造的微视频课堂，让学生再也不为学校听不懂而失落，方便学生随时随地选课听课。");//描述
        // Closes the share dialog for every button, before any sharing starts.
        dialog.dismiss();
        // Each platform button maps to one SHARE_MEDIA value, and the cancel button only dismisses
        // the dialog.
        switch (view.getId()) {
            case R.id.tv_weixin:
                new ShareAction(KeChengActivity.this)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(web)
                        .share();
                break;
            case R.id.tv_pengyouquan:
                new ShareAction(KeChengActivity.this)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(web)
                        .share();
                break;
            case R.id.tv_qq:
                new ShareAction(KeChengActivity.this)
                        .setPlatform(SHARE_MEDIA.QQ)
                        .withMedia(web)
                        .share();
                break;
            case R.id.tv_kongjan:
                new ShareAction(KeChengActivity.this)
                        .setPlatform(SHARE_MEDIA.QZONE)
                        .withMedia(web)
                        .share();
                break;
            case R.id.bt_sharequxiao:
                dialog.dismiss();
                break;

        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = getResources().getConfiguration().orientation;
        Log.d("lfj1019", " orientation = " + orientation);
        // Resizes the player to match the new orientation.
        updatePlayerViewMode();

    }

    private void updatePlayerViewMode() {
        if (mAliyunVodPlayerView != null) {
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                mAliyunVodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                // The cast requires the player's parent to be a LinearLayout.
                LinearLayout.LayoutParams aliVcVideoViewLayoutParams = (LinearLayout.LayoutParams) mAliyunVodPlayerView
                        .getLayoutParams();
                // Sets a 16:9 height from the screen width: a screen 1080 px wide gives 1080 * 9 /
                // 16 = 607.5, truncated to 607.
                aliVcVideoViewLayoutParams.height = (int) (ScreenUtils.getWidth(this) * 9.0f / 16);
                aliVcVideoViewLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // The fullscreen window and immersive flags are skipped on phones that
                // CommonUtil.isStrangePhone reports, but the player still fills its parent.
                if (!CommonUtil.isStrangePhone()) {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    mAliyunVodPlayerView.setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }
                LinearLayout.LayoutParams aliVcVideoViewLayoutParams = (LinearLayout.LayoutParams) mAliyunVodPlayerView
                        .getLayoutParams();
                aliVcVideoViewLayoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
                aliVcVideoViewLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            }
        }
    }

    private SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss.SS");

    @Override
    protected void onDestroy() {
        // Pairs with startListen in initplay.
        mScreenStatusController.stopListen();

        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onDestroy();
            // Set to null so that the null checks in onResume, onStop and updatePlayerViewMode
            // skip the player afterwards.
            mAliyunVodPlayerView = null;
        }

        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onStop();
        }

    }

    @Override
    public void onBackPressed() {
        //全屏模式下back返回到竖屏
        int orientation = getResources().getConfiguration().orientation;
        // In portrait, back leaves the activity; in landscape it only asks for portrait instead of
        // leaving.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            finish();
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        }
    }

    /**
     * 初始化状态栏
     */
    public void initSystemBar() {
        // The translucent status flag is only set from KitKat on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }

        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        // 关闭状态栏着色
        tintManager.setStatusBarTintEnabled(false);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // Sets or clears only the translucent-status bit, leaving the other window flags alone,
        // then writes the attributes back.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
}
