package com.selnolin.utils;

import android.content.Context;
import android.support.design.widget.TabLayout;

import com.selnolin.model.Commen;
import com.selnolin.model.CommentM;
import com.selnolin.model.Login;
import com.selnolin.model.NianJiM;
import com.selnolin.nohttp.CallServer;
import com.selnolin.nohttp.CustomHttpListener;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIp;
import com.selnolin.share.Params;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import java.util.Random;

/**
 * Request signing values (nonce, server-corrected time) and the small requests several screens
 * share: sms code, grade list, version entry, watch record; plus storing the logged-in user.
 */
public class Nonce {

    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final Random RANDOM = new Random();

    /** Server seconds minus device seconds, learnt by gettime. */
    private static long offset = 0;

    /** A random 16-character string. */
    public static String getNonce() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    /** The current time in seconds, corrected to the server's clock. */
    public static String gettimes() {
        return String.valueOf(System.currentTimeMillis() / 1000 + offset);
    }

    /** Asks the server's time and keeps the difference to the device's clock. */
    public static void gettime(Context context) {
        Request<String> request = NoHttp.createStringRequest(HttpIp.getTime, Const.POST);
        send(context, request, new CustomHttpListener<CommentM>(context, false, CommentM.class) {
            @Override
            public void doWork(CommentM data, String code) {
                try {
                    offset = Long.parseLong(data.getData().getResult()) - System.currentTimeMillis() / 1000;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }, false);
    }

    /** Asks the server to send a code to the mobile (type 0 change/bind, 1 register, 2 forgotten). */
    public static void getcode(String mobile, Context context, final DuanXinCallBack callBack, int type) {
        Request<String> request = NoHttp.createStringRequest(HttpIp.sendCode, Const.POST);
        request.add("mobile", mobile);
        request.add("type", type);
        send(context, request, new CustomHttpListener<CommentM>(context, true, CommentM.class) {
            @Override
            public void doWork(CommentM data, String code) {
                callBack.doWorks(data.getData().getResult());
            }
        }, true);
    }

    public static void getnianji(Context context, final NianjiCallBack callBack, boolean isLoading) {
        Request<String> request = NoHttp.createStringRequest(HttpIp.gradeList, Const.POST);
        send(context, request, new CustomHttpListener<NianJiM>(context, true, NianJiM.class) {
            @Override
            public void doWork(NianJiM data, String code) {
                callBack.doWorks(data);
            }
        }, isLoading);
    }

    /** Asks the server's Android version entry. */
    public static void getvcode(Context context, boolean isLoading, final VerCallBack callBack) {
        Request<String> request = NoHttp.createStringRequest(HttpIp.version, Const.POST);
        send(context, request, new CustomHttpListener<CommentM>(context, isLoading, CommentM.class) {
            @Override
            public void doWork(CommentM data, String code) {
                callBack.doWorks(data);
            }
        }, isLoading);
    }

    /** Stores the user of a login, register, binding or getUserInfo reply. */
    public static void PutLogin(Login login, Context context) {
        Login.DataBean data = login.getData();
        PreferencesUtils.putString(context, "id", data.getId());
        PreferencesUtils.putString(context, "token", data.getToken());
        PreferencesUtils.putString(context, "mobile", data.getMobile());
        PreferencesUtils.putString(context, "user_nickname", data.getUser_nickname());
        PreferencesUtils.putString(context, "user_logo", data.getUser_logo());
        PreferencesUtils.putString(context, "sex", data.getSex());
        PreferencesUtils.putString(context, "grade", data.getGrade());
        PreferencesUtils.putString(context, "grade_name", data.getGrade_name());
        if (data.getMessage_count() != null) {
            PreferencesUtils.putString(context, "msgcount", data.getMessage_count());
        }
    }

    /** Replaces the tabs with one tab per title. */
    public static void settab(TabLayout tabLayout, String... titles) {
        tabLayout.removeAllTabs();
        for (String title : titles) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
    }

    /** Records that the user watched lesson lid of course cid. */
    public static void setjilu(Context context, String cid, String lid) {
        Request<String> request = NoHttp.createStringRequest(HttpIp.addBrowse, Const.POST);
        request.add("uid", PreferencesUtils.getString(context, "id"));
        request.add("cid", cid);
        request.add("lid", lid);
        send(context, request, new CustomHttpListener<Commen>(context, false, Commen.class) {
            @Override
            public void doWork(Commen data, String code) {
            }
        }, false);
    }

    /** Signs the request as every screen does (KeChengActivity.getRequest) and sends it. */
    public static <T> void send(Context context, Request<String> request, CustomHttpListener<T> listener, boolean isLoading) {
        String nonce = getNonce();
        String timestamp = gettimes();
        request.addHeader("XX-Timestamp", timestamp);
        request.addHeader("XX-Nonce", nonce);
        request.addHeader("user-token", PreferencesUtils.getString(context, "token"));
        request.addHeader("XX-Signature", MD5Utils.md5Password(timestamp + nonce + Params.app_token));
        CallServer.getRequestInstance().add(context, request, listener, isLoading);
    }

    public interface DuanXinCallBack {
        void doWorks(String code);
    }

    public interface NianjiCallBack {
        void doWorks(NianJiM data);
    }

    public interface VerCallBack {
        void doWorks(CommentM version);
    }
}
