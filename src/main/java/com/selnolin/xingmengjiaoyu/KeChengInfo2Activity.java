/*
 * Shows one course's detail screen: a video player, a lesson catalog, an HTML description and a
 * comment list, switched by three tabs, with buy, favourite, share, consult and comment actions.
 * onResume reloads catalog page 1 through getdata, whose reply fills the header, sets the static
 * purchase flag ISGOUMAI and may auto-play the first lesson. onCreate loads the first comment page
 * through getpingjialist. Scrolling near the end of either list fetches its next page, and the
 * shared isLoadingMore flag allows only one scroll-triggered request at a time until a reply's
 * onFinally clears it. PlayVideo and the player's auto-complete callback share the index current
 * to walk through the lessons in order.
 */
package com.selnolin.xingmengjiaoyu;

import Decoder.BASE64Decoder;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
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

import com.bumptech.glide.Glide;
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
import com.selnolin.utils.SystemBarTintManager;
import com.selnolin.utils.TelDialogUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import fm.jiecao.jcvideoplayer_lib.JCUserActionStandard;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class KeChengInfo2Activity extends AppCompatActivity {
    @Bind(R.id.nice_video_player)
    JCVideoPlayerStandard jzVideoPlayerStandard;
    @Bind(R.id.ll_scwu)
    LinearLayout ll_wu;
    @Bind(R.id.et_pingjia)
    EditText etpingjia;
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
    /**
     * Selected tab position: 0 catalog, 1 details, 2 comments. getpingjialist's onFinally updates
     * the empty view only while this is 2.
     */
    int tabcurrent;
    /**
     * Latest course-detail reply, assigned in getdata. tabchange and the buy and comment cases in
     * onClick read it.
     */
    KeChengInfo info;
    /**
     * Becomes 1 when a reply reports the course as bought, and is reset to 0 at each onResume
     * before the reload. Being static, it is shared across instances.
     */
    public static int ISGOUMAI = 0;
    /**
     * Single request slot: each request method assigns a fresh request here before adding headers
     * and queueing it.
     */
    private Request<String> mRequest;
    private LinearLayoutManager linearLayoutManager;
    private LinearLayoutManager listManager;
    PingLunAdapter pingLunAdapter;
    MuLuAdapter muLuAdapter;
    private BottomBaseDialog dialog;
    /**
     * Set by either scroll listener before it requests a page, and cleared in the onFinally of
     * getdata and getpingjialist. One flag guards both lists.
     */
    public boolean isLoadingMore;
    /**
     * current is the catalog index PlayVideo sets up next. pager and mulupager are the next
     * comment and catalog page numbers, both starting at 1.
     */
    private int  current = 0, pager = 1, mulupager = 1;
    /**
     * Catalog rows from every loaded page, in order. The adapter created in init holds this same
     * list.
     */
    ArrayList<KeChengInfo.DataBean.ListBean> muludata = new ArrayList<>();
    ArrayList<YiJIanFanKui.DataBean.ListBean> pingjialist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ke_cheng_info);
        // Pan mode shifts the window so the comment box stays visible above the keyboard instead
        // of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Binding has to follow setContentView so the views exist, and precede init, which
        // configures them.
        ButterKnife.bind(this);
        initSystemBar();
        BaseActivity.AddActivity(this);
        init();
        // Only the comments load here. The catalog and header load in onResume, which always
        // follows onCreate.
        getpingjialist(false);
        // Replaces the label's paint flags with strikethrough, which marks the original price as
        // crossed out.
        tvYuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting both values makes every return to the screen, including from the purchase
        // screen, reload catalog page 1 and re-read is_buy.
        ISGOUMAI = 0;
        mulupager = 1;
        getdata(true);
    }

    /**
     * Adds the signing headers to mRequest and queues it, so callers assign mRequest first. The
     * signature is the MD5 of timestamp, nonce and Params.app_token joined in that order, and the
     * user token comes from preferences.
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

    private void getdata(boolean isLoading) {
        // The selection restarts at the first lesson when page 1 loads; load-more pages keep it.
        if (mulupager == 1) {
            current = 0;
        }
        // Requests catalog page mulupager of the course whose id came in the starting intent.
        mRequest = NoHttp.createStringRequest(HttpIp.courseDetail, Const.POST);
        mRequest.add("uid", PreferencesUtils.getString(this, "id"));
        mRequest.add("id", getIntent().getStringExtra("id"));
        mRequest.add("page", mulupager);
        getRequest(new CustomHttpListener<KeChengInfo>(this, true, KeChengInfo.class) {
            @Override
            public void doWork(KeChengInfo data, String code) {
                info = data;
                // Page 1 replaces the catalog; later pages append to it.
                if (mulupager == 1) {
                    muludata.clear();
                }
                KeChengInfo.DataBean bean = info.getData();
                if (bean.getList().size() > 0) {
                    muludata.addAll(bean.getList());
                    // Renumbers every row from 1 so numbering runs across pages. After a 10-row
                    // page 1, the first row of page 2 becomes 11.
                    for (int i = 0; i < muludata.size(); i++) {
                        muludata.get(i).setNumber((i + 1) + "");
                    }
                    muLuAdapter.notifyDataSetChanged();
                }
                // Header, description, purchase and favourite state are applied only from page 1.
                if (mulupager==1) {
                    tvName.setText(bean.getTitle());
                    tvZhangjie.setText(bean.getDigest());
                    tvJiage.setText("¥" + bean.getPrice());
                    tvYuanjia.setText("原价：" + bean.getMarket_price());
                    tvYigou.setText("已购：" + bean.getBuy_num() + "人");
                    tvLiulan.setText("浏览：" + bean.getLook_num());
                    webview.loadDataWithBaseURL(null, bean.getContent(), "text/html", "utf-8", null);
                    // ISGOUMAI only moves to 1 here; the move back to 0 happens in onResume.
                    if ("1".equals(data.getData().getIs_buy())) {
                        ISGOUMAI = 1;
                    }
                    // The catalog rows (MuLuAdapter) read the purchase state from KeChengActivity.
                    KeChengActivity.GOUMAI = ISGOUMAI;
                    if ("1".equals(data.getData().getIs_collect())) {
                        Drawable icon = getResources().getDrawable(R.drawable.ic_action35);
                        icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
                        tvShocuang.setCompoundDrawables(null, icon, null, null);
                        tvShocuang.setText("取消收藏");
                    }
                    // Bought courses disable the buy button and enable the comment input;
                    // otherwise the input stays disabled.
                    if ("1".equals(data.getData().getIs_buy())) {
                        tvgoumai.setEnabled(false);
                        tvgoumai.setBackgroundColor(getResources().getColor(R.color.xian));
                        etpingjia.setEnabled(true);
                    } else {
                        etpingjia.setEnabled(false);
                    }
                    // Auto-plays the first lesson when it is free or the course is bought. Page 1
                    // reset current to 0, so PlayVideo titles and highlights row 0 and then leaves
                    // current at 1.
                    if (bean.getList().size() != 0) {
                        if ("1".equals(bean.getList().get(0).getIs_free()) || ISGOUMAI == 1) {
                            PlayVideo(bean.getList().get(0).getVideo_url(), true);
                        }
                    }
                }
                // Runs on every reply, not just page 1, so the tab labels and listener are set
                // again each time with the latest comment count.
                tabchange();
                // The page number advances only when rows came back, so after an empty page the
                // same page is asked for on the next scroll to the end.
                if (bean.getList().size() > 0) {
                    mulupager++;
                }
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isNetSucceed) {
                super.onFinally(obj, code, isNetSucceed);
                // Clearing the flag here, whatever the network result, lets the next scroll to the
                // end try again.
                isLoadingMore = false;
            }
        }, isLoading);
    }

    /**
     * Labels the three tabs, the last with the comment count from info, and shows each tab's views
     * when it is selected. info has to be set before this runs.
     */
    public void tabchange() {
        Nonce.settab(scTablayout, "课程目录", "详情", "评论(" + info.getData().getPj_num() + ")");
        scTablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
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
                        // The empty placeholder shows only when no comments have loaded.
                        if (pingjialist.size() == 0) {
                            ll_wu.setVisibility(View.VISIBLE);
                        } else {
                            ll_wu.setVisibility(View.GONE);
                        }
                        lisview.setVisibility(View.GONE);
                        webview.setVisibility(View.GONE);
                        // The comment tab swaps lldibu for llpj and shows the comment list.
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
        // Routes player events such as auto-complete and start-icon taps to MyUserActionStandard.
        JCVideoPlayer.setJcUserAction(new MyUserActionStandard());
        Glide.with(this).load(R.drawable.kc).placeholder(R.drawable.kc).error(R.drawable.kc).centerCrop().into(jzVideoPlayerStandard.thumbImageView);
        // Resources referenced by the course HTML are fetched fresh rather than taken from the
        // cache.
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webview.getSettings().setJavaScriptEnabled(true);
        // Each RecyclerView gets its own manager, and the scroll listeners read item counts and
        // positions from them.
        linearLayoutManager = new LinearLayoutManager(this);
        listManager = new LinearLayoutManager(this);
        recyle.setLayoutManager(linearLayoutManager);
        lisview.setLayoutManager(listManager);
        recyle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int total = linearLayoutManager.getItemCount();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();// currently showed last visible item
                // Fires within two rows of the end while scrolling down. With 20 rows, it triggers
                // once row 18 is the last visible one.
                if (lastVisibleItem >= total - 2 && dy > 0) {        // slide upwards and the last item loaded
                    if (!isLoadingMore) {        // 是否正在加载更多
                        isLoadingMore = true;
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
                int lastVisibleItem = listManager.findLastVisibleItemPosition();// currently showed last visible item
                if (lastVisibleItem >= total - 2 && dy > 0) {        // slide upwards and the last item loaded
                    if (!isLoadingMore) {        // 是否正在加载更多
                        isLoadingMore = true;
                        // Loads the next catalog page, using mulupager.
                        getdata(false);
                    }
                }
            }
        });

        // A row tap stores its index in current, then plays it if the course is bought or the
        // lesson is free. Otherwise it shows the popu_toa layout as a centred toast.
        muLuAdapter = new MuLuAdapter(this, R.layout.item_mulu, muludata, new MuLuAdapter.onclickCallBack() {
            @Override
            public void doWork(int posotion) {
                current = posotion;
                if (ISGOUMAI == 1) {
                    // PlayVideo advances current past the tapped row.
                    PlayVideo(muludata.get(posotion).getVideo_url(), true);
                } else if ("1".equals(muludata.get(current).getIs_free())) {
                    PlayVideo(muludata.get(current).getVideo_url(), true);
                } else {
                    final View toastRoot = KeChengInfo2Activity.this.getLayoutInflater().inflate(R.layout.popu_toa, null);
                    Toast toast = new Toast(getApplicationContext());
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.setView(toastRoot);
                    toast.show();
                }
            }
        });
        lisview.setAdapter(muLuAdapter);
    }

    @OnClick({R.id.tv_zixun, R.id.tv_shocuang, R.id.tv_fenxiang, R.id.tv_goumai, R.id.bt_yijianfasong, R.id.img_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_zixun:
                // Opens the phone dialog with the consult number kept in preferences.
                TelDialogUtil.showTelDialog(this, PreferencesUtils.getString(this, "kefucall"));
                break;
            case R.id.tv_shocuang:
                shoucang(false);
                break;
            case R.id.tv_fenxiang:
                // The dialog is kept in a field because doclick, which handles the share layout's
                // buttons, dismisses it.
                dialog = new BottomBaseDialog(this) {
                    @Override
                    public View onCreateView() {
                        return View.inflate(KeChengInfo2Activity.this, R.layout.popu_share, null);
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
                // Hands the whole course reply to the purchase screen as a Serializable extra.
                mBundle.putSerializable("info", info);
                intent.putExtras(mBundle);
                this.startActivity(intent);
                break;
            case R.id.bt_yijianfasong:
                // Only an exact "0" blocks commenting; any other is_buy value with non-empty text
                // posts the comment.
                if ("0".equals(info.getData().getIs_buy())) {
                    CommonUtil.showToask(this, "购买该视频可以评论");
                } else if (TextUtils.isEmpty(etpingjia.getText().toString())) {
                    CommonUtil.showToask(this, "请输入内容");
                } else {
                    mRequest = NoHttp.createStringRequest(HttpIp.doComment, Const.POST);
                    mRequest.add("uid", PreferencesUtils.getString(this, "id"));
                    mRequest.add("cid", getIntent().getStringExtra("id"));
                    mRequest.add("content", etpingjia.getText().toString());
                    getRequest(new CustomHttpListener<Commen>(this, true, Commen.class) {
                        @Override
                        public void doWork(Commen data, String code) {
                            // After a successful post, comment page 1 reloads and replaces the
                            // list; that reply also clears the input.
                            pager = 1;
                            getpingjialist(false);
                        }
                    }, true);
                }
                break;
        }
    }

    /**
     * Loads comment page pager into pingjialist. The request carries nonce, timestamp and
     * signature headers built the same way as in getRequest, but no user-token header.
     */
    private void getpingjialist(boolean isLoading) {
        mRequest = NoHttp.createStringRequest(HttpIp.commentList, Const.POST);
        mRequest.add("id", getIntent().getStringExtra("id"));
        mRequest.add("page", pager);

        String nonce = Nonce.getNonce();
        String timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", nonce);
        mRequest.addHeader("XX-Timestamp", timestamp);
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(timestamp + nonce + Params.app_token));

        CallServer.getRequestInstance().add(this, 1, mRequest, new CustomHttpListenermoney(this, true, YiJIanFanKui.class) {
            @Override
            public void doWork(Object data, String code) {
                YiJIanFanKui comments = (YiJIanFanKui) data;
                // The input is cleared on every comment reply, including ordinary page loads.
                etpingjia.setText("");
                if (pager == 1) {
                    pingjialist.clear();
                }
                pingjialist.addAll(comments.getData().getList());
                // The adapter is created on the first reply and only notified after that, since it
                // holds pingjialist itself.
                if (pingLunAdapter == null) {
                    pingLunAdapter = new PingLunAdapter(KeChengInfo2Activity.this, R.layout.item_pinglun, pingjialist);
                    recyle.setAdapter(pingLunAdapter);
                } else {
                    pingLunAdapter.notifyDataSetChanged();
                }
                // The comment page always advances, unlike mulupager in getdata. After an empty
                // page, the next scroll asks for the following page number.
                ++pager;
            }
            @Override
            public void onFinally(JSONObject obj, String code, boolean isNetSucceed) {
                super.onFinally(obj, code, isNetSucceed);
                isLoadingMore = false;
                // The empty placeholder is only touched while the comment tab is showing.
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

    /**
     * Toggles the favourite on the server. The reply's status sets the icon and label, and
     * onFinally toasts the server's msg.
     */
    private void shoucang(boolean isLoading) {
        mRequest = NoHttp.createStringRequest(HttpIp.collect, Const.POST);
        mRequest.add("uid", PreferencesUtils.getString(this, "id"));
        mRequest.add("cid", getIntent().getStringExtra("id"));
        getRequest(new CustomHttpListener<CommentM>(this, true, CommentM.class) {
            @Override
            public void doWork(CommentM data, String code) {
                Drawable icon = null;
                // Status "1" means the course is now favourited and "0" means it is not. Any other
                // status leaves icon null, which removes the top icon.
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
                    // getString throws JSONException when msg is absent; that is caught and
                    // printed, so no toast shows.
                    CommonUtil.showToask(KeChengInfo2Activity.this, obj.getString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, isLoading);
    }

    @Override
    public void onBackPressed() {
        // backPress returns true when the player handled the press itself, such as leaving full
        // screen; only otherwise does the screen go back.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Playback stops whenever the screen pauses. Any exception is logged so the pause
            // still completes.
            jzVideoPlayerStandard.release();
            JCVideoPlayer.releaseAllVideos();
        } catch (Exception e) {
            Log.d("---jrjz", "onPause--" + e.toString());
        }
    }

    public void initSystemBar() {
        // The translucent status flag exists from KitKat (API 19) on, so older versions skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(false);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // Adds or removes only FLAG_TRANSLUCENT_STATUS, leaving other window flags as they
            // were. The attributes are set back on the window so the change takes effect.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Sets up and, when play is true, starts the lesson at current. It then moves current to the
     * next lesson so completion can continue from there.
     */
    public void PlayVideo(String url, boolean play) {
        try {
            // The address comes Base64-encoded and AES-encrypted, as KeChengActivity reads it.
            url = AesCBC.decrypt(new String(new BASE64Decoder().decodeBuffer(url), "UTF-8"));
        } catch (Exception e) {
            // On failure url keeps the value passed in, and that value is used for setup.
            e.printStackTrace();
        }
        // Portrait sets up the inline player; landscape sets it up full screen.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // The title is read from muludata at current, so current has to index the lesson being
            // set up.
            jzVideoPlayerStandard.setUp("" + url, JCVideoPlayer.SCREEN_LAYOUT_NORMAL, "       " + muludata.get(current).getTitle());
        } else {
            jzVideoPlayerStandard.setUp("" + url, JCVideoPlayer.SCREEN_WINDOW_FULLSCREEN, "       " + muludata.get(current).getTitle());
        }
        Glide.with(KeChengInfo2Activity.this).load(R.drawable.kc).placeholder(R.drawable.kc).error(R.drawable.kc).centerCrop().into(jzVideoPlayerStandard.thumbImageView);
        // The highlight, auto-start and progress record only apply when play is true.
        if (play) {
            // Clears every row's check and then marks only the lesson being played.
            for (int i = 0; i < muludata.size(); i++) {
                muludata.get(i).setCheck(0);
            }
            muludata.get(current).setCheck(1);
            muLuAdapter.notifyDataSetChanged();
            // Starts playback by simulating a tap on the player's start button.
            jzVideoPlayerStandard.startButton.performClick();
            // Progress is recorded, with the course id and lesson id, only for bought courses.
            if (ISGOUMAI == 1) {
                Nonce.setjilu(KeChengInfo2Activity.this, getIntent().getStringExtra("id"), muludata.get(current).getId());
            }
        }
        // Moves on to the next lesson. With 5 items, playing index 2 leaves current at 3, and
        // playing index 4 leaves it at 5, past the end, so nothing plays after the last lesson.
        current = current + 1;
    }

    //MyUserActionStandard onclick
    class MyUserActionStandard implements JCUserActionStandard {
        /**
         * Handles two player events: auto-complete chains to the next lesson, and the start icon
         * records progress and highlights a row.
         */
        @Override
        public void onEvent(int type, String url, int screen, Object... objects) {
            switch (type) {
                case ON_AUTO_COMPLETE:
                    // current was already advanced by PlayVideo, so this checks that the next
                    // lesson exists: after the last one it does not.
                    if (muludata.size() > current) {//播放完之后接着播放下一个
                        if (ISGOUMAI == 1) {
                            // Waits 2 seconds before playing the next lesson. current is read when
                            // the runnable runs, not when it is posted.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    PlayVideo(muludata.get(current).getVideo_url(), true);
                                }
                            }, 2000);
                        } else if ("1".equals(muludata.get(current).getIs_free())) {
                            new Handler().postDelayed(new Runnable() {
                                @Override public void run() {
                                    PlayVideo(muludata.get(current).getVideo_url(), true);
                                }
                            }, 2000);
                        } else {
                            // For a locked lesson nothing plays, and current stays one past the
                            // finished lesson.
                            final View toastRoot = KeChengInfo2Activity.this.getLayoutInflater().inflate(R.layout.popu_toa, null);
                            Toast toast = new Toast(getApplicationContext());
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.setView(toastRoot);
                            toast.show();
                        }
                    }

                    break;
                case ON_CLICK_START_ICON:
                    try {
                        // Only for bought courses: records progress and highlights the row at
                        // current. Any exception is printed and the event ends.
                        if (ISGOUMAI == 1) {
                            Nonce.setjilu(KeChengInfo2Activity.this, getIntent().getStringExtra("id"), muludata.get(current).getId());
                            for (int i = 0; i < muludata.size(); i++) {
                                muludata.get(i).setCheck(0);
                            }
                            muludata.get(current).setCheck(1);
                            muLuAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
            }
        }
    }
    @Override
    protected void onDestroy() {
        // The player's action listener is static: it goes with this screen.
        JCVideoPlayer.setJcUserAction(null);
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // On each finger-down, hides the keyboard when a focused EditText is touched outside its
        // bounds. The event always continues to normal dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Compares the touch with the view's window position. For a box at left 20, top 100, size
     * 300×50, a touch at (150,120) keeps the keyboard and one at (150,200) hides it. Exact edges
     * count as outside.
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
            // a touch inside the input box keeps the keyboard
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }

        }
        // Null focus or a focus that is not an EditText never hides the keyboard.
        return false;
    }

    private void hideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with the forced flag.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    /**
     * Handles taps in the share dialog. It builds a web link from the stored share_url with a
     * fixed title, thumbnail and description, dismisses the dialog, and shares to the platform
     * matching the tapped id.
     */
    public void doclick(View view) {
        UMWeb web = new UMWeb(PreferencesUtils.getString(this,"share_url"));
        web.setTitle("梦屿课堂");//标题
        web.setThumb(new UMImage(this, R.drawable.ffx));  //缩略图
        web.setDescription("梦屿课堂app是由名师打造的微视频课堂，让学生再也不为学校听不懂而失落，方便学生随时随地选课听课。");//描述
        // This relies on dialog having been created by the share case in onClick.
        dialog.dismiss();
        switch (view.getId()) {
            case R.id.tv_weixin:
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN)//传入平台
                        .withMedia(web)//分享内容
                        .share();
                break;
            case R.id.tv_pengyouquan:
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)//传入平台
                        .withMedia(web)//分享内容
                        .share();
                break;
            case R.id.tv_qq:
                new ShareAction(this).setPlatform(SHARE_MEDIA.QQ)//传入平台
                        .withMedia(web)//分享内容
                        .share();
                break;
            case R.id.tv_kongjan:
                new ShareAction(this).setPlatform(SHARE_MEDIA.QZONE)//传入平台
                        .withMedia(web)//分享内容
                        .share();
                break;
            case R.id.bt_sharequxiao:
                dialog.dismiss();
                break;
        }

    }
}
