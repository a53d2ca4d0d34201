/*
 * Runs a home screen with an image carousel, a search box, three filter dropdowns and a paged
 * course list. onViewCreated first calls init to wire the bound views. It then calls getdata,
 * which loads the carousel, the filter options and the first page of courses, and getcall, which
 * stores two settings values. After that, every list reload goes through getlist: pull to refresh,
 * a keyboard search, a filter choice and scrolling near the end all send pager, the search text
 * and the three filter ids. datas is the one list behind the adapter. pager 1 means replace, and
 * onFinally clears the isLoadingMore and searching flags. Async callbacks check bound views for
 * null because onDestroyView unbinds them.
 */
package com.selnolin.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.selnolin.MyView.VpSwipeRefreshLayout;
import com.selnolin.adapter.KeChengAdapter;
import com.selnolin.model.CommentM;
import com.selnolin.model.KeMuM;
import com.selnolin.model.ShouYeM;
import com.selnolin.nohttp.CallServer;
import com.selnolin.nohttp.CustomHttpListener;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIp;
import com.selnolin.share.Params;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.MD5Utils;
import com.selnolin.utils.Nonce;
import com.selnolin.utils.PopuWindowUtils;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.xingmengjiaoyu.App;
import com.selnolin.xingmengjiaoyu.KeChengActivity;
import com.selnolin.xingmengjiaoyu.LoginActivity;
import com.selnolin.xingmengjiaoyu.R;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.CacheMode;
import com.yolanda.nohttp.rest.Request;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The fragment is the click listener for every carousel slide that showlunbo creates.
 */
public class Fram1Fragment extends Fragment implements BaseSliderView.OnSliderClickListener {

    /**
     * The annotated view fields are filled by ButterKnife.bind in onCreateView and set back to
     * null in onDestroyView.
     */
    @Bind(R.id.slider_shouye_lunbo)
    SliderLayout sliderShouyeLunbo;
    @Bind(R.id.et_ss)
    EditText etSs;
    @Bind(R.id.tv_nianji)
    TextView tvNianji;
    @Bind(R.id.iv_nianji)
    ImageView ivNianji;
    @Bind(R.id.tv_kemu)
    TextView tvKemu;
    @Bind(R.id.iv_kemu)
    ImageView ivKemu;
    @Bind(R.id.tv_shangxiace)
    TextView tvShangxiace;
    @Bind(R.id.iv_shangxiace)
    ImageView ivShangxiace;
    @Bind(R.id.lv_index)
    RecyclerView mrecycle;
    @Bind(R.id.srl_shoucang)
    VpSwipeRefreshLayout srlShoucang;
    @Bind(R.id.viewxian)
    View viewxian;
    @Bind(R.id.ll_scwu)
    LinearLayout llScwu;
    private PopupWindow popMenu;
    /**
     * pager is the page sent by getlist, and 1 means replace the list. searching is 1 while a keyboard
     * search is in flight.
     */
    private int pager = 1, searching;
    /**
     * isLoadingMore blocks repeat scroll loads until getlist finishes. isfrist turns true after
     * the first successful home load.
     */
    private boolean isLoadingMore, isfrist;
    /**
     * Holds only the most recently built request. getcall, getdata and getlist each overwrite it,
     * so it does not track any single call.
     */
    private Request<String> mRequest;
    /**
     * The last home response. It stays null until getdata first succeeds, and onClick does nothing
     * while it is null.
     */
    ShouYeM shouYeM;
    /**
     * The shared list behind the adapter, filled by both getdata and getlist. It is changed in
     * place and never reassigned, so a reattached adapter still sees the same instance.
     */
    ArrayList<ShouYeM.DataBean.CourseBean> datas = new
            ArrayList<>();
    private KeChengAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * The filter ids that getlist sends. Each is an empty string until a popup choice sets it.
     */
    private String subject = "", up_down = "", grade = "";
    KeMuM keMuM;

    public static Fram1Fragment instantiation() {
        Fram1Fragment fragment = new Fram1Fragment();
        return fragment;
    }

