/*
 * Shows the signed-in user's profile header and a menu of account screens. On each resume, when
 * the "login" preference is 1, SetDate first fills the header from stored preferences, then
 * getinfo requests fresh user info. That response is passed to Nonce.PutLogin, SetDate runs again,
 * and the message badge shows unless the count is "0". onClick routes every menu entry by view id,
 * mostly to activities. The service number comes from the text SetDate wrote.
 */
package com.selnolin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selnolin.MyView.CircleImageView;
import com.selnolin.model.Login;
import com.selnolin.nohttp.CallServer;
import com.selnolin.nohttp.CustomHttpListener;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIp;
import com.selnolin.share.Params;
import com.selnolin.utils.MD5Utils;
import com.selnolin.utils.Nonce;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.utils.TelDialogUtil;
import com.selnolin.xingmengjiaoyu.GeRenZiLiaoActivity;
import com.selnolin.xingmengjiaoyu.R;
import com.selnolin.xingmengjiaoyu.SettingActivity;
import com.selnolin.xingmengjiaoyu.ShouCangActivity;
import com.selnolin.xingmengjiaoyu.WoDeDingDanActivity;
import com.selnolin.xingmengjiaoyu.WoDeXiaoXiActivity;
import com.selnolin.xingmengjiaoyu.YiJianFanKuiActivity;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

public class Fram3Fragment extends Fragment {


    @Bind(R.id.img_photo)
    CircleImageView imgPhoto;
    @Bind(R.id.tv_username)
    TextView tvUsername;
    @Bind(R.id.tv_phone)
    TextView tvPhone;

    /**
     * Holds only the most recent request, so onDestroyView can cancel it; each getinfo call
     * replaces it.
     */
    private Request<String> mRequest;
    @Bind(R.id.img_hd)
    ImageView imghd;
    @Bind(R.id.tv_nianji)
    TextView tvNianji;
    @Bind(R.id.tv_mine_kefudianhua)
    TextView tvMineKefudianhua;

    public static Fram3Fragment instantiation() {
        Fram3Fragment fragment = new Fram3Fragment();
        return fragment;
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Hides the root view while the fragment is marked not visible; before the view exists
        // this only calls the base method.
        if (getView() != null) {
            getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment3, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onResume() {
        super.onResume();
        // When "login" is not 1, nothing is refreshed, and the header keeps whatever it last
        // showed.
        if (PreferencesUtils.getInt(getActivity(), "login") == 1) {
            // Filling from cached preferences first shows data at once, before the network round
            // trip finishes.
            SetDate();
            getinfo(false);
        }
    }

    private void getinfo(boolean showDialog) {
        mRequest = NoHttp.createStringRequest(HttpIp.getUserInfo, Const.POST);
        mRequest.add("uid", PreferencesUtils.getString(getActivity(), "id"));
        String nonce = Nonce.getNonce();
        String timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", nonce);
        mRequest.addHeader("XX-Timestamp", timestamp);
        mRequest.addHeader("user-token", PreferencesUtils.getString(getActivity(), "token"));
        // The signature covers the same nonce and timestamp sent in the headers plus the app
        // token.
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(timestamp + nonce + Params.app_token));
        CallServer.getRequestInstance().add(getActivity(), 1, mRequest, new CustomHttpListener<Login>(getActivity(), true, Login.class) {
            @Override
            public void doWork(Login data, String code) {
                Nonce.PutLogin(data, getActivity());
                // SetDate reads only preferences, so it runs after Nonce.PutLogin has handled the
                // response.
                SetDate();
                // "0".equals is used because the count may be null; a null count is not equal to
                // "0", so the badge shows.
                if ("0".equals(data.getData().getMessage_count())) {
                    imghd.setVisibility(View.GONE);
                } else {
                    imghd.setVisibility(View.VISIBLE);
                }

            }
        }, false, showDialog);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // mRequest stays null when onResume never sent a request (not logged in), hence the check.
        if (mRequest != null) mRequest.cancel();
    }

    @OnClick({R.id.ll_mine, R.id.tv_mine_shoucang, R.id.tv_mine_guankanjilu, R.id.tv_mine_xiaoxi, R.id.tv_mine_dingdan, R.id.tv_mine_yijianfankui, R.id.ll_kefudianhua, R.id.tv_mine_setting})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_mine:

                startActivity(new Intent(getActivity(), GeRenZiLiaoActivity.class));
                break;
            case R.id.tv_mine_shoucang:
                // The same activity serves two entries and is told apart only by the tag extra,
                // "1" here and "2" below.
                startActivity(new Intent(getActivity(), ShouCangActivity.class).putExtra("tag", "1"));
                break;
            case R.id.tv_mine_guankanjilu:
                startActivity(new Intent(getActivity(), ShouCangActivity.class).putExtra("tag", "2"));
                break;
            case R.id.tv_mine_xiaoxi:
                startActivity(new Intent(getActivity(), WoDeXiaoXiActivity.class));
                break;
            case R.id.tv_mine_dingdan:
                startActivity(new Intent(getActivity(), WoDeDingDanActivity.class));
                break;
            case R.id.tv_mine_yijianfankui:
                startActivity(new Intent(getActivity(), YiJianFanKuiActivity.class));
                break;
            case R.id.ll_kefudianhua:
                // Dials the text in tvMineKefudianhua, which SetDate copied from the "kefucall"
                // preference. The text is empty until SetDate has run, which happens only while
                // logged in.
                TelDialogUtil.showTelDialog(getActivity(), tvMineKefudianhua.getText().toString());
                break;
            case R.id.tv_mine_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
        }
    }


    /**
     * Reads everything from preferences and writes to bound views, so it must run only while the
     * view is bound. An empty nickname falls back to the mobile number; for example, nickname ""
     * with a stored mobile shows the mobile as the user name. The avatar shows note_1 while
     * loading or on failure.
     */
    public void SetDate() {
        if (TextUtils.isEmpty(PreferencesUtils.getString(getActivity(), "user_nickname"))) {
            tvUsername.setText(PreferencesUtils.getString(getActivity(), "mobile"));
        } else {
            tvUsername.setText(PreferencesUtils.getString(getActivity(), "user_nickname"));
        }
        tvPhone.setText("手机：" + PreferencesUtils.getString(getActivity(), "mobile"));
        tvNianji.setText("年级：" + PreferencesUtils.getString(getActivity(), "grade_name"));
        Glide.with(getActivity())
                .load(PreferencesUtils.getString(getActivity(), "user_logo"))
                .placeholder(R.drawable.note_1)
                .error(R.drawable.note_1)
                .centerCrop()
                .into(imgPhoto);
        tvMineKefudianhua.setText(PreferencesUtils.getString(getActivity(), "kefucall"));

    }


}