    /**
     * Mirrors menu visibility onto the root view as VISIBLE or GONE. Before a view exists, getView
     * is null and only the superclass state changes.
     */
    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
        if (getView() != null) {
            getView().setVisibility(visible ? View.VISIBLE : View
                    .GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment1, container, false);
        // Binding must happen here, before onViewCreated calls init, because init reads the bound
        // fields right away.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init has to come first because it sets the layout manager and the scroll state that the
        // responses rely on. The first home load shows a dialog; the settings call does not.
        init();
        getdata(true);
        getcall(false);
    }

    /**
     * Posts a signed request. On success it saves the service phone number and the share url in
     * preferences under the keys "kefucall" and "share_url", where other screens can read them.
     */
    private void getcall(boolean showDialog) {
        mRequest = NoHttp.createStringRequest(HttpIp.finance, Const.POST);
        String nonce = Nonce.getNonce();
        String timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", nonce);
        mRequest.addHeader("XX-Timestamp", timestamp);
        // The signature is the MD5 of timestamp, then nonce, then app token, joined in that order.
        // It uses the same two strings sent in the headers just above.
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(timestamp + nonce + Params.app_token));
        CallServer.getRequestInstance().add(getActivity(), 1, mRequest,
                new CustomHttpListener<CommentM>(getActivity(), true,
                        CommentM.class) {
                    @Override
                    public void doWork(CommentM data, String code) {
                        PreferencesUtils.putString(getActivity(), "kefucall", data.getData().getPa_service_tel());
                        PreferencesUtils.putString(getActivity(), "share_url", data.getData().getShare_url());
                    }
                }, false, showDialog);
    }

    private void init() {
        // Sizes the carousel to the screen width App.wid at a 569:323 aspect. For example, a width
        // of 1080 gives 1080*323/569 = 613, since the integer division drops the fraction.
        ViewGroup.LayoutParams params = sliderShouyeLunbo.getLayoutParams();
        params.width = App.wid;
        params.height = App.wid * 323 / 569;
        sliderShouyeLunbo.setLayoutParams(params);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        mrecycle.setLayoutManager(linearLayoutManager);
        // When the view is rebuilt, the adapter from the earlier view is reattached. On the first
        // creation it is null, and showlist creates it once data arrives.
        if (adapter != null) mrecycle.setAdapter(adapter);
        mrecycle.setItemAnimator(new DefaultItemAnimator());
        // Pull-to-refresh reloads the carousel and filters, and page 1 of the filtered list.
        srlShoucang.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pager = 1;
                getdata(false);
                getlist(false);
            }
        });
        etSs.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts either the IME send action or an Enter key event. IME actions may arrive
                // with a null event, hence the null check. Returning true consumes the action even
                // when a search is already running.
                if ((actionId == EditorInfo.IME_ACTION_SEND) ||
                        (event != null && event.getKeyCode() == KeyEvent
                                .KEYCODE_ENTER)) {
                    if (searching == 0) {  // searching 在搜索请求结束后于 onFinally 中复位为 0
                        searching = 1;
                        InputMethodManager im = (InputMethodManager)
                                getActivity().getSystemService(Context
                                        .INPUT_METHOD_SERVICE);
                        im.showSoftInput(etSs, 0);
                        // The search restarts at page 1 and empties the list before the request,
                        // so the old results vanish at once. getlist's page-1 branch clears the
                        // list again on success.
                        pager = 1;
                        datas.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        getlist(true);
                    }
                    return true;
                }
                return false;
            }
        });
        mrecycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int total = linearLayoutManager.getItemCount();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Loads the next page of the current search once the last visible position is
                // within two of the end while scrolling down, e.g. total 20 and last visible 18.
                if (lastVisibleItem >= (total - 2) && dy > 0) {
                    // isLoadingMore stops repeated scroll events from sending several requests for
                    // later pages. getlist's onFinally clears it, whether the request succeeded or
                    // failed.
                    if (!isLoadingMore) {
                        isLoadingMore = true;
                        pager++;
                        getlist(false);
                    }
                }
            }
        });
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popu_one, null);
        popMenu = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popMenu.setOutsideTouchable(true);
        popMenu.setBackgroundDrawable(new BitmapDrawable());

        popMenu.setFocusable(true);
        popMenu.setAnimationStyle(R.style.pop_anim_style);
    }

    /**
     * Loads carousel, filter options and, on the first load, the courses. If the network fails,
     * the cached response is used.
     */
    private void getdata(boolean showDialog) {
        // The response fills the carousel, the filter options and the first course list together,
        // and the cache mode lets an offline start still show them.
        mRequest = NoHttp.createStringRequest(HttpIp.index, Const.POST);
        mRequest.setCacheMode(CacheMode
                .REQUEST_NETWORK_FAILED_READ_CACHE);
        mRequest.setCacheKey("carousel");
        mRequest.setCacheKey("subject");
        mRequest.setCacheKey("grade");
        mRequest.setCacheKey("up_down");
        mRequest.setCacheKey("course");
        CallServer.getRequestInstance().add(getActivity(), 1, mRequest,
                new CustomHttpListener<ShouYeM>(getActivity(), true,
                        ShouYeM.class) {
                    @Override
                    public void doWork(ShouYeM data, String code) {
                        // If the view was destroyed while the request was in flight, the callback
                        // returns before touching any state. In that case shouYeM is not updated
                        // either.
                        if (mrecycle == null) return;
                        shouYeM = data;
                        // Marks the first entry of each non-empty filter list as checked. Empty
                        // lists are skipped because get(0) would throw on them. These lists are
                        // later handed to the popup helpers in onClick.
                        if (shouYeM.getData().getSubject().size() != 0) {
                            shouYeM.getData().getSubject().get(0).setCheck(1);
                        }
                        if (shouYeM.getData().getGrade().size() != 0) {
                            shouYeM.getData().getGrade().get(0).setCheck(1);
                        }
                        if (shouYeM.getData().getUp_down().size() != 0) {
                            shouYeM.getData().getUp_down().get(0).setCheck(1);
                        }
                        showlunbo();
                        // Only the first successful load fills the list (page 1) and attaches the
                        // adapter. After that, list refreshes go through getlist.
                        if (!isfrist) {
                            datas.addAll(shouYeM.getData().getCourse());
                            showlist();
                        }
                        isfrist = true;

                    }

                    @Override
                    public void onFinally(JSONObject obj, String code, boolean isNetSucceed) {
                        super.onFinally(obj, code, isNetSucceed);
                        // Clears the scroll-load guard and stops the refresh spinner, whatever the
                        // outcome. It then shows the empty-state layout llScwu only when datas
                        // holds no course.
                        isLoadingMore = false;
                        if (srlShoucang != null) {
                            srlShoucang.setRefreshing(false);
                        }

                        if (llScwu == null) return;
                        if (datas.size() == 0) {
                            llScwu.setVisibility(View.VISIBLE);
                        } else {
                            llScwu.setVisibility(View.GONE);
                        }
                    }
                }, false, showDialog);
    }

    /**
     * Creates the adapter once around datas, which init sets on a rebuilt view's list. Later
     * calls only notify it.
     */
    private void showlist() {
        if (adapter == null) {
            adapter = new KeChengAdapter(getActivity(), R.layout.item_kecheng, datas);
            mrecycle.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds the slides from shouYeM each time, after removing all existing ones, so a refresh
     * does not duplicate slides. Any exception, such as a null redirect type reaching toString, is
     * printed and stops the loop, and the slides added so far stay.
     */
    private void showlunbo() {
        try {
            sliderShouyeLunbo.removeAllSliders();
            for (int i = 0; i < shouYeM.getData().getCarousel().size(); i++) {
                DefaultSliderView sliderView = new DefaultSliderView(getActivity());
                sliderView.image(shouYeM.getData().getCarousel().get(i).getImg()).setScaleType(BaseSliderView.ScaleType.CenterCrop).setOnSliderClickListener(this);
                sliderView.bundle(new Bundle());
                sliderView.getBundle().putString("redirect_type", shouYeM.getData().getCarousel().get(i).getRedirect_type().toString());
                sliderView.getBundle().putString("redirect", shouYeM.getData().getCarousel().get(i).getRedirect());
                // The position is stored as a string. onSliderClick parses it back to index the
                // carousel list.
                sliderView.getBundle().putString("index", i + "");
                sliderShouyeLunbo.addSlider(sliderView);
            }
            sliderShouyeLunbo.setPresetTransformer(SliderLayout.Transformer.Accordion);
            sliderShouyeLunbo.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
            sliderShouyeLunbo.setCustomAnimation(new DescriptionAnimation());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls all bound views, which is why the async callbacks check them first.
        ButterKnife.unbind(this);
    }

    /**
     * Highlights the tapped filter, resets the other two, and opens its popup. It does nothing
     * until a getdata succeeded (shouYeM), and each choice callback needs the adapter to exist.
     */
    @OnClick({R.id.ll_nianji, R.id.ll_kemu, R.id.ll_shangxiace})
    public void onClick(View view) {
        if (shouYeM == null) return;
        switch (view.getId()) {
            case R.id.ll_nianji:
                // The tapped filter's label turns the main color and gets the down-arrow icon. The
                // other two labels return to black and the default icon.
                tvNianji.setTextColor(getActivity().getResources().getColor(R.color.main));
                tvKemu.setTextColor(getActivity().getResources().getColor(R.color.black));
                tvShangxiace.setTextColor(getActivity().getResources().getColor(R.color.black));

                ivNianji.setImageResource(R.drawable.xiajt);
                ivKemu.setImageResource(R.drawable.ic_action16);
                ivShangxiace.setImageResource(R.drawable.ic_action16);
                // Only the grade popup receives the current label text. The other two popups get
                // just the list and the callback.
                PopuWindowUtils.popunianji(getActivity(), viewxian, shouYeM.getData().getGrade(), tvNianji.getText().toString(), new
                        PopuWindowUtils.PopupWindowCallBack() {

                            @Override
                            public void doWork(String id, String name) {
                                // A choice stores the filter id, restarts at page 1, empties the
                                // list immediately and shows the spinner. It then reloads without
                                // a dialog. onFinally hides the spinner again.
                                grade = id;
                                tvNianji.setText(name);
                                pager = 1;
                                datas.clear();
                                adapter.notifyDataSetChanged();
                                srlShoucang.setRefreshing(true);
                                getlist(false);
                            }
                        });
                break;
            case R.id.ll_kemu:
                tvNianji.setTextColor(getActivity().getResources().getColor(R.color.black));
                tvKemu.setTextColor(getActivity().getResources().getColor(R.color.main));
                tvShangxiace.setTextColor(getActivity().getResources().getColor(R.color.black));

                ivKemu.setImageResource(R.drawable.xiajt);
                ivShangxiace.setImageResource(R.drawable.ic_action16);
                ivNianji.setImageResource(R.drawable.ic_action16);
                PopuWindowUtils.popuone(getActivity(), viewxian, shouYeM.getData().getSubject(), new PopuWindowUtils.PopupWindowCallBack() {

                    @Override
                    public void doWork(String id, String name) {
                        // The same reset-and-reload sequence as the grade choice, applied to the
                        // subject id.
                        subject = id;
                        tvKemu.setText(name);
                        pager = 1;
                        datas.clear();
                        adapter.notifyDataSetChanged();
                        srlShoucang.setRefreshing(true);

                        getlist(false);
                    }
                });
                break;
            case R.id.ll_shangxiace:
                tvNianji.setTextColor(getActivity().getResources().getColor(R.color.black));
                tvKemu.setTextColor(getActivity().getResources().getColor(R.color.black));
                tvShangxiace.setTextColor(getActivity().getResources().getColor(R.color.main));

                ivKemu.setImageResource(R.drawable.ic_action16);
                ivShangxiace.setImageResource(R.drawable.xiajt);
                ivNianji.setImageResource(R.drawable.ic_action16);
                // This popup is given tvShangxiace, while the other two are given viewxian.
                PopuWindowUtils.popuone(getActivity(), tvShangxiace, shouYeM.getData().getUp_down(), new PopuWindowUtils.PopupWindowCallBack() {

                    @Override
                    public void doWork(String id, String name) {
                        // The same reset-and-reload sequence as the grade choice, applied to the
                        // up_down id.
                        up_down = id;
                        tvShangxiace.setText(name);
                        pager = 1;
                        datas.clear();
                        adapter.notifyDataSetChanged();
                        srlShoucang.setRefreshing(true);

                        getlist(false);
                    }
                });
                break;
        }
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        // Reads back the position stored in the slide's bundle and looks the slide up in the
        // current shouYeM.
        final int position = Integer.parseInt(slider.getBundle().get("index") + "");
        // Only redirect type "1" does anything. Without a login value of 1 the login screen opens.
        // Network state 0 shows a toast. State 2 asks for confirmation first. Any other state
        // opens the course screen directly with the slide's redirect as "id".
        if ("1".equals(shouYeM.getData().getCarousel().get(position).getRedirect_type())) {
            if (PreferencesUtils.getInt(getActivity(), "login") != 1) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            } else if (CommonUtil.getNetworkState(getActivity()) == 0) {
                CommonUtil.showToask(getActivity(), "没有网络");
            } else if (CommonUtil.getNetworkState(getActivity()) == 2) {
                final NormalDialog dialog = new NormalDialog(getActivity());
                dialog.title("提示").titleTextSize(13)
                        .content("确定消耗手机流量?")
                        .titleTextColor(getActivity().getResources().getColor(R.color.black))
                        .contentTextSize(15).btnText("取消", "确定").btnNum(2).style(NormalDialog.STYLE_TWO)
                        .btnTextColor(getActivity().getResources().getColor(R.color.black), getActivity().getResources().getColor(R.color
                                .main))
                        .btnTextSize(15f, 15f).widthScale(0.8f).showAnim(new BounceTopEnter()).dismissAnim(null).cornerRadius(7).show();

                dialog.setCancelable(true);
                // The left button only closes the dialog. The right button closes it and opens the
                // course screen, just as the unconfirmed branch does.
                dialog.setOnBtnClickL(
                        new OnBtnClickL() {//left btn click listener
                            @Override
                            public void onBtnClick() {
                                dialog.dismiss();
                            }
                        },
                        new OnBtnClickL() {//right btn click listener
                            @Override
                            public void onBtnClick() {
                                dialog.dismiss();
                                Intent intent = new Intent(getActivity(), KeChengActivity.class);
                                intent.putExtra("id", shouYeM.getData().getCarousel().get(position).getRedirect());
                                startActivity(intent);
                            }
                        });
            } else {
                Intent intent = new Intent(getActivity(), KeChengActivity.class);
                intent.putExtra("id", shouYeM.getData().getCarousel().get(position).getRedirect());
                startActivity(intent);
            }
        }

    }

    /**
     * Posts the current page, the search text and the three filter ids, signed the same way as
     * getcall but without caching. Each trigger sets pager before calling: refresh, search and
     * filter choices set it to 1, and scrolling increments it.
     */
    public void getlist(boolean showDialog) {
        mRequest = NoHttp.createStringRequest(HttpIp.serach, Const.POST);
        mRequest.add("page", pager);
        mRequest.add("title", etSs.getText().toString());
        mRequest.add("subject", subject);
        mRequest.add("up_down", up_down);
        mRequest.add("grade", grade);
        String timestamp = Nonce.gettimes();
        String nonce = Nonce.getNonce();
        mRequest.addHeader("XX-Timestamp", timestamp);
        mRequest.addHeader("XX-Nonce", nonce);
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(timestamp + nonce + Params.app_token));
        CallServer.getRequestInstance().add(getActivity(), 1, mRequest,
                new CustomHttpListener<KeMuM>(getActivity(), true, KeMuM.class) {

                    @Override
                    public void doWork(KeMuM data, String code) {
                        // Returns early if the view is gone, so nothing is added to datas after
                        // onDestroyView.
                        if (mrecycle == null) return;
                        keMuM = data;
                        // Page 1 replaces the list. For example, a pull to refresh sets pager to
                        // 1, and the new first page then replaces the stale rows that were never
                        // cleared. Any later page is appended.
                        if (pager == 1) {
                            datas.clear();
                        }
                        // A page with no items appends nothing. pager stays advanced, so the next
                        // scroll near the end asks for the page after it.
                        datas.addAll(data.getData().getList());

                        showlist();
                    }

                    @Override
                    public void onFinally(JSONObject obj, String code, boolean isNetSucceed) {
                        super.onFinally(obj, code, isNetSucceed);
                        if (srlShoucang != null) {
                            srlShoucang.setRefreshing(false);
                        }
                        // Resetting here, after success or failure, allows the next keyboard
                        // search and the next load more.
                        searching = 0;
                        isLoadingMore = false;
                        // This empty-state check is the same as getdata's, so llScwu reflects
                        // whichever load finished last.
                        if (llScwu == null) return;
                        if (datas.size() == 0) {
                            llScwu.setVisibility(View.VISIBLE);
                        } else {
                            llScwu.setVisibility(View.GONE);
                        }

                    }
                }, false, showDialog);
    }
}
